/*
 * Checks that TokenTag writes the Struts session token as a hidden input field, and that the value
 * it prints passes TokenProcessor validation.
 */
package xizm.jsp.taglibs;

import static org.junit.Assert.*;

import org.apache.struts.util.TokenProcessor;
import org.junit.Test;
import org.springframework.mock.web.*;

public class TokenTagTest {

	@Test
	public void printsAndReusesTheSessionToken() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		MockHttpServletResponse response = new MockHttpServletResponse();
		TokenTag tag = new TokenTag();
		tag.setPageContext(new MockPageContext(null, request, response));
		// The two calls must print the same field twice, which shows that the second call reuses
		// the token stored by the first.
		tag.doEndTag();
		tag.doEndTag();
		String token = (String) request.getSession().getAttribute("org.apache.struts.action.TOKEN");
		String field = "<input type=\"hidden\" name=\"org.apache.struts.taglib.html.TOKEN\" value=\"" + token + "\"/>"
				+ System.lineSeparator();
		assertEquals(field + field, response.getContentAsString());
		request.addParameter("org.apache.struts.taglib.html.TOKEN", token);
		assertTrue(TokenProcessor.getInstance().isTokenValid(request));
	}
}
