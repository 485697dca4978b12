/*
 * Stand-in for the host server's SCA container: a connectivity configuration could not be read
 * or is not valid. Not the real library.
 */
package com.sap.engine.interfaces.sca.config.exception;

public class ESBConfigurationException extends Exception {
	private static final long serialVersionUID = 1L;

	public ESBConfigurationException(String message) {
		super(message);
	}

	public ESBConfigurationException(Throwable cause) {
		super(cause);
	}
}
