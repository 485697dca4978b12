/*
 * Stand-in for the host application server's persistent container of a service: named entries of
 * data, plain or secured, written, listed, read and removed. The flag each call carries (whether
 * the entry is the service's own, cluster-wide one) is accepted and ignored: a single node has
 * only one. In memory: a secured entry is
 * marked as such (the stand-in does not encrypt). Not the real library.
 */
package com.sap.engine.frame.state;

import com.sap.engine.frame.ServiceException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PersistentContainer {

	private static final class Entry {
		final byte[] data;
		final boolean secured;

		Entry(byte[] data, boolean secured) {
			this.data = data;
			this.secured = secured;
		}
	}

	private final Map<String, Entry> entries = new TreeMap<String, Entry>();

	public synchronized String[] listPersistentEntryNames(boolean global) throws ServiceException {
		List<String> names = new ArrayList<String>(entries.keySet());
		return names.toArray(new String[names.size()]);
	}

	/**
	 * A stream over the entry's data, or null if there is no entry of that name.
	 */
	public synchronized InputStream getPersistentEntryStream(String name, boolean global) throws ServiceException {
		Entry entry = entries.get(name);
		if (entry == null) {
			return null;
		}
		return new ByteArrayInputStream(entry.data);
	}

	public void setPersistentEntryStream(String name, InputStream data, boolean global) throws ServiceException {
		put(name, data, false);
	}

	public void setSecuredPersistentEntryStream(String name, InputStream data, boolean global) throws ServiceException {
		put(name, data, true);
	}

	public synchronized void removePersistentEntry(String name, boolean global) throws ServiceException {
		if (entries.remove(name) == null) {
			throw new ServiceException("No persistent entry " + name);
		}
	}

	private void put(String name, InputStream data, boolean secured) throws ServiceException {
		byte[] bytes;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = data.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			bytes = out.toByteArray();
		} catch (IOException e) {
			throw new ServiceException("Cannot read the data of persistent entry " + name, e);
		}
		synchronized (this) {
			entries.put(name, new Entry(bytes, secured));
		}
	}
}
