/*
 * Stand-in for the host application server's destination service API, dynamic destination types
 * (com.sap.security.core.server.destinations.api.dynamictype.creation): a destination type could not be created or stored. Not the real library.
 */
package com.sap.security.core.server.destinations.api.dynamictype.creation;

public class DestinationTypeCreationException extends Exception {

	private static final long serialVersionUID = 1L;

	public DestinationTypeCreationException(String message) {
		super(message);
	}
}
