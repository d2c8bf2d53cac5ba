/*
 * Tests a Menu built from /main_Menu.menuex. The listener records each event as "eventId:sourceId"
 * in events, so each test checks the exact order of the events that keys and taps raise. setUp
 * first fills the ResourceCache with a font in record 0 and blank images in slots 1 to 8.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bounty.ui.BoxItem;
import app.bounty.ui.SpriteItem;

import com.garlevel.bountyhunter.GameConstants;
import com.garlevel.bountyhunter.TestHost;

import gfx.BitmapFont;
import gfx.Effect;

import items.MenuItemRadio;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import model.Event;
import model.EventListener;

import org.junit.Before;
import org.junit.Test;

public class MenuTest
	{
	private Menu menu;
	private final Vector events = new Vector ();

	@Before
	public void setUp () throws Exception
		{
		TestHost.start ();
		ResourceCache cache = ResourceCache.getInstance ();
		// A BitmapFont built from one frame record and one space record, enough for the menu's
		// text items.
		cache.putRecord (0, new BitmapFont (new String[][] {{"frame", "0", "0", "0", "0", "6", "12", "0", "0"}, {"space", "4"}}, "A", true));
		cache.putImage (1, Image.createImage (20, 20));
		cache.putImage (2, Image.createImage (70, 30));
		cache.putImage (3, Image.createImage (70, 30));
		cache.putImage (4, Image.createImage (20, 20));
		cache.putImage (5, Image.createImage (20, 20));
		cache.putImage (6, Image.createImage (20, 20));
		cache.putImage (7, Image.createImage (110, 40));
		cache.putImage (8, Image.createImage (110, 40));
		// Design and screen sizes are equal, so nothing is scaled; the last argument turns touch
		// mode on.
		menu = MenuFactory.createMenu (Effect.load ("/main_Menu.menuex"), 320, 240, 320, 240, true);
		menu.setListener (new EventListener ()
			{
			public void onEvent (Event event)
				{
				events.addElement (event.getEventId () + ":" + event.getSource ().getId ());
				}
			});
		}

	@Test
	public void mainMenuLoads ()
		{
		// Item 2, Play, starts with the focus.
		assertEquals (2, menu.getChild (menu.getSelected ()).getId ());
		assertTrue (MenuFactory.getComponent (menu, 5) instanceof MenuItemRadio);
		assertEquals (4, MenuFactory.getComponent (menu, 4).getId ());
		}

	@Test
	public void fireChoosesFocusedPlay ()
		{
		menu.handleKey (-5, Canvas.FIRE);
		assertEquals ("[0:2]", events.toString ());
		}

	@Test
	public void downMovesFocus ()
		{
		// DOWN alone raises event 1 for item 5 and leaves it focused, with no choice event.
		menu.handleKey (0, Canvas.DOWN);
		assertEquals ("[1:5]", events.toString ());
		assertEquals (5, menu.getChild (menu.getSelected ()).getId ());
		}

	@Test
	public void fireTogglesSoundRadio ()
		{
		menu.handleKey (0, Canvas.DOWN);
		// FIRE on the radio yields event 2, where FIRE on Play yields 0.
		menu.handleKey (-5, Canvas.FIRE);
		assertEquals ("[1:5, 2:5]", events.toString ());
		}

	@Test
	public void tapChoosesItem ()
		{
		// Press and release land 2 pixels apart on item 4, which yields events 1, 4 and then 0, in
		// that order.
		menu.pointerPressed (280, 214);
		menu.pointerReleased (282, 216);
		assertEquals ("[1:4, 4:4, 0:4]", events.toString ());
		}

	@Test
	public void getComponentFindsNestedChild ()
		{
		// Built without touch mode; item 10 sits below the top level, yet getComponent still
		// reaches it.
		Menu bounties = MenuFactory.createMenu (Effect.load ("/bountySelectionMenu.menuex"), 320, 240, 320, 240, false);
		assertTrue (MenuFactory.getComponent (bounties, 10) instanceof BoxItem);
		assertEquals (47, MenuFactory.getComponent (bounties, 47).getId ());
		}

	@Test
	public void spriteItemKeepsItsBaseSizeAfterPaintingTheOverlay ()
		{
		GameConstants.animationPoolC.load ("/poolC.txt");
		SpriteItem item = new SpriteItem (60);
		item.setOwner (menu);
		item.setVariant (0);
		int width = item.getWidth ();
		// With the focused child active, paint takes its overlay path; the width read before must
		// survive it.
		menu.getChild (menu.getSelected ()).setActive (true);
		item.paint (Image.createImage (60, 60).getGraphics ());
		assertEquals (width, item.getWidth ());
		}
	}
