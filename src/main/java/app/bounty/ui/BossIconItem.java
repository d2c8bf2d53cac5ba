/*
 * Shows one frame of the game canvas's boss effect as a menu item. The frame is chosen once, in
 * the constructor, and its size sets the item's size. paint passes half the frame width and the
 * full frame height as the draw position, so the drawing scales with whichever frame was picked.
 */
package app.bounty.ui;

import javax.microedition.lcdui.Graphics;

import com.garlevel.bountyhunter.GameCanvas;

import widgets.MenuItem;

public final class BossIconItem
extends MenuItem {
    /**
     * An id that is not in this table leaves levelIndex at its default 0, so the item falls back
     * to frame 0. For example, id 21 selects frame 2.
     */
    private int[] levels = new int[]{6, 13, 21, 28, 36, 43};
    private int bossId;
    private int levelIndex;

    public BossIconItem(int id) {
        super(id);
        this.bossId = id;
        // Frame index is the position of this item's id in the list
        for (int i = 0; i < this.levels.length; ++i) {
            if (this.bossId != this.levels[i]) continue;
            this.levelIndex = i;
            break;
        }
    }

    @Override
    public final void paint(Graphics g) {
        GameCanvas.getInstance().bossEffect.drawFrame(g, this.levelIndex, 0 + (this.getWidth() >> 1), 0 + this.getHeight(), 0);
    }

    @Override
    public final int getHeight() {
        // Width and height come from the same frame paint draws, so the layout always matches the
        // picture.
        return GameCanvas.getInstance().bossEffect.getFrameHeight(this.levelIndex);
    }

    @Override
    public final int getWidth() {
        return GameCanvas.getInstance().bossEffect.getFrameWidth(this.levelIndex);
    }

    @Override
    public final int getLinkId() {
        return -1;
    }
}
