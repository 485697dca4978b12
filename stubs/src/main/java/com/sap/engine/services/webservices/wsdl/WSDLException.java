/*
 * Stand-in for the host application server's web-services framework (older WSDL model): a WSDL
 * that cannot be loaded or read. Not the real library.
 */
package com.sap.engine.services.webservices.wsdl;

public class WSDLException extends Exception {
	private static final long serialVersionUID = 1L;

	public WSDLException(String message, Throwable cause) {
		super(message, cause);
	}
}
