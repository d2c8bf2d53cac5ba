package gameplay;

import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.util.PersistentStorage;

/**
 * How often the like prompt was answered (saved under "liked" as a decimal string), and leaving
 * the game.
 */
public final class GameProgress {

	public static int likeCount = 0;

	static {
		byte[] data = PersistentStorage.load("liked");
		if (data != null) {
			try {
				likeCount = Integer.parseInt(new String(data));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	private GameProgress() {
	}

	/**
	 * Goes on with leaving the game.
	 */
	public static void advance() {
		BountyHunterMidlet.getInstance().destroyApp(true);
	}
}
