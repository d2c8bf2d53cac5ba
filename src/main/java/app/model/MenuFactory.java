package app.model;

import app.bounty.ui.BossIconItem;
import app.bounty.ui.BossOrImageItem;
import app.bounty.ui.BoxItem;
import app.bounty.ui.CurrentBossItem;
import app.bounty.ui.SpriteItem;

import items.MenuItemRadio;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import widgets.ArrowItem;
import widgets.ImageButton;
import widgets.MenuItemText;

/**
 * Builds menus from the records of a menu file, one record a line, tokens split on whitespace:
 *
 *   menu id x y v|h wrap paged      opens a group (1 = on); the first record opens the root
 *   end                             closes the innermost open group
 *   text id x y font words...       MenuItemText in font slot "font"
 *   image id x y image              a picture
 *   button id x y image pressed icon                 pressed or icon -1 for none
 *   radio id x y image pressed onIcon offIcon        MenuItemRadio
 *   arrow id x y image selected link step            ArrowItem moving group "link" by "step"
 *   boss id x y | bossimage kind x y | box id x y | current id x y | sprite kind x y
 *
 * Images and fonts are ResourceCache slots. x and y are design coordinates, relative to the
 * enclosing group: an item's centre, a group's origin. Groups, buttons, radios and arrows take the
 * focus; the others do not.
 */
public final class MenuFactory
	{
	private MenuFactory ()
		{
		}

	public static Menu createMenu (String[][] data, int designW, int designH, int screenW, int screenH, boolean touch)
		{
		Vector open = new Vector ();
		Menu root = null;

		for (int r = 0; r < data.length; r++)
			{
			String[] t = data[r];

			if (t[0].equals ("end"))
				{
				open.removeElementAt (open.size () - 1);
				continue;
				}

			int id = Integer.parseInt (t[1]);
			Component c = create (t, id);
			c.setPosition (Integer.parseInt (t[2]) * screenW / designW, Integer.parseInt (t[3]) * screenH / designH);
			c.focusable = c instanceof Menu || c instanceof ArrowItem || t[0].equals ("button") || t[0].equals ("radio");

			if (open.isEmpty ())
				{
				root = (Menu)c;
				}
			else
				{
				Menu group = (Menu)open.lastElement ();
				group.add (c);

				if (c instanceof SpriteItem)
					{
					((SpriteItem)c).setOwner (group);
					}
				}

			if (c instanceof Menu)
				{
				open.addElement (c);
				}
			}

		root.showFocus = !touch;
		root.update ();
		return root;
		}

	private static Component create (String[] t, int id)
		{
		String kind = t[0];

		if (kind.equals ("menu"))
			{
			Menu menu = new Menu (id, t[4].equals ("h"), t[6].equals ("1"));
			menu.setWrapping (t[5].equals ("1"));
			return menu;
			}

		if (kind.equals ("text"))
			{
			StringBuffer text = new StringBuffer (t[5]);

			for (int i = 6; i < t.length; i++)
				{
				text.append (' ').append (t[i]);
				}

			return new MenuItemText (id, ResourceCache.getInstance ().getRecord (Integer.parseInt (t[4])), text.toString ());
			}

		if (kind.equals ("image"))
			{
			return new ImageButton (id, image (t[4]), null, null);
			}

		if (kind.equals ("button"))
			{
			return new ImageButton (id, image (t[4]), image (t[5]), image (t[6]));
			}

		if (kind.equals ("radio"))
			{
			return new MenuItemRadio (id, image (t[4]), image (t[5]), image (t[6]), image (t[7]));
			}

		if (kind.equals ("arrow"))
			{
			return new ArrowItem (id, image (t[4]), image (t[5]), Integer.parseInt (t[6]), Integer.parseInt (t[7]));
			}

		if (kind.equals ("boss"))
			{
			return new BossIconItem (id);
			}

		if (kind.equals ("bossimage"))
			{
			return new BossOrImageItem (id);
			}

		if (kind.equals ("box"))
			{
			return new BoxItem (id);
			}

		if (kind.equals ("current"))
			{
			return new CurrentBossItem (id);
			}

		if (kind.equals ("sprite"))
			{
			return new SpriteItem (id);
			}

		throw new IllegalArgumentException (kind);
		}

	private static Image image (String slot)
		{
		return ResourceCache.getInstance ().getImage (Integer.parseInt (slot));
		}

	/**
	 * The first component with the id anywhere below root, each child checked before the search
	 * goes into it; null when there is none.
	 */
	public static Component getComponent (ComponentGroup root, int id)
		{
		for (int i = 0; i < root.getChildCount (); i++)
			{
			Component child = root.getChild (i);

			if (child.getId () == id)
				{
				return child;
				}

			if (child instanceof ComponentGroup)
				{
				Component found = getComponent ((ComponentGroup)child, id);

				if (found != null)
					{
					return found;
					}
				}
			}

		return null;
		}

	public static void show (Menu menu)
		{
		endUpdate (menu);
		}

	/**
	 * Drops a press in progress and puts the focus back on a visible focusable item.
	 */
	public static void activate (Menu menu)
		{
		beginUpdate (menu);
		endUpdate (menu);
		}

	public static void beginUpdate (Menu menu)
		{
		if (menu != null)
			{
			menu.cancelPress ();
			}
		}

	public static void endUpdate (Menu menu)
		{
		if (menu != null)
			{
			menu.update ();
			}
		}
	}
