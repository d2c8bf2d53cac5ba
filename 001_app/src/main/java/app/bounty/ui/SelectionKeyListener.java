package app.bounty.ui;

import com.garlevel.bountyhunter.GameCanvas;

import app.model.MenuEvent;
import app.model.MenuListener;

/**
 * Item ids 5, 11, 17, 23 and 29 map to sub-indices 0, 1, 2, 3 and 4. Id 36 leads to screen state
 * 4, every other handled id to screen state 6.
 */
final class SelectionKeyListener implements MenuListener
{
    private final Sprite owner;

    SelectionKeyListener(Sprite owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleEvent(MenuEvent event)
    {
        // Type 4 switches screen and closes the owner without touching the sub-index, so the last
        // stored sub-index is the one kept.
        if (event.getType() == 4) {
            switch (event.getSource().getId()) {
                case 5: {
                    GameCanvas.getInstance().setScreenState(6);
                    this.owner.close();
                    break;
                }
                case 11: {
                    GameCanvas.getInstance().setScreenState(6);
                    this.owner.close();
                    break;
                }
                case 17: {
                    GameCanvas.getInstance().setScreenState(6);
                    this.owner.close();
                    break;
                }
                case 29: {
                    GameCanvas.getInstance().setScreenState(6);
                    this.owner.close();
                    break;
                }
                case 23: {
                    GameCanvas.getInstance().setScreenState(6);
                    this.owner.close();
                    break;
                }
                case 36: {
                    GameCanvas.getInstance().setScreenState(4);
                    this.owner.close();
                    break;
                }
                case 37: {
                    GameCanvas.getInstance().setScreenState(6);
                    this.owner.close();
                }
            }
        }
        // Type 0 stores the sub-index first, then switches screen and closes the owner.
        if (event.getType() == 0) {
            switch (event.getSource().getId()) {
                case 5: {
                    GameCanvas.setSubIndex(0);
                    GameCanvas.getInstance().setScreenState(6);
                    this.owner.close();
                    break;
                }
                case 11: {
                    GameCanvas.setSubIndex(1);
                    GameCanvas.getInstance().setScreenState(6);
                    this.owner.close();
                    break;
                }
                case 17: {
                    GameCanvas.setSubIndex(2);
                    GameCanvas.getInstance().setScreenState(6);
                    this.owner.close();
                    break;
                }
                // The cases are not in index order: 29 maps to 4 and 23 to 3.
                case 29: {
                    GameCanvas.setSubIndex(4);
                    GameCanvas.getInstance().setScreenState(6);
                    this.owner.close();
                    break;
                }
                case 23: {
                    GameCanvas.setSubIndex(3);
                    GameCanvas.getInstance().setScreenState(6);
                    this.owner.close();
                    break;
                }
                case 36: {
                    GameCanvas.getInstance().setScreenState(4);
                    this.owner.close();
                    break;
                }
                case 37: {
                    GameCanvas.getInstance().setScreenState(6);
                    this.owner.close();
                }
            }
        } else if (event.getType() == 1) {
            switch (event.getSource().getId()) {
                case 5: {
                    GameCanvas.setSubIndex(0);
                    break;
                }
                case 11: {
                    GameCanvas.setSubIndex(1);
                    break;
                }
                case 17: {
                    GameCanvas.setSubIndex(2);
                    break;
                }
                case 29: {
                    GameCanvas.setSubIndex(4);
                    break;
                }
                case 23: {
                    GameCanvas.setSubIndex(3);
                }
            }
        }
    }
}
