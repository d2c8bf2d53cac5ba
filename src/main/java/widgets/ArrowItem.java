/*
 * A menu arrow that draws one of two images by highlight state and reports the id of a linked
 * group and a signed step for that group's focus to move by.
 */
package widgets;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Chosen, it moves the focus of the group it links to by its step.
 */
public final class ArrowItem extends MenuItem
	{
	private final Image image;
	private final Image selectedImage;
	private final int link;
	private final int step;

	public ArrowItem (int id, Image image, Image selectedImage, int link, int step)
		{
		super (id);
		this.image = image;
		this.selectedImage = selectedImage;
		this.link = link;
		this.step = step;
		}

	public final int getStep ()
		{
		return step;
		}

	public final void paint (Graphics g)
		{
		g.drawImage (isHighlighted () ? selectedImage : image, 0, 0, Graphics.TOP | Graphics.LEFT);
		}

	/**
	 * Measured from the plain image alone, whichever of the two images paint draws.
	 */
	public final int getWidth ()
		{
		return image.getWidth ();
		}

	public final int getHeight ()
		{
		return image.getHeight ();
		}

	public final int getLinkId ()
		{
		return link;
		}
	}
