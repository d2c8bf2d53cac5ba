package com.garlevel.bountyhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.ui.PlayScene;

import com.garlevel.util.ObjectSerializer;
import com.garlevel.util.PersistentStorage;

import data.Bounty;

/**
 * The in-game menus and the end of a level, through the running MIDlet. The methods run in name
 * order: d_ wins bounty 0 and restarts on the same record store, e_ goes on from there.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelEndTest {

	@BeforeClass
	public static void startGame() throws InterruptedException {
		GameplayTest.startGame();
	}

	private static void waitForMode(final int mode) throws InterruptedException {
		GameplayTest.waitFor("mode " + mode, new GameplayTest.Condition() {
			boolean holds() {
				// The mode is set before its menu is built (or closed), so both are waited for.
				return GameController.getMode() == mode && GameController.isMenuOpen() == (mode != 0);
			}
		});
	}

	private static void choose(int id) {
		TestHost.tapOn(GameEngine.getInstance().current, id);
	}

	@Test
	public void a_pauseAndResume() throws InterruptedException {
		GameplayTest.startLevel();
		TestHost.key(-6);
		waitForMode(2);
		assertTrue(GameController.isMenuOpen());
		choose(4);
		waitForMode(0);
		assertFalse(GameController.isMenuOpen());
	}

	@Test
	public void b_healthGoneShowsGameOverAndRetryRestarts() throws InterruptedException {
		GameplayTest.startLevel();
		TestHost.onEventThread(new Runnable() {
			public void run() {
				PlayScene.getInstance().setBarValue(0);
			}
		});
		waitForMode(3);
		assertTrue(GameController.isMenuOpen());
		choose(5);
		waitForMode(0);
		assertEquals(PlayScene.getInstance().getBarMax(), PlayScene.getInstance().getBarValue());
	}

	@Test
	public void c_winningShowsLevelCompleteAndNextOpensTheFollowingMission() throws InterruptedException {
		GameplayTest.startLevel();
		GameplayTest.endEveryTarget();
		waitForMode(4);
		choose(16);
		waitForMode(0);
		assertEquals(1, GameCanvas.getSelectedMission());
		assertEquals(1, GameCanvas.getInstance().playerData.getLevel());
	}

	@Test
	public void d_theFifthWinPaysTheBountyAndIsKeptAfterARestart() throws Exception {
		GameCanvas canvas = GameCanvas.getInstance();
		TestHost.showScreen(4);
		// The start key opens bounty 0; down four times and fire open its fifth mission.
		TestHost.key(-6);
		TestHost.waitForScreen(5);
		for (int i = 0; i < 4; i++) {
			TestHost.key(-2);
		}
		((Bounty) GameCanvas.bounties.elementAt(0)).setProgress(4);
		TestHost.key(-5);
		TestHost.waitForScreen(7);
		assertEquals(4, canvas.playerData.getLevel());
		waitForMode(0);

		GameplayTest.endEveryTarget();
		waitForMode(4);
		choose(16);
		TestHost.waitForScreen(8);
		assertEquals("RUSTY SAM", GameCanvas.bountyName);
		assertEquals("500", GameCanvas.priceText);
		assertEquals(500, GameCanvas.money);
		assertEquals(2, ((Integer) ObjectSerializer.deserialize(new ByteArrayInputStream(PersistentStorage.load("totalUnlockedBoss")), null)).intValue());

		// Started again on the same record store, the MIDlet reads back what was saved.
		TestHost.onEventThread(new Runnable() {
			public void run() {
				GameCanvas.money = 0;
				GameCanvas.bounties = new Vector();
				BountyHunterMidlet.getInstance().startApp();
			}
		});
		assertEquals(500, GameCanvas.money);
		assertEquals(5, ((Bounty) GameCanvas.bounties.elementAt(0)).getProgress());
	}

	@Test
	public void e_theLeftSoftKeyStartsTheSelectedBountyWhenItIsUnlocked() throws InterruptedException {
		// The fifth win selected the bounty it unlocked.
		assertEquals(1, GameCanvas.getSelectedBounty());
		TestHost.showScreen(4);
		TestHost.key(-6);
		TestHost.waitForScreen(5);
		assertEquals(1, GameCanvas.getSelectedBounty());

		GameCanvas.setSelectedBounty(2);
		TestHost.showScreen(4);
		TestHost.key(-6);
		Thread.sleep(300);
		assertEquals(4, GameCanvas.getScreenState());
	}
}
