package platform;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

import com.garlevel.bountyhunter.GameConstants;

/**
 * Texts by key, read from /strings.txt: one "key=text" per line (UTF-8).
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
		StringBuffer text = new StringBuffer();
		try {
			InputStream in = StringTable.class.getResourceAsStream("/strings.txt");
			if (in == null) {
				return;
			}
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			int c;
			while ((c = reader.read()) != -1) {
				text.append((char) c);
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String all = text.toString();
		int start = 0;
		while (start < all.length()) {
			int end = all.indexOf('\n', start);
			if (end < 0) {
				end = all.length();
			}
			String line = all.substring(start, end);
			if (line.endsWith("\r")) {
				line = line.substring(0, line.length() - 1);
			}
			int eq = line.indexOf('=');
			if (eq > 0) {
				table.put(line.substring(0, eq), line.substring(eq + 1));
			}
			start = end + 1;
		}
	}
}
