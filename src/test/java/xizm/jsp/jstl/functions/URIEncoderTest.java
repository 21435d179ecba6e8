/*
 * Checks that URIEncoder.code form-encodes text in the named charset, turning a space into plus,
 * and gives an empty string for an unknown charset.
 */
package xizm.jsp.jstl.functions;

import static org.junit.Assert.*;

import org.junit.Test;

public class URIEncoderTest {

	@Test
	public void encodesInTheNamedCharset() {
		assertEquals("a+b%26c%3D%E4%B8%AD", URIEncoder.code("a b&c=中", "UTF-8"));
		assertEquals("%D6%D0", URIEncoder.code("中", "GBK"));
	}

	@Test
	public void unknownCharsetGivesEmpty() {
		assertEquals("", URIEncoder.code("a", "no-such-charset"));
	}
}
