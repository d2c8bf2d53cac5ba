package platform;

import java.util.Hashtable;

import com.garlevel.bountyhunter.GameConstants;

import gfx.Effect;

/**
 * Texts by key, read from /strings.txt, a data file as Effect.load reads it: one "key=text"
 * record per line, the words of a text joined by single spaces.
 */
public final class StringTable {

	private static Hashtable table;

	private StringTable() {
	}

	/**
	 * The text of key, or null when the file has none.
	 */
	public static String get(String key) {
		if (table == null) {
			read();
		}
		return (String) table.get(key);
	}

	/**
	 * Reads the texts and sets the labels of GameConstants from the keys of the same names.
	 */
	public static void load() {
		read();
		GameConstants.textP = get("textP");
		GameConstants.textQ = get("textQ");
		GameConstants.textR = get("textR");
		GameConstants.alertTitle = get("alertTitle");
		GameConstants.alertMessage = get("alertMessage");
		GameConstants.moreGamesLabel = get("moreGamesLabel");
		GameConstants.laterLabel = get("laterLabel");
		GameConstants.rateNowLabel = get("rateNowLabel");
		GameConstants.storeErrorTitle = get("storeErrorTitle");
		GameConstants.storeErrorMessage = get("storeErrorMessage");
		GameConstants.formLabel = get("formLabel");
		GameConstants.formText = get("formText");
	}

	private static void read() {
		table = new Hashtable();
		String[][] records = Effect.load("/strings.txt");
		for (int i = 0; i < records.length; i++) {
			String line = records[i][0];
			for (int j = 1; j < records[i].length; j++) {
				line += " " + records[i][j];
			}
			int eq = line.indexOf('=');
			if (eq > 0) {
				table.put(line.substring(0, eq), line.substring(eq + 1));
			}
		}
	}
}
