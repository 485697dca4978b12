package com.sap.esi.sea.api.valuehelp;

/**
 * 
 * Exception thrown in case the backend cannot be reached, for example when
 * the RFC destination is unknown or the connection to it fails.
 * 
 */
public class ConnectionException extends Exception {

	private static final long serialVersionUID = -2817705237418215390L;

	public ConnectionException(String message, Throwable cause) {
		super(message, cause);
	}

}
