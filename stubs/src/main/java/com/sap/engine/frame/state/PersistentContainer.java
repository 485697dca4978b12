/*
 * Stand-in for the host application server's persistent container of a service: named entries of
 * data, plain or secured, written, listed, read and removed. The flag each call carries (whether
 * the entry is the service's own, cluster-wide one) is accepted and ignored: a single node has
 * only one. In memory: a secured entry is kept as a plain one (the stand-in does not encrypt).
 * Not the real library.
 */
package com.sap.engine.frame.state;

import com.sap.engine.frame.ServiceException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PersistentContainer {

	private final Map<String, byte[]> entries = new TreeMap<String, byte[]>();

	public synchronized String[] listPersistentEntryNames(boolean global) throws ServiceException {
		List<String> names = new ArrayList<String>(entries.keySet());
		return names.toArray(new String[names.size()]);
	}

	/**
	 * A stream over the entry's data, or null if there is no entry of that name.
	 */
	public synchronized InputStream getPersistentEntryStream(String name, boolean global) throws ServiceException {
		byte[] data = entries.get(name);
		if (data == null) {
			return null;
		}
		return new ByteArrayInputStream(data);
	}

	public void setPersistentEntryStream(String name, InputStream data, boolean global) throws ServiceException {
		put(name, data);
	}

	public void setSecuredPersistentEntryStream(String name, InputStream data, boolean global) throws ServiceException {
		put(name, data);
	}

	public synchronized void removePersistentEntry(String name, boolean global) throws ServiceException {
		if (entries.remove(name) == null) {
			throw new ServiceException("No persistent entry " + name);
		}
	}

	private void put(String name, InputStream data) throws ServiceException {
		byte[] bytes;
		try {
			bytes = data.readAllBytes();
		} catch (IOException e) {
			throw new ServiceException("Cannot read the data of persistent entry " + name, e);
		}
		synchronized (this) {
			entries.put(name, bytes);
		}
	}
}
