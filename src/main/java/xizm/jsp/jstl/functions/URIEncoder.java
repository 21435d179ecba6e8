/*
 * URL-encodes a string with the named charset, returning an empty string whenever encoding throws.
 */
package xizm.jsp.jstl.functions;

import java.net.URLEncoder;

/**
 * 对URI地址进行编码
 */
public class URIEncoder {

	public static String code(String src, String charset){
		try {
			return URLEncoder.encode(src, charset);
		} catch (Exception e) {
			return "";
		}
	}
}
