/*
 * Maps item ids on the screen of a ui.BountyResultMenu to a mission index and a next screen state.
 * A type 1 focus event only stores the index, type 0 stores it and then leaves, and type 4 leaves
 * without storing it. Leaving always sets the screen state first and then calls close on the
 * owner.
 */
package app.bounty.ui;

import com.garlevel.bountyhunter.GameCanvas;

import model.Event;
import model.EventListener;

/**
 * Item ids 5, 11, 17, 23 and 29 map to sub-indices 0, 1, 2, 3 and 4. Id 36 leads to screen state
 * 4, every other handled id to screen state 6.
 */
public final class SelectionKeyListener implements EventListener
{
    /**
     * Owner closed after each screen switch, set once in the constructor.
     */
    private final ui.BountyResultMenu owner;

    public SelectionKeyListener(ui.BountyResultMenu owner)
    {
        this.owner = owner;
    }

    @Override
    public void onEvent(Event event)
    {
        // Type 4 switches screen and closes the owner without touching the sub-index, so the last
        // stored sub-index is the one kept.
        if (event.getEventId() == 4) {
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
                // Ids 36 and 37 never set a mission index for any event type. Id 37 goes to state
                // 6 like the mission items, leaving the stored index as it was.
                case 37: {
                    GameCanvas.getInstance().setScreenState(6);
                    this.owner.close();
                }
            }
        }
        // Type 0 stores the sub-index first, then switches screen and closes the owner.
        if (event.getEventId() == 0) {
            switch (event.getSource().getId()) {
                case 5: {
                    GameCanvas.setSelectedMission(0);
                    GameCanvas.getInstance().setScreenState(6);
                    this.owner.close();
                    break;
                }
                case 11: {
                    GameCanvas.setSelectedMission(1);
                    GameCanvas.getInstance().setScreenState(6);
                    this.owner.close();
                    break;
                }
                case 17: {
                    GameCanvas.setSelectedMission(2);
                    GameCanvas.getInstance().setScreenState(6);
                    this.owner.close();
                    break;
                }
                // The cases are not in index order: 29 maps to 4 and 23 to 3.
                case 29: {
                    GameCanvas.setSelectedMission(4);
                    GameCanvas.getInstance().setScreenState(6);
                    this.owner.close();
                    break;
                }
                case 23: {
                    GameCanvas.setSelectedMission(3);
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
        } else if (event.getEventId() == 1) {
            // Focus only stores the index. For example, moving through ids 5, 11 and 23 leaves 3,
            // and a later type 4 on id 37 keeps that 3, since ids 36 and 37 do not change it.
            switch (event.getSource().getId()) {
                case 5: {
                    GameCanvas.setSelectedMission(0);
                    break;
                }
                case 11: {
                    GameCanvas.setSelectedMission(1);
                    break;
                }
                case 17: {
                    GameCanvas.setSelectedMission(2);
                    break;
                }
                case 29: {
                    GameCanvas.setSelectedMission(4);
                    break;
                }
                case 23: {
                    GameCanvas.setSelectedMission(3);
                }
            }
        }
    }
}
