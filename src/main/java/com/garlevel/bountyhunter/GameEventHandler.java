/*
 * For id-0 events, source 4 moves the canvas to screen state 3 and source 5 sets the engine mode
 * to 1; any other event is ignored.
 */
package com.garlevel.bountyhunter;

import model.Event;
import model.EventListener;

final class GameEventHandler implements EventListener
{
  GameEventHandler(final GameEngine gameEngine) {}
  
  public final void onEvent(final Event event) {
    if (event.getEventId() == 0) {
      switch (event.getSource().getId()) {
        case 4: {
          GameCanvas.getInstance().setScreenState(3);
          return;
        }
        case 5: {
          GameEngine.setMode(1);
          return;
        }
      }
    }
  }
}
