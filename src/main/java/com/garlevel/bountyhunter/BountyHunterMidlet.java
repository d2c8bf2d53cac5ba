/*
 * Starts the game and stores its progress and the rating-prompt counter. startApp sets the
 * singleton, loads strings and puts the game canvas on the display. It then either restores money,
 * bounties and missions from persistent storage or builds defaults. saveState writes those three
 * values under the same key and in the same order. A one-byte "RateMyApp" counter decides when
 * initUi's promptRate shows a rating alert, whose commands come back through commandAction, which
 * also moves the canvas and engine between screens and modes on the back command.
 */
package com.garlevel.bountyhunter;

import com.garlevel.util.ObjectSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import com.garlevel.util.SoundManager;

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

public class BountyHunterMidlet extends MIDlet implements CommandListener {
	private Form mainForm = null;
	static private Command menuCommand, retryCommand, moreGamesCommand,
			laterCommand, rateNowCommand, backCommand;
	private platform.ScreenManager screenManager = null;
    /**
     * Set at the start of startApp, so getInstance returns null before the MIDlet has started.
     */
    private static BountyHunterMidlet instance;
    /**
     * Shared by startApp and saveState, so the load and the save use the same record.
     */
    private static String saveKey = "bossInfo";

    public BountyHunterMidlet(){
    }

    public static BountyHunterMidlet getInstance(){
        return instance;
    }

    /**
     * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
     */
    public void destroyApp(boolean unconditional)
    {

        // The unconditional flag is ignored and nothing is saved here; MenuEventListener's exit
        // path ends the app through this method.
        notifyDestroyed();
    }

    public void pauseApp()
    {


    }
    /**
     * @see javax.microedition.midlet.MIDlet#startApp()
     */
    public void startApp()
    {

        // Assigned before DisplayHelper.setup receives it, so code reached from the setup calls
        // can already use getInstance.
        instance = this;
        platform.StringTable.load();

        com.garlevel.util.DisplayHelper.initialize();
        com.garlevel.util.DisplayHelper.setCanvas(GameCanvas.getInstance());
        Display.getDisplay(this).setCurrent(GameCanvas.getInstance());

        com.garlevel.util.DisplayHelper.setup(GameCanvas.getInstance(), instance);
        // Both lists start empty here, so the default branch only has to append to them.
        GameCanvas.bounties = new Vector();
        GameCanvas.missions = new Vector();

        byte byteArray[] = com.garlevel.util.PersistentStorage.load(saveKey);
        if(byteArray == null){
            // No saved progress yet: start with default bounties and missions
            GameCanvas.money = 0;
            data.Bounty bounty;
            // Eight default bounties, each built from its index 0 to 7 with the fixed values 5 and
            // 0.
            for (int i = 0; i < 8; i++) {
                bounty = new data.Bounty(i, 5, 0);
                GameCanvas.bounties.addElement(bounty);
            }

            data.Mission mission;
            for (int i = 0; i < 30; i++) {
                mission = new data.Mission();
                GameCanvas.missions.addElement(mission);
            }


        } else{
            try {
                // Values are read in the order saveState writes them: money, then bounties, then
                // missions. Changing one side without the other breaks restoring.
                ByteArrayInputStream inputStream = new ByteArrayInputStream(byteArray);
                GameCanvas.money = (Integer)ObjectSerializer.deserialize(inputStream, null);
                // Money is read with a null serializer, while both lists are read with the game
                // serializer.
                GameCanvas.bounties = (Vector)ObjectSerializer.deserialize(inputStream, data.GameSerializer.getInstance());
                GameCanvas.missions = (Vector)ObjectSerializer.deserialize(inputStream, data.GameSerializer.getInstance());
                inputStream.close();
              } catch (Exception e1) {
                // A failure here leaves money and the lists holding whatever was assigned before
                // the exception.
                e1.printStackTrace();
              }
        }
    }

