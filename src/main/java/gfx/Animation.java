package gfx;

import app.ui.PlayScene;

import javax.microedition.lcdui.Graphics;

/**
 * Plays one animation of an Effect, one frame per draw.
 */
public final class Animation {

	private Effect effect;
	private int id;
	private int frame;
	private boolean finished;
	private PlayScene owner;

	public Animation(Effect effect, int id) {
		this.effect = effect;
		this.id = id;
	}

	/**
	 * Draws the current frame, then moves to the next one and tells the owner. After the last
	 * frame a looping animation starts again at 0; any other stays on the last frame and is
	 * finished.
	 */
	public void draw(Graphics g, int x, int y, int flags, boolean loop) {
		effect.drawAnimFrame(g, id, frame, x, y, flags);

		if (frame < effect.getFrameCount(id) - 1) {
			frame++;
		} else if (loop) {
			frame = 0;
			finished = false;
		} else {
			finished = true;
			return;
		}

		if (owner != null) {
			owner.onFrameTick(this);
		}
	}

	public void reset() {
		frame = 0;
		finished = false;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isActive() {
		return !finished;
	}

	public int getFrame() {
		return frame;
	}

	/** Values past the last frame give the last one. */
	public void setFrame(int frame) {
		final int last = effect.getFrameCount(id) - 1;
		this.frame = frame > last ? last : frame;
		if (this.frame < 0) {
			this.frame = 0;
		}
	}

	public int getId() {
		return id;
	}

	public void setOwner(PlayScene owner) {
		this.owner = owner;
	}
}
