/*
 * Stand-in for the host application server's web-services framework: a configuration that cannot
 * be converted. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

public class ConfigurationMarshallerException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConfigurationMarshallerException(String message) {
		super(message);
	}
}
