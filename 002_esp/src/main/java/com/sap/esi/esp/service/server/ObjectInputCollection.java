/*
 * Reads Java-serialized values from a slice of a byte array, such as the bytes built by
 * ObjectOutputCollection, in the order they were written.
 */
package com.sap.esi.esp.service.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

class ObjectInputCollection {
	private ObjectInputStream in;
	
	/**
	 * The ObjectInputStream constructor reads the stream header at once, so a slice without one
	 * fails here with an IOException.
	 */
	public ObjectInputCollection(byte[] byteArr, int offset, int length) throws IOException{
		ByteArrayInputStream bais = new ByteArrayInputStream(byteArr, offset, length);
		in = new ObjectInputStream(bais);
	}

	public boolean readBoolean() throws IOException {
		return in.readBoolean();
	}

	public Object readObject() throws IOException, ClassNotFoundException {
		return in.readObject();
	}

	public int readInt() throws IOException {
		return in.readInt();
	}

	public void close() throws IOException {
		in.close();
	}
	
}
