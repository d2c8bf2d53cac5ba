package com.garlevel.bountyhunter;

import app.model.Menu;
import app.model.MenuFactory;
import app.model.ResourceCache;

import com.garlevel.util.SoundManager;

import gfx.Effect;

import items.MenuItemRadio;

import java.util.Vector;

import model.EventListener;

import world.SceneManager;

/**
 * Holds the game mode and the level's crates, and shows the in-game menu of a mode. Modes: 0
 * playing, 1 (re)load and start the level, 2 paused, 3 game over, 4 level complete, -1 leave for
 * the reward screen.
 */
public final class GameEngine {
	private static GameEngine instance;
	private static int mode = 1;

	public Vector enemies = new Vector();
	public Vector turrets = new Vector();
	/** The in-game menu on show, null while none is. */
	Menu current;

	private GameEngine() {
	}

	public static GameEngine getInstance() {
		if (instance == null) {
			instance = new GameEngine();
		}

		return instance;
	}

	public static void setMode(int newMode) {
		mode = newMode;
		getInstance().showMenu(newMode);
	}

	public static int getMode() {
		return mode;
	}

	/**
	 * Size n of the level: 0 its width (the screen and the front lane's scroll), 1 its height.
	 */
	public int getLevelValue(int n) {
		return n == 0 ? GameConstants.screenWidth + SceneManager.getInstance().getLength() : GameConstants.screenHeight;
	}

	private void showMenu(int newMode) {
		if (current != null) {
			current.dispose();
			current = null;
		}

		String path;
		EventListener listener;

		if (newMode == 2) {
			path = "/pause_Menu.menuex";
			listener = new GameEventListener(this);
		} else if (newMode == 3) {
			path = "/gameOver_Menu.menuex";
			listener = new GameEventHandler(this);
		} else if (newMode == 4) {
			path = "/levelComplete_Menu.menuex";
			listener = new GameStateEventListener(this);
		} else {
			return;
		}

		ResourceCache cache = ResourceCache.getInstance();
		cache.putRecord(0, GameConstants.fontTitle);
		cache.putImage(0, GameConstants.smallButtonImage.getImage());
		cache.putImage(1, GameConstants.smallButtonPressImage.getImage());
		cache.putImage(2, GameConstants.homeIconImage.getImage());
		cache.putImage(3, GameConstants.replayIconImage.getImage());
		cache.putImage(4, GameConstants.nextIconImage.getImage());
		cache.putImage(5, GameConstants.playIconImage.getImage());
		cache.putImage(6, GameConstants.soundIconImage.getImage());
		cache.putImage(7, GameConstants.soundOffIconImage.getImage());
		cache.putImage(8, GameConstants.stripImage.getImage());

		current = MenuFactory.createMenu(Effect.load(path), GameConstants.designWidth, GameConstants.designHeight,
				GameConstants.screenWidth, GameConstants.screenHeight, GameCanvas.touchMode);
		current.setListener(listener);

		if (newMode == 2) {
			((MenuItemRadio) MenuFactory.getComponent(current, 7)).setChecked(SoundManager.getInstance().isSoundOn());
		}

		current.setItemFocus(0, true);
		MenuFactory.activate(current);
	}
}
