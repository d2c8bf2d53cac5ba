/*
 * Shows a text strip across the middle of the screen for a fixed number of update calls, through
 * one shared instance. After setText, a call to setActive(true) starts it; each update then
 * advances a counter, and the fifteenth update hides the banner and resets the counter.
 */
package app.ui;

import com.garlevel.bountyhunter.GameConstants;

import javax.microedition.lcdui.Graphics;

public final class TextBanner
{
	private static TextBanner instance;
	private boolean active;
	private int frameCounter;
	private String text;
	
	private TextBanner()
	{
		active = false;
		frameCounter = 0;
		text = null;
	}
	
	public final static TextBanner getInstance()
	{
		if (instance == null)
		{
			instance = new TextBanner();
		}
		
		return instance;
	}
	
	public final void setActive (boolean active)
	{
		this.active = active;
	}
	
	public final void update()
	{
		if (text != null && active)
		{
			frameCounter++;
			
			if (frameCounter >= 15)
			{
				frameCounter = 0;
				active = false;
			}

		}
	}
	
	public final void render (Graphics graphics)
	{
		if (text !=null && active)
		{
			graphics.setColor (0xffffff);
			// Centres a strip one font-height tall, e.g. (320 - 20) >> 1 = 150.
			graphics.fillRect (0, (GameConstants.screenHeight - GameConstants.fontTitle.getHeight()) >> 1, GameConstants.screenWidth,
					GameConstants.fontTitle.getHeight());
			GameConstants.fontTitle.drawString (graphics, text, ( GameConstants.screenWidth - GameConstants.fontTitle.stringWidth (text) ) >> 1, 
					(GameConstants.screenHeight - GameConstants.fontTitle.getHeight()) >> 1, 0);
		}
	}
	
	
	public final void setText (String text)
	{
		this.text = text;
	}
}
