package com.garlevel.util;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An object that ObjectSerializer can write: a type number, then the object's own fields. The
 * factory given to ObjectSerializer.deserialize builds it back from that type number.
 */
public interface Persistable {

	int getType();

	void write(DataOutputStream out) throws IOException;
}
