package hazards;

import level.Target;

/**
 * A gate across a lane; a bullet finishes it.
 */
public final class Gate extends Target {
	public Gate(int kind, int lane, int x, int y, int width, int height) {
		super(kind, lane, x, y, width, height, true);
	}

	public boolean isFinished() {
		return ended;
	}
}
