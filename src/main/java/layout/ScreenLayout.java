package layout;

import com.garlevel.util.PersistentStorage;

/**
 * Scales the design positions of the level data to the screen.
 */
public final class ScreenLayout {
	private static int heightScale;

	private ScreenLayout() {
	}

	public static void setHeightScale(int percent) {
		heightScale = percent;
	}

	public static int scale(int value) {
		return PersistentStorage.getScaledValue(value, heightScale);
	}
}
