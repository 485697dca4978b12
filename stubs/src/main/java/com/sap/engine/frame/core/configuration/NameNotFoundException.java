/*
 * Stand-in for the host application server's configuration manager: no configuration, entry or
 * file of the given name. Not the real library.
 */
package com.sap.engine.frame.core.configuration;

public class NameNotFoundException extends ConfigurationException {

	private static final long serialVersionUID = 1L;

	public NameNotFoundException(String message) {
		super(message);
	}
}
