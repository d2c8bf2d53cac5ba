package com.garlevel.bountyhunter;

import com.garlevel.util.SoundManager;
import com.garlevel.util.Serializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import gameplay.GameProgress;

/**
 * Owns the save/load of the wanted lists and a small rating-prompt counter kept in its own
 * settings entry.
 */
public class BountyHunterMidlet extends MIDlet implements CommandListener {
	private Form mainForm = null;
	static private Command menuCommand, retryCommand, moreGamesCommand,
			laterCommand, rateNowCommand, backCommand;
	private platform.ScreenManager screenManag = null;
	private static BountyHunterMidlet instance;
	public static BountyHunterMidlet getInstance() {
		return instance;
	}
	public BountyHunterMidlet() {}
	public void startApp() {
		instance = this;
		com.garlevel.util.DisplayHelper.init();
		com.garlevel.util.DisplayHelper.setCanvas(GameController.getInstance());
		Display.getDisplay(this).setCurrent(GameController.getInstance());
		com.garlevel.util.LifecycleHelper.register(GameController.getInstance(), instance);
		// Empty Vectors are installed first so that a failed or partial load still leaves non-null
		// lists.
		Vector entryList = new Vector();
		GameController.wantedEntries = entryList;
		Vector recordList = new Vector();
		GameController.wantedRecords = recordList;
		byte[] data;
		// With no saved data, the defaults are boss index 0, eight entries built as (i, 5, 0) for
		// i = 0..7, and thirty blank records.
		if ((data = com.garlevel.util.RecordStore.load(saveKey)) == null) {
			GameController.bossIndex = 0;
			int i;
			for (i = 0; i < 8; i++) {
				records.WantedEntry localWanted = new records.WantedEntry(i, 5, 0);
				GameController.wantedEntries.addElement(localWanted);
			}
			for (i = 0; i < 30; i++) {
				GameController.wantedRecords.addElement(new records.WantedRecord());
			}
		} else
			try {
				ByteArrayInputStream input;
				// Read order must match saveState: an Integer boss index, then the entries Vector,
				// then the records Vector. On failure, fields not yet read keep the empty Vectors
				// set above, and bossIndex keeps its prior value.
				GameController.bossIndex = ((Integer) Serializer.read(input = new ByteArrayInputStream(
						data), null)).intValue();
				GameController.wantedEntries = (Vector) Serializer.read(
						input, records.EntryFactory.getInstance());
				GameController.wantedRecords = (Vector) Serializer.read(
						input, records.EntryFactory.getInstance());
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();

	}

	/**
	 * The label strings in GameConstants start as null, so they must be set before this runs. It
	 * ends in promptRate, so each call may bump the stored counter.
	 */
	public final void initUi() {
		screenManag = new platform.ScreenManager(this);
		menuCommand = new Command(platform.StringTable.get(GameConstants.textQ),
				Command.EXIT, 1);
		retryCommand = new Command(platform.StringTable.get(GameConstants.textR),
				Command.SCREEN, 1);
		moreGamesCommand = new Command(GameConstants.moreGamesLabel,
				Command.OK, 2);
		laterCommand = new Command(GameConstants.laterLabel, Command.CANCEL, 3);
		rateNowCommand = new Command(GameConstants.rateNowLabel, Command.CANCEL,
				4);
		mainForm = new Form(null);
		mainForm.addCommand(menuCommand);
		mainForm.setCommandListener(this);
		StringItem item = new StringItem(GameConstants.formLabel, GameConstants.formText);
		mainForm.append(item);
		promptRate();
	}

	public static void saveState() {
		try {
			ByteArrayOutputStream output;
			output = new ByteArrayOutputStream();
			// Written in the order startApp reads it back. RecordStore.save runs only after all
			// three writes succeed, so a failing write saves nothing.
			Serializer.write(new Integer(GameController.bossIndex),
					output);
			Serializer.write(GameController.wantedEntries, output);
			Serializer.write(GameController.wantedRecords, output);
			output.flush();
			com.garlevel.util.RecordStore.save(saveKey,
					output.toByteArray());
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void commandAction(Command command, Displayable displayable) {
		System.out.println(" command Action :: " + command);
		if (command == menuCommand) {
			screenManag.restore();
		} else {
			if (command == retryCommand) {
				promptRate();
				return;
			}
			if (command == moreGamesCommand) {
				screenManag.restore();
				try {
					platformRequest("http://store.ovi.mobi/content/457371");
					// Writing 10 makes every later promptRate call return at once.
					setRateCount(10);
					notifyDestroyed();
				} catch (Exception e) {
					Alert alert = new Alert(GameConstants.storeErrorTitle);
					alert.setString(GameConstants.storeErrorMessage);
					alert.setType(AlertType.ERROR);
					alert.setTimeout(3000);
					Display.getDisplay(this).setCurrent(alert, mainForm);
				}
				return;
			}
			// Inside an active session the previous screen comes back. Otherwise the app exits.
			if (command == laterCommand || command == rateNowCommand) {
				if (GameController.getInstance().session.isActive()) {
					screenManag.restore();
				} else {
					System.out.println("  exiting......");
					screenManag.restore();
					notifyDestroyed();
				}
			} else {
				if (command == backCommand) {
					int i;
					if ((backCommand == null))
						backCommand = new Command("back", Command.BACK, 0);

					
					if (StateManager.getScreen() != null)
					{
						if (GameController.getState() == 4) {
							SoundManager.getInstance().stopAll();
							// likeCount values 0, 2, 6 and 7 go to state 11. Otherwise a rate
							// count of 4 or 9 records one more like as a decimal string under
							// "liked" and rebuilds the UI. Any other count is bumped and the game
							// advances.
							if (GameProgress.likeCount + 1 != 1 
									&& GameProgress.likeCount + 1 != 3
									&& GameProgress.likeCount + 1 != 7
									&& GameProgress.likeCount + 1 != 8) {
								if (getRateCount() != 4
										&& getRateCount() != 9) {
									i = getRateCount();
									setRateCount(i + 1);
									GameProgress.advance();
								} else {
									com.garlevel.util.RecordStore
											.save("liked",
													Integer.toString(
															++GameProgress.likeCount)
															.getBytes());
									initUi();
								}
							} else {
								GameController.getInstance().setState(11);
								i = getRateCount();
								setRateCount(i + 1);
							}
						}
						// Back navigation is checked on the state as it stands after the block
						// above, which may have just changed it. Modes 0 and 2 swap with each
						// other.
						if (GameController.getState() == 9) {
							if ((StateManager.getMode() == 4)
									|| (StateManager.getMode() == 3))
								GameController.getInstance().setState(5);
							else if (StateManager.getMode() == 0)
								StateManager.setMode(2);
							else if (StateManager.getMode() == 2)
								StateManager.setMode(0);
						} else if (GameController.getState() == 6)
							GameController.getInstance().setState(4);
						else if (GameController.getState() == 7)
							GameController.getInstance().setState(6);
					}
				}
			}
		}
	}

	// Bumps the stored prompt counter and shows the rating alert at certain counts.
	private void promptRate() {
		int i;
		// Prompting stops once the stored count reaches 10. The alert depends on the count before
		// the increment. A stored 4 becomes 5 and shows the "later" choice. A stored 9 becomes 10
		// and shows "rate now", and nothing is shown after that. Stage 4 or 9 triggers the same
		// choices.
		if ((i = getRateCount()) >= 10)
			return;
		i++;
		setRateCount(i);
		if (((i - 1) != 4) && (GameController.getInstance().session.getStage() != 4)) {
			if (((i - 1) == 9) || (GameController.getInstance().session.getStage() == 9))
				showRatingAlert(true);
		} else
			showRatingAlert(false);
	}

	private void showRatingAlert(boolean offerRateNow) {
		Alert alert;
		alert = new Alert(GameConstants.alertTitle);
		alert.setString(GameConstants.alertMessage);
		alert.setCommandListener(this);
		alert.addCommand(moreGamesCommand);
		alert.addCommand(offerRateNow ? rateNowCommand : laterCommand);
		// -2 is Alert.FOREVER, so the alert stays until one of its commands is chosen.
		alert.setTimeout(-2);
		screenManag.show(alert);
	}

	public static int getRateCount() {
		int i = 0;
		byte[] data;
		if ((data = platform.SettingsStore.load("RateMyApp")) != null)
			i = data[0];
		return i;
	}

	
	public static void setRateCount(int rateCount) {
		byte[] data;
		(data = new byte[1])[0] = (byte) rateCount;
		platform.SettingsStore.save("RateMyApp", data);
	}

	/**
	 * One key shared by saveState and startApp.
	 */
	private static String saveKey = "bossInfo";
}
