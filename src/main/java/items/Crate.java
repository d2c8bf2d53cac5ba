package items;

import com.garlevel.bountyhunter.GameConstants;
import com.garlevel.util.ImageWrapper;

import javax.microedition.lcdui.Graphics;

import level.Target;

/**
 * Drops from above the screen onto the ground line; it can be aimed at once it has landed.
 */
public final class Crate extends Target {
	private static final int FALL_SPEED = 6;

	private ImageWrapper image;

	public Crate(int x, ImageWrapper image) {
		super(0, -1, x, -image.getImage().getHeight(), image.getImage().getWidth(), image.getImage().getHeight(), true);
		this.image = image;
	}

	public boolean isReady() {
		return !ended && y + height >= GameConstants.groundY;
	}

	public boolean isDone() {
		return ended;
	}

	public void update() {
		if (y + height < GameConstants.groundY) {
			y = Math.min(y + FALL_SPEED, GameConstants.groundY - height);
		}
	}

	public void paint(Graphics g) {
		if (ended) {
			return;
		}

		g.drawImage(image.getImage(), x, y, 0);
		super.paint(g);
	}
}
