/*
 * Writes a freshly generated JPEG image directly to the response with caching disabled, then
 * stores the image's random value in the session under the configured attribute name. Once the
 * binary stream is closed, the page writer is cleared and a body is pushed so that later page text
 * does not reach the spent response.
 */
package xizm.jsp.taglibs;

import java.io.IOException;

import javax.imageio.ImageIO;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import xizm.util.Image;

/**
 * 检验码标签
 */
public class ValidateCodeTag extends TagSupport {

	private static final long serialVersionUID = 3924646330895294021L;

	private String sessionName;

	public void setSessionName(String sessionName) {
		this.sessionName = sessionName;
	}

	@Override
	public int doEndTag() throws JspException {
		Image image = new Image();
		try {
			ServletResponse response = pageContext.getResponse();
			ServletOutputStream sos = response.getOutputStream();
			// 禁止浏览器缓存
			HttpServletResponse resp = (HttpServletResponse) response;
			resp.setHeader("Pragma", "no-cache");
			resp.setHeader("Cache-Control", "no-cache");
			resp.setDateHeader("Expires", 0);
			// 指示浏览器以图片方式打开
			response.setContentType("image/jpeg");
			// If this write throws, the session value is never stored, since the attribute is set
			// only after the image succeeds.
			ImageIO.write(image.creatImage(), "JPEG", sos);
			// 将随机码写入session
			pageContext.getSession().setAttribute(sessionName, image.getRandNumber());
			sos.flush();
			sos.close();
			response.flushBuffer();
			
			JspWriter out = this.pageContext.getOut();
			out.clear();
			pageContext.pushBody();
			
		} catch (IOException e) {
			e.printStackTrace();
			// the response stream is spent either way, so later page output still goes into a body
			pageContext.pushBody();
		}
		return EVAL_PAGE;
	}
}
