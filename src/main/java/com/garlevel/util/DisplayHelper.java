package com.garlevel.util;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/**
 * Keeps the game's canvas and MIDlet in one place.
 */
public final class DisplayHelper {

	private static Canvas canvas;
	private static MIDlet midlet;

	private DisplayHelper() {
	}

	/**
	 * Forgets the canvas and MIDlet given before.
	 */
	public static void initialize() {
		canvas = null;
		midlet = null;
	}

	public static void setCanvas(Canvas c) {
		canvas = c;
	}

	public static void setup(Canvas c, MIDlet m) {
		canvas = c;
		midlet = m;
	}
}
