package levels;

import com.garlevel.bountyhunter.GameConstants;
import com.garlevel.bountyhunter.GameEngine;
import com.garlevel.util.ImageWrapper;

import gfx.Effect;

import hazards.Collision;
import hazards.Gate;

import items.Crate;
import items.Slot;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import layout.ScreenLayout;

import level.Balloon;
import level.Level;
import level.Target;
import level.Trajectory;

import loot.Chest;

import scene.SceneLayer;

import world.SceneManager;

/**
 * The levels of /levels.txt. The file holds layouts; level n plays layout n modulo their count.
 * Records (positions in design pixels, y is where the image stands, its bottom edge):
 *
 * <pre>
 * layout length                        a new layout; the front lane scrolls length pixels
 * layer lane x y image                 scenery on a lane
 * class kind lane x y image            a target on a lane; class is trajectory, collision, gate,
 *                                      slot or chest
 * balloon x y w h                      a balloon at screen position x, y, w by h
 * crate x image                        a crate that drops onto the ground line at screen x
 * </pre>
 *
 * image is the name of one of the level images of GameConstants.
 */
public final class LevelTable {
	private Vector layouts;
	private Hashtable images;

	public LevelTable() {
	}

	/**
	 * Loads the images the level shows.
	 */
	public void prepare(int level) {
		Vector layout = getLayout(level);

		for (int i = 0; i < layout.size(); i++) {
			String[] r = (String[]) layout.elementAt(i);
			for (int k = 1; k < r.length; k++) {
				if (getImages().containsKey(r[k])) {
					((ImageWrapper) getImages().get(r[k])).load();
				}
			}
		}
	}

	/**
	 * Fills Level, its lanes and GameEngine.enemies with the level.
	 */
	public void load(int level) {
		Vector layout = getLayout(level);
		Level.getInstance().clear(value(((String[]) layout.elementAt(0))[1]));

		for (int i = 1; i < layout.size(); i++) {
			String[] r = (String[]) layout.elementAt(i);

			if (r[0].equals("balloon")) {
				Level.getInstance().addBalloon(new Balloon(value(r[1]), value(r[2]), value(r[3]), value(r[4])));
			} else if (r[0].equals("crate")) {
				GameEngine.getInstance().enemies.addElement(new Crate(value(r[1]), (ImageWrapper) getImages().get(r[2])));
			} else if (r[0].equals("layer")) {
				addLayer(r, 1, null);
			} else {
				addLayer(r, 2, r[0]);
			}
		}
	}

	/**
	 * The layer of a record whose lane, x, y and image start at field first; kind is field 1 of a
	 * target's record.
	 */
	private void addLayer(String[] r, int first, String type) {
		Image image = ((ImageWrapper) getImages().get(r[first + 3])).getImage();
		int lane = Integer.parseInt(r[first]);
		int x = value(r[first + 1]);
		int y = value(r[first + 2]) - image.getHeight();
		int w = image.getWidth();
		int h = image.getHeight();
		int kind = type == null ? 0 : Integer.parseInt(r[1]);
		Target item;

		if (type == null) {
			item = new Target(kind, lane, x, y, w, h, false);
		} else if (type.equals("trajectory")) {
			item = new Trajectory(kind, lane, x, y, w, h);
		} else if (type.equals("collision")) {
			item = new Collision(kind, lane, x, y, w, h);
		} else if (type.equals("gate")) {
			item = new Gate(kind, lane, x, y, w, h);
		} else if (type.equals("slot")) {
			item = new Slot(kind, lane, x, y, w, h);
		} else {
			item = new Chest(kind, lane, x, y, w, h);
		}

		SceneManager.getInstance().add(new SceneLayer(lane, x, y, image, item));
	}

	private static int value(String field) {
		return ScreenLayout.scale(Integer.parseInt(field));
	}

	private Vector getLayout(int level) {
		if (layouts == null) {
			layouts = new Vector();
			String[][] data = Effect.load("/levels.txt");

			for (int i = 0; i < data.length; i++) {
				if (data[i][0].equals("layout")) {
					layouts.addElement(new Vector());
				}
				((Vector) layouts.lastElement()).addElement(data[i]);
			}
		}

		return (Vector) layouts.elementAt(Math.max(level, 0) % layouts.size());
	}

	private Hashtable getImages() {
		if (images == null) {
			ImageWrapper[] wrappers = {GameConstants.level1Wp1Image, GameConstants.level1Wp2Image,
					GameConstants.level1Wp3Image, GameConstants.level2BushImage, GameConstants.level2FenceImage,
					GameConstants.level2Hut1Image, GameConstants.level2Hut2Image, GameConstants.level2House1Image,
					GameConstants.level3House2Image, GameConstants.level2House3Image, GameConstants.level2WoodenTankImage,
					GameConstants.level3BushImage, GameConstants.level3CactusImage, GameConstants.level3FenceImage,
					GameConstants.level2House2Image, GameConstants.level3RockImage, GameConstants.level1Hut1Image,
					GameConstants.level1Hut2Image, GameConstants.level1Hut3Image, GameConstants.level1MedalImage,
					GameConstants.level2BoatHouseImage, GameConstants.level1Junk1Image, GameConstants.level1Junk2Image,
					GameConstants.boardImage, GameConstants.dangerImage, GameConstants.oilTankImage,
					GameConstants.boxImage1, GameConstants.boxImage2};
			images = new Hashtable();

			for (int i = 0; i < wrappers.length; i++) {
				images.put(wrappers[i].getName(), wrappers[i]);
			}
		}

		return images;
	}
}
