/*
 * Stand-in for the host application server's web-services framework: a configuration that cannot
 * be built or read. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration.exceptions;

public class ConfigurationException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConfigurationException(String message) {
		super(message);
	}
}
