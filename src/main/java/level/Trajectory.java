package level;

import app.ui.PlayScene;

import bullet.Bullet;
import bullet.BulletManager;

import com.garlevel.bountyhunter.GameConstants;
import com.garlevel.util.PersistentStorage;

import hit.HitChecker;

/**
 * A gunman behind the cover of a lane: hidden (state 0), rising (1), up and shooting once at the
 * player (2), ducking (4), and finished (5) once a bullet hits him while he is out.
 */
public final class Trajectory extends Target {
	private static final int STEP = 4;
	private static final int UP_TICKS = 24;
	private static final int DAMAGE = 10;
	private static final int SHOT_SPEED = 12;

	private int state;
	private int timer;
	private int lift;

	public Trajectory(int kind, int lane, int x, int y, int width, int height) {
		super(kind, lane, x, y, width, height, true);
		lift = height;
		timer = PersistentStorage.randomInRange(10, 40);
	}

	public boolean isValid() {
		return !ended;
	}

	public int getState() {
		return state;
	}

	public boolean isBlocked() {
		return state == 0;
	}

	/**
	 * What to aim at: the gunman himself, carried by his lane layer.
	 */
	public Target getTarget() {
		return this;
	}

	public int getX() {
		return getLeft();
	}

	public int getY() {
		return getTop();
	}

	public int getTop() {
		return y + lift;
	}

	/**
	 * Only the part above the cover can be hit.
	 */
	public boolean isHitAt(int px, int py) {
		return isLive() && HitChecker.check(getLeft(), getTop(), width, height - lift, px, py);
	}

	public void hit() {
		super.hit();
		state = 5;
	}

	public void update() {
		switch (state) {
		case 0:
			if (--timer <= 0) {
				state = 1;
			}
			break;
		case 1:
			lift = Math.max(0, lift - STEP);
			if (lift == 0) {
				state = 2;
				timer = UP_TICKS;
			}
			break;
		case 2:
			if (--timer == UP_TICKS >> 1 && getLeft() > 0 && getLeft() < GameConstants.screenWidth) {
				shoot();
			}
			if (timer <= 0) {
				state = 4;
			}
			break;
		case 4:
			lift = Math.min(height, lift + STEP);
			if (lift == height) {
				state = 0;
				timer = PersistentStorage.randomInRange(10, 40);
			}
			break;
		default:
			break;
		}
	}

	private void shoot() {
		PlayScene player = PlayScene.getInstance();
		Bullet bullet = new Bullet();
		bullet.init(DAMAGE, getLeft() + (width >> 1), getTop() + (height >> 2), SHOT_SPEED,
				player.getTargetX() + (player.getBodyWidth() >> 1), player.getTargetY() + (player.getBodyHeight() >> 1),
				0, GameConstants.bulletSize, 0, lane, false, this, 0);
		BulletManager.getInstance().add(bullet);
	}
}
