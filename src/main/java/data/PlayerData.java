package data;

import com.garlevel.bountyhunter.GameCanvas;

/**
 * The level and the bounty the player has open.
 */
public class PlayerData {

	private int level = -1;
	private int bounty = -1;

	public PlayerData() {
	}

	public void openLevel(int level) {
		this.level = level;
	}

	public void openBounty(int bounty) {
		this.bounty = bounty;
	}

	/**
	 * The open bounty's index, which is the number of bounties beaten before it.
	 */
	public int getDefeatedCount() {
		return bounty;
	}

	public boolean hasProgress() {
		return level >= 0;
	}

	public void clearProgress() {
		level = -1;
	}

	public boolean hasBossProgress() {
		return bounty >= 0;
	}

	public void clearBossProgress() {
		bounty = -1;
	}

	/**
	 * True while a level is open.
	 */
	public boolean isActive() {
		return level >= 0;
	}

	/**
	 * How many bounties have all five missions won.
	 */
	public int getStage() {
		int stage = 0;
		if (GameCanvas.bounties != null) {
			for (int i = 0; i < GameCanvas.bounties.size(); i++) {
				if (((Bounty) GameCanvas.bounties.elementAt(i)).getProgress() == 5) {
					stage++;
				}
			}
		}
		return stage;
	}

	public int getLevel() {
		return level;
	}
}
