/*
 * Stand-in for the host's system landscape (LCR) client API: describes the running engine from
 * the settings (system properties) "lcr.sid" and "lcr.dbhost". Not the real library.
 */
package com.sap.lcr.api.util;

import com.sap.lcr.api.cimclient.LcrException;

import java.util.Locale;

public final class SystemExplorer {

	private SystemExplorer() {
	}

	public static String getJ2EEClusterSID() throws LcrException {
		return setting("lcr.sid");
	}

	public static String getJ2EEClusterDBHost() throws LcrException {
		return setting("lcr.dbhost");
	}

	/**
	 * The landscape name of the engine: SID.SystemHome.host, the host in lower case.
	 */
	public static String getJ2EEClusterEngineName() throws LcrException {
		return getJ2EEClusterSID() + ".SystemHome." + getJ2EEClusterDBHost().toLowerCase(Locale.ENGLISH);
	}

	private static String setting(String name) throws LcrException {
		String value = System.getProperty(name);
		if (value == null || value.length() == 0) {
			throw new LcrException("The system landscape setting " + name + " is not set");
		}
		return value;
	}
}
