/*
 * Stand-in for the host application server's web-services runtime: the technical error the
 * configuration service reports to the runtime. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.espsrv;

public class ESPTechnicalException extends Exception {

	private static final long serialVersionUID = 1L;

	public ESPTechnicalException(String message) {
		super(message);
	}

	public ESPTechnicalException(Throwable cause) {
		super(cause);
	}

	public ESPTechnicalException(String message, Throwable cause) {
		super(message, cause);
	}
}
