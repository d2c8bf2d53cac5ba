/*
 * A menu button that draws its pressed image while highlighted, or its normal image when there is
 * no pressed one, then centres the optional icon on top. Its size always follows the normal image,
 * and its link id of -1 ties it to no group.
 */
package widgets;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A picture, drawn pressed while highlighted, with an optional icon centred on it.
 */
public class ImageButton extends MenuItem
	{
	private final Image image;
	private final Image pressedImage;
	private final Image icon;

	public ImageButton (int id, Image image, Image pressedImage, Image icon)
		{
		super (id);
		this.image = image;
		this.pressedImage = pressedImage;
		this.icon = icon;
		}

	/**
	 * Paint reads the icon through this method, not the field, so a subclass can override it to
	 * swap the icon.
	 */
	protected Image getIcon ()
		{
		return icon;
		}

	public void paint (Graphics g)
		{
		g.drawImage (isHighlighted () && pressedImage != null ? pressedImage : image, 0, 0, Graphics.TOP | Graphics.LEFT);

		Image iconImage = getIcon ();

		if (iconImage != null)
			{
			g.drawImage (iconImage, getWidth () >> 1, getHeight () >> 1, Graphics.HCENTER | Graphics.VCENTER);
			}
		}

	public int getWidth ()
		{
		return image.getWidth ();
		}

	public int getHeight ()
		{
		return image.getHeight ();
		}

	public int getLinkId ()
		{
		return -1;
		}
	}
