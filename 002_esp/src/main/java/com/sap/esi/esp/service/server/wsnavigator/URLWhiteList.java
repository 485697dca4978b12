/*
 * Decides whether a URL may be opened by reducing it to a host name and matching that host against
 * localhost, the stored server request host, and a white list string kept in the engine
 * configuration under WebServicesAddOn, sub-configuration WHITE_LIST_ROOT, entry LIST. The read
 * and save methods get their ConfigurationHandler through the static service context, so
 * setServiceContext must run first. Both swap the thread context class loader for this class's
 * loader and restore it in finally, on success and on failure alike.
 */
package com.sap.esi.esp.service.server.wsnavigator;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.engine.interfaces.webservices.runtime.HTTPProxy;
import com.sap.engine.services.webservices.wsnavigator.URLWhiteListInterface;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.service.server.storage.BinaryPersistentUtilImpl;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

public class URLWhiteList implements URLWhiteListInterface {

	private static final Location LOCATION = Location.getLocation(URLWhiteList.class);

	/**
	 * Holds only a host name once set, because setServerRequestURL passes its value through
	 * extractHostName; isAccessPermited tokenizes it the same way as the white list.
	 */
	private String serverRequestURL = URLWhiteList.LOCAL_HOST;

	/**
	 * Static, so one context is shared by every instance, including those created by
	 * getWhiteListInstance.
	 */
	private static ApplicationServiceContext serviceContext;

	public final static String ROOT_CONFIGURATION_NAME = "WebServicesAddOn";

	private static final String WHITE_LIST_ROOT = "WHITE_LIST_ROOT";

	private static final String LIST = "LIST";

	private static final String LOCAL_HOST = "localhost";

	public static void setServiceContext(ApplicationServiceContext serviceContext) {
		URLWhiteList.serviceContext = serviceContext;
	}

	public static URLWhiteListInterface getWhiteListInstance() {
		URLWhiteListInterface list = null;

		try {
			// The class is loaded by name through the current context class loader; on any of the
			// caught failures the exception is logged and null is returned.
			list = (URLWhiteListInterface) Thread.currentThread().getContextClassLoader().loadClass("com.sap.esi.esp.service.server.wsnavigator.URLWhiteList").newInstance();
		} catch (InstantiationException e) {
			LOCATION.catching(e);
		} catch (IllegalAccessException e) {
			LOCATION.catching(e);
		} catch (ClassNotFoundException e) {
			LOCATION.catching(e);
		}

		return list;
	}

	public String extractHostName(String value) {

		int firstIndex = value.indexOf("/");
		
		if (firstIndex == -1) {
			firstIndex = 0;
		} else {
			for (; value.substring(firstIndex, firstIndex + 1).equals("/"); firstIndex++) {
				/* do nothing */
			}
		}

		int lastIndex = indexOfAny(value, "/?#", firstIndex);

		if (lastIndex == -1) {
			lastIndex = value.length();
		}

		// The search for "@" begins just before the end of the authority, so an "@" inside the
		// path or query is ignored.
		int userInfoEnd = value.lastIndexOf("@", lastIndex - 1);

		if (userInfoEnd >= firstIndex) {
			firstIndex = userInfoEnd + 1;
		}

		// The colon search starts after any user info, so a colon in a password cannot cut off the
		// host; a colon found beyond the authority end is ignored by the comparison.
		if (value.indexOf(":", firstIndex) >= 0) {
			if (lastIndex > value.indexOf(":", firstIndex)) {
				lastIndex = value.indexOf(":", firstIndex);
			}
		}

		return value.substring(firstIndex, lastIndex);
	}

	/**
	 * Returns the first index at or after fromIndex holding any character of chars, or -1 when
	 * none does.
	 */
	private static int indexOfAny(String value, String chars, int fromIndex) {
		for (int i = fromIndex; i < value.length(); i++) {
			if (chars.indexOf(value.charAt(i)) >= 0) {
				return i;
			}
		}
		return -1;
	}

	public void setServerRequestURL(String value) {

		serverRequestURL = extractHostName(value);
	}

	public String getServerRequestURL() {
		return serverRequestURL;
	}

