package com.garlevel.util;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Saved data (one record store per key, holding one record), layout scaling, random numbers and
 * key tests.
 */
public final class PersistentStorage {

	/** True when the game draws a landscape picture on a portrait screen. */
	public static boolean landscape;

	private static final Random random = new Random();

	private PersistentStorage() {
	}

	/**
	 * The bytes last saved under key, or null when nothing was saved or the store cannot be read.
	 */
	public static byte[] load(String key) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(key, false);
			if (store.getNumRecords() == 0) {
				return null;
			}
			return store.getRecord(1);
		} catch (RecordStoreNotFoundException e) {
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			close(store);
		}
	}

	/**
	 * Replaces what is saved under key with data.
	 */
	public static void save(String key, byte[] data) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(key, true);
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(store);
		}
	}

	private static void close(RecordStore store) {
		if (store != null) {
			try {
				store.closeRecordStore();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * value grown (or shrunk, for a negative percent) by percent of itself, e.g. 180 and 50 give
	 * 270.
	 */
	public static int getScaledValue(int value, int percent) {
		return value + value * percent / 100;
	}

	/**
	 * A random number from min up to, but not including, max.
	 */
	public static int randomInRange(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static boolean isInside(int x, int y, int w, int h, int px, int py) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	/** Fire (-5) or the 5 key. */
	public static boolean isSelectKey(int keyCode) {
		return keyCode == -5 || keyCode == Canvas.KEY_NUM5;
	}

	/** The left soft key. */
	public static boolean isConfirmKey(int keyCode) {
		return keyCode == -6;
	}

	/** The right soft key. */
	public static boolean isCancelKey(int keyCode) {
		return keyCode == -7;
	}

	public static boolean isUpKey(int gameAction) {
		return gameAction == Canvas.UP;
	}

	public static boolean isDownKey(int gameAction) {
		return gameAction == Canvas.DOWN;
	}
}
