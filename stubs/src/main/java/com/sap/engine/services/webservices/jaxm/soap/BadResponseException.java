/*
 * Stand-in for the host application server's web-services framework: the answer of the server is
 * not an HTTP response (e.g. a port of another protocol was reached). Not the real library.
 */
package com.sap.engine.services.webservices.jaxm.soap;

import java.io.IOException;

public class BadResponseException extends IOException {

	private static final long serialVersionUID = 1L;

	public BadResponseException(String message, Throwable cause) {
		super(message, cause);
	}
}
