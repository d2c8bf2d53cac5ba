/*
 * Drives Exit on the main menu of the running MIDlet under chosen like and rate counts, then
 * checks what the display shows and what was stored. Each test calls exit, which sets both counts,
 * taps menu item 4 and returns the current displayable. It finds the item's position through the
 * canvas's private menu field. Alert commands are located by label through Displayable's
 * non-public command list. Every exit raises the rate count by one (0 becomes 1, 9 becomes 10),
 * and all tests share the one MIDlet started before the class.
 */
package com.garlevel.bountyhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import org.microemu.MIDletBridge;

import com.garlevel.util.PersistentStorage;

import gameplay.GameProgress;

/**
 * The main menu's exit through the running MIDlet: the like screen, the rating alert and leaving.
 * The methods run in name order; the last one ends the MIDlet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ExitTest {

	@BeforeClass
	public static void startGame() throws InterruptedException {
		// Runs once for the class; the tests that follow rely on the same live MIDlet and its
		// display.
		TestHost.startGame();
	}

	/** Chooses Exit on the main menu and returns what the display shows then. */
	private static Displayable exit(int likeCount, int rateCount) throws InterruptedException {
		// Screen 2 is shown first so the tap lands on the main menu, whatever the previous test
		// left on the canvas.
		TestHost.showScreen(2);
		GameProgress.likeCount = likeCount;
		BountyHunterMidlet.setRateCount(rateCount);
		TestHost.tapOn(mainMenu(), 4);
		// Gives the event thread time to handle the tap and swap the displayable before it is read
		// back.
		Thread.sleep(300);
		return Display.getDisplay(BountyHunterMidlet.getInstance()).getCurrent();
	}

	private static app.model.Menu mainMenu() {
		try {
			// The menu field is private, so it is read by reflection from the live canvas; any
			// reflection failure becomes an AssertionError so the test fails instead of throwing a
			// checked exception.
			java.lang.reflect.Field menu = GameCanvas.class.getDeclaredField("menu");
			menu.setAccessible(true);
			return (app.model.Menu) menu.get(GameCanvas.getInstance());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The alert's command with the given label. */
	private static Command command(Displayable alert, String label) throws Exception {
		// getCommands is not public on Displayable; the first command whose label matches exactly
		// is returned, so calling command alone asserts that the label exists.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		Vector all = (Vector) commands.invoke(alert);
		for (int i = 0; i < all.size(); i++) {
			if (((Command) all.elementAt(i)).getLabel().equals(label)) {
				return (Command) all.elementAt(i);
			}
		}
		throw new AssertionError("no " + label + " command");
	}

	@Test
	public void a_firstExitShowsTheLikeScreen() throws InterruptedException {
		exit(0, 0);
		// With a like count of 0 the exit leads to screen 9, and the rate count goes from 0 to 1.
		TestHost.waitForScreen(9);
		assertEquals(1, BountyHunterMidlet.getRateCount());
	}

	@Test
	public void b_rateCountNineOffersRateNow() throws Exception {
		Displayable shown = exit(1, 9);
		assertTrue(shown instanceof Alert);
		command(shown, "Rate now");
		assertEquals(10, BountyHunterMidlet.getRateCount());
		// Puts the canvas back as the current displayable so the next test's taps reach the game
		// instead of the alert.
		Display.getDisplay(BountyHunterMidlet.getInstance()).setCurrent(GameCanvas.getInstance());
	}

	@Test
	public void c_rateCountFourSavesTheLikeAndLaterOutsideALevelEnds() throws Exception {
		Displayable shown = exit(1, 4);
		// The like is stored as the text "2" under the key "liked".
		assertEquals("2", new String(PersistentStorage.load("liked")));
		assertTrue(shown instanceof Alert);
		Command later = command(shown, "Later");

		// Progress is cleared so that Later is taken outside a level, the case this test names.
		GameCanvas.getInstance().playerData.clearProgress();
		assertSame(BountyHunterMidlet.getInstance(), MIDletBridge.getCurrentMIDlet());
		// The command is delivered through the host's display access, as a device would deliver
		// it; the half-second sleep lets the host stop the MIDlet before the last check.
		MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(later, shown);
		Thread.sleep(500);
		assertNotSame(BountyHunterMidlet.getInstance(), MIDletBridge.getCurrentMIDlet());
	}
}
