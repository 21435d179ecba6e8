package xizm.jsp.taglibs;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.TokenProcessor;

/**
 * 用于生成和输出token
 */
public class TokenTag extends TagSupport {

	private static final long serialVersionUID = 1L;
	@Override
	public int doEndTag() throws JspException {
		HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();
		JspWriter out = this.pageContext.getOut();
		// getSession() creates a session when none exists, so this tag always leaves one behind.
		try {
			// Check for a session token
			Object sessionToken = request.getSession().getAttribute("org.apache.struts.action.TOKEN");
			String token = null;
			// Generate or reuse an existing token
			if (sessionToken == null) {
				// Generate a new token
				token = TokenProcessor.getInstance().generateToken(request);
			} else {
				// An existing token is reused, so all forms in one session carry the same value.
				token = sessionToken.toString();
			}
			// A null token stores nothing and prints no hidden field.
			if (token != null) {
				// Store or replace the token in the session
				request.getSession().setAttribute("org.apache.struts.action.TOKEN", token);
				// Render this token as a hidden field
				out.println("<input type=\"hidden\" name=\"org.apache.struts.taglib.html.TOKEN\" value=\"" + token + "\"/>");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return EVAL_PAGE;
	}
}
