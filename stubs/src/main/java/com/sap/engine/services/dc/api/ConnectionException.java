/*
 * Stand-in for the host server's deploy controller client API: the deploy controller could not
 * be reached. Not the real library.
 */
package com.sap.engine.services.dc.api;

public class ConnectionException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConnectionException(String message) {
		super(message);
	}
}
