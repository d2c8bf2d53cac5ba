/*
 * Drives an on-screen focus cursor that drifts to random points while idle, periodically picks a
 * random target from the level's enemies, the engine's enemies and turrets and certain scene
 * layers, glides to it, and then tracks it until the target ends or a timeout runs out. update()
 * is the per-tick step and moves between three phases kept in static flags. In wandering, neither
 * aiming nor focusActive is set; in aiming, the cursor moves toward the chosen focusTarget through
 * the shared Mover; in the focused phase, focusActive is set and the position is recomputed from
 * the target each tick. computeFocusPosition, setTargetActive and the size getters all dispatch on
 * the same target types, so a new target type has to be added to each of them. paint() draws one
 * of three panels at the shared focusX/focusY, which other code reads through the static getters.
 */
package app.ui;

import level.Balloon;
import level.Level;
import level.Trajectory;
import sprite.Sprite2;
import com.garlevel.bountyhunter.GameConstants;
import com.garlevel.bountyhunter.GameController;
import com.garlevel.util.Mover;
import com.garlevel.util.PersistentStorage;
import world.SceneManager;
import scene.SceneLayer;
import items.Crate;
import com.garlevel.util.SoundManager;
import items.Slot;
import loot.Chest;
import hazards.Collision;
import hazards.Gate;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class FocusManager
{
	/**
	 * The panels created here are replaced in the constructor by entries of
	 * GameConstants.animationPoolA. paint() uses mainPanel or altPanel while focused and idlePanel
	 * otherwise.
	 */
	private Sprite2                 mainPanel              = new Sprite2();
	private Sprite2                 altPanel               = new Sprite2();
	private Sprite2                 idlePanel              = new Sprite2();

	/**
	 * Phase flags read by update(). Neither set means wandering, aiming alone means moving to a
	 * chosen target, and focusActive alone means tracking it. positioned says whether a wander
	 * move toward a random point is under way; setAiming(false) clears it so wandering restarts
	 * with a fresh point.
	 */
	private static boolean          aiming                 = false;
	private static boolean          focusActive            = false;
	private static boolean          positioned             = false;
	/**
	 * Cursor position in screen pixels, kept static so other code can read it through getFocusX
	 * and getFocusY.
	 */
	private static int              focusX;
	private static int              focusY;
	/**
	 * One Mover serves both the random wander moves and the glide toward a chosen target, so
	 * starting one move replaces the other.
	 */
	private Mover                   scroller              = new Mover();
	/**
	 * Either a SceneLayer whose item is a Trajectory, Collision, Gate, Slot or Chest, or a Balloon
	 * or Crate; null when nothing is chosen.
	 */
	private Object                  focusTarget;
	private static FocusManager     instance;
	/**
	 * Set during wandering when any scene layer holds one of the item kinds that are also gathered
	 * as candidates.
	 */
	private static boolean          hasBalloon             = false;
	/**
	 * Counts wandering ticks; a target is tried only when the count is a multiple of 5.
	 */
	private static int              idleCounter            = 0;
	private static Vector 			pendingTargets         = new Vector();
	private static Vector 			pendingBalloons        = new Vector();

	/**
	 * Ticks spent in the focused phase; the target is released once the count reaches 30.
	 */
	private static int              timeoutCounter         = 0;

	/**
	 * Index of the candidate aimed at last. Picking the same index again drops that entry instead
	 * of aiming again; -1 means no index is remembered.
	 */
	private static int              lastIndex              = -1;
	/**
	 * Pool of possible targets. It is rebuilt only once it is empty and shrinks as picks prove
	 * unusable.
	 */
	private static Vector 			candidates             = new Vector();
	private int candidateIndex;

	public static int getFocusX()
	{
		return focusX;
	}

	public static int getFocusY()
	{
		return focusY;
	}

	/**
	 * Index 0 of the pool becomes the focused panel, index 1 the idle panel, and index 22 the
	 * panel shown for Slot targets.
	 */
	private FocusManager()
	{
		mainPanel = GameConstants.animationPoolA.get(0);
		idlePanel = GameConstants.animationPoolA.get(1);
		altPanel = GameConstants.animationPoolA.get(22);
	}

	/**
	 * Creates the single instance on the first call, with no synchronization.
	 */
	public static FocusManager getInstance()
	{
		if (instance == null)
			instance = new FocusManager();

		return instance;
	}

	public final void reset()
	{
		// Centres the cursor horizontally and puts it at a quarter of the screen height, e.g.
		// (120, 80) on a 240x320 screen. Aiming, focusTarget and the timeout are left as they are.
		focusX = GameConstants.screenWidth >> 1;
		focusY = GameConstants.screenHeight >> 2;
		candidates.removeAllElements();
		focusActive = false;
		mainPanel.reset();
		idlePanel.reset();
	}

	/**
	 * Unlike reset(), this keeps the cursor position but clears the target, aiming, balloon flag
	 * and the focus timeout.
	 */
	public final void release()
	{
		setAiming(false);
		candidates.removeAllElements();
		mainPanel.reset();
		idlePanel.reset();
		focusActive = false;
		focusTarget = null;
		hasBalloon = false;
		timeoutCounter = 0;
	}

	/**
	 * The panel follows the phase. Focused on a Slot layer uses altPanel, focused on anything else
	 * uses mainPanel, and both wandering and aiming use idlePanel.
	 */
	public final void paint(Graphics graphics)
	{
		if (focusActive)
		{
			if (focusTarget instanceof SceneLayer ? (((SceneLayer) focusTarget).getItem() instanceof Slot) : false)
			{
				altPanel.paint(graphics, focusX, focusY, true);
			}
			else
			{
				mainPanel.paint(graphics, focusX, focusY, true);
			}
		}
		else
		{
			idlePanel.paint(graphics, focusX, focusY, true);
		}
	}

	/**
	 * Runs once per tick. The wandering branch moves the cursor and, every fifth tick under the
	 * conditions below, tries one random candidate. The aiming branch glides to the target at 50
	 * per step and then locks on. The focused branch follows the target and releases it when it
	 * ends or after 30 ticks.
	 */
	public final void update()
	{

		int x1, y1;

		if (!focusActive && !aiming)
		{
			if (!positioned)
			{

				// Picks a random point inside the box that starts at (cardWidth, cardHeight) and
				// is wideWidth by wideHeight in size, then moves there borderWidth per step. On
				// arrival positioned is cleared, so the next tick picks a new point.
				x1 = PersistentStorage.randomInRange(GameConstants.cardWidth,GameConstants.cardWidth + GameConstants.wideWidth);
				y1 = PersistentStorage.randomInRange(GameConstants.cardHeight,GameConstants.cardHeight	+ GameConstants.wideHeight);
				scroller.start(focusX, focusY, x1, y1);
				positioned = true;
			}
			else
			{
				scroller.step(GameConstants.borderWidth);
				focusX = scroller.getX();
				focusY = scroller.getY();
				if (scroller.isArrived())
				{
					positioned = false;
				}
			}

		}


		// hasBalloon is recomputed on each wandering tick. The break leaves only the inner loop,
		// so the remaining layer lists are still scanned.
		if (!focusActive && !aiming)
		{
			hasBalloon = false;
			for (int n = 0; n < SceneManager.getInstance().getLayerCount(); n++)
			{
				for (int j = 0; j < SceneManager.getInstance().getLayers(n).size(); j++)
				{
					SceneLayer l = (SceneLayer) SceneManager.getInstance().getLayers(n).elementAt(j);
					if (l.getItem().getKind() == 106 || l.getItem().getKind() == 95 || l.getItem().getKind() == 89|| l.getItem().getKind() == 96)
					{
						hasBalloon = true;
						break;
					}
				}
			}

			// Selection runs only while the level is inactive, the game is paused, a dialog or
			// menu is open, or one of those layer kinds is present.
			if (!Level.getInstance().isActive() || GameController.isPaused() || GameController.isDialogOpen() || GameController.isMenuOpen() || hasBalloon)
			{
			// In PlayScene state 3 the counter is pinned to 5, so a pick is tried every tick.
			// Otherwise a pick is tried every fifth tick, at counts 5, 10, 15 and so on.
			if (PlayScene.getState() == 3)
			{
				idleCounter = 5;
			}
			else
			{
				idleCounter++;
			}

			if ((idleCounter % 5) == 0)
			{
				// The pool is refilled only when it is empty, so entries stay until they are
				// removed here, by removeCandidate, or by setActive(false).
				if (candidates.isEmpty())
				{
					for (int i = 0; i < Level.getInstance().getEnemyCount(); i++)
					{
						candidates.addElement(Level.getInstance().getEnemy(i));
					}

					for (int i = 0; i < GameController.getEngine().enemies.size(); i++)
					{
						candidates.addElement(GameController.getEngine().enemies.elementAt(i));
					}

					for (int i = 0; i < GameController.getEngine().turrets.size(); i++)
					{
						candidates.addElement(GameController.getEngine().turrets.elementAt(i));
					}

					for (int n = 0; n < SceneManager.getInstance().getLayerCount(); n++)
					{
						for (int j = 0; j < SceneManager.getInstance().getLayers(n).size(); j++)
						{
							SceneLayer l = (SceneLayer) SceneManager.getInstance().getLayers(n).elementAt(j);
							if (l.getItem().getKind() == 106 || l.getItem().getKind() == 95 || l.getItem().getKind() == 89 || l.getItem().getKind()==96)
							{
								System.out.println(" ballon add");
								candidates.addElement(l);
							}

						}
					}
				}
				
				// A single entry is taken directly; otherwise randomInRange chooses the index from
				// 0 and the pool size.
				if(!candidates.isEmpty()){
				if (candidates.size() == 1)
				{
					candidateIndex = 0;
				}
				else
				{
					candidateIndex = PersistentStorage.randomInRange(0, candidates.size());
				}
				Object t = candidates.elementAt(candidateIndex);
					// Each handled type follows the same pattern. An entry that is no longer
					// usable or lies off screen is removed and lastIndex is forgotten. A usable
					// entry that is not the one just aimed at starts the glide and becomes
					// focusTarget. A repeat of lastIndex is removed. An element of any other type
					// stays in the pool, and nothing changes this tick.
					if (t instanceof SceneLayer ? ((SceneLayer) t).getItem() instanceof Trajectory : false)
					{

						Trajectory traj = (Trajectory) ((SceneLayer) t).getItem();

						// Trajectory positions are compared to the screen without a lane offset.
						// An entry qualifies only when it is valid, not blocked, not in state 3, 4
						// or 5, and has x in (0, screenWidth].
						if (!traj.isValid() || traj.getState() == 5 || traj.getState() == 3 || traj.getState() == 4
								|| traj.isBlocked() ||( traj.getX()<=0)||(traj.getX()>GameConstants.screenWidth))
						{
							lastIndex = -1;
							candidates.removeElementAt(candidateIndex);
						}
						else if (candidateIndex != lastIndex)
						{
							setAiming(true);
							scroller.start(focusX, focusY, traj.getX(),traj.getY());
							focusTarget = t;
							idleCounter = 0;
							lastIndex = candidateIndex;
						}
						else
						{
							lastIndex = -1;
							candidates.removeElementAt(candidateIndex);
						}
					}
					else if (t instanceof SceneLayer ? ((SceneLayer) t).getItem() instanceof Collision : false)
					{

						Collision temp = (Collision)(((SceneLayer) t).getItem());
						// Lane items are converted to screen x by subtracting the lane's scroll
						// offset. For example, x 500 with offset 300 gives 200, which qualifies on
						// a 240-wide screen, while offset 600 gives -100 and the entry is removed.
						if (!temp.isActive() || (temp.getX() - SceneManager.getInstance().getOffset(((SceneLayer) t).getLaneIndex()))<=0||(temp.getX() - SceneManager.getInstance().getOffset(((SceneLayer) t).getLaneIndex())>GameConstants.screenWidth))
						{
							lastIndex = -1;
							candidates.removeElementAt(candidateIndex);
						}
						else if (candidateIndex != lastIndex)
						{
							setAiming(true);
							scroller.start(focusX, focusY,temp.getX()- SceneManager.getInstance().getOffset(((SceneLayer) t).getLaneIndex()),temp.getY());
							focusTarget = t;
							idleCounter = 0;
							lastIndex = candidateIndex;
						}
						else
						{
							lastIndex = -1;
							candidates.removeElementAt(candidateIndex);
						}
					}
					else if (t instanceof SceneLayer ? ((SceneLayer) t).getItem() instanceof Gate : false)
					{

						// Gates are judged by the layer's position rather than the item's. A
						// finished gate is dropped before the screen test.
						Gate temp = (Gate) (((SceneLayer) t).getItem());
						if (temp.isFinished())
						{
							lastIndex = -1;
						candidates.removeElementAt(candidateIndex);
						}
						else if (((SceneLayer) t) .getX()-SceneManager.getInstance().getOffset(((SceneLayer) t).getLaneIndex())<=0||(((SceneLayer) t) .getX()-SceneManager.getInstance().getOffset(((SceneLayer) t).getLaneIndex())>GameConstants.screenWidth))
						{
						lastIndex = -1;
						candidates.removeElementAt(candidateIndex);
						}	
						else if (candidateIndex != lastIndex)
						{
							setAiming(true);
							scroller .start(focusX,focusY,((SceneLayer) t).getX()- SceneManager.getInstance().getOffset(((SceneLayer) t).getLaneIndex()),((SceneLayer) t).getY());
							focusTarget = t;
							idleCounter = 0;
							lastIndex = candidateIndex;
						}
						else
						{
							lastIndex = -1;
							candidates.removeElementAt(candidateIndex);
						}
					}
					else if (t instanceof SceneLayer ? (((SceneLayer) t).getItem() instanceof Slot) : false)
					{
						// A full Slot is dropped; otherwise the same lane-offset screen test as
						// for gates applies.
						Slot temp = (Slot) (((SceneLayer) t).getItem());
						if (temp.isFull())
						{
							lastIndex = -1;
							candidates.removeElementAt(candidateIndex);
						}
						else if (((SceneLayer) t).getX()-SceneManager.getInstance().getOffset(((SceneLayer) t).getLaneIndex())<=0||(((SceneLayer) t) .getX()-SceneManager.getInstance().getOffset(((SceneLayer) t).getLaneIndex())>GameConstants.screenWidth))
						{
							lastIndex = -1;
							candidates.removeElementAt(candidateIndex);
						}
						else if (candidateIndex != lastIndex)
						{

							setAiming(true);
							scroller.start(focusX, focusY, ((SceneLayer) t).getX()- SceneManager.getInstance().getOffset(((SceneLayer) t).getLaneIndex()), ((SceneLayer) t).getY());
							focusTarget = t;
							idleCounter = 0;
							lastIndex = candidateIndex;
						}
						else
						{
							lastIndex = -1;
							candidates.removeElementAt(candidateIndex);
						}
					}
					else if (t instanceof SceneLayer ? ((SceneLayer) t).getItem() instanceof Chest : false)
					{
						// a chest is only picked while nothing else is targeted
						if (focusTarget == null)
						{
							// Unlike the other types, a chest is neither screen-tested nor
							// compared with lastIndex.
							Chest temp = (Chest) (((SceneLayer) t).getItem());
							if (temp.isDone()||(temp == null))
							{
								lastIndex = -1;
								candidates.removeElementAt(candidateIndex);
							}
							else
							{
								setAiming(true);
								scroller .start(focusX,focusY,temp.getX()- SceneManager.getInstance().getOffset(((SceneLayer) t).getLaneIndex()),  temp.getY() );
								focusTarget = t;
								idleCounter = 0;
								lastIndex = candidateIndex;
							}
						}
						else
						{
							// When another target is already held, the chest entry is dropped
							// without touching lastIndex.
							candidates.removeElementAt(candidateIndex);
						}
					}
					else if (t instanceof Balloon)
					{
						// Balloon and Crate entries use their own coordinates with no lane offset.
						Balloon temp = (Balloon) t;
						if (!temp.isAlive())
						{
							lastIndex = -1;
							candidates.removeElementAt(candidateIndex);
						}
						else if (candidateIndex != lastIndex)
						{
							setAiming(true);
							scroller.start(focusX, focusY, temp.getX(),temp.getY() );
							focusTarget = t;
							idleCounter = 0;
							lastIndex = candidateIndex;
						}
						else
						{
							lastIndex = -1;
							candidates.removeElementAt(candidateIndex);
						}
					}

					else if (t instanceof Crate)
					{
						Crate temp = (Crate) t;
						// A Crate qualifies only when it is ready and not done.
						if (!temp.isReady() || temp.isDone())
						{
							lastIndex = -1;
							candidates.removeElementAt(candidateIndex);
						}
						else if (candidateIndex != lastIndex)
						{

							setAiming(true);
							scroller.start(focusX, focusY, temp.getX(),temp.getY());
							focusTarget = t;
							idleCounter = 0;
							lastIndex = candidateIndex;
						}
						else
						{
							lastIndex = -1;
							candidates.removeElementAt(candidateIndex);
						}
					}
			}
			}
			}
			// The wander step runs here as well. Starting a new random move ends the tick early,
			// and an arrival clears positioned so the next tick chooses another point.
			if (!positioned)
			{

				x1 = PersistentStorage.randomInRange(GameConstants.cardWidth,GameConstants.cardWidth + GameConstants.wideWidth);
				y1 = PersistentStorage.randomInRange(GameConstants.cardHeight,GameConstants.cardHeight	+ GameConstants.wideHeight);
				scroller.start(focusX, focusY, x1, y1);
				positioned = true;
				return;
			}
			else
			{
				scroller.step(GameConstants.borderWidth);
				focusX = scroller.getX();
				focusY = scroller.getY();
				if (scroller.isArrived())
				{
					positioned = false;
					return;
				}
			}
		}
		else if (aiming && !focusActive)
		{
			// The glide moves 50 per step, and the cursor position is copied from the Mover on
			// each tick.
			if (!scroller.isArrived())
			{
				scroller.step(50);
				focusX = scroller.getX();
				focusY = scroller.getY();
			}
			if (scroller.isArrived() && aiming)
			{
				// On arrival the order matters. Aiming is cleared first, the cursor snaps to the
				// target's exact point, the item is marked selected, and only then does the
				// focused phase begin.
				if (focusTarget != null)
				{
					setAiming(false);
					computeFocusPosition();
					setTargetActive(true);
					setActive(true);
					return;
				}
				else if (focusTarget == null)
				{
					// Without a target the glide is abandoned, and setActive(false) returns the
					// cursor to wandering.
					setActive(false);
					focusTarget = null;
				}
			}
		}
		else if (focusActive && !aiming)
		{
			// The cursor keeps following the target each tick. b means release: it starts true, so
			// release is forced once timeoutCounter reaches 30. Below 30 it is true only when the
			// target has ended.
			timeoutCounter++;
			computeFocusPosition();
			boolean b = true;
			if (timeoutCounter < 30)
			{
				b=false;
				if (focusTarget instanceof SceneLayer)
				{
					if (((SceneLayer) focusTarget).getItem() instanceof Trajectory)
					{
						Trajectory traj = (Trajectory) ((SceneLayer) focusTarget).getItem();
						// A layer whose item matches none of these types leaves b false, so it is
						// held until the timeout.
						b= traj == null || traj.getState() == 5|| traj.getState() == 3;
					}
					else if (((SceneLayer) focusTarget).getItem() instanceof Collision)
					{
						Collision traj = (Collision) ((SceneLayer) focusTarget).getItem();
						b=traj == null || !traj.isActive();
					}

					else if (((SceneLayer) focusTarget).getItem() instanceof Gate)
					{
						Gate traj = (Gate) ((SceneLayer) focusTarget).getItem();
						b= traj == null || traj.isFinished();
					}
					else if (((SceneLayer) focusTarget).getItem() instanceof Slot)
					{
						Slot traj = (Slot) ((SceneLayer) focusTarget).getItem();
						b=traj.isFull();
					}
					else if (((SceneLayer) focusTarget).getItem() instanceof Chest)
					{
						Chest traj = (Chest) ((SceneLayer) focusTarget) .getItem();
						b= traj == null || traj.isDone();
					}

				}
				else if (focusTarget instanceof Balloon)
				{
					Balloon temp = (Balloon) focusTarget;
					b= temp== null || !temp.isAlive();
				}
				else if (focusTarget instanceof Crate)
				{
					Crate temp = (Crate) focusTarget;
					b=temp == null || !temp.isReady();
				}
				
			}
			// setTargetActive(false) has to run before setActive(false), because setActive(false)
			// nulls focusTarget and the deselect would then reach no item.
			if(b){
			timeoutCounter = 0;
			setTargetActive(false);
			setActive(false);
			focusTarget = null;
			pendingTargets.removeAllElements();
			pendingBalloons.removeAllElements();
			}
		}
	}

	/**
	 * Lets other code take a layer out of the pool so it is not chosen later. It does not release
	 * a target that is already held.
	 */
	public static void removeCandidate(SceneLayer candidate)
	{
		if(candidates.contains(candidate))
		{
			candidates.removeElement(candidate);
		}
	}

	/**
	 * Turning off also ends aiming, removes the held target from the pool so later picks skip it
	 * until the pool is rebuilt, clears the target, and restarts the fifth-tick count. Turning on
	 * changes only the flag.
	 */
	public static void setActive(boolean state)
	{
		focusActive = state;
		if (state == false)
		{
			setAiming(false);
			pendingTargets.removeAllElements();
			pendingBalloons.removeAllElements();
			candidates.removeElement(getInstance().focusTarget);
			getInstance().focusTarget = null;
			idleCounter = 0;
		}
	}

	/**
	 * Clearing aiming also clears positioned, so the next wandering tick starts a fresh random
	 * move instead of continuing the old Mover path.
	 */
	private static void setAiming(boolean on)
	{
		aiming = on;
		if (on == false)
		{
			positioned = false;
		}
	}

	public final Object getFocusTarget()
	{
		return focusTarget;
	}

	/**
	 * Converts the target to a screen point. Lane-bound items subtract the lane scroll offset,
	 * while Trajectory, Balloon and Crate coordinates are used as given. A Trajectory that is
	 * invalid, blocked, or in state 3, 4 or 5 leaves the cursor where it is.
	 */
	private void computeFocusPosition()
	{
		if (focusTarget instanceof SceneLayer)
		{
			if (((SceneLayer) focusTarget).getItem() instanceof Trajectory)
			{
				Trajectory traj = (Trajectory) ((SceneLayer) focusTarget).getItem();
				if (traj.isValid() && traj.getState() != 5 
						&& traj.getState() != 3 && traj.getState() != 4 && !traj .isBlocked())
				{

					// The Trajectory point depends on what its target is attached to. A
					// SoundManager attachment aims at the centre plus shakeAmount, a Crate at the
					// centre, and a SceneLayer, any other attachment, or no target at the top-left
					// corner. For example, x 40, width 20 and shakeAmount 2 give focusX 52.
					if (traj.getTarget()!=null)
					{
						if  (!(traj.getTarget().getAttachment() instanceof SceneLayer)){
						if (traj.getTarget().getAttachment() instanceof SoundManager)
						{
							focusX = traj.getX() + (traj.getWidth() >> 1) + GameConstants.shakeAmount;
							focusY = traj.getY() + (traj.getHeight() >> 1);
						}
						else if (traj.getTarget().getAttachment() instanceof Crate)
						{
							focusX = traj.getX() + (traj.getWidth() >> 1);
							focusY = traj.getY() + (traj.getHeight() >> 1);
						}
						else
						{
							focusX = traj.getX();
							focusY = traj.getY();
						}
					}
						else{
							focusX = traj.getX();
							focusY = traj.getY();
						}
					}
					else{
						focusX = traj.getX();
						focusY = traj.getY();
					}

					
				}
			}
			else if (((SceneLayer) focusTarget).getItem() instanceof Collision)
			{
				Collision col = (Collision) ((SceneLayer) focusTarget).getItem();
				focusX = col.getX() - SceneManager.getInstance().getOffset(((SceneLayer) focusTarget).getLaneIndex());
				focusY = col.getY();
			}
			else if (((SceneLayer) focusTarget).getItem() instanceof Gate)
			{
				focusX = ((SceneLayer) focusTarget).getX() - SceneManager.getInstance().getOffset(((SceneLayer) focusTarget).getLaneIndex());
				focusY = ((SceneLayer) focusTarget).getY();
			}
			
			else if (((SceneLayer) focusTarget).getItem() instanceof Slot)
			{
				focusX =  ((SceneLayer) focusTarget).getX() - SceneManager.getInstance().getOffset(((SceneLayer) focusTarget).getLaneIndex());
				focusY = ((SceneLayer) focusTarget).getY();
			}
			else if (((SceneLayer) focusTarget).getItem() instanceof Chest)
			{
				Chest traj = (Chest) ((SceneLayer) focusTarget).getItem();  
				
				focusX = traj.getX() - SceneManager.getInstance().getOffset(((SceneLayer) focusTarget).getLaneIndex());
				focusY = traj.getY();
				
				
			}
		}

		else if (focusTarget instanceof Balloon)
		{
			Balloon temp = (Balloon) focusTarget;
			// Balloons and crates are centred using half their width and height; a crate's
			// vertical centre is measured from getTop() rather than getY().
			focusX = temp.getX() + (temp.getWidth() >> 1);
			focusY = temp.getY() + (temp.getHeight() >> 1);
		}
		else if (focusTarget instanceof Crate)
		{
			Crate crate = (Crate) focusTarget;
			focusX = crate.getX() + (crate.getWidth() >> 1);
			focusY = crate.getTop() + (crate.getHeight() >> 1);
		}
	}

	/**
	 * Passes the selection flag to the item behind focusTarget. With a null or unhandled target it
	 * does nothing.
	 */
	private void setTargetActive(boolean active)
	{
		if (focusTarget instanceof SceneLayer)
		{
			if (((SceneLayer) focusTarget).getItem() instanceof Trajectory)
			{
				Trajectory traj = (Trajectory) ((SceneLayer) focusTarget) .getItem();
				traj.setSelected(active);
			}
			else if (((SceneLayer) focusTarget).getItem() instanceof Collision)
			{
				Collision traj = (Collision) ((SceneLayer) focusTarget) .getItem();
				traj.setSelected(active);
			}

			else if (((SceneLayer) focusTarget).getItem() instanceof Gate)
			{
				Gate traj = (Gate) ((SceneLayer) focusTarget).getItem();
				traj.setSelected(active);
			}
			else if (((SceneLayer) focusTarget).getItem() instanceof Slot)
			{
				Slot traj = (Slot) ((SceneLayer) focusTarget).getItem();
				traj.setSelected(active);
			}
			else if (((SceneLayer) focusTarget).getItem() instanceof Chest)
			{
				Chest traj = (Chest) ((SceneLayer) focusTarget).getItem(); 
				traj.setSelected(active);
			}
		}
		else if (focusTarget instanceof Balloon)
		{
			Balloon temp = (Balloon) focusTarget;
			temp.setSelected(active);
		}

		else if (focusTarget instanceof Crate)
		{
			Crate temp = (Crate) focusTarget;
			temp.setSelected(active);
		}
	}

	/**
	 * Size of the held target's item, using the same type dispatch as computeFocusPosition.
	 */
	public final int getTargetWidth()
	{
		if (this.focusTarget instanceof SceneLayer)
		{
			if (((SceneLayer) focusTarget).getItem() instanceof Trajectory)
			{
				Trajectory traj = (Trajectory) ((SceneLayer) focusTarget).getItem();
				return traj.getWidth();
			}
			else if (((SceneLayer) focusTarget).getItem() instanceof Collision)
			{
				Collision traj = (Collision) ((SceneLayer) focusTarget).getItem();
				return traj.getWidth();
			}

			else if (((SceneLayer) focusTarget).getItem() instanceof Gate)
			{
				Gate traj = (Gate) ((SceneLayer) focusTarget).getItem();
				return traj.getWidth();
			}
			else if (((SceneLayer) focusTarget).getItem() instanceof Slot)
			{
				Slot traj = (Slot) ((SceneLayer) focusTarget).getItem();
				return traj.getWidth();
			}
			else if (((SceneLayer) focusTarget).getItem() instanceof Chest)
			{
				Chest traj = (Chest) ((SceneLayer) focusTarget)  .getItem();
				return traj.getWidth();
			}
		}
		else if (this.focusTarget instanceof Balloon)
		{
			Balloon temp = (Balloon) focusTarget;
			return temp.getWidth();
		}
		else if (this.focusTarget instanceof Crate)
		{
			Crate temp = (Crate) focusTarget;
			return temp.getWidth();
		}
		// Returns 0 when nothing is held or the target's type is not handled; getTargetHeight
		// falls back the same way.
		return 0;
	}

	public final int getTargetHeight()
	{
		if (this.focusTarget instanceof SceneLayer)
		{
			if (((SceneLayer) focusTarget).getItem() instanceof Trajectory)
			{
				Trajectory t = (Trajectory) ((SceneLayer) focusTarget).getItem();
				return t.getHeight();
			}
			else if (((SceneLayer) focusTarget).getItem() instanceof Collision)
			{
				Collision traj = (Collision) ((SceneLayer) focusTarget).getItem();
				return traj.getHeight();
			}

			else if (((SceneLayer) focusTarget).getItem() instanceof Gate)
			{
				Gate traj = (Gate) ((SceneLayer) focusTarget).getItem();
				return traj.getHeight();
			}
			else if (((SceneLayer) focusTarget).getItem() instanceof Slot)
			{
				Slot traj = (Slot) ((SceneLayer) focusTarget).getItem();
				return traj.getHeight();
			}
			else if (((SceneLayer) focusTarget).getItem() instanceof Chest)
			{
				Chest traj = (Chest) ((SceneLayer) focusTarget) .getItem();
				return traj.getHeight();
			}
		}
		else if (this.focusTarget instanceof Balloon)
		{
			Balloon temp = (Balloon) focusTarget;
			return temp.getHeight();
		}
		else if (this.focusTarget instanceof Crate)
		{
			Crate temp = (Crate) focusTarget;
			return temp.getHeight();
		}

		return 0;
	}
}
