package app.bounty.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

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
		TestHost.tapOn(BountySelectionMenu.getScreen(bounties), 13);
		// The start button (67) keeps a locked selected bounty on the screen too.
		TestHost.tapOn(BountySelectionMenu.getScreen(bounties), 67);
		Thread.sleep(300);
		assertEquals(4, GameCanvas.getScreenState());
		TestHost.tapOn(BountySelectionMenu.getScreen(bounties), 6);
		TestHost.waitForScreen(5);
		assertEquals(0, GameCanvas.getSelectedBounty());

		// Down (-2) twice focuses mission 2, fire opens level 0 * 5 + 2 and the level loads into gameplay.
		TestHost.key(-2);
		TestHost.key(-2);
		TestHost.key(-5);
		TestHost.waitForScreen(7);
		assertEquals(2, GameCanvas.getInstance().playerData.getLevel());
	}
}
