/*
 * Singleton controller for the bounty selection screen. It fills the resource cache, builds the
 * screen from a menu description, and sets a listener on it. refresh reads the stored
 * unlocked-boss count and locks or unlocks each boss entry. paint sets the arrows and stage
 * markers before drawing, and key and pointer input is passed on to the screen. buildScreen must
 * run before any method that touches screen. Confirm and cancel call releaseScreen, which sets
 * screen to null, so the screen must be built again before it is reused.
 */
package app.bounty.ui;

import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.GameCanvas;
import com.garlevel.bountyhunter.GameConstants;
import com.garlevel.util.ObjectSerializer;
import com.garlevel.util.PersistentStorage;

import app.model.Component;
import app.model.ComponentGroup;
import app.model.MenuFactory;
import app.model.ResourceCache;

import gfx.Effect;

import widgets.ArrowItem;
import widgets.MenuItemText;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Graphics;

public final class BountySelectionMenu {
    private static BountySelectionMenu instance;

    private app.model.Menu screen;
    /**
     * Number of bosses the player may pick. Bounty indexes below it are unlocked. refresh loads it
     * from storage, using 1 when nothing is stored, and onBossDefeated raises it.
     */
    private static int unlockedCount;
    /**
     * Static count of refresh calls since the class was loaded. Only the first call re-applies the
     * list selection.
     */
    private static int initCount;

    /**
     * Component ids of the boss entries, indexed by bounty index.
     */
    private static int[] bossItemIds = new int[]{4, 12, 20, 27, 35, 42};

    private static int[] stageItemIds;
    // Last vertical key direction: 0 up, 1 down, -1 none
    int lastDirection = 0;

    static {
        // Component ids of the stage markers, also indexed by bounty index. paint shows only the
        // one for the selected bounty.
        stageItemIds = new int[]{10, 17, 25, 32, 40, 47};
    }

    private BountySelectionMenu()
    {
    }

    public static BountySelectionMenu getInstance()
    {
        if (instance == null) {
            instance = new BountySelectionMenu();
        }
        return instance;
    }

    /**
     * clearAll also drops the fonts and images buildScreen cached, so every new build has to
     * register them again.
     */
    private void releaseScreen()
    {
        this.screen.dispose();
        ResourceCache.getInstance().clearAll();
        this.screen = null;
    }

    public final void refreshSelection()
    {
        // Reads child 3 of the selected boss entry as the bounty name and child 1 as its price.
        // The price loses its first character, so "$500" would become "500", which onBossDefeated
        // later parses as an int.
        ComponentGroup currentBoss = (ComponentGroup) MenuFactory.getComponent(this.screen, bossItemIds[GameCanvas.getSelectedBounty()]);
        MenuItemText bossNameText = (MenuItemText) currentBoss.getChild(3);
        GameCanvas.bountyName = bossNameText.getText();
        MenuItemText priceText = (MenuItemText) currentBoss.getChild(1);
        GameCanvas.priceText = priceText.getText();
        GameCanvas.priceText = GameCanvas.priceText.substring(1);
    }

