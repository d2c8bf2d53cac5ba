package com.garlevel.util;

/**
 * Moves a point along the straight line between two points, a given number of pixels per step.
 */
public final class Mover {

	private int startX, startY, endX, endY;
	private int x, y;
	private int distance;
	private int travelled;

	public Mover() {
	}

	public void start(int x0, int y0, int x1, int y1) {
		startX = x0;
		startY = y0;
		endX = x1;
		endY = y1;
		x = x0;
		y = y0;
		int dx = x1 - x0;
		int dy = y1 - y0;
		distance = MathUtils.sqrt((long) dx * dx + (long) dy * dy);
		travelled = 0;
		if (distance == 0) {
			x = x1;
			y = y1;
		}
	}

	/**
	 * Moves speed pixels closer to the end point, stopping on it.
	 */
	public void step(int speed) {
		if (isArrived()) {
			return;
		}
		travelled += speed;
		if (travelled >= distance) {
			travelled = distance;
			x = endX;
			y = endY;
			return;
		}
		x = startX + (endX - startX) * travelled / distance;
		y = startY + (endY - startY) * travelled / distance;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public boolean isArrived() {
		return travelled >= distance;
	}
}
