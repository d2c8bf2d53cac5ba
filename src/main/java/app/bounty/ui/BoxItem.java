/*
 * Menu item that outlines a rectangle in one fixed colour. The width is buttonRowY and the height
 * is buttonRowHeight, the same values it reports as its size. MIDP drawRect covers width+1 by
 * height+1 pixels, so the outline reaches one pixel past the reported box.
 */
package app.bounty.ui;

import javax.microedition.lcdui.Graphics;

import com.garlevel.bountyhunter.GameConstants;

import widgets.MenuItem;

public final class BoxItem
        extends MenuItem {

    public BoxItem(int id)
    {
        super(id);
    }

    @Override
    public final void paint(Graphics g)
    {
        g.setColor(16709376);
        g.drawRect(0, 0, GameConstants.buttonRowY, GameConstants.buttonRowHeight);
    }

    @Override
    public final int getHeight()
    {
        return GameConstants.buttonRowHeight;
    }

    @Override
    public final int getWidth()
    {
        return GameConstants.buttonRowY;
    }

    @Override
    public final int getLinkId()
    {
        return -1;
    }
}
