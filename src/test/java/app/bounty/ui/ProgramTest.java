package app.bounty.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import app.model.Component;
import app.model.ComponentGroup;
import app.model.MenuFactory;

import com.garlevel.bountyhunter.GameCanvas;
import com.garlevel.bountyhunter.TestHost;

/**
 * The real MIDlet, started headless, from loading to the first level.
 */
public class ProgramTest {

	@Test
	public void startReachesGameplayThroughTheMenus() throws Exception {
		TestHost.startGame();
		TestHost.key(Canvas.KEY_NUM1);
		TestHost.waitForScreen(2);

		// Fire on the focused Play item.
		TestHost.key(-5);
		TestHost.waitForScreen(4);
		BountySelectionMenu bounties = BountySelectionMenu.getInstance();
		assertEquals(1, BountySelectionMenu.getUnlockedCount());
		assertFalse(MenuFactory.getComponent(BountySelectionMenu.getScreen(bounties), 68).isVisible());

		// A locked bounty (1) stays put, the unlocked one (0) opens its mission screen.
		tapOn(BountySelectionMenu.getScreen(bounties), 13);
		Thread.sleep(300);
		assertEquals(4, GameCanvas.getScreenState());
		tapOn(BountySelectionMenu.getScreen(bounties), 6);
		TestHost.waitForScreen(5);
		assertEquals(0, GameCanvas.getSelectedBounty());

		// Down (-2) twice focuses mission 2, fire opens level 0 * 5 + 2 and the level loads into gameplay.
		TestHost.key(-2);
		TestHost.key(-2);
		TestHost.key(-5);
		TestHost.waitForScreen(7);
		assertEquals(2, GameCanvas.getInstance().playerData.getLevel());
	}

	/** Taps an item at its centre (its position), summed over the groups that hold it. */
	static void tapOn(ComponentGroup root, int id) {
		int[] at = find(root, id, root.getX(), root.getY());
		TestHost.tap(at[0], at[1]);
	}

	private static int[] find(ComponentGroup group, int id, int x, int y) {
		for (int i = 0; i < group.getChildCount(); i++) {
			Component c = group.getChild(i);
			if (c.getId() == id) {
				return new int[] {x + c.getX(), y + c.getY()};
			}
			if (c instanceof ComponentGroup) {
				int[] at = find((ComponentGroup) c, id, x + c.getX(), y + c.getY());
				if (at != null) {
					return at;
				}
			}
		}
		return null;
	}
}
