/*
 * Stand-in for the host application server's destination service API
 * (com.sap.security.core.server.destinations.api): a destination's settings do not allow what was
 * asked. Not the real library.
 */
package com.sap.security.core.server.destinations.api;

public class ConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConfigurationException(String message) {
		super(message);
	}
}
