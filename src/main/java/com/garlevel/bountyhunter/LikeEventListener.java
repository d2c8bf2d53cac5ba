package com.garlevel.bountyhunter;

import gameplay.GameProgress;

import model.Event;
import model.EventListener;

/**
 * The like screen: either item (1 like, 2 cancel) counts the prompt as seen and leaves the game.
 */
final class LikeEventListener implements EventListener {

    public final void onEvent(Event event) {
        if (event.getEventId() == 0) {
            if (event.getSource().getId() == 1 || event.getSource().getId() == 2) {
                com.garlevel.util.PersistentStorage.save("liked", Integer.toString(++GameProgress.likeCount).getBytes());
                GameProgress.advance();
            }
        }
    }
}
