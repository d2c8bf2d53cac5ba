/*
 * Shows the boss-effect frame of the currently selected bounty. The selection is read on every
 * call, so the picture and size follow the selection without rebuilding the item.
 */
package app.bounty.ui;

import javax.microedition.lcdui.Graphics;

import com.garlevel.bountyhunter.GameCanvas;

import widgets.MenuItem;

public final class CurrentBossItem
        extends MenuItem {
    public CurrentBossItem(int id)
    {
        super(id);
    }

    @Override
    public final void paint(Graphics g)
    {
        // Half the frame width and the full frame height are passed as the draw position.
        GameCanvas.getInstance().bossEffect.drawFrame(g, GameCanvas.getSelectedBounty(), 0 + (this.getWidth() >> 1), 0 + this.getHeight(), 0);
    }

    @Override
    public final int getHeight()
    {
        return GameCanvas.getInstance().bossEffect.getFrameHeight(GameCanvas.getSelectedBounty());
    }

    @Override
    public final int getWidth()
    {
        return GameCanvas.getInstance().bossEffect.getFrameWidth(GameCanvas.getSelectedBounty());
    }

    @Override
    public final int getLinkId()
    {
        return -1;
    }
}
