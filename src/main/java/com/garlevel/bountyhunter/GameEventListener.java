/*
 * For id-0 events, source 4 sets engine mode 0, source 6 sets screen state 3 and source 9 sets
 * mode 1. An id-2 event from source 7 toggles sound. After any event, handled or not, the resource
 * cache is cleared.
 */
package com.garlevel.bountyhunter;

import model.Event;
import model.EventListener;
import app.model.ResourceCache;

final class GameEventListener implements EventListener
{
  GameEventListener(final GameEngine gameEngine) {}
  
  public final void onEvent(final Event event) {
    if (event.getEventId() == 0) {
      if (event.getSource().getId() == 4) {
        GameEngine.setMode(0);
      }
      if (event.getSource().getId() == 6) {
        GameCanvas.getInstance().setScreenState(3);
      }
      if (event.getSource().getId() == 9) {
        GameEngine.setMode(1);
      }
    }
    else if (event.getEventId() == 2 && event.getSource().getId() == 7) {
      com.garlevel.util.SoundManager.getInstance().toggleSound();
    }
    ResourceCache.getInstance().clearAll();
  }
}
