/*
 * Rebuilds the game's saved objects for ObjectSerializer.deserialize: the base class reads null,
 * Integer and Vector values itself and passes any other type byte to create here.
 */
package data;

import java.io.DataInputStream;
import java.io.IOException;

import com.garlevel.util.ObjectSerializer;

/**
 * Builds the game's saved objects, Bounty and Mission, back from a stream.
 */
public class GameSerializer extends ObjectSerializer {

	/**
	 * ObjectSerializer already uses type bytes 0 to 2, so the game's types start at 3.
	 */
	static final int TYPE_BOUNTY = 3;
	static final int TYPE_MISSION = 4;

	private static GameSerializer instance;

	private GameSerializer() {
	}

	public static GameSerializer getInstance() {
		if (instance == null) {
			instance = new GameSerializer();
		}
		return instance;
	}

	protected Object create(int type, DataInputStream in) throws IOException {
		switch (type) {
			case TYPE_BOUNTY:
				// Read in the same order Bounty.write puts them out: id, missions, progress.
				int id = in.readInt();
				int missions = in.readInt();
				int progress = in.readInt();
				return new Bounty(id, missions, progress);
			case TYPE_MISSION:
				return new Mission();
			default:
				return super.create(type, in);
		}
	}
}
