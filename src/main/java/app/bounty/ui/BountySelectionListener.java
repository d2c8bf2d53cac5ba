/*
 * Turns events from the bounty selection screen into a selected bounty and a new screen state.
 * Type 0 events handle the back and start items, type 4 handles the bounty items, and type 1, the
 * focus event, moves the selection as focus changes. It shares lastDirection with
 * BountySelectionMenu, whose handleKey records the key before passing it to the screen, so the
 * value is already set when the focus event arrives. Leaving the screen goes through
 * BountySelectionMenu.release, which leaves the menu's screen null until buildScreen runs again.
 */
package app.bounty.ui;

import com.garlevel.bountyhunter.GameCanvas;

import app.model.Menu;
import model.Event;
import app.model.MenuFactory;
import model.EventListener;

/**
 * Item ids 4, 12, 20, 27, 35, 42, 50 and 57 stand for bounties 0, 1, 2, 3, 4, 5, 6 and 7. Ids 3,
 * 19 and 34 sit between two bounties and pick one by the last vertical key.
 */
final class BountySelectionListener implements EventListener
{
    /**
     * Menu whose screen is released and whose lastDirection is read and written here. It is set
     * once in the constructor.
     */
    private final BountySelectionMenu menu;

    BountySelectionListener(BountySelectionMenu menu)
    {

        this.menu = menu;
    }

