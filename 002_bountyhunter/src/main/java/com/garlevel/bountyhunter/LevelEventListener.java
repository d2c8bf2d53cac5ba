package com.garlevel.bountyhunter;

import events.GameEvent;
import events.EventListener;

import gameplay.SceneLoader;
import gameplay.LevelLoader;

final class LevelEventListener implements EventListener
{
	/**
	 * The argument is ignored; no state is kept.
	 */
	LevelEventListener(StateManager stateManager)
	{
	}

	public final void onEvent(GameEvent event)
	{
		if(event.getType() == 0)
		{
			switch (event.getSource().getId())
			{
				case 14:
					GameController.getInstance().setState(5);
					return;
				// Music is stopped and the scene reloaded before the level check, so both paths
				// share it.
				case 16:
					if (GameController.getInstance().session.isMusicPlaying())
						GameController.getInstance().session.stopMusic();
					SceneLoader.reset();
					SceneLoader.load();
					// Every fifth level (5, 10, 15…) takes the boss path; level 0 is excluded.
					// Other levels just switch to mode 1.
					if (GameController.getLevelNumber() % 5 == 0 && GameController.getLevelNumber() != 0)
					{
						if (GameController.getInstance().session.isEffectPlaying())
							GameController.getInstance().session.stopEffect();
						LevelLoader.reset();
						LevelLoader.load();
						StateManager.setMode(-1);
						GameController.bossPending = true;
						GameController.getInstance().setState(5);
						return;
					}
					StateManager.setMode(1);
					return;
				case 15:
					StateManager.setMode(1);
					return;
			}
		}
	}
}
