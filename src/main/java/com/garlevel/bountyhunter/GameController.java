package com.garlevel.bountyhunter;

import app.ui.FocusManager;
import app.ui.PlayScene;
import app.ui.TextBanner;

import bullet.BulletManager;

import com.garlevel.util.PersistentStorage;

import gfx.Effect;

import hud.HudLayout;

import javax.microedition.lcdui.Graphics;

import level.Level;

import world.SceneManager;

/**
 * Runs the gameplay screen: a frame of the level in the game mode GameEngine holds, its drawing
 * and the input to the player, the cursor and the in-game menus.
 */
public final class GameController {
	private static final int LOADING_FRAMES = 10;

	public static boolean gameActive;
	public static boolean idleAfterShot;

	private static GameController instance;

	public Effect effects = new Effect();
	private boolean assetsLoaded;
	private int loadingFrames;

	private GameController() {
		GameConstants.animationPoolA.load("/poolA.txt");
		GameConstants.animationPoolB.load("/poolB.txt");
		GameConstants.animationPoolC.load("/poolC.txt");
		GameConstants.animationPoolD.load("/poolD.txt");
	}

	public static GameController getInstance() {
		if (instance == null) {
			instance = new GameController();
		}

		return instance;
	}

	public static int getMode() {
		return GameEngine.getMode();
	}

	public static GameEngine getEngine() {
		return GameEngine.getInstance();
	}

	public static int getScore() {
		return Level.getInstance().getScore();
	}

	public static boolean isPaused() {
		return getMode() == 2;
	}

	/**
	 * The game over or level complete screen is up.
	 */
	public static boolean isDialogOpen() {
		return getMode() == 3 || getMode() == 4;
	}

	public static boolean isMenuOpen() {
		return getEngine().current != null;
	}

	/**
	 * A level has been started since the last return to the menus.
	 */
	public boolean isReady() {
		return assetsLoaded && gameActive;
	}

	/**
	 * One frame of the level-loading screen: the level's images load on the first, and after
	 * LOADING_FRAMES the level starts on the gameplay screen.
	 */
	public void update() {
		if (loadingFrames == 0) {
			GameConstants.levelTable.prepare(GameCanvas.getInstance().playerData.getLevel());
		}

		if (++loadingFrames >= LOADING_FRAMES) {
			loadingFrames = 0;
			GameEngine.setMode(1);
			GameCanvas.getInstance().setScreenState(7);
		}
	}

	/**
	 * One frame of gameplay.
	 */
	public void tick() {
		if (getMode() == 1) {
			start();
		} else if (getMode() == 0) {
			play();
		}
	}

	private void start() {
		GameCanvas canvas = GameCanvas.getInstance();
		canvas.playerData.openLevel(GameCanvas.getSelectedBounty() * 5 + GameCanvas.getSelectedMission());
		GameConstants.levelTable.load(canvas.playerData.getLevel());

		if (!assetsLoaded) {
			PlayScene.getInstance().loadAssets();
			assetsLoaded = true;
		}

		PlayScene.getInstance().reset();
		FocusManager.getInstance().release();
		FocusManager.getInstance().reset();
		BulletManager.getInstance().clear();
		TextBanner.getInstance().setText("Mission " + (GameCanvas.getSelectedMission() + 1));
		TextBanner.getInstance().setActive(true);
		gameActive = true;
		GameEngine.setMode(0);
	}

	private void play() {
		PlayScene.getInstance().update();

		if (getMode() != 0) {
			return;
		}

		FocusManager.getInstance().update();
		Level.getInstance().update();
		BulletManager.getInstance().update();
		TextBanner.getInstance().update();

		if (getMode() == 0 && Level.getInstance().isCleared()) {
			GameEngine.setMode(4);
			GameCanvas.getInstance().collectBounty();
		}
	}

	/**
	 * Draws the level; nothing while it is still to be started (mode 1).
	 */
	public void render(Graphics g) {
		if (getMode() == 1) {
			return;
		}

		Level.getInstance().paint(g);
		PlayScene.getInstance().paint(g);
		BulletManager.getInstance().paint(g);
		FocusManager.getInstance().paint(g);
		TextBanner.getInstance().render(g);
		PlayScene.getInstance().paintHud(g);
		HudLayout.paint(g);

		if (getEngine().current != null) {
			getEngine().current.paint(g);
		}
	}

	public void keyPressed(int keyCode, int gameAction) {
		if (getEngine().current != null) {
			getEngine().current.handleKey(keyCode, gameAction);
		} else if (getMode() == 0) {
			if (PersistentStorage.isConfirmKey(keyCode)) {
				GameEngine.setMode(2);
			} else {
				PlayScene.getInstance().onKeyPressed(keyCode);
			}
		}
	}

	/**
	 * Neither the player nor the menus act on a key release.
	 */
	public void keyReleased(int keyCode, int gameAction) {
	}

	public void pointerPressed(int x, int y) {
		if (getEngine().current != null) {
			getEngine().current.pointerPressed(x, y);
		} else if (getMode() == 0) {
			if (HudLayout.isPausePressed(x, y)) {
				GameEngine.setMode(2);
			} else {
				PlayScene.getInstance().onPointerPressed(x, y);
			}
		}
	}

	public void pointerDragged(int x, int y) {
		if (getEngine().current != null) {
			getEngine().current.pointerDragged(x, y);
		} else if (getMode() == 0) {
			PlayScene.getInstance().onPointerDragged(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		if (getEngine().current != null) {
			getEngine().current.pointerReleased(x, y);
		} else if (getMode() == 0) {
			PlayScene.getInstance().onPointerReleased();
		}
	}

	/**
	 * The canvas is hidden during gameplay: a level being played pauses.
	 */
	public void release() {
		FocusManager.getInstance().release();

		if (getMode() == 0) {
			GameEngine.setMode(2);
		}
	}

	/**
	 * A frame of the way back to the menus: the level is put away.
	 */
	public void updateTransition() {
		if (gameActive) {
			gameActive = false;
			Level.getInstance().unload();
			BulletManager.getInstance().clear();
		}
	}

	/**
	 * Speed of a shot towards height y, in pixels per frame: quicker towards the front lanes.
	 */
	public int getPower(int y) {
		return GameConstants.bulletSpeed * (getLane(y) + 5) >> 4;
	}

	/**
	 * Frame of the shadow of a body at height y: 0 on the ground, more the higher it is.
	 */
	public int getShadowFrame(int y) {
		return Math.max(0, GameConstants.groundY - y) * 2 / GameConstants.footerHeight;
	}

	/**
	 * The lane at height y: the band from the top to the ground line split into one band per lane.
	 */
	public int getLane(int y) {
		int lanes = SceneManager.getInstance().getLayerCount();
		return Math.max(0, Math.min(lanes - 1, y * lanes / GameConstants.groundY));
	}
}
