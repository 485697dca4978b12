/*
 * Stand-in for the host application server's web-services framework: the scheme of an endpoint
 * URL. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

public class URLSchemeType {
	public static final URLSchemeType http = new URLSchemeType("http");

	private final String value;

	public URLSchemeType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
