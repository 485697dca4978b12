/*
 * Stand-in for the host application server's web-services runtime: the addressing information of a
 * request is missing or cannot be read. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.server.additions.wsa;

public class WSAddressingException extends Exception {

	private static final long serialVersionUID = 1L;

	public WSAddressingException(String message) {
		super(message);
	}
}
