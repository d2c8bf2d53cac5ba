package data;

import java.io.DataOutputStream;
import java.io.IOException;

import com.garlevel.util.Persistable;

/**
 * One wanted target: its number, how many missions it has and how many of them are won.
 */
public class Bounty implements Persistable {

	private int id;
	private int missions;
	private int progress;

	public Bounty(int id, int missions, int progress) {
		this.id = id;
		this.missions = missions;
		this.progress = progress;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getType() {
		return GameSerializer.TYPE_BOUNTY;
	}

	public void write(DataOutputStream out) throws IOException {
		out.writeInt(id);
		out.writeInt(missions);
		out.writeInt(progress);
	}
}
