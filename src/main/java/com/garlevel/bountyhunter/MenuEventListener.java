/*
 * Reacts to menu events and logs each event id and source id first. For id-0 events, source 2
 * moves the held canvas to screen state 4 and source 4 ends the app through the MIDlet's
 * destroyApp. An id-2 event from source 5 toggles sound and plays sound 3 only if sound is now
 * unmuted, so feedback is heard only when sound is turned on.
 */
package com.garlevel.bountyhunter;

import com.garlevel.util.SoundManager;

import model.Event;
import model.EventListener;

final class MenuEventListener implements EventListener {

    private final GameCanvas game;

    MenuEventListener(GameCanvas game) {
        this.game = game;
    }

    public final void onEvent(Event event) {
        System.out.println("event.getEventId()" + event.getEventId());
        System.out.println(" event.getSource().getId()" + event.getSource().getId());

        if (event.getEventId() == 0) {
            switch (event.getSource().getId()) {
                case 2:
                    game.setScreenState(4);
                    break;
                case 4:
                    BountyHunterMidlet.getInstance().destroyApp(true);
                    break;
            }
            
        }else if(event.getEventId() == 2 && event.getSource().getId() == 5){
            SoundManager.getInstance().toggleSound();
            if( !SoundManager.getInstance().isMuted()){
                SoundManager.getInstance().playSound(3);
            }
        }

    }
}
