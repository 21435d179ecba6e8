/*
 * Draws a 60x20 image of four random digits and keeps them as text for later checking.
 * getRandNumber returns null until creatImage runs, and each call replaces the stored code.
 */
package xizm.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Random;

/**
 * 生成随机数字验证码图片
 */
public class Image {

	private final Random random = new Random();

	private String randNumber;

	public BufferedImage creatImage() {
		BufferedImage image = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(new Color(230, 230, 230));
		g.fillRect(0, 0, 60, 20);
		g.setFont(new Font("Serif", Font.BOLD, 18));
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			String digit = String.valueOf(random.nextInt(10));
			code.append(digit);
			// Each channel stays below 110, so the digits stay dark against the light grey
			// background.
			g.setColor(new Color(random.nextInt(110), random.nextInt(110), random.nextInt(110)));
			g.drawString(digit, 13 * i + 6, 16);
		}
		g.dispose();
		randNumber = code.toString();
		return image;
	}

	public String getRandNumber() {
		return randNumber;
	}
}
