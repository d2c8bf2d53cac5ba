package com.garlevel.bountyhunter;

import com.garlevel.util.SoundManager;

import events.GameEvent;
import events.EventListener;

import gameplay.GameProgress;

final class GameCommandListener implements EventListener
{
	private final GameController controller;
	
	GameCommandListener(GameController controller)
	{
		this.controller = controller;
	}
	
	public final void onEvent(GameEvent event)
	{
		if(event.getType() == 0)
		{
			switch (event.getSource().getId())
			{
				case 2:
					controller.setState(6);
					return;
				case 4:
					{
						
						// Same branching as the back command in the midlet. likeCount 0, 2, 6 or 7
						// goes to state 11. A rate count of 4 or 9 records a like and rebuilds the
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
								com.garlevel.util.RecordStore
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
							controller.setState(11);
							int i = BountyHunterMidlet.getRateCount();
							BountyHunterMidlet.setRateCount(i + 1);
							return;
						}
					}
			}
		} else if ((event.getType() == 2) && (event.getSource().getId() == 5)) {
			SoundManager.getInstance().toggle();
			// The sound is played only after unmuting, never on the switch to muted.
			if (!SoundManager.getInstance().isMuted())
				SoundManager.getInstance().play(3);

		}
	}
}
