/*
 * Keeps its children in a Vector whose order is both the focus order and the paint order, and
 * tracks the focused child by index. Keys descend through focused child groups before a group
 * moves its own focus; a pointer press finds the topmost shown focusable item and moves each
 * enclosing group's focus to it, and a release on the same item chooses it. isHighlighted reads
 * pressed and showFocus from the root, so pointer calls show up as highlighting when they are made
 * on the root. Choosing sends events through root.send, which reaches only the root's own listener
 * because the root has no parent.
 */
package app.model;

import items.MenuItemRadio;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import model.Event;
import model.EventListener;

import widgets.ArrowItem;

/**
 * A group of components. The focus moves over the focusable children with up/down (left/right when
 * horizontal); a focused child group gets every key first. A paged group shows only its focused
 * child. Events go to the listener of the nearest group that has one.
 */
public class Menu extends ComponentGroup
	{
	/**
	 * While true, a pointer release chooses nothing.
	 */
	public static boolean inputLocked;

	/**
	 * add sets each child's index to its position here, and no method removes a single child.
	 */
	private final Vector children = new Vector ();
	private final boolean horizontal;
	private final boolean paged;
	private boolean wrapping;
	/**
	 * Index of the focused child, 0 on a new group; setItemFocus stores whatever index it is
	 * given, so callers must pass a valid one.
	 */
	private int selected;
	private EventListener listener;
	Component pressed;
	boolean showFocus = true;

	public Menu (int id, boolean horizontal, boolean paged)
		{
		super (id);
		this.horizontal = horizontal;
		this.paged = paged;
		}

	/**
	 * c must be a group or already have a parent, because for an item the walk starts at c.parent.
	 */
	static Menu rootOf (Component c)
		{
		Menu root = c instanceof Menu ? (Menu)c : c.parent;

		while (root.parent != null)
			{
			root = root.parent;
			}

		return root;
		}

	final void add (Component c)
		{
		c.index = children.size ();
		c.parent = this;
		children.addElement (c);

		// The focus starts on the first focusable child.
		if (c.focusable && !getChild (selected).focusable)
			{
			// Example: a text child at 0 leaves selected at 0; a button added at 1 moves it to 1,
			// and focusable children added later leave it there.
			selected = c.index;
			}
		}

	public final void setListener (EventListener listener)
		{
		this.listener = listener;
		}

	public final void setWrapping (boolean wrapping)
		{
		this.wrapping = wrapping;
		}

	/**
	 * The type 1 event goes through send from this group, so it reaches the nearest listener at or
	 * above it.
	 */
	public final void setItemFocus (int index, boolean notify)
		{
		selected = index;

		if (notify)
			{
			send (1, getChild (index));
			}
		}

	public final void setSelectedIndex (int index)
		{
		setItemFocus (index, false);
		}

	public final int getSelectedIndex ()
		{
		return selected;
		}

	public final int getSelected ()
		{
		return selected;
		}

	public final int getChildCount ()
		{
		return children.size ();
		}

	public final Component getChild (int index)
		{
		return (Component)children.elementAt (index);
		}

	public final int getLastIndex ()
		{
		return children.size () - 1;
		}

	public final int indexOf (Component component)
		{
		return children.indexOf (component);
		}

	public final void setChildActive (int index, boolean active)
		{
		getChild (index).setActive (active);
		}

	private boolean isShown (int index)
		{
		return getChild (index).isVisible () && (!paged || index == selected);
		}

	/**
	 * Puts the focus of this group and the groups inside it back on a visible focusable child.
	 */
	public final void update ()
		{
		// The focus moves only when the current child is hidden or not focusable, and then to the
		// first child that is both; if no child qualifies, selected stays as it was.
		if (!children.isEmpty () && !(getChild (selected).focusable && getChild (selected).isVisible ()))
			{
			for (int i = 0; i < children.size (); i++)
				{
				if (getChild (i).focusable && getChild (i).isVisible ())
					{
					selected = i;
					break;
					}
				}
			}

		for (int i = 0; i < children.size (); i++)
			{
			if (getChild (i) instanceof Menu)
				{
				((Menu)getChild (i)).update ();
				}
			}
		}

	final void cancelPress ()
		{
		pressed = null;
		}

	public void paint (Graphics g)
		{
		for (int i = 0; i < children.size (); i++)
			{
			if (!isShown (i))
				{
				continue;
				}

			Component c = getChild (i);
			// Items draw from their top-left corner (centre minus half size), groups from their
			// origin; undoing the translate keeps every sibling on this group's origin.
			int dx = c.left ();
			int dy = c.top ();
			g.translate (dx, dy);
			c.paint (g);
			g.translate (-dx, -dy);
			}
		}

	int left ()
		{
		return x;
		}

	int top ()
		{
		return y;
		}

	boolean contains (int px, int py)
		{
		// Covers only the points over shown children, tested in this group's coordinates, not its
		// whole bounding box.
		for (int i = 0; i < children.size (); i++)
			{
			if (isShown (i) && getChild (i).contains (px - x, py - y))
				{
				return true;
				}
			}

		return false;
		}

	/**
	 * Span of the shown children on one axis. Example: lefts 10 and 40 with widths 20 and 30 give
	 * 70 - 10 = 60. With nothing shown, min stays at MAX_VALUE and the result is 0.
	 */
	private int bound (boolean width)
		{
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;

		for (int i = 0; i < children.size (); i++)
			{
			if (!isShown (i))
				{
				continue;
				}

			Component c = getChild (i);
			int start = width ? c.left () : c.top ();
			min = Math.min (min, start);
			max = Math.max (max, start + (width ? c.getWidth () : c.getHeight ()));
			}

		return max > min ? max - min : 0;
		}

	public int getWidth ()
		{
		return bound (true);
		}

	public int getHeight ()
		{
		return bound (false);
		}

	public int getLinkId ()
		{
		return -1;
		}

	public final boolean handleKey (int keyCode, int gameAction)
		{
		rootOf (this).showFocus = true;

		Component focused = children.isEmpty () ? null : getChild (selected);

		if (focused instanceof Menu && focused.isVisible () && ((Menu)focused).handleKey (keyCode, gameAction))
			{
			return true;
			}

		// Keys along the other axis fall through to false, so the enclosing group that passed the
		// key down can use them.
		if (gameAction == (horizontal ? Canvas.LEFT : Canvas.UP))
			{
			return moveFocus (-1);
			}

		if (gameAction == (horizontal ? Canvas.RIGHT : Canvas.DOWN))
			{
			return moveFocus (1);
			}

		if (gameAction == Canvas.FIRE && focused != null && focused.focusable && focused.isVisible ())
			{
			choose (focused);
			return true;
			}

		return false;
		}

	final boolean moveFocus (int step)
		{
		int count = children.size ();
		int i = selected;

		// At most count steps, so the search ends. With wrapping, count 4, selected 3 and step 1,
		// i becomes 4 and then (4 + 4) % 4 = 0; without wrapping, passing an edge returns false
		// with the focus unchanged.
		for (int n = 0; n < count; n++)
			{
			i += step;

			if (i < 0 || i >= count)
				{
				if (!wrapping)
					{
					return false;
					}

				i = (i + count) % count;
				}

			if (getChild (i).focusable && getChild (i).isVisible ())
				{
				setItemFocus (i, true);
				return true;
				}
			}

		return false;
		}

	/**
	 * The deepest shown focusable component under the point (in this group's coordinates), the
	 * topmost first.
	 */
	private Component hit (int px, int py)
		{
		// Last to first, because later children are painted over earlier ones.
		for (int i = children.size () - 1; i >= 0; i--)
			{
			Component c = getChild (i);

			if (!isShown (i))
				{
				continue;
				}

			if (c instanceof Menu)
				{
				Component inner = ((Menu)c).hit (px - c.x, py - c.y);

				if (inner != null)
					{
					return inner;
					}
				}

			// A focusable group is returned itself when the point is over its shown children but
			// over no focusable item inside it.
			if (c.focusable && c.contains (px, py))
				{
				return c;
				}
			}

		return null;
		}

	public final void pointerPressed (int x, int y)
		{
		pressed = hit (x - this.x, y - this.y);

		// Every group above the pressed item focuses it.
		for (Component c = pressed; c != null && c.parent != null; c = c.parent)
			{
			if (c.parent.selected != c.index)
				{
				c.parent.setItemFocus (c.index, true);
				}
			}

		// A press chooses by pointer (type 4); the release on the same item chooses it (type 0).
		if (pressed != null && isChainActive (pressed))
			{
			// The focus has already moved even when the chain is inactive and no type 4 event is
			// sent.
			rootOf (this).send (4, pressed);
			}
		}

	public final void pointerDragged (int x, int y)
		{
		if (pressed != null && hit (x - this.x, y - this.y) != pressed)
			{
			pressed = null;
			}
		}

	public final void pointerReleased (int x, int y)
		{
		Component c = pressed;
		pressed = null;

		if (c != null && !inputLocked && hit (x - this.x, y - this.y) == c)
			{
			choose (c);
			}
		}

	private static boolean isChainActive (Component c)
		{
		for (Component k = c; k != null; k = k.parent)
			{
			if (!k.isActive ())
				{
				return false;
				}
			}

		return true;
		}

	/**
	 * Nothing happens when the item or any group above it is inactive. A radio toggles and reports
	 * type 2 instead of type 0.
	 */
	private void choose (Component c)
		{
		if (!isChainActive (c))
			{
			return;
			}

		Menu root = rootOf (this);

		if (c instanceof MenuItemRadio)
			{
			((MenuItemRadio)c).toggle ();
			root.send (2, c);
			return;
			}

		if (c instanceof ArrowItem)
			{
			// When the link id is not found or names no group, the arrow still sends its type 0
			// event.
			Component target = MenuFactory.getComponent (root, c.getLinkId ());

			if (target instanceof Menu)
				{
				((Menu)target).moveFocus (((ArrowItem)c).getStep ());
				}
			}

		root.send (0, c);
		}

	private void send (int type, Component source)
		{
		// Climbs to the first group that has a listener; if none has one, the event is dropped.
		Menu m = this;

		while (m.listener == null && m.parent != null)
			{
			m = m.parent;
			}

		if (m.listener != null)
			{
			m.listener.onEvent (new Event (type, source));
			}
		}

	public final void dispose ()
		{
		listener = null;
		pressed = null;

		for (int i = 0; i < children.size (); i++)
			{
			if (getChild (i) instanceof Menu)
				{
				((Menu)getChild (i)).dispose ();
				}
			}

		children.removeAllElements ();
		}
	}
