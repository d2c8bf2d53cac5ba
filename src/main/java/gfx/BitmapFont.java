package gfx;

import javax.microedition.lcdui.Graphics;

/**
 * A font read from an effect file: frame i is the glyph of character i of the characters given,
 * anchored at its top-left. A character without a glyph is a blank of the file's space width.
 */
public final class BitmapFont {

	private Effect glyphs = new Effect();
	private String chars;
	private int spaceWidth;
	private int height;

	public BitmapFont(String[][] data, String chars, boolean keep) {
		this.chars = chars;
		glyphs.attach(data, keep);

		for (int i = 0; i < data.length; i++) {
			if (data[i][0].equals("space")) {
				spaceWidth = Integer.parseInt(data[i][1]);
			}
		}

		for (int i = 0; i < chars.length(); i++) {
			if (glyphs.getFrameHeight(i) > height) {
				height = glyphs.getFrameHeight(i);
			}
		}
	}

	private int charWidth(char c) {
		final int glyph = chars.indexOf(c);
		return glyph < 0 ? spaceWidth : glyphs.getFrameWidth(glyph);
	}

	public int stringWidth(String s) {
		int width = 0;
		for (int i = 0; i < s.length(); i++) {
			width += charWidth(s.charAt(i));
		}
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * x, y is the top-left of the text.
	 */
	public void drawString(Graphics g, String s, int x, int y, int anchor) {
		for (int i = 0; i < s.length(); i++) {
			final char c = s.charAt(i);
			glyphs.drawFrame(g, chars.indexOf(c), x, y, 0);
			x += charWidth(c);
		}
	}
}
