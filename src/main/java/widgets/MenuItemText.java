/*
 * A menu entry that draws its text in a bitmap font at its origin. Its width is measured from the
 * current text, so it changes with each setText, and its link id is -1.
 */
package widgets;

import gfx.BitmapFont;

import javax.microedition.lcdui.Graphics;

public class MenuItemText extends MenuItem
	{
	private final BitmapFont font;
	private String text;

	public MenuItemText (int id, BitmapFont font, String text)
		{
		super (id);
		this.font = font;
		this.text = text;
		}

	public final String getText ()
		{
		return text;
		}

	public final void setText (String text)
		{
		this.text = text;
		}

	public void paint (Graphics g)
		{
		font.drawString (g, text, 0, 0, 0);
		}

	public int getWidth ()
		{
		return font.stringWidth (text);
		}

	public int getHeight ()
		{
		return font.getHeight ();
		}

	public int getLinkId ()
		{
		return -1;
		}
	}
