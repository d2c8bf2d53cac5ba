package com.garlevel.bountyhunter;

import model.Event;
import model.EventListener;
import app.bounty.ui.BountySelectionMenu;
import ui.BountyResultMenu;

final class GameStateEventListener implements EventListener
{
  GameStateEventListener(final GameEngine gameEngine) {}
  
  public final void onEvent(final Event event) {
    if (event.getEventId() == 0) {
      switch (event.getSource().getId()) {
        case 14: {
          GameCanvas.getInstance().setScreenState(3);
          return;
        }
        case 15: {
          GameEngine.setMode(1);
          return;
        }
        case 16: {
          // Saved level progress is cleared before moving to the next level.
          if (GameCanvas.getInstance().playerData.hasProgress()) {
            GameCanvas.getInstance().playerData.clearProgress();
          }
          BountyResultMenu.getInstance();
          BountyResultMenu.selectNextLevel();
          // Every fifth level leads to the boss selection instead of the next level
          if (GameCanvas.getSelectedMission() % 5 == 0 && GameCanvas.getSelectedMission() != 0) {
            if (GameCanvas.getInstance().playerData.hasBossProgress()) {
              GameCanvas.getInstance().playerData.clearBossProgress();
            }
            BountySelectionMenu.getInstance();
            BountySelectionMenu.selectNextBoss();
            // On this path the mode becomes -1 and the screen moves to state 8, and the return
            // skips setMode(1) below.
            GameEngine.setMode(-1);
            GameCanvas.getInstance().setScreenState(8);
            return;
          }
          GameEngine.setMode(1);
          return;
        }
      }
    }
  }
}
