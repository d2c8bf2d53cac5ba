package hit;

import com.garlevel.util.PersistentStorage;

public final class HitChecker {
	private HitChecker() {
	}

	/**
	 * True when (px, py) lies in the box at (x, y) of w by h.
	 */
	public static boolean check(int x, int y, int w, int h, int px, int py) {
		return PersistentStorage.isInside(x, y, w, h, px, py);
	}
}
