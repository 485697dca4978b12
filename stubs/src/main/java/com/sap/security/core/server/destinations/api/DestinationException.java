/*
 * Stand-in for the host application server's destination service API
 * (com.sap.security.core.server.destinations.api): a destination operation failed. Not the real
 * library.
 */
package com.sap.security.core.server.destinations.api;

public class DestinationException extends Exception {

	private static final long serialVersionUID = 1L;

	public DestinationException(String message) {
		super(message);
	}
}
