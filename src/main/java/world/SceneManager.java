package world;

import com.garlevel.bountyhunter.GameConstants;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import level.Target;

import scene.SceneLayer;

/**
 * The lanes of a level, back (0) to front (3, the one the player stands on). The front lane
 * scrolls until the level's length and each lane behind it by a smaller share, one quarter for
 * each lane.
 */
public final class SceneManager {
	private static final int LANES = 4;

	private static SceneManager instance;

	private Vector lanes = new Vector();
	private int scroll;
	private int length;

	private SceneManager() {
		for (int i = 0; i < LANES; i++) {
			lanes.addElement(new Vector());
		}
	}

	public static SceneManager getInstance() {
		if (instance == null) {
			instance = new SceneManager();
		}

		return instance;
	}

	public static boolean isVisible(Sprite sprite) {
		return sprite.isVisible();
	}

	public Vector getLayers(int lane) {
		return (Vector) lanes.elementAt(lane);
	}

	public int getOffset(int lane) {
		return scroll * (lane + 1) / LANES;
	}

	public int getLayerCount() {
		return LANES;
	}

	public void clear(int length) {
		for (int i = 0; i < LANES; i++) {
			getLayers(i).removeAllElements();
		}

		scroll = 0;
		this.length = length;
	}

	public void add(SceneLayer layer) {
		getLayers(layer.getLaneIndex()).addElement(layer);
		layer.place();
	}

	public int getLength() {
		return length;
	}

	/**
	 * Scrolls one step and moves the targets of the lanes.
	 */
	public void update() {
		scroll = Math.min(length, scroll + GameConstants.borderWidth);

		for (int lane = 0; lane < LANES; lane++) {
			for (int i = 0; i < getLayers(lane).size(); i++) {
				SceneLayer layer = (SceneLayer) getLayers(lane).elementAt(i);
				layer.getItem().update();
				layer.place();
			}
		}
	}

	public void paint(Graphics g) {
		for (int lane = 0; lane < LANES; lane++) {
			for (int i = 0; i < getLayers(lane).size(); i++) {
				((SceneLayer) getLayers(lane).elementAt(i)).paint(g);
			}
		}
	}

	/**
	 * The frontmost live target of the lanes at a screen point.
	 */
	public Target getTargetAt(int x, int y) {
		for (int lane = LANES - 1; lane >= 0; lane--) {
			for (int i = getLayers(lane).size() - 1; i >= 0; i--) {
				Target item = ((SceneLayer) getLayers(lane).elementAt(i)).getItem();
				if (item.isHitAt(x, y)) {
					return item;
				}
			}
		}

		return null;
	}

	public boolean hasLiveTarget() {
		for (int lane = 0; lane < LANES; lane++) {
			for (int i = 0; i < getLayers(lane).size(); i++) {
				if (((SceneLayer) getLayers(lane).elementAt(i)).getItem().isLive()) {
					return true;
				}
			}
		}

		return false;
	}
}
