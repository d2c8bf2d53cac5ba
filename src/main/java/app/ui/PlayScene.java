/*
 * Drives the player figure of the play screen as a singleton with a small integer state machine.
 * update runs once per tick: it moves the figure, picks the animation that sets its collision box,
 * starts or ends flights along a Trajectory and can fire a Bullet into BulletManager. paint draws
 * the pose that update chose. Pointer and key handlers only record the aim point and touch state
 * and start aim or release animations; most bullets leave from onFrameTick, which animations owned
 * by this instance call as they advance. state, aiming, reloadTimer, hitCount and the aim point
 * are static and shared through getInstance, and loadAssets must run before reset, and reset
 * before update, paint or paintHud.
 */
package app.ui;

import gfx.Animation;

import bullet.Bullet;
import bullet.BulletManager;

import com.garlevel.bountyhunter.GameConstants;
import com.garlevel.bountyhunter.GameController;
import com.garlevel.util.MathUtils;
import com.garlevel.util.PersistentStorage;
import com.garlevel.util.Trajectory;

import hit.HitChecker;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import physics.Collision;
import physics.Renderable;

import scene.SceneLayer;

import sprite.Sprite2;

import world.SceneManager;

/**
 * Exposes its collision box through getTargetX, getTargetY and the width and height getters, and
 * passes itself to Collision and to each Bullet it creates.
 */
public final class PlayScene implements Renderable {
	
	/**
	 * Set by setState from the pair of states: false after leaving state 1, 4 or 5, or on a 3-to-3
	 * change, and true otherwise. State 3 shows animHurt only while this is true.
	 */
	private boolean grounded = false;
	/**
	 * Last effect id given to setFrameBounds or setAnimBounds; paint renders this effect in state
	 * 6, so it holds whichever pose was bounded just before the bar emptied.
	 */
	private int effectId;
	/**
	 * Shot budget and reload clock in one value. Each bullet lowers it from the 10 set by reset;
	 * at 0, update sets reloading and raises it by one per tick until it is back at 10.
	 */
	private static int reloadTimer = 0;
	/**
	 * True from a press or drag until onPointerReleased; update uses it to choose between
	 * repeating an aim or release and ending it.
	 */
	private boolean touchHeld = false;
	/**
	 * Written only through setAimMode; true while an aim, throw or release animation is in
	 * progress.
	 */
	private static boolean aiming = false;
	private static boolean damageFlash = false;
	/**
	 * Y that posY takes when a flight ends on a blocked spot; reset and a drop past groundY set it
	 * to groundY.
	 */
	public static int landingY = 0;
	/**
	 * Ticks counted in state 5 after animDeath has finished; at stepSize the figure returns to
	 * state 3 and the count restarts.
	 */
	private static int hurtTicks = 0;
	/**
	 * Damage carried by each Bullet, and also the amount showFlash takes off the bar.
	 */
	private int shotDamage = 10;
	/**
	 * Full pixel width of the HUD bar; reset replaces this value with pointerRadius.
	 */
	private static int barWidth = 50;
	private static int barHeight = 5;
	/**
	 * Bar value; reset sets it to 30, and update switches to state 6 once it is 0 or below.
	 */
	private int barValue = 0;
	/**
	 * Stays 0 until reset sets it to 30, and paintHud divides by it.
	 */
	private int barMax = 0;
	public boolean armed = false;
	private boolean launched = false;
	/**
	 * Release-animation ticks counted by onFrameTick since startRelease set it to 0. Only the tick
	 * that makes it 1 fires a bullet, and update ends or repeats the release once it reaches 3.
	 */
	private static int hitCount;
	private Vector pendingShots = new Vector();
	/**
	 * Flight path used in state 4; getPosY reads its Y in that state instead of posY.
	 */
	private Trajectory trajectory = new Trajectory();
	/**
	 * Screen point last aimed at by pointer or focus. Bullets are sent toward it, and the shot
	 * sprite is rotated toward it.
	 */
	private static int aimX;
	private static int aimY;
	private int posX;
	private int posY;
	private int bodyWidth;
	private int bodyHeight;
	/**
	 * Top-left of the collision box: posX and getPosY plus the current effect's offsets,
	 * recomputed each tick by setAnimBounds or setFrameBounds.
	 */
	private int targetX;
	private int targetY;
	/**
	 * Starts at -1, which reaches only the default branches of paint and update until reset sets
	 * 1.
	 */
	private static int state = -1;
	
	private Sprite2 spriteFire;
	private Sprite2 spriteIdle;
	private Sprite2 currentReleaseSprite;
	private Sprite2 currentAimSprite;
	private Sprite2 spriteDuck;
	private Sprite2 spriteHit;
	private Sprite2 spriteCharge;
	private Sprite2 spriteSplash;
	private Sprite2 spriteWin;
	private Sprite2 spriteDead;
	private Sprite2 spriteWait;
	private Sprite2 spriteArc1;
	private Sprite2 spriteArc2;
	private Sprite2 spriteAim3;
	private Sprite2 spriteAim2;
	private Sprite2 spriteAim1;
	private Sprite2 spriteAim0;
	
	private Animation animIdle;
	private Animation animFire;
	private Animation animWin;
	private Animation animLose;
	private Animation animAim3;
	private Animation animAim2;
	private Animation animAim1;
	private Animation animAim0;
	private Animation animArc0;
	private Animation currentAim;
	private Animation animRelease1;
	private Animation animRelease2;
	private Animation animRelease3;
	private Animation currentRelease;
	private Animation animDuck;
	private Animation animHurt;
	private Animation animDeath;
	private Animation animDeathEnd;
	private Animation animThrow;
	private Animation animThrowHit;
	private Animation animThrowEnd;
	
	private Sprite2 spriteFlash;
	private Sprite2 spriteShot;
	private Sprite2 spriteThrow;
	private Sprite2 spriteThrowHit;
	private Sprite2 spriteThrowEnd;
	private Sprite2 spriteShadow;
	
	private static PlayScene instance;
	public SceneLayer sceneLayer = null;
	/**
	 * Width of one horizontal band used to choose the aim or release animation: screenWidth / 5
	 * for aims from state 0 and screenWidth / 3 for releases.
	 */
	private static int aimRange;
	/**
	 * Taken from GameController.getPower at the starting Y in reset and passed unchanged to every
	 * bullet.
	 */
	private int shotPower;
	private int shotAngle;
	
	/**
	 * In state 4, paint draws the splash for one frame and then clears this flag.
	 */
	public static boolean fireRequested = false;
	/**
	 * While true, update counts blinkCounter up to 11 and paint skips each frame with an even
	 * count, so the figure blinks.
	 */
	public boolean flashing = false;
	/**
	 * Shared by flashing and damageFlash, which both advance it.
	 */
	private static int blinkCounter = 0;
	/**
	 * Filled from slot 1 of the current effect's offsets. It places the shot sprite and the bullet
	 * origin relative to posX and getPosY.
	 */
	private int[] offset = new int[4];
	/**
	 * Filled from slot 0 of the offsets of whichever animation set the collision box this tick.
	 */
	public int[] spriteBuffer = new int[4];
	/**
	 * Y at which the shadow is drawn: groundY, or the top of a visible lane-3 layer under posX
	 * plus borderWidth.
	 */
	private int targetLineY;
	private boolean reloading = false;
	/**
	 * Set during the layer scan in update; if no layer matched, targetLineY drops back to groundY.
	 */
	private boolean hasHit = false;
	/**
	 * Point and frame for spriteFlash while damageFlash is on; showFlash moves the point but keeps
	 * the previous frame.
	 */
	private int flashX;
	private int flashY;
	private int flashFrame;
	
