package sprite;

import gfx.Effect;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Plays the frames of an Effect animation, one frame per draw. After setColor it draws a filled
 * ellipse of the frame's size in that colour instead of the image.
 */
public final class Sprite2 {

	private Effect effect;
	private int anim;
	private int frame;
	private boolean finished;
	private int color = -1;
	private int[] box = new int[4];

	public Sprite2() {
	}

	public Sprite2(Effect effect, int anim) {
		this.effect = effect;
		this.anim = anim;
	}

	public void restart() {
		reset();
	}

	public void reset() {
		frame = 0;
		finished = false;
	}

	public void draw(Graphics g, int x, int y, boolean loop) {
		draw(g, x, y, loop, 0, 0, 0, 0);
	}

	/**
	 * Draws the given frame of the sequence and does not move on.
	 */
	public void draw(Graphics g, int x, int y, int frame) {
		drawStep(g, frame, x, y, 0);
	}

	/**
	 * Draws the frame that lies frame steps past the current one (at most the last), turned by
	 * rotation degrees (counter-clockwise, to the nearest quarter turn) and moved by dx, dy, then
	 * moves on as draw(g, x, y, loop).
	 */
	public void draw(Graphics g, int x, int y, boolean loop, int rotation, int frame, int dx, int dy) {
		drawStep(g, this.frame + frame, x + dx, y + dy, transform(rotation));

		if (this.frame < getCount() - 1) {
			this.frame++;
		} else if (loop) {
			this.frame = 0;
			finished = false;
		} else {
			finished = true;
		}
	}

	public void paint(Graphics g, int x, int y, boolean loop) {
		draw(g, x, y, loop);
	}

	private int getCount() {
		return effect == null ? 0 : effect.getFrameCount(anim);
	}

	private void drawStep(Graphics g, int step, int x, int y, int transform) {
		if (effect == null) {
			return;
		}

		if (step >= getCount()) {
			step = getCount() - 1;
		}

		if (color < 0) {
			effect.drawAnimFrame(g, anim, step, x, y, transform);
		} else {
			effect.fillFrameBox(anim, step, box);
			g.setColor(color);
			g.fillArc(x + box[0], y + box[1], box[2], box[3], 0, 360);
		}
	}

	private static int transform(int rotation) {
		rotation = ((rotation % 360) + 360 + 45) % 360;

		if (rotation < 90) {
			return Sprite.TRANS_NONE;
		} else if (rotation < 180) {
			return Sprite.TRANS_ROT270;
		} else if (rotation < 270) {
			return Sprite.TRANS_ROT180;
		}
		return Sprite.TRANS_ROT90;
	}

	public int getFrame() {
		return frame;
	}

	public boolean isAnimationFinished() {
		return finished;
	}

	public void setColor(int rgb) {
		color = rgb;
	}

	/**
	 * what 2: box = {x, y, w, h} of the given frame, x and y from the anchor.
	 */
	public void setFrame(int what, int frame, int unused, int[] box, int unused2) {
		if (what == 2 && effect != null) {
			effect.fillFrameBox(anim, frame, box);
		}
	}

	public int getWidth() {
		if (effect != null) {
			effect.fillFrameBox(anim, frame, box);
		}
		return box[2];
	}

	public int getHeight() {
		if (effect != null) {
			effect.fillFrameBox(anim, frame, box);
		}
		return box[3];
	}
}
