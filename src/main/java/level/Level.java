package level;

import com.garlevel.bountyhunter.GameEngine;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import world.SceneManager;

/**
 * The level being played: its lanes (SceneManager), its balloons, and the crates that
 * GameEngine.enemies holds. It is cleared once every target has ended.
 */
public final class Level {
	private static Level instance;

	private Vector balloons = new Vector();
	private boolean loaded;
	int score;

	private Level() {
	}

	public static Level getInstance() {
		if (instance == null) {
			instance = new Level();
		}

		return instance;
	}

	/**
	 * Empties the level for a new one whose front lane scrolls length pixels.
	 */
	public void clear(int length) {
		balloons.removeAllElements();
		GameEngine.getInstance().enemies.removeAllElements();
		SceneManager.getInstance().clear(length);
		score = 0;
		loaded = true;
	}

	public void unload() {
		clear(0);
		loaded = false;
	}

	public void addBalloon(Balloon balloon) {
		balloons.addElement(balloon);
	}

	/**
	 * A level is active while it is loaded and being played.
	 */
	public boolean isActive() {
		return loaded && GameEngine.getMode() == 0;
	}

	public int getEnemyCount() {
		return balloons.size();
	}

	public Balloon getEnemy(int i) {
		return (Balloon) balloons.elementAt(i);
	}

	public int getScore() {
		return score;
	}

	public void update() {
		SceneManager.getInstance().update();

		for (int i = 0; i < balloons.size(); i++) {
			getEnemy(i).update();
		}

		for (int i = 0; i < GameEngine.getInstance().enemies.size(); i++) {
			((Target) GameEngine.getInstance().enemies.elementAt(i)).update();
		}
	}

	public void paint(Graphics g) {
		SceneManager.getInstance().paint(g);

		for (int i = 0; i < GameEngine.getInstance().enemies.size(); i++) {
			((Target) GameEngine.getInstance().enemies.elementAt(i)).paint(g);
		}

		for (int i = 0; i < balloons.size(); i++) {
			getEnemy(i).paint(g);
		}
	}

	/**
	 * The frontmost live target at a screen point: balloons, then crates, then the lanes from the
	 * front.
	 */
	public Target getTargetAt(int x, int y) {
		for (int i = balloons.size() - 1; i >= 0; i--) {
			if (getEnemy(i).isHitAt(x, y)) {
				return getEnemy(i);
			}
		}

		for (int i = GameEngine.getInstance().enemies.size() - 1; i >= 0; i--) {
			Target crate = (Target) GameEngine.getInstance().enemies.elementAt(i);
			if (crate.isHitAt(x, y)) {
				return crate;
			}
		}

		return SceneManager.getInstance().getTargetAt(x, y);
	}

	/**
	 * True once every target of the level has ended.
	 */
	public boolean isCleared() {
		for (int i = 0; i < balloons.size(); i++) {
			if (getEnemy(i).isLive()) {
				return false;
			}
		}

		for (int i = 0; i < GameEngine.getInstance().enemies.size(); i++) {
			if (((Target) GameEngine.getInstance().enemies.elementAt(i)).isLive()) {
				return false;
			}
		}

		return loaded && !SceneManager.getInstance().hasLiveTarget();
	}
}