    /**
     * If any step throws before PersistentStorage.save runs, the exception is printed and the
     * stored record keeps its previous contents.
     */
    public static void saveState() {

      try {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // Money is wrapped in an Integer so it goes through the same object serializer as the two
        // vectors.
        ObjectSerializer.serialize(new Integer(GameCanvas.money), outStream);
        ObjectSerializer.serialize(GameCanvas.bounties, outStream);
        ObjectSerializer.serialize(GameCanvas.missions, outStream);
        outStream.flush();

        com.garlevel.util.PersistentStorage.save(BountyHunterMidlet.saveKey, outStream.toByteArray());
        outStream.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    

	/**
	 * Each call replaces the screen manager and all static commands. It builds a form that carries
	 * only the menu command, then calls promptRate, which may show the rating alert.
	 */
	public final void initUi() {
		screenManager = new platform.ScreenManager(this);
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

	public void commandAction(Command command, Displayable displayable) {
		System.out.println(" command Action :: " + command);
		// The menu command returns to the screen that the screen manager had saved, and the retry
		// command runs the rating prompt again.
		if (command == menuCommand) {
			screenManager.restore();
		} else {
			if (command == retryCommand) {
				promptRate();
				return;
			}
			if (command == moreGamesCommand) {
				screenManager.restore();
				try {
					// If the request succeeds, the rate count becomes 10, so promptRate returns at
					// once from then on, and the app exits.
					platformRequest("http://store.ovi.mobi/content/457371");
					setRateCount(10);
					notifyDestroyed();
				} catch (Exception e) {
					// If the request fails, an error alert shows for 3 seconds and then the main
					// form appears.
					Alert alert = new Alert(GameConstants.storeErrorTitle);
					alert.setString(GameConstants.storeErrorMessage);
					alert.setType(AlertType.ERROR);
					alert.setTimeout(3000);
					Display.getDisplay(this).setCurrent(alert, mainForm);
				}
				return;
			}
			if (command == laterCommand || command == rateNowCommand) {
				// Later and rate-now keep the app running only while the player data is active;
				// otherwise they restore the screen and exit.
				if (GameCanvas.getInstance().playerData.isActive()) {
					screenManager.restore();
				} else {
					System.out.println("  exiting......");
					screenManager.restore();
					notifyDestroyed();
				}
			} else {
				if (command == backCommand) {
					int i;
					if ((backCommand == null))
						backCommand = new Command("back", Command.BACK, 0);

					
					// No back transition happens until the game engine exists.
					if (GameEngine.getInstance() != null)
					{
						if (GameCanvas.getScreenState() == 2) {
							SoundManager.getInstance().stop();
							// likeCount values 0, 2, 6 and 7 go to the like screen. Otherwise a rate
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
									// For example, likeCount 1 with rate count 4: likeCount
									// becomes 2, "2" is stored under "liked", and the UI is
									// rebuilt.
									com.garlevel.util.PersistentStorage
											.save("liked",
													Integer.toString(
															++GameProgress.likeCount)
															.getBytes());
									initUi();
								}
							} else {
								GameCanvas.getInstance().setScreenState(9);
								i = getRateCount();
								setRateCount(i + 1);
							}
						}
						// These checks read the screen state after the block above, so a switch to
						// state 9 there matches none of them. In state 7, modes 3 and 4 go to
						// screen 3, and modes 0 and 2 swap the engine mode. States 4 and 5 step
						// back to 2 and 4.
						if (GameCanvas.getScreenState() == 7) {
							if ((GameController.getMode() == 4)
									|| (GameController.getMode() == 3))
								GameCanvas.getInstance().setScreenState(3);
							else if (GameController.getMode() == 0)
								GameEngine.setMode(2);
							else if (GameController.getMode() == 2)
								GameEngine.setMode(0);
						} else if (GameCanvas.getScreenState() == 4)
							GameCanvas.getInstance().setScreenState(2);
						else if (GameCanvas.getScreenState() == 5)
							GameCanvas.getInstance().setScreenState(4);
					}
				}
			}
		}
	}

	// Bumps the stored prompt counter and shows the rating alert at certain counts.
	private void promptRate() {
		int i;
		// Once the stored count reaches 10, the prompt never shows again.
		if ((i = getRateCount()) >= 10)
			return;
		i++;
		// The count is raised and saved before deciding, so each call uses up one step even when
		// no alert appears.
		setRateCount(i);
		// If the previous count is 4 or the stage is 4, the alert offers Later; otherwise a
		// previous count of 9 or stage 9 offers Rate Now. For example, a stored 9 becomes 10 and
		// shows Rate Now, and the next call stops at the limit.
		if (((i - 1) != 4) && (GameCanvas.getInstance().playerData.getStage() != 4)) {
			if (((i - 1) == 9) || (GameCanvas.getInstance().playerData.getStage() == 9))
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
		// Besides the more-games command, the alert carries exactly one of rate-now or later.
		alert.addCommand(offerRateNow ? rateNowCommand : laterCommand);
		// The alert stays until one of its commands is chosen.
		alert.setTimeout(Alert.FOREVER);
		screenManager.show(alert);
	}

	public static int getRateCount() {
		int i = 0;
		byte[] data;
		if ((data = com.garlevel.util.PersistentStorage.load("RateMyApp")) != null)
			i = data[0];
		return i;
	}

	
	public static void setRateCount(int rateCount) {
		byte[] data;
		(data = new byte[1])[0] = (byte) rateCount;
		com.garlevel.util.PersistentStorage.save("RateMyApp", data);
	}

}
