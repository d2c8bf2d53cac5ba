package com.garlevel.bountyhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

import org.microemu.MIDletBridge;

import gameplay.GameProgress;

/**
 * Exit on the main menu, with the like prompt seen and a rate count that asks for nothing, ends
 * the MIDlet.
 */
public class ExitEndsTest {

	@Test
	public void exitAtAnotherRateCountEndsTheMidlet() throws InterruptedException {
		TestHost.startGame();
		TestHost.key(-5);
		TestHost.waitForScreen(2);
		GameProgress.likeCount = 1;
		BountyHunterMidlet.setRateCount(5);
		// Down to the sound item, down to Exit, fire.
		TestHost.key(-2);
		TestHost.key(-2);
		TestHost.key(-5);
		Thread.sleep(500);
		assertEquals(6, BountyHunterMidlet.getRateCount());
		assertNotSame(BountyHunterMidlet.getInstance(), MIDletBridge.getCurrentMIDlet());
	}
}
