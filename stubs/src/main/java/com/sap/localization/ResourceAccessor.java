/*
 * Stand-in for the host application server's localization API (com.sap.localization):
 * reads message texts from a resource bundle (java.util.ResourceBundle does the work).
 * Not the real library.
 */
package com.sap.localization;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceAccessor {

	private final String bundleName;

	public ResourceAccessor(String bundleName) {
		this.bundleName = bundleName;
	}

	/**
	 * The text under the key in the bundle for the locale; the key itself when bundle or key is missing.
	 */
	public String getMessageText(Locale locale, String key) {
		try {
			return ResourceBundle.getBundle(bundleName, locale, getClass().getClassLoader()).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
