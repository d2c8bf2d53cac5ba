package level;

import com.garlevel.bountyhunter.GameConstants;

import javax.microedition.lcdui.Graphics;

/**
 * Floats up the screen, swaying, and starts again from the ground line once it is out at the top.
 */
public final class Balloon extends Target {
	private int ticks;

	public Balloon(int x, int y, int width, int height) {
		super(0, -1, x, y, width, height, true);
	}

	public boolean isAlive() {
		return !ended;
	}

	public void update() {
		ticks++;
		y--;
		x += (ticks / 8) % 2 == 0 ? 1 : -1;

		if (y + height < 0) {
			y = GameConstants.groundY - height;
		}
	}

	public void paint(Graphics g) {
		if (ended) {
			return;
		}

		g.setColor(0xE02020);
		g.fillArc(x, y, width, height, 0, 360);
		g.drawLine(x + (width >> 1), y + height, x + (width >> 1), y + height + (height >> 1));
		super.paint(g);
	}
}
