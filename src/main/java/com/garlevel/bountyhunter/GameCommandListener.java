/*
 * Handles command events for the game canvas and routes them by event id and then by source id. A
 * command from source 2 switches the screen to state 4. A command from source 4 checks the like
 * count and the rate count: it can open screen 9, save a like and rebuild the UI, or count the tap
 * and advance progress. Event id 2 from source 5 toggles sound.
 */
package com.garlevel.bountyhunter;

import com.garlevel.util.SoundManager;

import model.Event;
import model.EventListener;

import gameplay.GameProgress;

final class GameCommandListener implements EventListener
{
	private final GameCanvas controller;
	
	GameCommandListener(GameCanvas controller)
	{
		this.controller = controller;
	}
	
	public final void onEvent(Event event)
	{
		// Only sources 2 and 4 are handled here; command events from any other source are ignored.
		if(event.getEventId() == 0)
		{
			switch (event.getSource().getId())
			{
				case 2:
					controller.setScreenState(4);
					return;
				case 4:
					{
						
						// Same branching as the back command in the midlet. likeCount 0, 2, 6 or 7
						// goes to the like screen. A rate count of 4 or 9 records a like and rebuilds the
						// UI.
						if (GameProgress.likeCount + 1 != 1 && GameProgress.likeCount + 1 != 3
								&& GameProgress.likeCount + 1 != 7
								&& GameProgress.likeCount + 1 != 8) {
							if (BountyHunterMidlet.getRateCount() != 4
									&& BountyHunterMidlet.getRateCount() != 9) {
								int i = BountyHunterMidlet.getRateCount();
								BountyHunterMidlet.setRateCount(i + 1);
								GameProgress.advance();
							} else {
								// The pre-increment updates likeCount before it is saved, so
								// likeCount 1 becomes 2 and the bytes of "2" are stored under
								// "liked".
								com.garlevel.util.PersistentStorage
										.save(
												"liked",
												Integer.toString(
														++GameProgress.likeCount)
														.getBytes());
								BountyHunterMidlet.getInstance()
										.initUi();
								return;
							}
						} else {
							controller.setScreenState(9);
							int i = BountyHunterMidlet.getRateCount();
							BountyHunterMidlet.setRateCount(i + 1);
							return;
						}
					}
			}
		} else if ((event.getEventId() == 2) && (event.getSource().getId() == 5)) {
			// Sound 3 plays only when the toggle leaves sound unmuted, so turning sound off makes
			// no sound.
			SoundManager.getInstance().toggleSound();
			if (!SoundManager.getInstance().isMuted())
				SoundManager.getInstance().playSound(3);

		}
	}
}
