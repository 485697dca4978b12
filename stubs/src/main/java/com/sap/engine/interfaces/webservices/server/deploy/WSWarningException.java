/*
 * Stand-in for the host application server's web-services deployment API: a deployment plug-in
 * reports a warning; the deployment goes on. Not the real library.
 */
package com.sap.engine.interfaces.webservices.server.deploy;

public class WSWarningException extends Exception {

	private static final long serialVersionUID = 1L;

	public WSWarningException(String message) {
		super(message);
	}

	public WSWarningException(Throwable cause) {
		super(cause);
	}
}
