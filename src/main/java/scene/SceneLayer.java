package scene;

import com.garlevel.bountyhunter.GameConstants;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import level.Target;

/**
 * An image standing on a lane at lane coordinates, and the thing it shows: scenery or a target.
 */
public final class SceneLayer {
	private int x;
	private int y;
	private int lane;
	private Target item;
	private Sprite sprite;

	public SceneLayer(int lane, int x, int y, Image image, Target item) {
		this.lane = lane;
		this.x = x;
		this.y = y;
		this.item = item;
		sprite = new Sprite(image);
		item.setAttachment(this);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public Target getItem() {
		return item;
	}

	public int getLaneIndex() {
		return lane;
	}

	public Sprite getSprite() {
		return sprite;
	}

	/**
	 * Puts the sprite where the item shows on the screen; an ended target or one off the screen is
	 * not visible.
	 */
	public void place() {
		sprite.setPosition(item.getLeft(), item.getTop());
		sprite.setVisible(!item.isEnded() && sprite.getX() < GameConstants.screenWidth && sprite.getX() + sprite.getWidth() > 0);
	}

	/**
	 * Draws the sprite clipped to the layer's own box, so an item lowered from it (a gunman
	 * ducking) shows only the part still above the box's bottom edge.
	 */
	public void paint(Graphics g) {
		if (!sprite.isVisible()) {
			return;
		}

		g.setClip(sprite.getX(), y, sprite.getWidth(), sprite.getHeight());
		sprite.paint(g);
		g.setClip(0, 0, GameConstants.screenWidth, GameConstants.screenHeight);
		item.paint(g);
	}
}
