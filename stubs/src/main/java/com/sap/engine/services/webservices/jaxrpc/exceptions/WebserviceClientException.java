/*
 * Stand-in for the host application server's web-services client: a client service or port cannot
 * be set up (its descriptors cannot be read). Not the real library.
 */
package com.sap.engine.services.webservices.jaxrpc.exceptions;

public class WebserviceClientException extends Exception {

	private static final long serialVersionUID = 1L;

	public WebserviceClientException(String message) {
		super(message);
	}

	public WebserviceClientException(String message, Throwable cause) {
		super(message, cause);
	}
}
