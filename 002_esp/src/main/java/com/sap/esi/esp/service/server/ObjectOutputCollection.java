/*
 * Collects Java-serialized booleans, ints and objects in memory and returns them as one byte array
 * for ObjectInputCollection to read.
 */
package com.sap.esi.esp.service.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

class ObjectOutputCollection {
	private ObjectOutputStream out;
	private ByteArrayOutputStream barray = new ByteArrayOutputStream();
	
	public ObjectOutputCollection() throws IOException {
		out = new ObjectOutputStream(barray);
	}

	public void writeBoolean(boolean b) throws IOException {
		out.writeBoolean(b);
		
	}

	public void writeInt(int i) throws IOException {
		out.writeInt(i);
	}

	public void writeObject(Object obj) throws IOException {
		out.writeObject(obj);
	}

	public byte[] toByteArray() throws IOException {
		// Flush first: the stream buffers primitive data, so without it the last values written
		// could be missing from the copied array.
		out.flush();
		byte[] arr = barray.toByteArray();
		out.close();
		return arr;
	}

}
