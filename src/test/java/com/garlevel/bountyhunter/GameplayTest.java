/*
 * Plays level 0 in the running MIDlet, using taps and direct calls on the event thread, then polls
 * game state until the expected outcome holds. Every test first calls startLevel, which selects
 * bounty 0 and mission 0, moves to screen 6 and waits for screen 7 and a still level. Targets are
 * looked up in each lane's scene layers and ended either by a tap at their centre or by calling
 * hit. waitFor polls a Condition every 50 ms and fails with a message naming what it waited for.
 * LevelEndTest reuses startLevel, endEveryTarget and waitFor.
 */
package com.garlevel.bountyhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.ui.FocusManager;
import app.ui.PlayScene;

import level.Level;
import level.Target;

import org.junit.BeforeClass;
import org.junit.Test;

import scene.SceneLayer;

import world.SceneManager;

/**
 * Levels played through the running MIDlet. Level 0 plays the layout with a gunman, a gate, a
 * hazard, a balloon and a crate.
 */
public class GameplayTest {
	/**
	 * Set once by the class setup; static because JUnit calls the BeforeClass method statically.
	 */
	private static GameCanvas canvas;

	@BeforeClass
	public static void startGame() throws InterruptedException {
		canvas = TestHost.startGame();
	}

	/** Opens level 0 and waits for the walk-in and the scroll to end. */
	static void startLevel() throws InterruptedException {
		// The selection and the screen change run on the event thread, so they cannot interleave
		// with the game's own key handling and painting.
		TestHost.onEventThread(new Runnable() {
			public void run() {
				GameCanvas.setSelectedBounty(0);
				GameCanvas.setSelectedMission(0);
				canvas.setScreenState(6);
			}
		});
		TestHost.waitForScreen(7);
		// The level counts as still when the mode is 0, PlayScene is in state 3 and lane 3 has
		// scrolled its full length.
		waitFor("the level to stand still", new Condition() {
			boolean holds() {
				return GameController.getMode() == 0 && PlayScene.getState() == 3
						&& SceneManager.getInstance().getOffset(3) == SceneManager.getInstance().getLength();
			}
		});
	}

	/**
	 * A polled predicate; each anonymous subclass re-reads game state every time holds is called.
	 */
	abstract static class Condition {
		abstract boolean holds();
	}

	static void waitFor(String what, Condition condition) throws InterruptedException {
		// 300 steps of 50 ms allow up to 15 seconds.
		waitFor(what, condition, 300);
	}

	private static void waitFor(String what, Condition condition, int steps) throws InterruptedException {
		// The check comes before each sleep, so a condition that already holds returns at once;
		// the assert re-checks it, so a condition that turns true on the last step still passes.
		for (int i = 0; i < steps && !condition.holds(); i++) {
			Thread.sleep(50);
		}
		assertTrue("waiting for " + what, condition.holds());
	}

	private static Target laneTarget(int lane) {
		// Returns the first live target in the lane, or null when none is live or the lane has no
		// layers.
		for (int i = 0; i < SceneManager.getInstance().getLayers(lane).size(); i++) {
			Target item = ((SceneLayer) SceneManager.getInstance().getLayers(lane).elementAt(i)).getItem();
			if (item.isLive()) {
				return item;
			}
		}
		return null;
	}

	private static void shoot(final Target target) throws InterruptedException {
		// Aims at the centre: for a target with left 100 and width 30, x is 100 + 15 = 115.
		TestHost.tap(target.getLeft() + (target.getWidth() >> 1), target.getTop() + (target.getHeight() >> 1));
		waitFor("the shot", new Condition() {
			boolean holds() {
				return target.isEnded();
			}
		});
	}

	/** Ends every target of the level as a hit does. */
	static void endEveryTarget() throws InterruptedException {
		TestHost.onEventThread(new Runnable() {
			public void run() {
				hitEveryTarget();
			}
		});
	}

	private static void hitEveryTarget() {
		for (int lane = 0; lane < SceneManager.getInstance().getLayerCount(); lane++) {
			// The lane is queried again after each hit, so the loop stops once hits leave no live
			// target in that lane.
			for (Target t = laneTarget(lane); t != null; t = laneTarget(lane)) {
				t.hit();
			}
		}
		for (int i = 0; i < Level.getInstance().getEnemyCount(); i++) {
			Level.getInstance().getEnemy(i).hit();
		}
		// The engine's enemy list is a raw Vector, so each element is cast to Target.
		for (int i = 0; i < GameController.getEngine().enemies.size(); i++) {
			((Target) GameController.getEngine().enemies.elementAt(i)).hit();
		}
	}

