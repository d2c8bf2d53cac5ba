package hud;

import com.garlevel.bountyhunter.GameConstants;
import com.garlevel.util.PersistentStorage;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The buttons over the level: slide at the left and jump at the right of the listHeight row, where
 * PlayScene looks for presses, and pause at the top right.
 */
public final class HudLayout {
	private HudLayout() {
	}

	public static void initialize() {
		GameConstants.hudImage.load();
		GameConstants.hud1Image.load();
		GameConstants.jumpButtonImage.load();
		GameConstants.slideButtonImage.load();
		GameConstants.pauseButtonImage.load();
	}

	public static void paint(Graphics g) {
		g.drawImage(GameConstants.slideButtonImage.getImage(), 0, GameConstants.listHeight, 0);
		g.drawImage(GameConstants.jumpButtonImage.getImage(), GameConstants.listWidth, GameConstants.listHeight, 0);
		Image pause = GameConstants.pauseButtonImage.getImage();
		g.drawImage(pause, GameConstants.screenWidth - pause.getWidth(), 0, 0);
	}

	public static boolean isPausePressed(int x, int y) {
		Image pause = GameConstants.pauseButtonImage.getImage();
		return PersistentStorage.isInside(GameConstants.screenWidth - pause.getWidth(), 0, pause.getWidth(), pause.getHeight(), x, y);
	}
}
