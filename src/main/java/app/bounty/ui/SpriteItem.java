/*
 * Menu item that draws sprites from animation pool C. A base sprite from slot 1 is always loaded.
 * setVariant(0) adds an overlay from slot 0, and any other variant removes it. The overlay is
 * drawn only when an owner group is set and its selected child is active; otherwise the base is
 * drawn.
 */
package app.bounty.ui;

import sprite.Sprite2;

import com.garlevel.bountyhunter.GameConstants;

import app.model.ComponentGroup;

import widgets.MenuItem;

import javax.microedition.lcdui.Graphics;

public final class SpriteItem extends MenuItem {
    private ComponentGroup owner;
    private Sprite2 overlaySprite;
    private Sprite2 baseSprite;
    /**
     * Filled by the setFrame calls. Its elements 2 and 3 serve as the item's width and height.
     */
    private int[] frameBox;

    public final void setOwner(ComponentGroup owner) {
        this.owner = owner;
    }

    public SpriteItem(int itemType) {
        super(itemType);
        this.frameBox = new int[4];
        try {
            // If the pool lookup throws, the trace is printed and frameBox stays all zeros, so the
            // item reports a 0 by 0 size.
            this.baseSprite = GameConstants.animationPoolC.get(1);
            this.baseSprite.setFrame(2, this.baseSprite.getFrame(), 0, this.frameBox, 0);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void setVariant(int variant) {
        try {
            // The overlay is cleared first, so every variant other than 0 ends with base-only
            // drawing.
            this.overlaySprite = null;
            this.baseSprite.reset();
            if (variant == 0) {
                this.overlaySprite = GameConstants.animationPoolC.get(variant);
                this.overlaySprite.reset();
                this.overlaySprite.setFrame(2, this.overlaySprite.getFrame(), 0, this.frameBox, 0);
            }
            // Runs last, so frameBox, and with it the item's reported size, ends up holding the
            // base sprite's values even when an overlay is chosen.
            this.baseSprite.setFrame(2, this.baseSprite.getFrame(), 0, this.frameBox, 0);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void paint(Graphics g) {
        // The overlay is only drawn while the owner's current item is active
        if (this.overlaySprite != null && this.owner != null && this.owner.getChild(this.owner.getSelected()).isActive()) {
            // Centred in its own box, so frameBox keeps the base sprite's box: a 30x20 box draws
            // at (15, 10).
            this.overlaySprite.paint(g, 0 + (this.overlaySprite.getWidth() >> 1), 0 + (this.overlaySprite.getHeight() >> 1), false);
        } else {
            // The base is centred in frameBox: a width of 40 and height of 24 draw at (20, 12).
            this.baseSprite.paint(g, 0 + (this.frameBox[2] >> 1), 0 + (this.frameBox[3] >> 1), false);
        }
    }

    @Override
    public final int getHeight() {
        // Without a setVariant call, the size is whatever the constructor's setFrame wrote.
        return this.frameBox[3];
    }

    @Override
    public final int getWidth() {
        return this.frameBox[2];
    }

    @Override
    public final int getLinkId() {
        return -1;
    }
}
