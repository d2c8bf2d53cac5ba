package com.garlevel.bountyhunter;

import com.garlevel.util.ObjectSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Entry point. startApp sets up the display and then either restores the bounty and mission lists
 * kept on GameCanvas or creates default ones.
 */
public class BountyHunterMidlet extends MIDlet{
    private static BountyHunterMidlet instance;
    private static String saveKey = "bossInfo";

    public BountyHunterMidlet(){
    }

    /**
     * Returns null until startApp has run, because only startApp sets instance.
     */
    public static BountyHunterMidlet getInstance(){
        return instance;
    }

    /**
     * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
     */
    public void destroyApp(boolean x)
    {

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

        instance = this;

        com.garlevel.util.DisplayHelper.initialize();
        com.garlevel.util.DisplayHelper.setCanvas(GameCanvas.getInstance());
        Display.getDisplay(this).setCurrent(GameCanvas.getInstance());

        com.garlevel.util.AppContext.setup(GameCanvas.getInstance(), instance);
        // Both lists start empty, so they are non-null even if reading the saved data below fails.
        GameCanvas.bounties = new Vector();
        GameCanvas.missions = new Vector();

        // A null result means nothing was saved under this key, and the default lists are built
        // instead.
        byte byteArray[] = com.garlevel.util.PersistentStorage.load(saveKey);
        if(byteArray == null){
            // No saved progress yet: start with default bounties and missions
            GameCanvas.counter = 0;
            data.Bounty bounty;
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
                // Values are read in the order saveState writes them: counter, then bounties, then
                // missions. Changing one side without the other breaks restoring.
                ByteArrayInputStream inputStream = new ByteArrayInputStream(byteArray);
                GameCanvas.counter = (Integer)ObjectSerializer.deserialize(inputStream, (ObjectSerializer) null);
                GameCanvas.bounties = (Vector)ObjectSerializer.deserialize(inputStream, data.GameSerializer.getInstance());
                GameCanvas.missions = (Vector)ObjectSerializer.deserialize(inputStream, data.GameSerializer.getInstance());
                inputStream.close();
              } catch (Exception e1) {
                // A failure here leaves counter and the lists holding whatever was assigned before
                // the exception.
                e1.printStackTrace();
              }
        }
    }

    public static void saveState() {

      try {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // The write order must match the read order in startApp.
        ObjectSerializer.serialize(new Integer(GameCanvas.counter), outStream);
        ObjectSerializer.serialize(GameCanvas.bounties, outStream);
        ObjectSerializer.serialize(GameCanvas.missions, outStream);
        outStream.flush();

        com.garlevel.util.PersistentStorage.save(BountyHunterMidlet.saveKey, outStream.toByteArray());
        outStream.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    

}
