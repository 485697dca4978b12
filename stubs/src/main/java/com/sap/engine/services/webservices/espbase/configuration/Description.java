/*
 * Stand-in for the host application server's web-services framework: a text in one locale. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

public class Description {
	private final String locale;
	private final String longText;

	public Description(String locale, String longText) {
		this.locale = locale;
		this.longText = longText;
	}

	public String getLocale() {
		return locale;
	}

	public String getLongText() {
		return longText;
	}
}
