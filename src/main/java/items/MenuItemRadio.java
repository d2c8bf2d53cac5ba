/*
 * An ImageButton with an on/off state that decides which of two icons it shows.
 */
package items;

import javax.microedition.lcdui.Image;

import widgets.ImageButton;

/**
 * An on/off button showing one of two icons.
 */
public final class MenuItemRadio extends ImageButton
	{
	private final Image offIcon;
	private boolean checked;

	public MenuItemRadio (int id, Image image, Image pressedImage, Image onIcon, Image offIcon)
		{
		super (id, image, pressedImage, onIcon);
		this.offIcon = offIcon;
		}

	public final void setChecked (boolean checked)
		{
		this.checked = checked;
		}

	public final void toggle ()
		{
		checked = !checked;
		}

	/**
	 * Returns the base class's icon while checked and offIcon otherwise; a new item starts
	 * unchecked, so offIcon shows until setChecked(true) or toggle.
	 */
	protected final Image getIcon ()
		{
		return checked ? super.getIcon () : offIcon;
		}
	}
