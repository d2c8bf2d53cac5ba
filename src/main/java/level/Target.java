package level;

import hit.HitChecker;

import javax.microedition.lcdui.Graphics;

import world.SceneManager;

/**
 * A thing of a level: scenery, or a target that a bullet hit ends. Targets on a lane keep lane
 * coordinates (the lane's scroll offset is taken off for the screen); the others (lane -1) keep
 * screen coordinates.
 */
public class Target {
	private static final int POINTS = 10;

	protected int x;
	protected int y;
	protected int width;
	protected int height;
	protected int lane;
	protected boolean ended;
	protected boolean selected;
	private int kind;
	private boolean target;
	private Object attachment;

	public Target(int kind, int lane, int x, int y, int width, int height, boolean target) {
		this.kind = kind;
		this.lane = lane;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.target = target;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getKind() {
		return kind;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * The lane layer that carries this target, null for a target of its own.
	 */
	public Object getAttachment() {
		return attachment;
	}

	public void setAttachment(Object attachment) {
		this.attachment = attachment;
	}

	public final boolean isEnded() {
		return ended;
	}

	/**
	 * A target that has not ended yet; scenery never is one.
	 */
	public boolean isLive() {
		return target && !ended;
	}

	public int getLeft() {
		return lane < 0 ? x : x - SceneManager.getInstance().getOffset(lane);
	}

	public int getTop() {
		return y;
	}

	public boolean isHitAt(int px, int py) {
		return isLive() && HitChecker.check(getLeft(), getTop(), width, height, px, py);
	}

	/**
	 * A bullet ends the target and scores.
	 */
	public void hit() {
		ended = true;
		selected = false;
		Level.getInstance().score += POINTS;
	}

	public void update() {
	}

	public void paint(Graphics g) {
		if (selected && isLive()) {
			g.setColor(0xFF0000);
			g.drawRect(getLeft() - 1, getTop() - 1, width + 1, height + 1);
		}
	}
}
