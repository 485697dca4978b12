/*
 * Stand-in for the host application server's configuration manager: data read while another
 * handler changed it. The stand-in never raises it: each handler reads its own copy. Not the real
 * library.
 */
package com.sap.engine.frame.core.configuration;

public class InconsistentReadException extends ConfigurationException {

	private static final long serialVersionUID = 1L;

	public InconsistentReadException(String message) {
		super(message);
	}
}
