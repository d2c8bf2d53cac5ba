/*
 * Runs the game's full-screen canvas as a numbered screen state machine. The constructor starts a
 * thread whose loop repaints about every 83 ms (roughly 12 frames a second). Each paint first
 * advances the current screen's per-frame logic and then draws it, through a rotated off-screen
 * buffer when PersistentStorage.landscape is set. Key and pointer events are routed by the same
 * screen number to the main, reward or like menu, the bounty screens or GameController.
 * setScreenState switches screens, resets the shared loading step counter, sets music and builds
 * whatever the target screen needs, while static fields share money, bounties and the current
 * selection with other classes.
 */
package com.garlevel.bountyhunter;

import com.garlevel.util.DisplayHelper;
import com.garlevel.util.PersistentStorage;
import com.garlevel.util.SoundManager;
import data.Bounty;
import data.PlayerData;
import gfx.Animation;
import gfx.BitmapFont;
import gfx.Effect;
import items.MenuItemRadio;
import widgets.MenuItemText;
import app.model.Menu;
import app.model.MenuFactory;
import app.model.ResourceCache;
import app.bounty.ui.BossOrImageItem;
import ui.BountyResultMenu;
import app.bounty.ui.BountySelectionMenu;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameCanvas extends Canvas implements Runnable {


	public static int	money					= 0;
	/**
	 * Holds Bounty objects; collectBounty indexes it with m_selectedBounty.
	 */
	public static Vector bounties;
	public static Vector missions;
	/**
	 * Set by hideNotify and cleared by showNotify; while true, setScreenState leaves the music
	 * alone.
	 */
	public static boolean paused					= false;
	public  PlayerData playerData = new PlayerData();


	/**
	 * Shown on the reward screen in menu component 6; it must be set before setScreenState(8)
	 * runs.
	 */
	public static String bountyName;
	/**
	 * Shown on the reward screen in menu component 8, prefixed with "$".
	 */
	public static String priceText;


	public static int	currentLevel			= 0;
	/**
	 * Created in startup loading step 3; drawLoadingBar draws it, so the bar can only be drawn
	 * after that step has run.
	 */
	private Animation	loadingAnimation;
	public Effect bossEffect = new Effect();

	private static GameCanvas	m_gameCanvas;
	private static int			m_selectedBounty		= 0;
	private static int			m_selectedMission		= 0;
	/**
	 * Current screen number, using the numbering listed in paint; read by paint, every input
	 * handler and the notify methods.
	 */
	private static int			m_currentScreen			= 0;
	/**
	 * Counts frames spent on the title screen and drives the blink of the prompt text.
	 */
	private static int			m_titleTicks			= 0;
	/**
	 * Created on first landscape paint and reused on every later frame.
	 */
	private Image				buffer;

	/**
	 * Passed to createMenu for the reward and like menus, so it affects menus built after a title
	 * tap.
	 */
	public static boolean touchMode = false;
	public static boolean bossPending = false;

	private Menu				menu;
	private Menu rewardMenu;
	private Menu likeMenu;
	/**
	 * Time of the last repaint, which run uses to pace frames.
	 */
	private long				lastTickMillis;


	private String loadingString;
	// Step counter of the staged loading screens (0..10)
	private static int isLoadingFinished;

	public static int getSelectedMission() {
		return m_selectedMission;
	}

	public static void setSelectedMission(int mission) {
		m_selectedMission = mission;
	}

	public static int getScreenState() {
		return m_currentScreen;
	}

	public static int getSelectedBounty() {
		return m_selectedBounty;
	}

	/**
	 * Also forms the level index in setScreenState: bounty * 5 + mission, so bounty 2 with mission
	 * 3 opens level 13.
	 */
	public static void setSelectedBounty(int bounty) {
		m_selectedBounty = bounty;
	}

	/**
	 * Setup order: full screen, display helper, sound, then the render thread, which is started
	 * last.
	 */
	private GameCanvas() {
		setFullScreenMode(true);
		DisplayHelper.initialize();
		DisplayHelper.setCanvas(this);
		SoundManager.getInstance().init();
		DisplayHelper.setup(this, BountyHunterMidlet.getInstance());

		new Thread(this).start();
	}

	/**
	 * Every call sets PersistentStorage.landscape to true; on the first call this happens after
	 * the constructor has already started the render thread.
	 */
	public static GameCanvas getInstance() {
		if (m_gameCanvas == null) {
			m_gameCanvas = new GameCanvas();
		}

		PersistentStorage.landscape = true;

		return m_gameCanvas;
	}

	/**
	 * ResourceCache slots are numbered indices that the loaded .menuex layout refers to, so the
	 * slots must be filled before createMenu. If creation throws, the trace is printed and menu
	 * keeps its previous value before show is called.
	 */
	private void buildMainMenu() {
		ResourceCache.getInstance().putRecord(0, GameConstants.fontTitle);
		ResourceCache.getInstance().putImage(1, GameConstants.playIconImage.getImage());
		ResourceCache.getInstance().putImage(2, GameConstants.smallButtonImage.getImage());
		ResourceCache.getInstance().putImage(3, GameConstants.smallButtonPressImage.getImage());
		ResourceCache.getInstance().putImage(4, GameConstants.soundIconImage.getImage());
		ResourceCache.getInstance().putImage(5, GameConstants.soundOffIconImage.getImage());
		ResourceCache.getInstance().putImage(6, GameConstants.exitIconImage.getImage());
		ResourceCache.getInstance().putImage(7, GameConstants.bigButtonImage.getImage());
		ResourceCache.getInstance().putImage(8, GameConstants.bigButtonPressImage.getImage());

		try {
			menu = MenuFactory.createMenu(Effect.load("/main_Menu.menuex"), GameConstants.designWidth, GameConstants.designHeight,
					GameConstants.screenWidth, GameConstants.screenHeight, true);
			menu.setListener(new GameCommandListener(this));
		} catch (final Exception e) {
			e.printStackTrace();
		}

		MenuFactory.show(menu);
	}

	/**
	 * Reuses the same slot numbers as the main menu with different images, so the cache has to be
	 * refilled right before createMenu. The menu is built here but only activated by
	 * setScreenState(8).
	 */
	private void buildRewardMenu() {
		ResourceCache.getInstance().putRecord(0, GameConstants.fontMedium);
		ResourceCache.getInstance().putRecord(1, GameConstants.fontSmall);
		ResourceCache.getInstance().putImage(0, GameConstants.wantedPosterImage.getImage());
		ResourceCache.getInstance().putImage(1, GameConstants.smallButtonImage.getImage());
		ResourceCache.getInstance().putImage(2, GameConstants.smallButtonPressImage.getImage());
		ResourceCache.getInstance().putImage(3, GameConstants.nextIconImage.getImage());
		ResourceCache.getInstance().putImage(4, GameConstants.stripImage.getImage());

		try {
			rewardMenu = MenuFactory.createMenu(Effect.load("/reward_Menu.menuex"), GameConstants.designWidth, GameConstants.designHeight,
					GameConstants.screenWidth, GameConstants.screenHeight, touchMode);
			rewardMenu.setListener(new BackEventListener(this));
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}







	/**
	 * Unlike the reward menu, this one is activated as soon as it is built.
	 */
	private void buildLikeMenu() {
		ResourceCache.getInstance().putRecord(0, GameConstants.fontTitle);
		ResourceCache.getInstance().putImage(0, GameConstants.fbLikeImage.getImage());
		ResourceCache.getInstance().putImage(1, GameConstants.cancelImage.getImage());
		ResourceCache.getInstance().putImage(2, GameConstants.cancelSelectionImage.getImage());

		try {
			likeMenu = MenuFactory.createMenu(Effect.load("/like_Menu.menuex"), GameConstants.designWidth, GameConstants.designHeight,
					GameConstants.screenWidth, GameConstants.screenHeight, touchMode);
			likeMenu.setListener(new LikeEventListener());
		} catch (final Exception e) {
			e.printStackTrace();
		}
		MenuFactory.activate(likeMenu);
	}

	protected final void paint(Graphics g) {
		try {
			// Screen numbers: 0 startup loading, 1 title, 2 main menu, 3 reload, 4 bounty
			// selection, 5 bounty result, 6 level loading, 7 gameplay, 8 reward, 9 like. Per-frame updates
			// run here, before drawing.
			switch (m_currentScreen) {

				case 1:
					m_titleTicks++;
					break;

				case 0:
					updateLoadingScreen();
					break;

				case 3:
					updateReloadScreen();
					break;

				case 7:
					GameController.getInstance().tick();
					break;

				case 6:
					GameController.getInstance().update();

					// Loading steps advance by one per frame from 0 to 10 and then stay at 10, so
					// the bar fills in about ten frames (about 0.8 s at 83 ms). This switch only
					// counts; it never changes the screen.
					switch (isLoadingFinished) {
						case 0:
							isLoadingFinished++;
							break;
						case 1:
							isLoadingFinished++;
							break;
						case 2:
							isLoadingFinished++;
							break;
						case 3:
							isLoadingFinished++;
							break;
						case 4:
							isLoadingFinished++;
							break;
						case 5:
							isLoadingFinished++;
							break;
						case 6:
							isLoadingFinished++;
							break;
						case 7:
							isLoadingFinished++;
							break;
						case 8:
							isLoadingFinished++;
							break;
						case 9:
							isLoadingFinished++;
							break;
						default:
							break;
					}
					break;

			}

			if (PersistentStorage.landscape) {
				// Render into an off-screen buffer and draw it rotated onto the display
				if (buffer == null) {
					// The buffer takes the canvas height as its width and the canvas width as its
					// height, so a 240x320 canvas gets a 320x240 buffer. TRANS_ROT90 turns it back
					// onto the display; the buffer is never resized afterwards.
					buffer = Image.createImage(getHeight(), getWidth());
				}

				drawCurrentScreen(buffer.getGraphics());
				g.drawRegion(buffer, 0, 0, buffer.getWidth(), buffer.getHeight(), Sprite.TRANS_ROT90, 0, 0, 0);
			} else {
				drawCurrentScreen(g);
			}
		} catch (final Exception e) {
			// An exception drops only this frame; the render loop goes on.
			e.printStackTrace();
		}
	}











	/**
	 * tickTime is the time since the last repaint. The inner loop yields until 83 - tickTime ms
	 * have passed since this iteration began, and skips waiting once tickTime reaches 83. For
	 * example, tickTime 20 leads to about 63 ms of waiting. serviceRepaints blocks until paint
	 * returns, so each iteration updates and draws exactly one frame. Because the loop sits inside
	 * the try, an exception that reaches it ends the loop for good.
	 */
	public final void run() {
		try {
			while (true) {
				final long timeBefore = System.currentTimeMillis();

				if (lastTickMillis == -1) {
					lastTickMillis = System.currentTimeMillis();
				}

				final long currentTime = System.currentTimeMillis();
				final long tickTime = currentTime - lastTickMillis;
				while ((System.currentTimeMillis() - timeBefore < 83L - tickTime)
						&& tickTime < 83L) {
					Thread.yield();
				}

				lastTickMillis = System.currentTimeMillis();
				repaint();
				serviceRepaints();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	private void drawCurrentScreen(Graphics g) {
		// Every screen starts from a white fill over the logical screen size, which loading step 1
		// sets.
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, GameConstants.screenWidth, GameConstants.screenHeight);

		switch (m_currentScreen) {

			case 0:
				// While the logo is still loading, the frame stays white and load is retried on
				// each frame.
				if (GameConstants.apponLogoImage.isLoading()) {
					GameConstants.apponLogoImage.load();
					return;
				}

				// In landscape the graphics belongs to the buffer, so centering uses the swapped
				// canvas sizes. On a 240x320 canvas a logo 100 px wide lands at x = (320 - 100) >>
				// 1 = 110.
				if (PersistentStorage.landscape) {
					g.drawImage(
							GameConstants.apponLogoImage.getImage(),
							(getHeight() - GameConstants.apponLogoImage.getImage().getWidth()) >> 1,
							(getWidth() - GameConstants.apponLogoImage.getImage().getHeight()) >> 1,
							Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawImage(
							GameConstants.apponLogoImage.getImage(),
							(getWidth() - GameConstants.apponLogoImage.getImage().getWidth()) >> 1,
							(getHeight() - GameConstants.apponLogoImage.getImage().getHeight()) >> 1,
							Graphics.TOP | Graphics.LEFT);
				}

				break;

			case 1:
				g.drawImage(GameConstants.splashImage.getImage(), 0, 0, 0);

				// The rounded plate is centered under the prompt text, two font heights above the
				// bottom edge. It is as wide as the text plus two border widths and one font
				// height plus half a border tall.
				g.setColor(0xC38929);
				g.fillRoundRect(
						((GameConstants.screenWidth - GameConstants.fontTitle.stringWidth("Touch/Fire To Continue")) >> 1)
								- GameConstants.borderWidth, GameConstants.screenHeight - (GameConstants.fontTitle.getHeight() << 1),
						GameConstants.fontTitle.stringWidth("Touch/Fire To Continue") + (GameConstants.borderWidth << 1),
						GameConstants.fontTitle.getHeight() + (GameConstants.borderWidth >> 1), 10, 20);

				// The prompt is drawn on 7 frames out of every 10, which makes it blink.
				if (m_titleTicks % 10 < 7) {
					GameConstants.fontTitle.drawString(g, "Touch/Fire To Continue",
							(GameConstants.screenWidth - GameConstants.fontTitle.stringWidth("Touch/Fire To Continue")) >> 1,
							GameConstants.screenHeight - (GameConstants.fontTitle.getHeight() << 1), 0);
				}
				break;

			case 3:
				// The reload screen (3) and level loading (6) share this bar, which is filled from
				// isLoadingFinished. Startup (0) shows the logo instead.
				drawLoadingBar(g, isLoadingFinished);
				break;
			case 4:
				BountySelectionMenu.getInstance().paint(g);
				break;
			case 5:
				BountyResultMenu.getInstance().paint(g);
				break;
			case 7:
				g.setColor(0xFFFFFF);
				g.fillRect(0, 0, GameConstants.screenWidth, GameConstants.screenHeight);
				GameController.getInstance().render(g);
				break;

			case 6:
				drawLoadingBar(g, isLoadingFinished);
				break;

			case 2:

				g.drawImage(GameConstants.splashImage.getImage(), 0, 0, 0);
				menu.paint(g);
				break;

			case 8:
				g.drawImage(GameConstants.menuImage.getImage(), 0, 0, 0);
				rewardMenu.paint(g);
				break;

			case 9:
				g.drawImage(GameConstants.splashImage.getImage(), 0, 0, 0);
				// This image is drawn centered on the screen, above the splash and below the menu.
				g.drawImage(GameConstants.facebookLikeImage.getImage(), GameConstants.screenWidth >> 1, GameConstants.screenHeight >> 1,
						Graphics.HCENTER | Graphics.VCENTER);
				likeMenu.paint(g);
				break;
		}
	}

	/**
	 * Screens 3 and 6 have no case, so keys are ignored while loading. Any key on the title stops
	 * the sound and opens the main menu without setting touchMode.
	 */
	protected final void keyPressed(int keyCode) {
		switch (m_currentScreen) {
			case 0:
				return;

			case 1:
				SoundManager.getInstance().stop();
				setScreenState(2);
				break;
			case 2:
				menu.handleKey(keyCode, getGameAction(keyCode));
				break;
			case 4:
				BountySelectionMenu.getInstance().handleKey(keyCode, getGameAction(keyCode));
				break;
			case 5:
				BountyResultMenu.getInstance().handleKey(keyCode, getGameAction(keyCode));
				break;
			case 7:
				GameController.getInstance().keyPressed(keyCode, getGameAction(keyCode));
				break;

			case 8:
				rewardMenu.handleKey(keyCode, getGameAction(keyCode));
				break;
			case 9:
				likeMenu.handleKey(keyCode, getGameAction(keyCode));
				break;
		}
	}

	/**
	 * value is a loading step from 0 to 10. The red fill is value * barWidth / 10, with the
	 * multiplication first so integer division keeps the precision; value 4 on a 100 px bar fills
	 * 40 px. The bar sits halfway between the animation and the bottom edge.
	 */
	public final void drawLoadingBar(Graphics g, int value) {
		g.setColor(0x553B22);
		g.fillRect(0, 0, GameConstants.screenWidth, GameConstants.screenHeight);

		loadingString = "Loading...";

		final int posY = (GameConstants.screenHeight >> 1) + (GameConstants.titleHeight >> 1);
		loadingAnimation.draw(g, GameConstants.screenWidth >> 1, posY, 0, true);

		final int barWidth = GameConstants.fontTitle.stringWidth("Loading...") + (GameConstants.borderWidth << 1);
		final int fillX = ((GameConstants.screenWidth - GameConstants.fontTitle.stringWidth(loadingString)) >> 1)
				- GameConstants.borderWidth;
		final int fillY = posY + ((GameConstants.screenHeight - posY) >> 1);

		g.setColor(0xFEF700);
		g.fillRect(fillX, fillY, barWidth, 3);

		g.setColor(0xEA0101);
		g.fillRect(fillX, fillY, value * barWidth / 10, 3);
		g.setColor(0x00FF00);
		g.drawRect(fillX, fillY, barWidth, 3);
	}

	/**
	 * Only gameplay (7) forwards key releases to a handler.
	 */
	protected final void keyReleased(int keyCode) {
		switch (m_currentScreen) {
			case 0:
				return;

			case 2:
				getGameAction(keyCode);
				break;
			case 4:
				BountySelectionMenu.getInstance();
				getGameAction(keyCode);
				break;
			case 5:
				BountyResultMenu.getInstance();
				getGameAction(keyCode);
				break;
			case 7:
				GameController.getInstance().keyReleased(keyCode, getGameAction(keyCode));
				break;

			case 8:
				getGameAction(keyCode);
				break;
		}
	}

	protected final void pointerDragged(int x, int y) {
		// Map touch coordinates into the rotated landscape space
		if (PersistentStorage.landscape) {
			// The new x is the old y, and the new y is screenHeight minus the old x. With
			// screenHeight 240, a touch at (30, 200) becomes (200, 210).
			final int tempX = x;
			x = y;
			y = GameConstants.screenHeight - tempX;
		}

		switch (m_currentScreen) {
			case 0:
				return;
			case 1:
				return;

			case 2:
				menu.pointerDragged(x, y);
				break;
			case 4:
				BountySelectionMenu.getInstance().pointerDragged(x, y);
				break;
			case 5:
				BountyResultMenu.getInstance().pointerDragged(x, y);
				break;
			case 7:
				GameController.getInstance().pointerDragged(x, y);
				break;

			case 8:
				rewardMenu.pointerDragged(x, y);
				break;
			case 9:
				likeMenu.pointerDragged(x, y);
				break;
		}
	}

	protected final void pointerPressed(int x, int y) {
		// Same coordinate mapping as pointerDragged. The title screen ignores presses and drags
		// and reacts only to the release.
		if (PersistentStorage.landscape) {
			final int tempX = x;
			x = y;
			y = GameConstants.screenHeight - tempX;
		}

		switch (m_currentScreen) {
			case 0:
				return;
			case 1:
				return;

			case 2:
				menu.pointerPressed(x, y);
				break;
			case 4:
				BountySelectionMenu.getInstance().pointerPressed(x, y);
				break;
			case 5:
				BountyResultMenu.getInstance().pointerPressed(x, y);
				break;
			case 7:
				GameController.getInstance().pointerPressed(x, y);
				break;

			case 8:
				rewardMenu.pointerPressed(x, y);
				break;
			case 9:
				likeMenu.pointerPressed(x, y);
				break;
		}
	}

	protected final void pointerReleased(int x, int y) {
		// Same coordinate mapping as pointerDragged.
		if (PersistentStorage.landscape) {
			final int tempX = x;
			x = y;
			y = GameConstants.screenHeight - tempX;
		}

		switch (m_currentScreen) {
			case 0:
				return;

			case 1:
				// A tap on the title screen sets touchMode before opening the main menu. A key
				// press leaves it unchanged.
				touchMode = true;
				SoundManager.getInstance().stop();
				setScreenState(2);
				break;

			case 2:
				menu.pointerReleased(x, y);
				break;

			case 4:
				BountySelectionMenu.getInstance().pointerReleased(x, y);
				break;
			case 5:
				BountyResultMenu.getInstance().pointerReleased(x, y);
				break;
			case 7:
				GameController.getInstance().pointerReleased(x, y);
				break;

			case 8:
				rewardMenu.pointerReleased(x, y);
				break;
			case 9:
				likeMenu.pointerReleased(x, y);
				break;
		}
	}

	/**
	 * Called when the canvas is hidden: it pauses, stops sound and, during gameplay only, calls
	 * release on the controller.
	 */
	protected final void hideNotify() {
		paused = true;
		SoundManager.getInstance().stop();

		if (m_currentScreen == 7) {
			final GameController gc = GameController.getInstance();
			gc.release();
		}

	}

	protected final void showNotify() {
		paused = false;
		// Same music rule as setScreenState: menu theme 3 everywhere except startup (0), level
		// loading (6) and gameplay (7).
		if (m_currentScreen != 7 && m_currentScreen != 0 && m_currentScreen != 6) {
			SoundManager.getInstance().play(3);
		} else {
			SoundManager.getInstance().stop();
		}

		if (m_currentScreen == 7) {
			final GameController gc = GameController.getInstance();
		}

	}

	public final void setScreenState(int screen) {
		m_currentScreen = screen;
		// Every screen switch restarts the shared loading step counter, so screens 3 and 6 always
		// begin with an empty bar.
		isLoadingFinished = 0;

		if (!paused) {
			if (m_currentScreen != 7 && m_currentScreen != 0 && m_currentScreen != 6) {
				SoundManager.getInstance().play(3);
			} else {
				SoundManager.getInstance().stop();
			}
		}

		// Each screen's setup returns early, so only one branch runs per switch.
		if (m_currentScreen == 4) {
			BountySelectionMenu.getInstance().buildScreen();
			BountySelectionMenu.getInstance().refresh();
			return;
		}

		if (m_currentScreen == 2) {

			MenuItemRadio soundItem;

			// Component 5 of the main menu is the radio item that is checked to match isSoundOn.
			if (SoundManager.getInstance().isSoundOn()) {
				soundItem = (MenuItemRadio) MenuFactory.getComponent(menu, 5);
				soundItem.setChecked(true);
			} else {
				soundItem = (MenuItemRadio) MenuFactory.getComponent(menu, 5);
				soundItem.setChecked(false);
				SoundManager.getInstance().play(3);
			}

			// Focus goes back to the first item each time the main menu is entered.
			menu.setItemFocus(0, true);
			MenuFactory.activate(menu);
			return;
		}

		if (m_currentScreen == 9) {
			buildLikeMenu();
			return;
		}

		if (m_currentScreen == 6) {
			SoundManager.getInstance().stop();
			// Level index = bounty * 5 + mission, as traced on setSelectedBounty.
			playerData.openLevel((m_selectedBounty * 5) + m_selectedMission);
			return;
		}

		if (m_currentScreen == 5) {
			// Order matters: the selection is refreshed and the result menu reset before the
			// bounty is opened, and start runs last.
			BountySelectionMenu.getInstance().refreshSelection();
			BountyResultMenu.getInstance().reset();
			playerData.openBounty(m_selectedBounty);
			BountyResultMenu.getInstance().start();
			return;
		}

		if (m_currentScreen == 8) {
			GameConstants.menuImage.load();
			GameConstants.wantedPosterImage.getImage();
			GameConstants.smallButtonImage.getImage();
			GameConstants.smallButtonPressImage.getImage();
			GameConstants.stripImage.getImage();

			// Rebuilt on each visit because the ResourceCache slots may hold the main or like
			// menu's entries by now.
			buildRewardMenu();
			SoundManager.getInstance().stop();

			final MenuItemText item = (MenuItemText) MenuFactory.getComponent(rewardMenu, 6);
			item.setText(bountyName);

			final MenuItemText levelText = (MenuItemText) MenuFactory.getComponent(rewardMenu, 8);
			// priceText "500" is shown as "$500".
			levelText.setText("$" + priceText);

			MenuFactory.activate(rewardMenu);

		}

	}

	/**
	 * Runs one step per frame from paint. Step 0 loads the fonts that later menus and the title
	 * need. Step 1 sets the logical screen size, swapped in landscape. Step 2 loads the splash
	 * before applyScreenScale, which therefore runs after the size is known. Steps 5 to 7 load the
	 * images that buildMainMenu and buildRewardMenu read in step 8. Steps 4 and 9 only advance the
	 * counter.
	 */
	private void updateLoadingScreen() {

		switch (isLoadingFinished) {
			case 0:
				bossEffect.attach(Effect.load("/boss.GT"), true);
				GameConstants.fontHud = new BitmapFont(Effect.load("/no_font_Arial.GT"), "0123456789+-", true);
				GameConstants.fontSmall = new BitmapFont(Effect.load("/font_CopprplGold.GT"), "REWARD$0123456789MISSIONS", true);
				GameConstants.fontTitle = new BitmapFont(Effect.load("/font_Comic_Sans.GT"),
						"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-/?,.\u00c2\u00a9<>'=/", true);
				GameConstants.fontMedium = new BitmapFont(Effect.load("/font_verdana.GT"),
						"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-/?,.\u00c2\u00a9<>'=", true);
				GameConstants.fontLarge = new BitmapFont(Effect.load("/font_CopprplGold_No.GT"), "0123456789", true);

				isLoadingFinished++;
				break;
			case 1:
				try {
					if (PersistentStorage.landscape) {
						GameConstants.screenWidth = getHeight();
						GameConstants.screenHeight = getWidth();
					} else {
						GameConstants.screenWidth = getWidth();
						GameConstants.screenHeight = getHeight();
					}
				} catch (final Exception e) {
					e.printStackTrace();
				}

				isLoadingFinished++;
				break;
			case 2:
				GameConstants.splashImage.load();
				GameConstants.applyScreenScale();
				isLoadingFinished++;
				break;
			case 3:
				GameController.getInstance().effects.attach(Effect.load("/lara.GT"), true);
				loadingAnimation = new Animation(GameController.getInstance().effects, 0);
				isLoadingFinished++;
				break;
			case 4:
				isLoadingFinished++;
				break;
			case 5:
				GameConstants.bigButtonImage.load();
				GameConstants.bigButtonPressImage.load();
				GameConstants.killedImage.load();
				isLoadingFinished++;
				break;
			case 6:
				GameConstants.lockSmallImage.load();
				GameConstants.lockBigImage.load();
				GameConstants.menuImage.load();
				GameConstants.stripImage.load();
				GameConstants.stripSmallImage.load();

				GameConstants.exitIconImage.load();
				GameConstants.soundIconImage.load();
				GameConstants.soundOffIconImage.load();
				GameConstants.smallButtonImage.load();
				GameConstants.smallButtonPressImage.load();
				GameConstants.playIconImage.load();
				isLoadingFinished++;
				break;
			case 7:
				GameConstants.wantedPosterImage.load();
				GameConstants.arrowLeftImage.load();
				GameConstants.arrowLeftSelectedImage.load();
				GameConstants.arrowRightImage.load();
				GameConstants.arrowRightSelectedImage.load();
				GameConstants.backIconImage.load();
				GameConstants.nextIconImage.load();
				GameConstants.homeIconImage.load();
				GameConstants.replayIconImage.load();
				GameConstants.starImage.load();
				GameConstants.starDarkImage.load();
				isLoadingFinished++;
				break;
			case 8:
				buildRewardMenu();
				buildMainMenu();
				BountyResultMenu.getInstance().buildScreen();
				isLoadingFinished++;
				break;
			case 9:
				isLoadingFinished++;
				break;
			case 10:
				try {
					// This sleep runs on the render thread, so the screen stays frozen for two
					// seconds before the title appears.
					Thread.sleep(2000);
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}

				isLoadingFinished = 0;
				setScreenState(1);

				break;

		}
	}

	/**
	 * Repeats the startup asset steps without the fonts, screen size or animation, so it relies on
	 * startup having already created them. It calls updateTransition on every frame and ends at
	 * the main menu instead of the title.
	 */
	private void updateReloadScreen() {

		final GameController gc = GameController.getInstance();
		gc.updateTransition();
		switch (isLoadingFinished) {
			case 0:
				isLoadingFinished++;
				break;
			case 1:
				isLoadingFinished++;
				break;
			case 2:
				GameConstants.splashImage.load();
				isLoadingFinished++;
				break;
			case 3:
				isLoadingFinished++;
				break;
			case 4:
				isLoadingFinished++;
				break;
			case 5:
				GameConstants.bigButtonImage.load();
				GameConstants.bigButtonPressImage.load();
				GameConstants.killedImage.load();
				isLoadingFinished++;
				break;
			case 6:
				GameConstants.lockSmallImage.load();
				GameConstants.lockBigImage.load();
				GameConstants.menuImage.load();
				GameConstants.stripImage.load();
				GameConstants.stripSmallImage.load();

				GameConstants.exitIconImage.load();
				GameConstants.soundIconImage.load();
				GameConstants.soundOffIconImage.load();
				GameConstants.smallButtonImage.load();
				GameConstants.smallButtonPressImage.load();
				GameConstants.playIconImage.load();
				isLoadingFinished++;
				break;
			case 7:
				GameConstants.wantedPosterImage.load();
				GameConstants.arrowLeftImage.load();
				GameConstants.arrowLeftSelectedImage.load();
				GameConstants.arrowRightImage.load();
				GameConstants.arrowRightSelectedImage.load();
				GameConstants.backIconImage.load();
				GameConstants.nextIconImage.load();
				GameConstants.homeIconImage.load();
				GameConstants.replayIconImage.load();
				GameConstants.starImage.load();
				GameConstants.starDarkImage.load();
				isLoadingFinished++;
				break;
			case 8:
				buildRewardMenu();
				buildMainMenu();
				BountyResultMenu.getInstance().buildScreen();
				isLoadingFinished++;
				break;
			case 9:
				isLoadingFinished++;
				break;
			case 10:
				try {
					Thread.sleep(2000);
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}
				isLoadingFinished = 0;
				setScreenState(2);

				break;

		}
	}








	/**
	 * Raises the selected bounty's progress by one, capped at 5. At 5 it sets the current boss
	 * and, while the defeated count plus one stays below 8, passes that number to the selection
	 * menu. A bounty already at 5 stays at 5 but takes the boss branch again. The state is saved
	 * on every call.
	 */
	public final void collectBounty() {
		Bounty b = (Bounty) bounties.elementAt(m_selectedBounty);
		if (b.getProgress() < 5) {
			b.setProgress(b.getProgress() + 1);
			bounties.setElementAt(b, m_selectedBounty);
		}
		if (b.getProgress() == 5) {
			BossOrImageItem.setCurrentBoss(m_selectedBounty);

			if ((playerData.getDefeatedCount() + 1) < 8)
				BountySelectionMenu.getInstance().onBossDefeated(playerData.getDefeatedCount() + 1);

		}
		BountyHunterMidlet.saveState();

		for (int i = 0; i < bounties.size(); i++) {
			bounties.elementAt(i);
		}

	}


}
