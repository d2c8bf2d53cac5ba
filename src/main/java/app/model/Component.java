package app.model;

import javax.microedition.lcdui.Graphics;

/**
 * A piece of a menu. Items are placed by their centre, groups by their origin; both positions are
 * relative to the parent group.
 */
public abstract class Component
	{
	private final int id;
	private boolean visible = true;
	private boolean active = true;
	int index;
	int x;
	int y;
	boolean focusable;
	Menu parent;

	public Component (int id)
		{
		this.id = id;
		}

	public final int getId ()
		{
		return id;
		}

	public final int getIndex ()
		{
		return index;
		}

	public final void setVisible (boolean visible)
		{
		this.visible = visible;
		}

	public final boolean isVisible ()
		{
		return visible;
		}

	public final void setActive (boolean active)
		{
		this.active = active;
		}

	public final boolean isActive ()
		{
		return active;
		}

	public final void setPosition (int x, int y)
		{
		this.x = x;
		this.y = y;
		}

	public final int getX ()
		{
		return x;
		}

	public final int getY ()
		{
		return y;
		}

	int left ()
		{
		return x - (getWidth () >> 1);
		}

	int top ()
		{
		return y - (getHeight () >> 1);
		}

	boolean contains (int px, int py)
		{
		return px >= left () && px < left () + getWidth () && py >= top () && py < top () + getHeight ();
		}

	/**
	 * True while this is the pressed item, or, when no item is pressed and the focus is shown, while
	 * every group above has this on its focus path.
	 */
	protected final boolean isHighlighted ()
		{
		Menu root = Menu.rootOf (this);

		if (root.pressed != null)
			{
			return root.pressed == this;
			}

		if (!root.showFocus)
			{
			return false;
			}

		for (Component c = this; c.parent != null; c = c.parent)
			{
			if (c.parent.getSelected () != c.index)
				{
				return false;
				}
			}

		return true;
		}

	public abstract void paint (Graphics g);
	public abstract int getWidth ();
	public abstract int getHeight ();

	/**
	 * Id of the component this one acts on when chosen, -1 for none.
	 */
	public abstract int getLinkId ();
	}