	public String readWhiteListConfiguration() throws RemoteException {

		String result = "";

		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		ConfigurationHandler handler = null;

		try {
			handler = getHandler();

			Configuration rootConfig = BinaryPersistentUtilImpl.getConfiguration(handler, ROOT_CONFIGURATION_NAME, 0);

			Configuration configuration = BinaryPersistentUtilImpl.getSubConfiguration(rootConfig, WHITE_LIST_ROOT, 0);

			// A missing sub-configuration reads as an empty list; the finally block still closes
			// the handler and restores the loader.
			if (configuration == null) {
				return "";
			}

			if (configuration.existsConfigEntry(LIST) == true) {
				result = String.valueOf(configuration.getConfigEntry(LIST));
			} else {
				result = "";
			}

		} catch (Throwable thr) {

			LOCATION.catching(thr);

			throw new RemoteException("An error occurred while getting NextID", thr);
		} finally {

			if (handler != null) {
				try {
					handler.closeAllConfigurations();
				} catch (Throwable thr) {
					LOCATION.catching(thr);
				}
			}

			Thread.currentThread().setContextClassLoader(loader);
		}

		return result;
	}

	public void saveWhtieListConfiguration(String whiteList) throws RemoteException {

		if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()) { 
			// The new list value is logged before it is stored.
			LOGManipulator.multipleCategoriesLog(Severity.INFO, LOGManipulator.CATEGORY_CONFIGURATION, LOGManipulator.CATEGORY_CHANGES, LOCATION, "Changed ws navigator white list", new Object[]{whiteList}); 
		}

		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		ConfigurationHandler handler = null;

		try {
			handler = getHandler();

			Configuration rootConfig = BinaryPersistentUtilImpl.getConfiguration(handler, ROOT_CONFIGURATION_NAME, 1);

			Configuration configuration = BinaryPersistentUtilImpl.getSubConfiguration(rootConfig, WHITE_LIST_ROOT, 1);

			// The entry is changed if present and created otherwise, then committed; any failure
			// rolls back before being rethrown as RemoteException.
			if (configuration.existsConfigEntry(LIST) == true) {
				configuration.modifyConfigEntry(LIST, whiteList);
			} else {
				configuration.addConfigEntry(LIST, whiteList);
			}

			handler.commit();

		} catch (Throwable thr) {

			if (handler != null) {
				try {
					handler.rollback();
				} catch (ConfigurationException e) {
					LOCATION.catching(e);
				}
			}

			LOCATION.catching(thr);

			throw new RemoteException("An error occurred while getting NextID", thr);
		} finally {

			if (handler != null) {
				try {
					handler.closeAllConfigurations();
				} catch (Throwable thr) {
					LOCATION.catching(thr);
				}
			}

			Thread.currentThread().setContextClassLoader(loader);
		}

	}

	public String[] deserializeHostArray(String whiteList) {
		ArrayList<String> list = new ArrayList<String>();

		if (whiteList.length() > 0) {
			// Semicolon, comma, pipe and space all separate hosts and runs of them yield no empty
			// tokens, so "a.com; b.com|c" gives three hosts.
			StringTokenizer tokenizer = new StringTokenizer(whiteList, ";,| ", false);

			while (tokenizer.hasMoreTokens()) {
				String token = tokenizer.nextToken().trim();
				list.add(token);

			}

			return list.toArray(new String[list.size()]);
		} else {
			return new String[0];
		}

	}

	public boolean isAccessPermited(String URL) {

		String hostName = extractHostName(URL);

		/* Init result */
		boolean result = HTTPProxy.match(LOCAL_HOST, 0, hostName.toLowerCase(Locale.ENGLISH), 0);

		/* If it is from localhost - permited */
		if (result) {
			return result;
		}

		/* The host is the server itself */
		String[] serverHosts = deserializeHostArray(serverRequestURL);

		// The loops do not stop at a match; any single match sets the result to true.
		for (String host : serverHosts) {
			if (HTTPProxy.match(host, 0, hostName, 0)) {
				result = true;
			}
		}

		String whiteList = "";

		try {
			whiteList = readWhiteListConfiguration();
		} catch (Exception e) {
			// A failed read is logged and treated as an empty white list, so only localhost and
			// server hosts pass.
			LOCATION.throwing(e);
		}

		String[] hosts = deserializeHostArray(whiteList);

		for (int i = 0; i < hosts.length; i++) {
			if (HTTPProxy.match(hosts[i], 0, hostName, 0)) {
				result = true;
			}
		}

		return result;
	}

	public static ConfigurationHandler getHandler() throws ConfigurationException {
		// Needs setServiceContext to have been called first, since serviceContext is read here.
		ConfigurationHandlerFactory factory = serviceContext.getCoreContext().getConfigurationHandlerFactory();

		// Get default configuration handler.
		return factory.getConfigurationHandler();
	}

}