	/**
	 * Turning aim off also rewinds what the current state draws next, so the next pose starts from
	 * its first frame. In state 0 that is the throw set when armed and the idle and wait set
	 * otherwise; in state 3 it is animFire and spriteFire. Turning aim on only sets the flag.
	 */
	private static void setAimMode(boolean enabled) {
		aiming = enabled;
		
		if (!enabled) {
			if (state == 0) {
				if (getInstance().armed) {					
					getInstance().spriteThrowHit.restart();
					getInstance().animThrowHit.reset();
					getInstance().spriteThrowEnd.restart();
					getInstance().animThrowEnd.reset();						
					getInstance().spriteThrow.restart();					
					getInstance().animThrow.reset();
				} else {
					getInstance().spriteIdle.restart();	
					getInstance().animIdle.reset();					
					getInstance().spriteWait.restart();	
					getInstance().animHurt.reset();
				}
			} else {
				if (state == 3) {		
					getInstance().animFire.reset();
					getInstance().spriteFire.restart();					
				}
			}
		}
	}
	
	/**
	 * Private, so getInstance is the only way to make the shared instance.
	 */
	private PlayScene() {
	}
	
	/**
	 * Creates the instance on first use. setState and setAimMode go through it and restart its
	 * sprite fields, so loadAssets must have filled those fields before either runs.
	 */
	public static PlayScene getInstance() {
		if (instance == null) {
			instance = new PlayScene();
		}
		
		return instance;
	}
	