	@Test
	public void playerWalksInAndATapEndsATarget() throws InterruptedException {
		startLevel();
		// After the walk-in the player stands at the timer's width from the left edge.
		assertEquals(GameConstants.timerWidth, PlayScene.getInstance().getPosX());

		Target gate = laneTarget(3);
		assertNotNull(gate);
		int score = GameController.getScore();
		shoot(gate);
		assertFalse(gate.isLive());
		// Hitting the gate adds 10 to the score.
		assertEquals(score + 10, GameController.getScore());
	}

	@Test
	public void tenShotsStartTheReload() throws InterruptedException {
		startLevel();
		// Nine shots at an empty spot, spaced by half a second; the shot at the gate is the tenth,
		// and after it a reload should begin.
		for (int i = 0; i < 9; i++) {
			TestHost.tap(150, 20);
			Thread.sleep(500);
		}
		refillHealth();
		shoot(laneTarget(3));

		final Target next = laneTarget(3);
		TestHost.tap(next.getLeft() + (next.getWidth() >> 1), next.getTop() + (next.getHeight() >> 1));
		Thread.sleep(300);
		// The tap lands while the reload runs, so the target must stay live.
		assertTrue("a tap while reloading does not shoot", next.isLive());
		// After 1.5 seconds the reload is expected to be over, so the same target can be shot.
		Thread.sleep(1500);
		refillHealth();
		shoot(next);
	}

	/** Full health again, so that random enemy fire cannot end the level while shots are counted. */
	private static void refillHealth() throws InterruptedException {
		TestHost.onEventThread(new Runnable() {
			public void run() {
				PlayScene.getInstance().setBarValue(PlayScene.getInstance().getBarMax());
			}
		});
	}

	@Test
	public void endingEveryTargetCompletesTheLevel() throws InterruptedException {
		startLevel();
		endEveryTarget();
		// Progress is read before the win; it should rise by one, capped at 5, so 2 becomes 3 and
		// 5 stays 5.
		final int progress = ((data.Bounty) GameCanvas.bounties.elementAt(0)).getProgress();
		waitFor("level complete", new Condition() {
			boolean holds() {
				return GameController.getMode() == 4 && GameController.isMenuOpen();
			}
		});
		assertEquals(Math.min(progress + 1, 5), ((data.Bounty) GameCanvas.bounties.elementAt(0)).getProgress());
	}

	@Test
	public void enemyHitsLowerHealthUntilGameOver() throws InterruptedException {
		startLevel();
		waitFor("a hit", new Condition() {
			boolean holds() {
				return PlayScene.getInstance().getBarValue() < PlayScene.getInstance().getBarMax();
			}
		});
		// Up to 1200 steps (60 seconds), since only random enemy fire lowers the bar here.
		waitFor("game over", new Condition() {
			boolean holds() {
				return GameController.getMode() == 3 && GameController.isMenuOpen();
			}
		}, 1200);
		assertTrue(PlayScene.getInstance().getBarValue() <= 0);
	}

	@Test
	public void focusPicksALiveTargetAndLeavesAnEndedOne() throws InterruptedException {
		startLevel();
		waitFor("a focused target", new Condition() {
			boolean holds() {
				return FocusManager.getInstance().getFocusTarget() != null;
			}
		});
		Object focused = FocusManager.getInstance().getFocusTarget();
		// The focus holds either a SceneLayer wrapping the target or the target itself, so it is
		// unwrapped before the check.
		final Target target = (Target) (focused instanceof SceneLayer ? ((SceneLayer) focused).getItem() : focused);
		assertTrue(target.isLive());
		TestHost.onEventThread(new Runnable() {
			public void run() {
				target.hit();
			}
		});
		waitFor("the focus to leave", new Condition() {
			boolean holds() {
				// Both the attachment and the target are compared, because the focus may hold
				// either one.
				return FocusManager.getInstance().getFocusTarget() != target.getAttachment()
						&& FocusManager.getInstance().getFocusTarget() != target;
			}
		});
	}
}
