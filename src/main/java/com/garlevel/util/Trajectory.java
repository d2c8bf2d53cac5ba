package com.garlevel.util;

/**
 * A ballistic path for jumps and falls. start(x, y, power, angle) throws from (x, y) at angle
 * degrees (90 = straight up) so hard that a straight-up throw rises power pixels. Gravity pulls
 * the speed down by GRAVITY pixels per update at a pace of 100; setSpeed(percent) sets the pace,
 * which changes how fast the path is run through, not its shape. The path is finished once it has
 * come back down to its start height (a throw with power 0 on its first update) and goes on
 * falling with every update after that.
 */
public final class Trajectory {

	/** Sideways speed in pixels per update; applyScreenScale scales it and derives the maximum from it. */
	public static int horizontalSpeed = 8;
	/** The most pixels per update a path moves sideways. */
	public static int maxHorizontalSpeed = 8;

	private static final int GRAVITY = 2;
	/** Positions and speeds are kept in 1/256 pixel. */
	private static final int SHIFT = 8;

	private int x, y, startY;
	private int speedX, speedY;
	private int pace = 100;
	private boolean active;
	private boolean finished;

	public Trajectory() {
	}

	public void start(int x, int y, int power, int angleDeg) {
		this.x = x << SHIFT;
		this.y = y << SHIFT;
		startY = this.y;
		int speed = MathUtils.sqrt((long) 2 * GRAVITY * power << (2 * SHIFT));
		speedX = speed * MathUtils.cos(angleDeg) / MathUtils.ONE;
		int max = maxHorizontalSpeed << SHIFT;
		if (speedX > max) {
			speedX = max;
		} else if (speedX < -max) {
			speedX = -max;
		}
		speedY = -speed * MathUtils.sin(angleDeg) / MathUtils.ONE;
		finished = false;
		active = true;
	}

	/**
	 * The pace in percent: 100 is the normal pace, 50 half as fast.
	 */
	public void setSpeed(int percent) {
		pace = percent;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * One step along the path.
	 */
	public void update() {
		if (!active) {
			return;
		}
		speedY += (GRAVITY << SHIFT) * pace / 100;
		x += speedX * pace / 100;
		y += speedY * pace / 100;
		if (speedY > 0 && y >= startY) {
			finished = true;
		}
	}

	public boolean isFinished() {
		return finished;
	}

	public int getX() {
		return x >> SHIFT;
	}

	public int getY() {
		return y >> SHIFT;
	}
}
