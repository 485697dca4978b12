/*
 * Stand-in for the host application server's configuration manager: configuration data that is
 * not available or cannot be accessed. Not the real library.
 */
package com.sap.engine.frame.core.configuration;

public class ConfigurationException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConfigurationException(String message) {
		super(message);
	}
}