	/**
	 * Binds each sprite field to a fixed slot of animationPoolB or animationPoolA and builds each
	 * Animation over the controller's effects with a fixed effect id. Those ids are checked
	 * elsewhere: onFrameTick fires on 7 to 11 and 22 and counts releases on 1 to 3, and paint
	 * draws no extra sprite for ids 11 and 3. If an exception is thrown it is printed, and the
	 * fields after the failing step stay null.
	 */
	public void loadAssets() {
		aimRange = GameConstants.screenWidth / 5;
		try {
			spriteShadow = GameConstants.animationPoolB.get(19);
			
			spriteArc1 = GameConstants.animationPoolB.get(1);
			spriteArc1.restart();
			
			spriteArc2 = GameConstants.animationPoolB.get(2);
			spriteArc2.restart();
			
			spriteAim3 = GameConstants.animationPoolB.get(5);
			spriteAim3.restart();
			
			spriteAim2 = GameConstants.animationPoolB.get(6);
			spriteAim2.restart();
			
			spriteAim1 = GameConstants.animationPoolB.get(7);
			spriteAim1.restart();
			
			spriteAim0 = GameConstants.animationPoolB.get(8);
			spriteAim0.restart();
			
			spriteWait = GameConstants.animationPoolB.get(4);
			spriteWait.restart();
			
			spriteDuck = GameConstants.animationPoolB.get(3);
			spriteDuck.restart();
			
			spriteFire = GameConstants.animationPoolB.get(0);
			spriteFire.restart();
			
			spriteIdle = GameConstants.animationPoolB.get(9);
			spriteIdle.restart();
			
			spriteHit = GameConstants.animationPoolB.get(10);
			spriteHit.restart();
			
			spriteCharge = GameConstants.animationPoolB.get(14);
			spriteCharge.restart();
			
			spriteSplash = GameConstants.animationPoolB.get(13);
			spriteSplash.restart();
			
			spriteDead = GameConstants.animationPoolB.get(12);
			spriteDead.restart();
			
			spriteWin = GameConstants.animationPoolB.get(11);
			spriteWin.restart();
			
			spriteThrow = GameConstants.animationPoolB.get(16);
			spriteThrow.restart();
			
			spriteThrowHit = GameConstants.animationPoolB.get(17);
			spriteThrowHit.restart();
			
			spriteThrowEnd = GameConstants.animationPoolB.get(18);
			spriteThrowEnd.restart();
			
			animIdle = new Animation(GameController.getInstance().effects, 13);
			animFire = new Animation(GameController.getInstance().effects, 0);
			
			animRelease1 = new Animation(GameController.getInstance().effects, 1);
			animRelease2 = new Animation(GameController.getInstance().effects, 2);
			animRelease3 = new Animation(GameController.getInstance().effects, 3);
			animAim3 = new Animation(GameController.getInstance().effects, 7);
			animAim2 = new Animation(GameController.getInstance().effects, 8);
			animAim1 = new Animation(GameController.getInstance().effects, 9);
			animAim0 = new Animation(GameController.getInstance().effects, 10);
			spriteShot = GameConstants.animationPoolA.get(7);
			animArc0 = new Animation(GameController.getInstance().effects, 11);
			
			animWin = new Animation(GameController.getInstance().effects, 14);
			animLose = new Animation(GameController.getInstance().effects, 21);
			animDuck = new Animation(GameController.getInstance().effects, 4);
			animHurt = new Animation(GameController.getInstance().effects, 6);
			spriteFlash = GameConstants.animationPoolA.get(11);
			animDeath = new Animation(GameController.getInstance().effects, 16);
			animDeathEnd = new Animation(GameController.getInstance().effects, 17);
			
			animThrow = new Animation(GameController.getInstance().effects, 22);
			animThrowHit = new Animation(GameController.getInstance().effects, 23);
			animThrowEnd = new Animation(GameController.getInstance().effects, 24);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	/**
	 * Returns the figure to its entry pose: a full bar, 10 shots before a reload, no flashes,
	 * every pose rewound, and state 1 at groundY, placed one effect-0 width to the left of x 0. It
	 * restarts fields set by loadAssets, so it needs those loaded first.
	 */
	public void reset() {
		pendingShots.removeAllElements();
		armed = false;
		reloadTimer = 10;
		damageFlash = false;
		barMax = 30;
		barValue = 30;
		// With barMax 30, each bar point is pointerRadius / 30 pixels wide.
		barWidth = GameConstants.pointerRadius;
		landingY = GameConstants.groundY;
		flashing = false;
		
		// Runs while the previous state is still set, so it rewinds that state's pose.
		setAimMode(false);
		
		blinkCounter = 0;
		spriteFlash.restart();
		animAim3.reset();
		animFire.reset();
		spriteFire.restart();
		animIdle.reset();
		spriteIdle.restart();
		animAim2.reset();
		animAim1.reset();
		animAim0.reset();
		animArc0.reset();
		animWin.reset();
		animLose.reset();
		spriteWait.restart();
		animHurt.reset();
		spriteDuck.restart();
		spriteShot.restart();
		animDuck.reset();
		launched = false;
		targetLineY = GameConstants.groundY;
		hasHit = false;
		
		if (!pendingShots.isEmpty()) {
			pendingShots.removeAllElements();
		}
		
		hitCount = 0;
		// Update in state 1 moves the figure right from here by borderWidth each tick until it
		// reaches timerWidth.
		posX = -GameController.getInstance().effects.getWidthOf(0);
		posY = GameConstants.groundY;
		
		// The collision box and offsets start from animHurt's effect until the first update picks
		// a pose.
		GameController.getInstance().effects.fillOffsets(animHurt.getId(), spriteBuffer, 0);
		
		setAnimBounds(animHurt);
		// Depends only on the starting Y; this class assigns shotPower nowhere else.
		shotPower = GameController.getInstance().getPower(getPosY());
		// setState runs the clean-up for whatever state was active before reset.
		setState(1);
	}
	
	/**
	 * Draws the bar before hud1Image and hudImage so the images paint over it, then draws the
	 * score to the right of hud1Image.
	 */
	public void paintHud(Graphics g) {
		g.setColor(65280);
		// Multiplies before dividing so integer division keeps the fill. For example, barWidth 50
		// and barValue 15 of 30 give 50 * 15 / 30 = 25 pixels, where dividing first would give 0.
		g.fillRect(GameConstants.hud1Image.getImage().getWidth(), GameConstants.fontSize, barWidth * barValue / barMax, barHeight);
		g.drawImage(GameConstants.hud1Image.getImage(), 0, 0, 0);
		g.drawImage(GameConstants.hudImage.getImage(), GameConstants.hud1Image.getImage().getWidth(), 0, 0);
		g.setColor(16777215);
		GameConstants.fontTitle.drawString(g, new StringBuffer().append("Score:").append(GameController.getScore()).toString(), GameConstants.hud1Image.getImage().getWidth() + GameConstants.borderWidth, 0, 0);
	}
	
	/**
	 * Draws the shadow, then the pose for the current state using the same choices update made,
	 * offset by the particle camera, and then the damage frame and reload text on top.
	 */
	public void paint(Graphics g) {
		// While flashing, every even blinkCounter skips the whole frame, overlays included.
		if (flashing && blinkCounter % 2 == 0) {
			return;
		}
		
		// No shadow in state 6. In state 4 the shadow frame comes from getShadowFrame at the
		// trajectory's current Y.
		if (state != 6 && state != 4) {
			spriteShadow.setColor(5187609);
			spriteShadow.draw(g, posX - GameConstants.particles.getOffsetX(), targetLineY, true);
		} else if (state == 4) {
			spriteShadow.setColor(5187609);
			spriteShadow.draw(g, posX - GameConstants.particles.getOffsetX(), targetLineY, true, 0, GameController.getInstance().getShadowFrame(getPosY()), 0, 0);
		}
		
		// In controller mode 4, once the controller is ready, only the duck or idle pose is drawn,
		// and the flash and reload overlays are skipped.
		if (GameController.getMode() == 4 && GameController.getInstance().isReady()) {			
			if (!animDuck.isFinished()) {
				spriteDuck.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), false);
				animDuck.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0, false);
			} else {
				spriteIdle.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), true);
				animIdle.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0, true);
			}
			
			return;
		}
		else {
			switch (state) {			
			case 0:
				// Armed in state 0: the hit pose when not aiming; otherwise the throw end until it
				// finishes, then the throw loop.
				if (GameController.gameActive && armed) {
					if (!aiming) {
						spriteThrowHit.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), false);
						animThrowHit.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0, false);
					} else {
						if (!animThrowEnd.isFinished()) {
							spriteThrowEnd.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), false);
							animThrowEnd.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0, false);
						} else {
							spriteThrow.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), false);
							animThrow.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0, false);
						}
					}
				} else if (!aiming) {
					if (!animDuck.isFinished()) {
						spriteDuck.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), false);
						animDuck.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0, false);
					} else if (animDuck.isFinished()) {
						spriteIdle.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), true);
						animIdle.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0, true);
					}

				} else {
					// The shot sprite appears from frame 1 of the aim animation, rotated by
					// MathUtils.getAngle toward the aim point, and is hidden while reloading.
					if (currentAim != null && !currentAim.isFinished()) {
						if (!reloading) {
							if (currentAim.getFrame() >= 1) {
								spriteShot.draw(g, posX - GameConstants.particles.getOffsetX() + offset[0], getPosY() - GameConstants.particles.getOffsetY() + offset[1], false, MathUtils.getAngle(posX, getPosY(), aimX, aimY), 0, 0, 0);
							}
						}
						
						// Effect 11 is animArc0, which is drawn without an aim sprite.
						if (currentAim.getId() != 11) {
							currentAimSprite.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), false);
						}
						
						currentAim.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0, false);
					} else if (currentAim.isFinished() && !animDuck.isFinished()) {
						spriteDuck.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), false);
						animDuck.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0, false);
					}
				}
				
				break;
			case 1:
				// Drawn at posX without subtracting the horizontal particle offset, unlike the
				// other states.
				spriteFire.draw(g, posX, getPosY() - GameConstants.particles.getOffsetY(), true);
				animFire.draw(g, posX, getPosY() - GameConstants.particles.getOffsetY(), 0, true);
				break;
			case 2:
				if (!aiming) {
					spriteFire.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), true);
					animFire.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0, true);
				} else {
					
					// Until the third release tick the shot sprite follows the release effect's
					// slot-1 offset; after that only the release animation is drawn.
					if (hitCount < 3) {
						GameController.getInstance().effects.fillOffsets(currentRelease.getId(), offset, 1);
						spriteShot.draw(g, posX - GameConstants.particles.getOffsetX() + offset[0], getPosY() - GameConstants.particles.getOffsetY() + offset[1], false, MathUtils.getAngle(posX, getPosY(), aimX, aimY), 0, 0, 0);
						
						// Effect 3 is animRelease3, which is drawn without an arc sprite.
						if (currentRelease.getId() != 3) {
							currentReleaseSprite.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), currentRelease.getFrame());
						}
						
					} 
					currentRelease.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0, true);
				}
				
				break;
			case 3:
				if (!aiming) {
					// animHurt with spriteWait plays only while grounded is true and it has not
					// finished; otherwise the fire pose is shown.
					if (!animHurt.isFinished() && grounded) {
						spriteWait.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), false);
						animHurt.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0, false);
					} else {					
						spriteFire.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), true);
						animFire.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0, true);	
					}
				} else {
					// Same as state 2, except the shot sprite is hidden while reloading.
					if (hitCount < 3) {
						GameController.getInstance().effects.fillOffsets(currentRelease.getId(), offset, 1);
						
						if (!reloading) {
							spriteShot.draw(g, posX - GameConstants.particles.getOffsetX() + offset[0], getPosY() - GameConstants.particles.getOffsetY() + offset[1], false, MathUtils.getAngle(posX, getPosY(), aimX, aimY), 0, 0, 0);
						}
						
						if (currentRelease.getId() != 3) {
							currentReleaseSprite.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), currentRelease.getFrame());
						}
						
					} 
					currentRelease.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0, true);
				}
				break;
			case 4:
				// A figure still in flight after being launched renders the fire frame straight
				// from the effects sheet at posX, without camera offset.
				if (launched) {					
					int y = getPosY();
					int x = posX;
					
					spriteFire.draw(g, x, y, animFire.getFrame());
					GameController.getInstance().effects.render(g, animFire.getId(), x, y, 0);
				} else if (fireRequested && !launched) {
					int ghostX = posX;
					int ghostY = getPosY();
					
					spriteSplash.draw(g, ghostX, ghostY, false);
					GameController.getInstance().effects.render(g, 68, ghostX, ghostY, 0);
					
					fireRequested = false;
				} else if (!trajectory.isFinished()) {
					spriteHit.draw(g, posX, getPosY(), false);
					animWin.draw(g, posX, getPosY(), 0, false);
				} else if (trajectory.isFinished()) {
					spriteCharge.draw(g, posX, getPosY(), false);
					animLose.draw(g, posX, getPosY(), 0, false);
				}
				
				break;
			case 5:
				// The death animation plays first, then the end pose while hurtTicks is below
				// stepSize - 1, then effect 81 on the single tick before update returns to state
				// 3.
				if (!animDeath.isFinished()) {					
					animDeath.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0, false);
					spriteWin.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), false);
				} else if (hurtTicks < GameConstants.stepSize - 1) {
					animDeathEnd.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0, true);
					spriteDead.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), true);
				} else {
					GameController.getInstance().effects.render(g, 81, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0);
					spriteWin.draw(g, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0);
				}
				
				break;
			case 6:
				// Renders the effect from the last bounds call, held since the bar emptied.
				GameController.getInstance().effects.render(g, effectId, posX - GameConstants.particles.getOffsetX(), getPosY() - GameConstants.particles.getOffsetY(), 0);

				break;
			default:
				break;
			}
			
		}
		
		// damageFlash is set by applyDamage and showFlash. The red frame shows on every second
		// paint, and update clears the flag when spriteFlash finishes.
		if (damageFlash) {
			blinkCounter++;
			
			if (blinkCounter % 2 == 0) {				
				g.setColor(16711680);
				// Four nested one-pixel rectangles, 2 to 5 pixels in from the screen edge, make a
				// four-pixel border.
				g.drawRect(2, 2, GameConstants.screenWidth - 4, GameConstants.screenHeight - 4);
				g.drawRect(3, 3, GameConstants.screenWidth - 6, GameConstants.screenHeight - 6);
				g.drawRect(4, 4, GameConstants.screenWidth - 8, GameConstants.screenHeight - 8);
				g.drawRect(5, 5, GameConstants.screenWidth - 10, GameConstants.screenHeight - 10);
			}
			
			// flashX and flashY are used as given, without the particle offset.
			spriteFlash.draw(g, flashX, flashY, false, 0, flashFrame, 0, 0);
		}
		
		// State 1 shows Loading; every other state shows Reloading.
		if (reloading) {
			if (state == 1) {
				GameConstants.fontTitle.drawString(g, "Loading", (GameConstants.screenWidth - GameConstants.fontTitle.stringWidth("Loading") >> 1), GameConstants.screenHeight >> 1, 0);
			} else {
				GameConstants.fontTitle.drawString(g, "Reloading", (GameConstants.screenWidth - GameConstants.fontTitle.stringWidth("Reloading") >> 1), GameConstants.screenHeight >> 1, 0);
			}
			
			// The dot count comes from reloadTimer. For example, 4 gives 4 / 2 = 2, which is even,
			// so one dot; 2 gives 1, which is odd, and 2 / 3 = 0, so two dots; 3 gives 1, which is
			// odd, and 3 / 3 = 1, so three dots.
			if (reloadTimer / 2 % 2 == 0) {				
				// Dots are placed after the width of Reloading, even when Loading is shown.
				GameConstants.fontTitle.drawString(g, ".", (GameConstants.screenWidth - GameConstants.fontTitle.stringWidth("Reloading") >> 1) + GameConstants.fontTitle.stringWidth("Reloading"), GameConstants.screenHeight >> 1, 0);
			} else if (reloadTimer / 3 % 3 == 0) {				
				GameConstants.fontTitle.drawString(g, "..", (GameConstants.screenWidth - GameConstants.fontTitle.stringWidth("Reloading") >> 1) + GameConstants.fontTitle.stringWidth("Reloading"), GameConstants.screenHeight >> 1, 0);
			} else {				
				GameConstants.fontTitle.drawString(g, "...", (GameConstants.screenWidth - GameConstants.fontTitle.stringWidth("Reloading") >> 1) + GameConstants.fontTitle.stringWidth("Reloading"), GameConstants.screenHeight >> 1, 0);
			}
		}
	}
	
	/**
	 * Puts the collision box at posX and getPosY plus the effect's offsets and takes the effect's
	 * size. It is used for raw ids such as 68 that have no Animation field, and it also stores the
	 * id in effectId.
	 */
	private void setFrameBounds(int newEffectId) {
		GameController gameController;		
		targetX = posX + (gameController = GameController.getInstance()).effects.getOffsetX(effectId = newEffectId);
		targetY = getPosY() + gameController.effects.getOffsetY(effectId);	
		
		bodyWidth = gameController.effects.getWidthOf(effectId);
		bodyHeight = gameController.effects.getHeightOf(effectId);
	}
	
	/**
	 * Same box calculation, keyed by the animation's effect id.
	 */
	private void setAnimBounds(Animation animation) {
		GameController gameController;		
		targetX = posX + (gameController = GameController.getInstance()).effects.getOffsetX(effectId = animation.getId());
		targetY = getPosY() + gameController.effects.getOffsetY(effectId);
			
		bodyWidth = gameController.effects.getWidthOf(effectId);
		bodyHeight = gameController.effects.getHeightOf(effectId);
	}
	
	/**
	 * Runs one tick in a fixed order: find the shadow line, advance the reload, clear a finished
	 * damage flash, check for an empty bar, count the blink, test for overlap and for missing
	 * support, then run the step for the current state. The early checks can change state, so the
	 * switch may run the new state's branch in the same tick.
	 */
	public void update() {
		hasHit = false;
		
		// raise the ground line onto a visible layer of lane 3 under the player
		for (int i = 0; i < SceneManager.getInstance().getLayers(3).size(); i++) {
			SceneLayer sceneLayer = (SceneLayer)SceneManager.getInstance().getLayers(3).elementAt(i);
			
			// Only visible layers are tested. The first match wins and stops the scan.
			if (SceneManager.isVisible(sceneLayer.getSprite())) {
				int sceneX = sceneLayer.getX() - SceneManager.getInstance().getOffset(3);
				int sceneY = sceneLayer.getY();
				int sceneWidth = sceneLayer.getSprite().getWidth();
				int sceneHeight = sceneLayer.getSprite().getHeight();
				// The probe point is posX at the current targetLineY, not the figure's own Y.
				if (HitChecker.check(sceneX, sceneY, sceneWidth, sceneHeight, posX, targetLineY)) {
					hasHit = true;
					targetLineY = sceneLayer.getY() + GameConstants.borderWidth;
					break;
				}
			}
		}
		
		if (!hasHit) {
			targetLineY = GameConstants.groundY;
		}
		
		// For example, after ten bullets from the 10 set by reset, reloadTimer is 0. This tick
		// sets reloading and raises it to 1, and ten ticks later it is 10 and shots are allowed
		// again.
		if (!reloading && reloadTimer <= 0) {
			reloading = true;
		}
		
		if (reloading) {
			reloadTimer++;
			
			if (reloadTimer == 10) {
				reloadTimer = 10;
				reloading = false;
			}
		}
		
		// The damage flash lasts exactly one run of spriteFlash, which is then rewound for the
		// next hit.
		if (damageFlash && spriteFlash.isAnimationFinished()) {
			damageFlash = false;
			spriteFlash.restart();
		}
		
		// Repeats on every tick the bar stays at 0 or below, setting state 6 and engine mode 3
		// each time.
		if (barValue <= 0) {
			setState(6);
			com.garlevel.bountyhunter.GameEngine.setMode(3);
		}
		
		// flashing ends by itself once blinkCounter passes 10.
		if (flashing) {
			blinkCounter++;
			
			if (blinkCounter > 10) {
				spriteFlash.restart();
				blinkCounter = 0;
				flashing = false;
			}
		}
		
		// Overlap with lane 3 at the box position moves any state except 2 and 4 to state 2.
		if (state != 2 && state != 4) {
			if (Collision.isOverlapping(targetX, targetY, this, 3)) {
				setState(2);
			}
		}
		
		// If nothing blocks below posX and the figure is not on groundY, a trajectory starts from
		// the current position at speed 120 and the state becomes 4. launched stops this from
		// repeating until a landing clears it.
		if (state != 4 && launched == false) {
			if (!Collision.isBlocked(posX, targetY, this, 3) && getPosY() != GameConstants.groundY) {
				trajectory.start(posX, getPosY(), 0, 90);
				trajectory.setSpeed(120);
				trajectory.setActive(true);
				
				launched = true;
				setState(4);
			}
		}
				
		switch (state) {		
		case 0:
			// Without an aim, the collision box follows the hit pose when armed, then the duck
			// pose until it finishes, then idle.
			if (!aiming) {
				if (GameController.gameActive && armed) {
					GameController.getInstance().effects.fillOffsets(animThrowHit.getId(), spriteBuffer, 0);
					setAnimBounds(animThrowHit);
				} else if (!animDuck.isFinished()) {
					setAnimBounds(animDuck);
					GameController.getInstance().effects.fillOffsets(animDuck.getId(), spriteBuffer, 0);
				} else {
					setAnimBounds(animIdle);
					GameController.getInstance().effects.fillOffsets(animIdle.getId(), spriteBuffer, 0);
				}
			} else {
				// Reloading cancels the aim at once. setState(0) from state 0 also rewinds the
				// idle pose through its 0-to-0 branch.
				if (reloading) {
					touchHeld = false;
					hitCount = 0;
					setAimMode(false);
					setState(0);
				} else if (GameController.gameActive && armed) {					
					if (!animThrowEnd.isFinished()) {
						setAnimBounds(animThrowEnd);
						GameController.getInstance().effects.fillOffsets(animThrowEnd.getId(), spriteBuffer, 0);
					} else {
						setAnimBounds(animThrow);
						GameController.getInstance().effects.fillOffsets(animThrow.getId(), spriteBuffer, 0);
						GameController.getInstance().effects.fillOffsets(animThrow.getId(), offset, 1);
					}
					
					// At the end of a throw loop, a released touch ends the aim, while a held
					// touch runs prepareAim again on the same point to throw again.
					if (animThrow.isFinished() || (!touchHeld && reloading)) {
						if (!touchHeld) {
							spriteThrowEnd.restart();
							animThrowEnd.reset();						
							spriteThrow.restart();					
							animThrow.reset();
							setAimMode(false);
							setState(0);
						} else {
							prepareAim(aimX);
							animThrow.reset();
							spriteThrow.restart();
						}
					}
				} else {
					if (currentAim != null && !currentAim.isFinished()) {
						setAnimBounds(currentAim);
						GameController.getInstance().effects.fillOffsets(currentAim.getId(), spriteBuffer, 0);
						GameController.getInstance().effects.fillOffsets(currentAim.getId(), offset, 1);
					} else if (!animDuck.isFinished()) {
						setAnimBounds(animDuck);
						GameController.getInstance().effects.fillOffsets(animDuck.getId(), spriteBuffer, 0);
					}
					
					// Same decision for the unarmed aim, except that a released touch ends the aim
					// only after the duck pose has finished.
					if (currentAim != null) {
						if (currentAim.isFinished() || !touchHeld) {
							if (!touchHeld) {
								if (animDuck.isFinished()) {
									currentAimSprite.restart();
									spriteShot.restart();
									currentAim.reset();
									setAimMode(false);
									setState(0);
								}
							} else {
								currentAimSprite.restart();
								spriteShot.restart();
								prepareAim(aimX);
								currentAim.reset();
							}
						}
					}
				}
			}
			
			break;
		case 1:
			// For example, from -40 with borderWidth 8 and timerWidth 40 it takes ten ticks to
			// stop exactly on 40, and then it enters state 3.
			posX += GameConstants.borderWidth;
			
			if (posX >= GameConstants.timerWidth) {
				posX = GameConstants.timerWidth;
				setState(3);
			}
			
			break;
		
		case 2:
			// During a release in state 2, a figure with no support still starts a flight, at
			// speed 100 rather than the 120 used without an aim.
			if (!aiming) {		
				setAnimBounds(animFire);
				GameController.getInstance().effects.fillOffsets(animFire.getId(), spriteBuffer, 0);
			} else {
				setAnimBounds(currentRelease);
				if (!Collision.isBlocked(targetX, targetY, this, 3) && getPosY() != GameConstants.groundY) {
					trajectory.start(posX, getPosY(), 0, 90);
					trajectory.setSpeed(100);
					trajectory.setActive(true);
					
					launched = true;
					setState(4);
				}
				
				// After three release ticks, a released touch ends the release. A held touch only
				// resets hitCount, so the next release tick counts as 1 and fires another bullet.
				if (hitCount >= 3) {
					if (!touchHeld) {
						hitCount = 0;
						pendingShots.removeAllElements();
						setAimMode(false);
						setState(2);
					} else {
						hitCount = 0;
					}
				
				}
				
				// Reloading aborts the release and returns at once, skipping the rest of the tick.
				if (reloading) {
					touchHeld = false;
					hitCount = 0;
					pendingShots.removeAllElements();
					setAimMode(false);
					setState(2);
					return;
				}
			}
			break;
		case 3:
			if (!aiming) {
				if (!animHurt.isFinished() && grounded) {
					setAnimBounds(animHurt);
					GameController.getInstance().effects.fillOffsets(animHurt.getId(), spriteBuffer, 0);
				} else {
					setAnimBounds(animFire);
					GameController.getInstance().effects.fillOffsets(animFire.getId(), spriteBuffer, 0);
				}
				
				// Overlap and support are tested again here, after the box was refreshed from this
				// tick's pose.
				if (Collision.isOverlapping(targetX, targetY, this, 3)) {
					setState(2);
				}
				
				if (!Collision.isBlocked(posX, targetY, this, 3) && getPosY() != GameConstants.groundY) {
					trajectory.start(posX, getPosY(), 0, 90);
					trajectory.setSpeed(120);
					trajectory.setActive(true);
					
					launched = true;
					setState(4);
					return;
				}
			} else {
				// Reloading cancels the release and returns before the bounds or flight checks
				// run.
				if (reloading) {
					touchHeld = false;
					hitCount = 0;
					pendingShots.removeAllElements();
					setAimMode(false);
					setState(3);
					return;
				}
				
				setAnimBounds(currentRelease);
				if (!Collision.isBlocked(targetX, targetY, this, 3) && getPosY() != GameConstants.groundY) {
					trajectory.start(posX, getPosY(), 0, 90);
					trajectory.setSpeed(100);
					trajectory.setActive(true);
					
					launched = true;
					setState(4);
				}
				
				// As in state 2, a held touch resets the count to fire again, while a released one
				// ends the release and re-enters state 3.
				if (hitCount >= 3 || (!touchHeld && reloading)) {
					if (!touchHeld) {
						animFire.setFrame(currentRelease.getId());
						hitCount = 0;
						pendingShots.removeAllElements();
						setAimMode(false);
						setState(3);
					} else {
						hitCount = 0;
					}
				
				}
			}
			break;
			
		case 4:	
			// The trajectory advances before anything reads getPosY in this tick.
			trajectory.update();
			
			// An aim still active in flight fires one bullet from the box's mid-height and then
			// ends the aim.
			if (aiming) {
				reloadTimer--;
				
				Bullet bullet = new Bullet();
				shotAngle = GameController.getInstance().getPower(aimY);
				bullet.init(shotDamage, posX, targetY + (bodyHeight >> 1), shotPower, aimX, aimY, 
						shotAngle, GameConstants.enemyHeight, 0, getLaneForPoint(aimX, aimY), true, this, 1);
				
				BulletManager.getInstance().add(bullet);
				setAimMode(false);
			}
			
			// The collision box follows the fire pose while launched, animWin while the trajectory
			// runs, effect 68 for a pending fire request, and animLose after that.
			if (launched) {				
				GameController.getInstance().effects.fillOffsets(animFire.getId(), spriteBuffer, 0);
				setFrameBounds(animFire.getId());				
			} else if (!trajectory.isFinished()) {
				setAnimBounds(animWin);
				GameController.getInstance().effects.fillOffsets(animWin.getId(), spriteBuffer, 0);
			} else if (fireRequested) {		
				setFrameBounds(68);
				GameController.getInstance().effects.fillOffsets(68, spriteBuffer, 0);
			} else if (trajectory.isFinished()) {
				setAnimBounds(animLose);
				GameController.getInstance().effects.fillOffsets(animLose.getId(), spriteBuffer, 0);
			}
			
			// Landing on something blocked sets posY to landingY before the state change, since
			// getPosY stops reading the trajectory afterwards.
			if (trajectory.isFinished()) {		
				if (Collision.isBlocked(targetX, targetY, this, 3)) {
					posY = landingY;
					
					launched = false;
					spriteCharge.restart();
					spriteSplash.restart();
					spriteHit.restart();
					animLose.reset();
					animWin.reset();
					spriteHit.restart();
					
					// idleAfterShot decides whether a landing returns the figure to state 0 or
					// state 3.
					if (GameController.idleAfterShot) {
						setState(0);
					} else {					
						setState(3);
					}
					
					break;
				} 
			}
			
			// Dropping past groundY snaps both posY and landingY to groundY.
			if (trajectory.isFinished() && trajectory.getY() > GameConstants.groundY) {						
				launched = false;				
				spriteCharge.restart();	
				spriteSplash.restart();
				spriteHit.restart();
				animLose.reset();					
				posY = GameConstants.groundY;
				landingY = GameConstants.groundY;
				animWin.reset();				
				spriteHit.restart();
				
				if (GameController.idleAfterShot) {
					setState(0);
				} else {					
					setState(3);
				}
				
				break;
			}
			
			break;
		case 5:
			// The box follows the death animation and then its end pose.
			if (!animDeath.isFinished()) {
				setAnimBounds(animDeath);
				GameController.getInstance().effects.fillOffsets(animDeath.getId(), spriteBuffer, 0);
			} else if (!animDeathEnd.isFinished()) {
				setAnimBounds(animDeathEnd);
				GameController.getInstance().effects.fillOffsets(animDeathEnd.getId(), spriteBuffer, 0);
			}
			
			// Overlap during the death sequence still sends the figure to state 2.
			if (Collision.isOverlapping(targetX, targetY, this, 3)) {
				setState(2);
			}
			
			// hurtTicks counts only after animDeath has finished. At stepSize everything used by
			// state 5 is rewound so the sequence can play again.
			if (animDeath.isFinished()) {
				hurtTicks++;
				
				if (hurtTicks >= GameConstants.stepSize) {
					animDeathEnd.reset();
					spriteDead.restart();
					spriteWin.restart();
					animDeath.reset();
					hurtTicks = 0;
					setState(3);
				}
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Ignored in state 1, and in state 4 when idleAfterShot is set. Otherwise it marks the touch
	 * as held and then checks in order: the jumpButtonImage area starts a flight from states 2 and
	 * 3, presses below optionHeight stop there, state 0 starts or moves an aim, and states 2, 3
	 * and 4 outside both button areas start a release.
	 */
	public void onPointerPressed(int x, int y) {
		if (state == 1 || GameController.idleAfterShot && state == 4) {
			return;
		}

		touchHeld = true;
		// The area starts a quarter image width left of listWidth and is one and a half image
		// widths wide. For example, a 40-pixel image gives x from listWidth - 10 with width 60.
		if (PersistentStorage.isInside(
				GameConstants.listWidth - (GameConstants.jumpButtonImage.getImage()
						.getWidth() >> 2),
				GameConstants.listHeight, GameConstants.jumpButtonImage.getImage()
						.getWidth()
						+ (GameConstants.jumpButtonImage.getImage().getWidth() >> 1),
				GameConstants.jumpButtonImage.getImage().getHeight(), x, y)) {

			if (state == 3 || state == 2) {
				// Uses footerHeight as a trajectory parameter and hudHeight as the speed, unlike
				// the fixed 0 and 120 used for an unsupported fall.
				trajectory.start(posX, getPosY(), GameConstants.footerHeight, 90);
				trajectory.setSpeed(GameConstants.hudHeight);
				setState(4);
				return;
			}
		}
		
		if (y > GameConstants.optionHeight) {
			return;
		}

		if (state == 0) {
			if (reloading) {
				return;
			}

			// A first press in state 0 rewinds the throw sprites and chooses an aim animation by
			// x; later presses while aiming only move the aim point.
			if (!aiming) {				
				spriteThrowHit.restart();
				animThrowEnd.reset();						
				spriteThrowEnd.restart();	
				animThrowHit.reset();
				
				aimRange = GameConstants.screenWidth / 5;
				aimX = x;
				aimY = y;

				prepareAim(aimX);
			} else {
				if (reloading) {
					return;
				}
				
				aimRange = GameConstants.screenWidth / 5;
				aimX = x;
				aimY = y;
			}
		} else if (state == 3 || state == 2
				|| (state == 4 && !PersistentStorage
						.isInside(GameConstants.listWidth,
								GameConstants.listHeight,
								GameConstants.jumpButtonImage.getImage()
										.getWidth(),
								GameConstants.jumpButtonImage.getImage()
										.getHeight(), x, y) && !PersistentStorage
						.isInside(0, GameConstants.listHeight,
								GameConstants.jumpButtonImage.getImage()
										.getWidth(),
								GameConstants.jumpButtonImage.getImage()
										.getHeight(), x, y))) {
			if (reloading) {
				return;
			}

			if (!aiming) {
				// Releases use wider bands of screenWidth / 3.
				aimRange = GameConstants.screenWidth / 3;
				aimX = x;
				aimY = y;

				startRelease(x);
			} else {
				aimRange = GameConstants.screenWidth / 3;
				aimX = x;
				aimY = y;
			}
		}
	}

	/**
	 * Only clears touchHeld; update ends or repeats the aim when it next sees the flag.
	 */
	public void onPointerReleased() {
		if (state == 1) {
			return;
		}
		
		touchHeld = false;
	}

	/**
	 * In states 2 and 3 while aiming, each drag restarts the release through startRelease, which
	 * resets hitCount, so a drag can fire another bullet on the next release tick. In state 0 a
	 * drag only moves the aim point, and an unchanged point returns early.
	 */
	public void onPointerDragged(int x, int y) {
		if (state == 1) {
			return;
		}
		
		touchHeld = true;
		
		if ((state == 3 || state == 2)) {
			if (aiming) {				
				if (reloading) {
					return;
				}
				
				aimRange = GameConstants.screenWidth / 3;
				aimX = x;
				aimY = y;
				startRelease(x);
			}
		}
		
		if (state == 0) {			
			if (aiming) {
				if (aimX == x && aimY == y) {
					return;
				}
				
				if (reloading) {
					return;
				}

				aimRange = GameConstants.screenWidth / 5;
				aimX = x;
				aimY = y;
			}
		}
	}

	/**
	 * Select aims at the centre of the focus target when one exists, otherwise at the focus point
	 * itself. For example, focus at 100, 60 with a 20 by 30 target aims at 110, 75. Cancel in
	 * states 2 and 3 starts the same flight as the jumpButtonImage area.
	 */
	public void onKeyPressed(int keyCode) {
		if (state == 1) {
			return;
		}
		
		if (PersistentStorage.isSelectKey(keyCode)) {
			if (state == 0) {				
				if (!aiming) {
					animThrowEnd.reset();
					spriteThrowEnd.restart();
					animThrowHit.reset();					
					spriteThrowHit.restart();		
										
					aimRange = GameConstants.screenWidth / 5;
					
					if (FocusManager.getInstance().getFocusTarget() != null) {
						aimX = FocusManager.getFocusX()
								+ (FocusManager.getInstance()
										.getTargetWidth() >> 1);
						aimY = FocusManager.getFocusY()
								+ (FocusManager.getInstance()
										.getTargetHeight() >> 1);
					} else {
						aimX = FocusManager.getFocusX();
						aimY = FocusManager.getFocusY();
					}

					prepareAim(aimX);
				}
			} else if (state == 3 || state == 2 || state == 4) {
				if (!aiming) {
					aimRange = GameConstants.screenWidth / 3;

					// From states 2, 3 and 4 a select starts a release at the focus point itself,
					// not the target centre.
					aimX = FocusManager.getFocusX();
					aimY = FocusManager.getFocusY();

					startRelease(FocusManager.getFocusX());
				}
			}
		} else if (PersistentStorage.isCancelKey(keyCode) && (state == 3 || state == 2)) {
			trajectory.start(posX, getPosY(), GameConstants.footerHeight, 90);
			setState(4);
			trajectory.setSpeed(GameConstants.hudHeight);
		}
	}
	
	public static int getState() {
		return state;
	}
	
	/**
	 * Runs clean-up for the state being left before storing the new one. Leaving 3 ends the aim
	 * and rewinds the duck, shot, fire and wait poses; leaving 0 rewinds the idle and wait poses
	 * and ends the aim. The assignment comes last because setAimMode reads state.
	 */
	public static void setState(int value) {
		if (state == 3) {
			setAimMode(false);
			
			getInstance().spriteDuck.restart();
			getInstance().animDuck.reset();
			getInstance().spriteShot.restart();
			getInstance().animFire.reset();						
			getInstance().spriteFire.restart();
			getInstance().spriteWait.restart();	
			getInstance().animHurt.reset();
		}
		
		if (state == 0) {			
			getInstance().spriteIdle.restart();	
			getInstance().animIdle.reset();					
			getInstance().spriteWait.restart();	
			getInstance().animHurt.reset();
			
			setAimMode(false);
		}
		
		// For example, 4 to 3 leaves grounded false, 0 to 3 sets it true, and 3 to 3 clears it.
		if (state == 1 || state == 4 || (state == 3 && value == 3) || state == 5) {			
			getInstance().grounded = false;
		} else {			
			getInstance().grounded = true;
		}
		
		if (state == 0 && value == 0) {				
			getInstance().spriteIdle.restart();	
			getInstance().animIdle.reset();	
		}
		
		state = value;
	}
	
	public final int getPosX() {
		return posX;
	}
	
	/**
	 * In state 4 the position comes from the trajectory, so posY is stale until a landing writes
	 * it.
	 */
	public final int getPosY() {
		return state == 4 ? trajectory.getY() : posY;
	}
	
	public final int getWidth2() {
		return bodyWidth;
	}
	
	public final int getHeight2() {
		return bodyHeight;
	}
	
	public final int getBodyWidth() {
		return bodyWidth;
	}
	
	public final int getBodyHeight() {
		return bodyHeight;
	}
	
	public final int getTargetX() {
		return targetX;
	}
	
	public final int getTargetY() {
		return targetY;
	}
	
	// picks the aim animation by the horizontal band the target lies in
	private void prepareAim(int x) {
		// Does nothing while reloading, leaving the aim and throw as they were.
		if (reloading) {
			return;
		}

		spriteDuck.restart();
		animDuck.reset();
		animAim3.reset();
		animAim2.reset();
		animAim1.reset();
		animAim0.reset();
		animArc0.reset();

		// Bands are aimRange wide. For example, screenWidth 240 gives aimRange 48: x 100 is above
		// 96 and at most 144, so it picks animAim1 with spriteAim1; x 30 picks animArc0; and
		// anything above 192 picks animAim3.
		if (x <= aimRange) {
			 currentAimSprite = spriteAim0;
			 currentAim = animArc0;			
		} else if (x > aimRange && x <= aimRange << 1) {
			 currentAimSprite = spriteAim0;
			 currentAim = animAim0;
		} else if (x > (aimRange << 1) && x <= (aimRange * 3)) {			 
			 currentAimSprite = spriteAim1;
			 currentAim = animAim1;
		} else if (x > (aimRange * 3) && x <= (aimRange << 2)) {
			 currentAimSprite = spriteAim2;
			 currentAim = animAim2;
		} else {
			 currentAimSprite = spriteAim3;
			 currentAim = animAim3;
		}
		
		if (currentAimSprite != null) {
			currentAimSprite.restart();
		}
		
		spriteThrow.restart();
		animThrow.reset();
		// Owners are set so these animations report their frames to onFrameTick.
		animThrow.setOwner(this);
		currentAim.setOwner(this);
		currentAim.reset();
		spriteShot.restart();				
		animDuck.reset();
		spriteDuck.restart();
		// The aim flag goes on last, after every rewind, because onFrameTick fires only while
		// aiming.
		setAimMode(true);
	}
	
	/**
	 * Chooses the release by x and resets the tick count. The starting frame is 0 in flight,
	 * continues from animFire's frame when no aim is active, and otherwise keeps the release's own
	 * frame.
	 */
	private void startRelease(int x) {
		if (reloading) {
			return;
		}
		
		// For example, screenWidth 240 gives aimRange 80: x 50 picks animRelease3, x 120
		// animRelease2, x 200 animRelease1, and x 250 animRelease3 again.
		if (x <= aimRange) {
			currentRelease = animRelease3;			
		} else if (x > aimRange && x <= aimRange << 1) {
			currentReleaseSprite = spriteArc2;
			currentRelease = animRelease2;				
		} else if (x > (aimRange << 1) && x <= (aimRange * 3)) {			 
			currentReleaseSprite = spriteArc1;
			currentRelease = animRelease1;				
		} else {
			currentReleaseSprite = spriteArc1;
			currentRelease = animRelease3;			
		}

		hitCount = 0;
		currentRelease.setOwner(this);
		spriteShot.restart();				
		animFire.reset();
		spriteFire.restart();
		
		if (state == 4) {
			currentRelease.setFrame(0);
		} else if (!aiming) {
			currentRelease.setFrame(animFire.getFrame());
		} else {
			currentRelease.setFrame(currentRelease.getFrame());
		}
		
		setAimMode(true);
	}
	
	public int getKind() {
		return 2;
	}
	
	/**
	 * An armed throw gives true while animThrow is active. Otherwise, with an aim animation, a
	 * held touch while aiming and active gives true; a released touch gives true only up to frame
	 * 2; and an inactive aim gives false.
	 */
	public boolean canFire() {
		if (GameController.gameActive && armed && aiming && animThrow.isActive()) {
			return true;
		}
		
		if (currentAim != null) {
			if (aiming && touchHeld && currentAim.isActive()) {
				return true;
			} else if (!touchHeld && currentAim.isActive() && currentAim.getFrame() > 2) {				
				return false;
			} else if (!touchHeld && currentAim.isActive() && currentAim.getFrame() <= 2) {				
				return true;
			} else if (!currentAim.isActive()) {
				return false;
			}
		}
		
		return false;
	}
	
	/**
	 * Takes damage off the bar and starts the damage flash at cx, cy with the given spriteFlash
	 * frame. For example, from 30, hits of 12, 12 and 6 leave 0, and the next update switches to
	 * state 6.
	 */
	public void applyDamage(int damage, int cx, int cy, int frame) {
		flashX = cx;
		flashY = cy;
		damageFlash = true;
		barValue -= damage;
		flashFrame = frame;
	}
	
	/**
	 * Costs shotDamage, so three calls empty a full bar of 30; the flash appears at posX and y
	 * with the previous flashFrame.
	 */
	public void showFlash(int y) {
		damageFlash = true;
		flashX = posX;
		flashY = y;
		barValue -= shotDamage;
	}
	
	public void onFrameTick(Animation anim) {
		// Called by animations whose owner is this instance. These animation ids match the effect
		// ids given to animAim3, animAim2, animAim1, animAim0, animArc0 and animThrow in
		// loadAssets. One bullet leaves on frame 1 of each, and only when not reloading.
		if (anim.getId() == 7 || anim.getId() == 8 || anim.getId() == 9 || anim.getId() == 10 
				|| anim.getId() == 11 || anim.getId() == 22) {
			if (!reloading && aiming && anim.getFrame() == 1) {
				reloadTimer--;
				
				Bullet bullet = new Bullet();
				shotAngle = GameController.getInstance().getPower(aimY);				
				// The bullet leaves from the slot-1 offset and uses the controller's lane for
				// aimY, while release bullets look up the lane from the scene layers.
				bullet.init(shotDamage, posX + offset[0], getPosY() + offset[1], shotPower, aimX, aimY, 
						shotAngle, GameConstants.bulletSize, 0, GameController.getInstance().getLane(aimY), true, this, 1);
				
				BulletManager.getInstance().add(bullet);
			}
		}
		
		// Release animations fire only on the tick that makes hitCount 1; later ticks just count
		// toward the limit that update checks. No release bullet is fired in state 4.
		if (anim.getId() == 1 || anim.getId() == 2 || anim.getId() == 3) {
			if (!reloading && aiming && state != 4) {				
				hitCount++;
				if (hitCount == 1) {
					reloadTimer--;
					
					Bullet bullet = new Bullet();
					shotAngle = GameController.getInstance().getPower(aimY);				
					bullet.init(shotDamage, posX + offset[0], getPosY() + offset[1], shotPower, aimX, aimY, 
							shotAngle, GameConstants.enemyHeight, 0, getLaneForPoint(aimX, aimY), true, this, 1);
					
					BulletManager.getInstance().add(bullet);
				}
			}
		}
	}
	
	/**
	 * Scans lanes from index 0 and each lane's layers in list order, testing the point against
	 * each layer in scrolled coordinates; the first layer that contains it gives the lane. If none
	 * does, the controller's lane for y is used.
	 */
	private static int getLaneForPoint(int x, int y) {
		SceneLayer sceneLayer = null;
		for (int lane = 0; lane < SceneManager.getInstance().getLayerCount(); lane++) {
			for (int i = 0; i < SceneManager.getInstance().getLayers(lane).size(); i++) {
				sceneLayer = (SceneLayer)SceneManager.getInstance().getLayers(lane).elementAt(i);
				
				if (PersistentStorage.isInside(sceneLayer.getX() - SceneManager.getInstance().getOffset(lane), sceneLayer.getY(), sceneLayer.getSprite().getWidth(), sceneLayer.getSprite().getHeight(), x, y)) {
					return lane;
				}
			}
		}
		
		return GameController.getInstance().getLane(y);
	}
	
	public int getBarValue() {
		return barValue;
	}
	
	public int getBarMax() {
		return barMax;
	}
	
	/**
	 * The value is not clamped; update acts on the next tick if it is 0 or below.
	 */
	public void setBarValue(int barValue) {
		this.barValue = barValue;
	}
}
