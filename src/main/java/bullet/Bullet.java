package bullet;

import app.ui.PlayScene;

import com.garlevel.util.Mover;

import hit.HitChecker;

import javax.microedition.lcdui.Graphics;

import level.Level;
import level.Target;

/**
 * A shot flying straight to the point it was aimed at. There the player's shot ends the target it
 * finds, and an enemy shot hurts the player if he is still there.
 */
public final class Bullet {
	private Mover mover = new Mover();
	private int damage;
	private int speed;
	private int frame;
	private boolean fromPlayer;

	public Bullet() {
	}

	/**
	 * angle, size, delay, lane and owner are what the shooter knows of the shot; the flight only
	 * needs the points, the speed and who fired.
	 */
	public void init(int damage, int x, int y, int speed, int aimX, int aimY, int angle, int size, int delay,
			int lane, boolean fromPlayer, Object owner, int frame) {
		this.damage = damage;
		this.speed = speed;
		this.fromPlayer = fromPlayer;
		this.frame = frame;
		mover.start(x, y, aimX, aimY);
	}

	/**
	 * One step; true once the bullet has arrived and struck.
	 */
	boolean update() {
		mover.step(speed);

		if (!mover.isArrived()) {
			return false;
		}

		if (fromPlayer) {
			Target target = Level.getInstance().getTargetAt(mover.getX(), mover.getY());
			if (target != null) {
				target.hit();
			}
		} else {
			PlayScene player = PlayScene.getInstance();
			if (HitChecker.check(player.getTargetX(), player.getTargetY(), player.getBodyWidth(), player.getBodyHeight(), mover.getX(), mover.getY())) {
				player.applyDamage(damage, mover.getX(), mover.getY(), frame);
			}
		}

		return true;
	}

	void paint(Graphics g) {
		g.setColor(fromPlayer ? 0xFFE000 : 0xFF2000);
		g.fillRect(mover.getX() - 1, mover.getY() - 1, 3, 3);
	}
}
