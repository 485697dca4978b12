/*
 * Stand-in for the host application server's web-services runtime: a failure of the runtime (registration, lookup, processing). Not the real library.
 */
package com.sap.engine.interfaces.webservices.runtime;

public class RuntimeProcessException extends Exception {

	private static final long serialVersionUID = 1L;

	public RuntimeProcessException(String message) {
		super(message);
	}

	public RuntimeProcessException(String message, Throwable cause) {
		super(message, cause);
	}
}
