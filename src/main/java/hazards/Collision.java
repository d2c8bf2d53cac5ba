package hazards;

import level.Target;

/**
 * A hazard standing on a lane; it stays active until a bullet ends it.
 */
public final class Collision extends Target {
	public Collision(int kind, int lane, int x, int y, int width, int height) {
		super(kind, lane, x, y, width, height, true);
	}

	public boolean isActive() {
		return !ended;
	}
}