    public final void buildScreen()
    {
        // Fonts and images are cached under fixed numeric keys before the menu is created.
        // releaseScreen clears them, so each build registers them again.
        ResourceCache.getInstance().putRecord(0, GameConstants.fontMedium);
        ResourceCache.getInstance().putRecord(1, GameConstants.fontSmall);
        ResourceCache.getInstance().putImage(0, GameConstants.arrowLeftImage.getImage());
        ResourceCache.getInstance().putImage(1, GameConstants.arrowLeftSelectedImage.getImage());
        ResourceCache.getInstance().putImage(2, GameConstants.arrowRightImage.getImage());
        ResourceCache.getInstance().putImage(3, GameConstants.arrowRightSelectedImage.getImage());
        ResourceCache.getInstance().putImage(4, GameConstants.smallButtonImage.getImage());
        ResourceCache.getInstance().putImage(5, GameConstants.smallButtonPressImage.getImage());
        ResourceCache.getInstance().putImage(6, GameConstants.homeIconImage.getImage());
        ResourceCache.getInstance().putImage(7, GameConstants.nextIconImage.getImage());
        ResourceCache.getInstance().putImage(8, GameConstants.stripImage.getImage());
        ResourceCache.getInstance().putImage(9, GameConstants.wantedPosterImage.getImage());
        ResourceCache.getInstance().putImage(10, GameConstants.lockBigImage.getImage());
        try {
            // If loading or creation throws, the trace is printed and the method still goes on to
            // the update steps below.
            this.screen = MenuFactory.createMenu(Effect.load("/bountySelectionMenu.menuex"), GameConstants.designWidth, GameConstants.designHeight, GameConstants.screenWidth, GameConstants.screenHeight, GameCanvas.touchMode);
            this.screen.setListener(new BountySelectionListener(this));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        MenuFactory.beginUpdate(this.screen);
        app.model.Menu bossList = (app.model.Menu) MenuFactory.getComponent(this.screen, 1);
        // Component 1 is the boss list. Wrapping is switched on inside a beginUpdate/endUpdate
        // pair.
        bossList.setWrapping(true);
        MenuFactory.endUpdate(this.screen);
    }

    public final void refresh()
    {
        // No stored data means only the first boss is unlocked. If deserialization fails, the
        // trace is printed and the previous count is kept.
        byte[] data = PersistentStorage.load("totalUnlockedBoss");
        if (data == null) {
            unlockedCount = 1;
        } else {
            try {
                ByteArrayInputStream bis = new ByteArrayInputStream(data);
                unlockedCount = (Integer) ObjectSerializer.deserialize(bis, null);
                bis.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        MenuItemText counterText = (MenuItemText) MenuFactory.getComponent(this.screen, 68);
        // Shown as "$" plus the money, e.g. 250 gives "$250". It is hidden when the money is
        // zero or negative.
        counterText.setText("$" + GameCanvas.money);
        if (GameCanvas.money > 0) {
            counterText.setVisible(true);
        } else {
            counterText.setVisible(false);
        }
        ComponentGroup bossList = (ComponentGroup) MenuFactory.getComponent(this.screen, 1);
        for (int i = 0; i < bossItemIds.length; ++i) {
            ComponentGroup bossItem = (ComponentGroup) MenuFactory.getComponent(bossList, bossItemIds[i]);
            // Entry i is unlocked while i < unlockedCount. With a count of 3, entries 0 to 2 are
            // active with child 0 shown and child 5 hidden. Entries 3 to 5 are inactive with the
            // reverse.
            if (i <= unlockedCount - 1) {
                bossItem.setActive(true);
                bossItem.getChild(0).setVisible(true);
                bossItem.getChild(5).setVisible(false);
                continue;
            }
            bossItem.setActive(false);
            bossItem.getChild(0).setVisible(false);
            bossItem.getChild(5).setVisible(true);
        }
        MenuFactory.beginUpdate(this.screen);
        MenuFactory.endUpdate(this.screen);
        // Only on the first refresh is the list's selection set again to its own current index.
        if (initCount < 1) {
            app.model.Menu list = (app.model.Menu) MenuFactory.getComponent(this.screen, 1);
            list.setSelectedIndex(list.getSelectedIndex());
        }
        ++initCount;
        MenuFactory.beginUpdate(this.screen);
    }

    /**
     * Moves only while the next index stays below unlockedCount. For example, with a count of 3
     * and bounty 2 selected, the selection stays at 2.
     */
    public static void selectNextBoss()
    {
        if (GameCanvas.getSelectedBounty() + 1 < unlockedCount) {
            GameCanvas.setSelectedBounty(GameCanvas.getSelectedBounty() + 1);
        }
    }

    /**
     * Adds the price saved by refreshSelection to the money, then saves. Integer.parseInt throws
     * NumberFormatException on non-numeric text, and that is not caught here. The count grows only
     * when bossIndex equals it: with a count of 2, only bossIndex 2 raises it to 3 and stores it.
     */
    public static void onBossDefeated(int bossIndex)
    {
        GameCanvas.money += Integer.parseInt(GameCanvas.priceText);
        BountyHunterMidlet.saveState();
        if (unlockedCount == bossIndex) {
            unlockedCount = bossIndex + 1;
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Written as a serialized Integer under the same key that refresh reads.
                ObjectSerializer.serialize(new Integer(unlockedCount), bos);
                bos.flush();
                PersistentStorage.save("totalUnlockedBoss", bos.toByteArray());
                bos.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void paint(Graphics g)
    {
        ArrowItem leftArrow;
        ArrowItem rightArrow;
        ComponentGroup bossList = (ComponentGroup) MenuFactory.getComponent(this.screen, 1);
        // The left arrow is hidden while the first entry is selected.
        if (bossList.getSelected() == 0) {
            leftArrow = (ArrowItem) MenuFactory.getComponent(this.screen, 64);
            leftArrow.setVisible(false);
        } else {
            leftArrow = (ArrowItem) MenuFactory.getComponent(this.screen, 64);
            leftArrow.setVisible(true);
        }
        // The right arrow is hidden when the selection equals the index of the list's child 2.
        if (bossList.getChild(2).getIndex() == bossList.getSelected()) {
            rightArrow = (ArrowItem) MenuFactory.getComponent(this.screen, 65);
            rightArrow.setVisible(false);
        } else {
            rightArrow = (ArrowItem) MenuFactory.getComponent(this.screen, 65);
            rightArrow.setVisible(true);
        }
        for (int i = 0; i < stageItemIds.length; ++i) {
            Component stageComponent = MenuFactory.getComponent(this.screen, stageItemIds[i]);
            if (i == GameCanvas.getSelectedBounty()) {
                stageComponent.setVisible(true);
                continue;
            }
            stageComponent.setVisible(false);
        }
        // The background is drawn first so the menu is painted over it.
        g.drawImage(GameConstants.menuImage.getImage(), 0, 0, 0);
        this.screen.paint(g);
    }

    /**
     * Pointer events are passed to the screen unchanged.
     */
    public final void pointerPressed(int x, int y)
    {
        this.screen.pointerPressed(x, y);
    }

    public final void pointerDragged(int x, int y)
    {
        this.screen.pointerDragged(x, y);
    }

    public final void pointerReleased(int x, int y)
    {
        this.screen.pointerReleased(x, y);
    }

    public final void handleKey(int keyCode, int firedAct)
    {
        // Confirm starts the selected bounty, and only if it is unlocked. Cancel always returns to
        // state 2.
        if (PersistentStorage.isConfirmKey(keyCode)) {
            if (GameCanvas.getSelectedBounty() < unlockedCount) {
                GameCanvas.getInstance().setScreenState(5);
                this.releaseScreen();
            }
        } else if (PersistentStorage.isCancelKey(keyCode)) {
            // Cancel also resets the selection to bounty 0 before leaving.
            GameCanvas.setSelectedBounty(0);
            GameCanvas.getInstance().setScreenState(2);
            this.releaseScreen();
        } else {
            // Up and down are judged from firedAct, not keyCode, and recorded before the screen
            // handles the key.
            if (PersistentStorage.isUpKey(firedAct)) {
                this.lastDirection = 0;
            } else if (PersistentStorage.isDownKey(firedAct)) {
                this.lastDirection = 1;
            }
            this.screen.handleKey(keyCode, firedAct);
        }
    }

    /**
     * Package-level access to the private release step, the unlocked count and the screen.
     */
    static void release(BountySelectionMenu menu)
    {
        menu.releaseScreen();
    }

    static int getUnlockedCount()
    {
        return unlockedCount;
    }

    static app.model.Menu getScreen(BountySelectionMenu menu)
    {
        return menu.screen;
    }
}
