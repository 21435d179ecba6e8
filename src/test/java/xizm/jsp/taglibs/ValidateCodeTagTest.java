/*
 * Checks that ValidateCodeTag writes a readable JPEG with a no-cache header and stores a
 * four-digit code in the session under the configured name.
 */
package xizm.jsp.taglibs;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.springframework.mock.web.*;

public class ValidateCodeTagTest {

	@Test
	public void answersWithJpegAndKeepsTheCode() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		MockHttpServletResponse response = new MockHttpServletResponse();
		ValidateCodeTag tag = new ValidateCodeTag();
		tag.setPageContext(new MockPageContext(null, request, response));
		tag.setSessionName("code");
		tag.doEndTag();
		assertEquals("image/jpeg", response.getContentType());
		assertEquals("no-cache", response.getHeader("Cache-Control"));
		// ImageIO.read returns null when no registered reader recognises the bytes, so a non-null
		// result shows the body is a decodable image.
		assertNotNull(ImageIO.read(new ByteArrayInputStream(response.getContentAsByteArray())));
		assertTrue(((String) request.getSession().getAttribute("code")).matches("\\d{4}"));
	}
}
