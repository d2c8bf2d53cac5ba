/*
 * Handles level-flow command events by source id. Source 14 returns to screen 3, and source 15
 * sets engine mode 1. Source 16 clears saved progress, moves to the next level, and on every fifth
 * mission sets up a boss fight instead.
 */
package com.garlevel.bountyhunter;

import model.Event;
import model.EventListener;

import app.bounty.ui.BountySelectionMenu;
import ui.BountyResultMenu;

final class LevelEventListener implements EventListener
{
	/**
	 * The engine argument is not stored; all state goes through static calls and getInstance
	 * accessors.
	 */
	LevelEventListener(GameEngine stateManager)
	{
	}

	public final void onEvent(Event event)
	{
		if(event.getEventId() == 0)
		{
			switch (event.getSource().getId())
			{
				case 14:
					GameCanvas.getInstance().setScreenState(3);
					return;
				case 16:
					if (GameCanvas.getInstance().playerData.hasProgress())
						GameCanvas.getInstance().playerData.clearProgress();
					BountyResultMenu.getInstance();
					BountyResultMenu.selectNextLevel();
					// For example, mission 10 takes the boss path, while mission 0 and mission 7
					// fall through to mode 1.
					if (GameCanvas.getSelectedMission() % 5 == 0 && GameCanvas.getSelectedMission() != 0)
					{
						if (GameCanvas.getInstance().playerData.hasBossProgress())
							GameCanvas.getInstance().playerData.clearBossProgress();
						BountySelectionMenu.getInstance();
						BountySelectionMenu.selectNextBoss();
						GameEngine.setMode(-1);
						GameCanvas.bossPending = true;
						GameCanvas.getInstance().setScreenState(3);
						return;
					}
					GameEngine.setMode(1);
					return;
				case 15:
					GameEngine.setMode(1);
					return;
			}
		}
	}
}
