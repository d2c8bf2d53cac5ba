package physics;

import hit.HitChecker;

import java.util.Vector;

import level.Target;

import scene.SceneLayer;

import world.SceneManager;

/**
 * Tests of a body box (x, y and the body's size) against the layers of a lane, in screen
 * coordinates.
 */
public final class Collision {
	private Collision() {
	}

	/**
	 * True when the box overlaps a live target of the lane.
	 */
	public static boolean isOverlapping(int x, int y, Renderable body, int lane) {
		Vector layers = SceneManager.getInstance().getLayers(lane);

		for (int i = 0; i < layers.size(); i++) {
			Target item = ((SceneLayer) layers.elementAt(i)).getItem();

			if (item.isLive() && x < item.getLeft() + item.getWidth() && item.getLeft() < x + body.getWidth2()
					&& y < item.getTop() + item.getHeight() && item.getTop() < y + body.getHeight2()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * True when the middle of the box's bottom edge rests on a visible layer of the lane.
	 */
	public static boolean isBlocked(int x, int y, Renderable body, int lane) {
		Vector layers = SceneManager.getInstance().getLayers(lane);

		for (int i = 0; i < layers.size(); i++) {
			SceneLayer layer = (SceneLayer) layers.elementAt(i);

			if (SceneManager.isVisible(layer.getSprite()) && HitChecker.check(layer.getSprite().getX(), layer.getSprite().getY(),
					layer.getSprite().getWidth(), layer.getSprite().getHeight(), x + (body.getWidth2() >> 1), y + body.getHeight2())) {
				return true;
			}
		}

		return false;
	}
}
