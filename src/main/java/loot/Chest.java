package loot;

import level.Target;

/**
 * A chest on a lane; a bullet opens it and it is done.
 */
public final class Chest extends Target {
	public Chest(int kind, int lane, int x, int y, int width, int height) {
		super(kind, lane, x, y, width, height, true);
	}

	public boolean isDone() {
		return ended;
	}
}
