/*
 * Exercises PersistentStorage and the serializers on the bare headless host, with an in-memory
 * record store and no game MIDlet running. It covers a save-and-load round trip of the start data,
 * a missing key, percentage scaling and key classification.
 */
package com.garlevel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.GameCanvas;
import com.garlevel.bountyhunter.TestHost;

import data.Bounty;
import data.GameSerializer;
import data.Mission;

public class PlatformTest {

	@BeforeClass
	public static void startHost() throws InterruptedException {
		// The host alone is enough: loading and saving need its record store manager, and start
		// waits until that manager exists.
		TestHost.start();
	}

	/** The start data, saved by saveState and read back in startApp's order. */
	@Test
	public void startDataSurvivesSaveAndLoad() throws Exception {
		// The game's statics are filled directly, since no MIDlet has set them: 8 bounties built
		// as (i, 5, 0) and 30 empty missions.
		GameCanvas.money = 0;
		GameCanvas.bounties = new Vector();
		for (int i = 0; i < 8; i++) {
			GameCanvas.bounties.addElement(new Bounty(i, 5, 0));
		}
		GameCanvas.missions = new Vector();
		for (int i = 0; i < 30; i++) {
			GameCanvas.missions.addElement(new Mission());
		}
		BountyHunterMidlet.saveState();

		// The record holds three objects back to back, read in order from one stream: the Integer
		// counter, then the bounties, then the missions.
		byte[] saved = PersistentStorage.load("bossInfo");
		ByteArrayInputStream in = new ByteArrayInputStream(saved);
		Integer counter = (Integer) ObjectSerializer.deserialize(in, null);
		// The game's types need GameSerializer; the plain Integer above was read with null.
		Vector readBounties = (Vector) ObjectSerializer.deserialize(in, GameSerializer.getInstance());
		Vector readMissions = (Vector) ObjectSerializer.deserialize(in, GameSerializer.getInstance());

		assertEquals(0, counter.intValue());
		assertEquals(8, readBounties.size());
		assertTrue(readBounties.elementAt(7) instanceof Bounty);
		assertEquals(30, readMissions.size());
		assertTrue(readMissions.elementAt(29) instanceof Mission);
		// Written again, what was read gives the same bytes: ids, mission counts and progress came back.
		ByteArrayOutputStream again = new ByteArrayOutputStream();
		ObjectSerializer.serialize(counter, again);
		ObjectSerializer.serialize(readBounties, again);
		ObjectSerializer.serialize(readMissions, again);
		// Identical bytes show that nothing was lost or reordered in the round trip.
		assertArrayEquals(saved, again.toByteArray());
	}

	@Test
	public void missingKeyLoadsNull() {
		// A key that was never saved loads as null rather than as an empty array.
		assertNull(PersistentStorage.load("neverSaved"));
	}

	@Test
	public void scaledValueGrowsAndShrinksByPercent() {
		// 180 grown by 50% is 270; 180 shrunk by 25% is 135.
		assertEquals(270, PersistentStorage.getScaledValue(180, 50));
		assertEquals(135, PersistentStorage.getScaledValue(180, -25));
	}

	@Test
	public void keys() {
		// -5 and the 5 key both select, while -6 does not select but confirms, and -7 cancels.
		assertTrue(PersistentStorage.isSelectKey(-5));
		assertTrue(PersistentStorage.isSelectKey(Canvas.KEY_NUM5));
		assertFalse(PersistentStorage.isSelectKey(-6));
		assertTrue(PersistentStorage.isConfirmKey(-6));
		assertTrue(PersistentStorage.isCancelKey(-7));
		assertTrue(PersistentStorage.isUpKey(Canvas.UP));
		assertTrue(PersistentStorage.isDownKey(Canvas.DOWN));
	}
}
