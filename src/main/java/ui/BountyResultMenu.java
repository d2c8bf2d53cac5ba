package ui;

import app.bounty.ui.SelectionKeyListener;
import app.model.Menu;
import app.model.MenuFactory;
import app.model.ResourceCache;

import com.garlevel.bountyhunter.GameCanvas;
import com.garlevel.bountyhunter.GameConstants;

import gfx.Effect;

import javax.microedition.lcdui.Graphics;

/**
 * The mission screen of the selected bounty: five missions (menu ids 5, 11, 17, 23, 29), back (36)
 * and play (37). Built once while the game loads; each visit only resets and restarts it.
 */
public final class BountyResultMenu {
	private static BountyResultMenu instance;

	private Menu screen;

	private BountyResultMenu() {
	}

	public static BountyResultMenu getInstance() {
		if (instance == null) {
			instance = new BountyResultMenu();
		}
		return instance;
	}

	public final void buildScreen() {
		ResourceCache.getInstance().putRecord(0, GameConstants.fontMedium);
		ResourceCache.getInstance().putRecord(1, GameConstants.fontSmall);
		ResourceCache.getInstance().putImage(0, GameConstants.smallButtonImage.getImage());
		ResourceCache.getInstance().putImage(1, GameConstants.smallButtonPressImage.getImage());
		ResourceCache.getInstance().putImage(2, GameConstants.backIconImage.getImage());
		ResourceCache.getInstance().putImage(3, GameConstants.playIconImage.getImage());
		ResourceCache.getInstance().putImage(4, GameConstants.starImage.getImage());
		ResourceCache.getInstance().putImage(5, GameConstants.starDarkImage.getImage());
		ResourceCache.getInstance().putImage(6, GameConstants.stripImage.getImage());
		try {
			screen = MenuFactory.createMenu(Effect.load("/missionMenu.menuex"), GameConstants.designWidth, GameConstants.designHeight,
					GameConstants.screenWidth, GameConstants.screenHeight, GameCanvas.touchMode);
			screen.setListener(new SelectionKeyListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every visit starts on the first mission.
	 */
	public final void reset() {
		GameCanvas.setSelectedMission(0);
		screen.setItemFocus(0, true);
	}

	public final void start() {
		MenuFactory.activate(screen);
	}

	/**
	 * The screen stays built for the next visit; closing only ends a pointer press in progress.
	 */
	public final void close() {
		MenuFactory.beginUpdate(screen);
	}

	/**
	 * Moves on to the following mission; past the fifth the caller selects the next bounty.
	 */
	public static void selectNextLevel() {
		GameCanvas.setSelectedMission(GameCanvas.getSelectedMission() + 1);
	}

	public final void paint(Graphics g) {
		g.drawImage(GameConstants.menuImage.getImage(), 0, 0, 0);
		screen.paint(g);
	}

	public final void handleKey(int keyCode, int gameAction) {
		screen.handleKey(keyCode, gameAction);
	}

	public final void pointerPressed(int x, int y) {
		screen.pointerPressed(x, y);
	}

	public final void pointerDragged(int x, int y) {
		screen.pointerDragged(x, y);
	}

	public final void pointerReleased(int x, int y) {
		screen.pointerReleased(x, y);
	}
}
