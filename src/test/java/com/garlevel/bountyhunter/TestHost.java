package com.garlevel.bountyhunter;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.microedition.lcdui.Display;

import app.model.Component;
import app.model.ComponentGroup;

import org.microemu.app.Headless;

/**
 * Starts MicroEmulator's headless host in the test JVM (each test class runs in a JVM of its own),
 * with an in-memory record store: alone for the platform and graphics tests, or running the game.
 */
public final class TestHost {
	private static boolean started;

	private TestHost() {
	}

	/** The host alone: record stores and images work, no MIDlet of the game runs. */
	public static synchronized void start() throws InterruptedException {
		launch(new String[] {"--rms", "memory", "--resizableDevice", "240", "320"});
		while (!hostReady()) {
			Thread.sleep(50);
		}
	}

	/** The real MIDlet, started as the README's headless command starts it; returns on the title screen. */
	public static synchronized GameCanvas startGame() throws InterruptedException {
		launch(new String[] {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320",
				BountyHunterMidlet.class.getName()});
		waitForScreen(1);
		return GameCanvas.getInstance();
	}

	/** Waits up to 20 seconds for the canvas to show the given screen. */
	public static void waitForScreen(int screen) throws InterruptedException {
		for (int i = 0; i < 400 && GameCanvas.getScreenState() != screen; i++) {
			Thread.sleep(50);
		}
		if (GameCanvas.getScreenState() != screen) {
			throw new AssertionError("screen " + GameCanvas.getScreenState() + " instead of " + screen);
		}
		// The screen number is set before the screen is built; a few frames let the building end.
		Thread.sleep(300);
	}

	/**
	 * Runs the action on the host's event thread, where the game's keys, taps and paints run, and
	 * returns when it has run; what it throws fails the caller.
	 */
	public static void onEventThread(Runnable action) throws InterruptedException {
		FutureTask<Object> ran = new FutureTask<Object>(action, null);
		Display.getDisplay(BountyHunterMidlet.getInstance()).callSerially(ran);
		try {
			ran.get(20, TimeUnit.SECONDS);
		} catch (ExecutionException | TimeoutException e) {
			throw new AssertionError(e);
		}
	}

	/** Changes the canvas to the given screen on the event thread and waits for it. */
	public static void showScreen(final int screen) throws InterruptedException {
		onEventThread(new Runnable() {
			public void run() {
				GameCanvas.getInstance().setScreenState(screen);
			}
		});
		waitForScreen(screen);
	}

	/** A key press and release as the device delivers them to the current screen. */
	public static void key(int keyCode) {
		org.microemu.DisplayAccess display = org.microemu.MIDletBridge.getMIDletAccess().getDisplayAccess();
		display.keyPressed(keyCode);
		display.keyReleased(keyCode);
	}

	/**
	 * A tap at a point of the landscape game screen, turned into the device's portrait coordinates
	 * the way GameCanvas turns them back.
	 */
	public static void tap(int x, int y) {
		org.microemu.DisplayAccess display = org.microemu.MIDletBridge.getMIDletAccess().getDisplayAccess();
		display.pointerPressed(GameConstants.screenHeight - y, x);
		display.pointerReleased(GameConstants.screenHeight - y, x);
	}

	/** Taps an item at its centre (its position), summed over the groups that hold it. */
	public static void tapOn(ComponentGroup root, int id) {
		int[] at = find(root, id, root.getX(), root.getY());
		tap(at[0], at[1]);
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

	private static boolean hostReady() {
		return org.microemu.MIDletBridge.getMicroEmulator() != null && org.microemu.MIDletBridge.getRecordStoreManager() != null;
	}

	private static void launch(final String[] args) {
		if (started) {
			return;
		}
		started = true;
		System.setProperty("java.awt.headless", "true");
		new Thread(new Runnable() {
			public void run() {
				Headless.main(args);
			}
		}).start();
	}
}
