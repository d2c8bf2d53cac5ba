/*
 * Returns the game canvas to screen state 4 when an id-0 event arrives from a source with id 3; it
 * ignores every other event.
 */
package com.garlevel.bountyhunter;

import model.Event;
import model.EventListener;

final class BackEventListener implements EventListener{

    private final GameCanvas game;

    BackEventListener(GameCanvas game) {
        this.game = game;
    }
      public final void onEvent(Event event) {

        if(event.getEventId() == 0){
            if(event.getSource().getId() == 3){
                game.setScreenState(4);
            }
        }
      }
}
