package items;

import level.Target;

/**
 * A slot on a lane that a bullet fills.
 */
public final class Slot extends Target {
	public Slot(int kind, int lane, int x, int y, int width, int height) {
		super(kind, lane, x, y, width, height, true);
	}

	public boolean isFull() {
		return ended;
	}
}