    @Override
    public void onEvent(Event event)
    {
        // Only source ids 66 and 67 act on a type 0 event, and any other id falls through doing
        // nothing.
        if (event.getEventId() == 0) {
            switch (event.getSource().getId()) {
                // Id 66 always returns to screen state 2 with bounty 0 reset.
                case 66: {
                    GameCanvas.setSelectedBounty(0);
                    GameCanvas.getInstance().setScreenState(2);
                    // Release disposes the screen and clears the resource cache, so nothing on the
                    // menu's screen may be touched after this call.
                    BountySelectionMenu.release(this.menu);
                    break;
                }
                // Id 67 starts the selected bounty, and only when it is unlocked. Otherwise the
                // menu stays open.
                case 67: {
                    if (GameCanvas.getSelectedBounty() < BountySelectionMenu.getUnlockedCount()) {
                        GameCanvas.getInstance().setScreenState(5);
                        BountySelectionMenu.release(this.menu);
                        break;
                    }
                    break;
                }
            }
        }
        // This is a separate if rather than an else, so a type 0 event also reaches this test, but
        // it cannot match.
        if (event.getEventId() == 4) {
            // While input is locked, type 4 events are dropped entirely and no bounty is selected.
            if (Menu.inputLocked) {
                return;
            }
            switch (event.getSource().getId()) {
                // Unlike the other bounty ids, id 4 calls release outside the unlock check, so the
                // menu is released whether or not the screen state changes.
                case 4: {
                    GameCanvas.setSelectedBounty(0);
                    if (GameCanvas.getSelectedBounty() < BountySelectionMenu.getUnlockedCount()) {
                        GameCanvas.getInstance().setScreenState(5);
                    }
                    BountySelectionMenu.release(this.menu);
                    break;
                }
                // The selection is stored even for a locked bounty. Only the screen change and
                // release depend on the unlock count, e.g. with 2 unlocked, bounty 1 starts and
                // bounty 2 does not.
                case 12: {
                    GameCanvas.setSelectedBounty(1);
                    if (GameCanvas.getSelectedBounty() < BountySelectionMenu.getUnlockedCount()) {
                        GameCanvas.getInstance().setScreenState(5);
                        BountySelectionMenu.release(this.menu);
                        break;
                    }
                    break;
                }
                case 20: {
                    GameCanvas.setSelectedBounty(2);
                    if (GameCanvas.getSelectedBounty() < BountySelectionMenu.getUnlockedCount()) {
                        GameCanvas.getInstance().setScreenState(5);
                        BountySelectionMenu.release(this.menu);
                        break;
                    }
                    break;
                }
                // The cases are not in bounty order. Id 57 selects bounty 7 and id 50 bounty 6,
                // which have no entry in the menu's six-item bossItemIds.
                case 35: {
                    GameCanvas.setSelectedBounty(4);
                    if (GameCanvas.getSelectedBounty() < BountySelectionMenu.getUnlockedCount()) {
                        GameCanvas.getInstance().setScreenState(5);
                        BountySelectionMenu.release(this.menu);
                        break;
                    }
                    break;
                }
                case 57: {
                    GameCanvas.setSelectedBounty(7);
                    if (GameCanvas.getSelectedBounty() < BountySelectionMenu.getUnlockedCount()) {
                        GameCanvas.getInstance().setScreenState(5);
                        BountySelectionMenu.release(this.menu);
                        break;
                    }
                    break;
                }
                case 42: {
                    GameCanvas.setSelectedBounty(5);
                    if (GameCanvas.getSelectedBounty() < BountySelectionMenu.getUnlockedCount()) {
                        GameCanvas.getInstance().setScreenState(5);
                        BountySelectionMenu.release(this.menu);
                        break;
                    }
                    break;
                }
                case 27: {
                    GameCanvas.setSelectedBounty(3);
                    if (GameCanvas.getSelectedBounty() < BountySelectionMenu.getUnlockedCount()) {
                        GameCanvas.getInstance().setScreenState(5);
                        BountySelectionMenu.release(this.menu);
                        break;
                    }
                    break;
                }
                case 50: {
                    GameCanvas.setSelectedBounty(6);
                    if (GameCanvas.getSelectedBounty() < BountySelectionMenu.getUnlockedCount()) {
                        GameCanvas.getInstance().setScreenState(5);
                        BountySelectionMenu.release(this.menu);
                        break;
                    }
                    break;
                }
                // Ids 64 and 65 are the arrows that BountySelectionMenu.paint shows or hides. Here
                // they only look up the list, component 1, and change neither the selection nor
                // the screen state.
                case 64: {
                    MenuFactory.getComponent(BountySelectionMenu.getScreen(this.menu), 1);
                    break;
                }
                case 65: {
                    MenuFactory.getComponent(BountySelectionMenu.getScreen(this.menu), 1);
                }
            }
        } else if (event.getEventId() == 1) {
            // In touch mode, lastDirection is left as the key handler set it. Otherwise it
            // survives only when focus lands on 3, 19 or 34 with direction 0 or 1; any other case
            // resets it to -1.
            if (!GameCanvas.touchMode) {
                // For example, down onto id 19 keeps 1, so the switch below picks bounty 2, while
                // focus on id 20 resets it to -1 whatever key was pressed.
                if (this.menu.lastDirection == 0 && (event.getSource().getId() == 3 || event.getSource().getId() == 19 || event.getSource().getId() == 34)) {
                    this.menu.lastDirection = 0;
                } else if (this.menu.lastDirection == 1 && (event.getSource().getId() == 3 || event.getSource().getId() == 19 || event.getSource().getId() == 34)) {
                    this.menu.lastDirection = 1;
                } else {
                    this.menu.lastDirection = -1;
                }
            }
            // In touch mode, ids 3, 19 and 34 use whatever lastDirection holds. It starts at 0 on
            // the single shared instance, so without a recorded down key they pick the higher
            // bounty.
            switch (event.getSource().getId()) {
                // Down (1) picks the lower bounty of the pair, while up or none (-1) picks the
                // higher: id 3 gives 0 or 1, 19 gives 2 or 3, 34 gives 4 or 5.
                case 3: {
                    if (this.menu.lastDirection == 1) {
                        GameCanvas.setSelectedBounty(0);
                        break;
                    }
                    GameCanvas.setSelectedBounty(1);
                    break;
                }
                // Focus on a bounty item only stores the selection. It never checks the unlock
                // count or changes screen, so a locked bounty can be selected this way, and only a
                // type 4 event or confirm key decides whether to start it.
                case 4: {
                    GameCanvas.setSelectedBounty(0);
                    break;
                }
                case 12: {
                    GameCanvas.setSelectedBounty(1);
                    break;
                }
                case 19: {
                    if (this.menu.lastDirection == 1) {
                        GameCanvas.setSelectedBounty(2);
                        break;
                    }
                    GameCanvas.setSelectedBounty(3);
                    break;
                }
                case 20: {
                    GameCanvas.setSelectedBounty(2);
                    break;
                }
                case 27: {
                    GameCanvas.setSelectedBounty(3);
                    break;
                }
                case 34: {
                    if (this.menu.lastDirection == 1) {
                        GameCanvas.setSelectedBounty(4);
                        break;
                    }
                    GameCanvas.setSelectedBounty(5);
                    break;
                }
                case 35: {
                    GameCanvas.setSelectedBounty(4);
                    break;
                }
                // Ids 50 and 57, bounties 6 and 7, are not handled on focus, so focusing them
                // leaves the previous selection in place.
                case 42: {
                    GameCanvas.setSelectedBounty(5);
                }
            }
        }
    }
}
