package platform;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import com.garlevel.bountyhunter.GameCanvas;

/**
 * Shows alerts over the game and brings the game canvas back.
 */
public final class ScreenManager {

	private final MIDlet midlet;

	public ScreenManager(MIDlet m) {
		midlet = m;
	}

	/**
	 * Shows alert; the game canvas follows once it is dismissed.
	 */
	public void show(Alert a) {
		Display.getDisplay(midlet).setCurrent(a, GameCanvas.getInstance());
	}

	public void restore() {
		Display.getDisplay(midlet).setCurrent(GameCanvas.getInstance());
	}
}
