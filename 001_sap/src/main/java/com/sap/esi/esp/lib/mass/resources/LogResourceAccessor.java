package com.sap.esi.esp.lib.mass.resources;

import com.sap.localization.ResourceAccessor;

public class LogResourceAccessor extends ResourceAccessor {

	/**
	 * singleton
	 */
	private static LogResourceAccessor serverResourceAccessor = null;

	/**
	 * Name of resource bundle file.
	 */
	public static final String BUNDLE_NAME = "com.sap.esi.esp.lib.mass.resources.WSConfiguration";

	/**
	 * Constructor.
	 * 
	 * @param resourceBundleFilePath
	 *            path to the property file
	 */
	protected LogResourceAccessor(String resourceBundleFilePath) {
		super(resourceBundleFilePath);
	}


	/**
	 * Constructor.
	 * 
	 */
	protected LogResourceAccessor() {
		super(BUNDLE_NAME);
	}

	/**
	 * Get (or create) the resource accessor for server side texts. If the
	 * accessor isn't initialized, it will be initialized automatically using
	 * the default resource bundle (BUNDLE_NAME).
	 * 
	 * @return the server resource accessor
	 */
	public static LogResourceAccessor getResourceAccessor() {
		// The first call to either overload creates the shared accessor and fixes its bundle; no
		// later call replaces it.
		if (serverResourceAccessor ==  null)
			serverResourceAccessor = new LogResourceAccessor();
		return serverResourceAccessor;
	}

	/**
	 * Get (or create) the resource accessor for server side texts.
	 * 
	 * @param resourceBundleFilePath
	 *            path to the property file
	 * @return the server resource accessor
	 */
	public static LogResourceAccessor getResourceAccessor(String resourceBundleFilePath) {
		// The path is used only if no accessor exists yet. If one was already created, even with
		// BUNDLE_NAME, the argument is ignored and that accessor is returned.
		if (serverResourceAccessor ==  null)
			serverResourceAccessor = new LogResourceAccessor(resourceBundleFilePath);
		return serverResourceAccessor;
	}


}
