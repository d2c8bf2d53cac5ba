/*
 * Menu item whose picture depends on its type. Type 4 draws the boss-effect frame for a boss index
 * shared by all instances. Type 7 draws the killed image at the item's origin. Any other type
 * paints nothing but still reports the killed image's size.
 */
package app.bounty.ui;

import javax.microedition.lcdui.Graphics;

import com.garlevel.bountyhunter.GameCanvas;
import com.garlevel.bountyhunter.GameConstants;

import widgets.MenuItem;

public final class BossOrImageItem
extends MenuItem {
    private int kind;
    /**
     * Static, so one setCurrentBoss call changes every type-4 item at once. Until it is called,
     * the index is 0.
     */
    private static int currentBossIndex;

    public BossOrImageItem(int itemType) {
        super(itemType);
        this.kind = itemType;
    }

    public static void setCurrentBoss(int bossIndex) {
        currentBossIndex = bossIndex;
    }

    @Override
    public final void paint(Graphics g) {
        if (this.kind == 4) {
            GameCanvas.getInstance().bossEffect.drawFrame(g, currentBossIndex, 0 + (this.getWidth() >> 1), 0 + this.getHeight(), 0);
        } else if (this.kind == 7) {
            g.drawImage(GameConstants.killedImage.getImage(), 0, 0, 0);
        }
    }

    @Override
    public final int getHeight() {
        if (this.kind == 4) {
            return GameCanvas.getInstance().bossEffect.getFrameHeight(currentBossIndex);
        }
        // Reached by every type other than 4, not only 7.
        return GameConstants.killedImage.getImage().getHeight();
    }

    @Override
    public final int getWidth() {
        if (this.kind == 4) {
            return GameCanvas.getInstance().bossEffect.getFrameWidth(currentBossIndex);
        }
        return GameConstants.killedImage.getImage().getWidth();
    }

    @Override
    public final int getLinkId() {
        return -1;
    }
}
