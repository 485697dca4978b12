/*
 * Stand-in for the host application server's web-services framework: a WSDL that cannot be
 * loaded or read. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.wsdl.exceptions;

public class WSDLException extends Exception {
	private static final long serialVersionUID = 1L;

	public WSDLException(String message) {
		super(message);
	}

	public WSDLException(String message, Throwable cause) {
		super(message, cause);
	}
}
