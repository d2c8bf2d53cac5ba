/*
 * Keeps one shared list of live bullets: update steps each one and drops those that have struck,
 * and paint draws them in insertion order.
 */
package bullet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BulletManager {
	private static BulletManager instance;

	private Vector bullets = new Vector();

	private BulletManager() {
	}

	public static BulletManager getInstance() {
		if (instance == null) {
			instance = new BulletManager();
		}

		return instance;
	}

	public void add(Bullet bullet) {
		bullets.addElement(bullet);
	}

	public void update() {
		// Walks backwards so that removing element i leaves the indexes still to visit unchanged.
		for (int i = bullets.size() - 1; i >= 0; i--) {
			if (((Bullet) bullets.elementAt(i)).update()) {
				bullets.removeElementAt(i);
			}
		}
	}

	public void paint(Graphics g) {
		for (int i = 0; i < bullets.size(); i++) {
			((Bullet) bullets.elementAt(i)).paint(g);
		}
	}

	public void clear() {
		bullets.removeAllElements();
	}
}
