package com.garlevel.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Writes values to a stream and reads them back. Each value is one type byte and then its data:
 * an Integer is an int, a Vector is its size and then its elements, a Persistable is whatever its
 * write puts out. Several values may follow one another on the same stream.
 */
public class ObjectSerializer {

	private static final int TYPE_NULL = 0;
	private static final int TYPE_INTEGER = 1;
	private static final int TYPE_VECTOR = 2;

	public static void serialize(Object o, OutputStream out) throws IOException {
		DataOutputStream data = new DataOutputStream(out);
		write(o, data);
		data.flush();
	}

	private static void write(Object o, DataOutputStream out) throws IOException {
		if (o == null) {
			out.writeByte(TYPE_NULL);
		} else if (o instanceof Integer) {
			out.writeByte(TYPE_INTEGER);
			out.writeInt(((Integer) o).intValue());
		} else if (o instanceof Vector) {
			Vector v = (Vector) o;
			out.writeByte(TYPE_VECTOR);
			out.writeInt(v.size());
			for (int i = 0; i < v.size(); i++) {
				write(v.elementAt(i), out);
			}
		} else if (o instanceof Persistable) {
			out.writeByte(((Persistable) o).getType());
			((Persistable) o).write(out);
		} else {
			throw new IOException("cannot write " + o.getClass().getName());
		}
	}

	/**
	 * Reads the next value. Integers and Vectors are read here; any other type is built by
	 * factory, which may be null when the value holds none.
	 */
	public static Object deserialize(InputStream in, ObjectSerializer factory) throws IOException {
		return read(new DataInputStream(in), factory);
	}

	private static Object read(DataInputStream in, ObjectSerializer factory) throws IOException {
		int type = in.readUnsignedByte();
		switch (type) {
			case TYPE_NULL:
				return null;
			case TYPE_INTEGER:
				return new Integer(in.readInt());
			case TYPE_VECTOR:
				int size = in.readInt();
				Vector v = new Vector(size);
				for (int i = 0; i < size; i++) {
					v.addElement(read(in, factory));
				}
				return v;
			default:
				if (factory == null) {
					throw new IOException("no factory for type " + type);
				}
				return factory.create(type, in);
		}
	}

	/**
	 * Builds an object of the given type from the data that follows its type byte.
	 */
	protected Object create(int type, DataInputStream in) throws IOException {
		throw new IOException("unknown type " + type);
	}
}
