package data;

import java.io.DataOutputStream;
import java.io.IOException;

import com.garlevel.util.Persistable;

/**
 * One mission slot of the saved game; it holds no values of its own.
 */
public class Mission implements Persistable {

	public Mission() {
	}

	public int getType() {
		return GameSerializer.TYPE_MISSION;
	}

	public void write(DataOutputStream out) throws IOException {
	}
}
