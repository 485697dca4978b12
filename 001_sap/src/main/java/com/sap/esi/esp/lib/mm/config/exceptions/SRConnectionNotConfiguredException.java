/*
 * Subtype of SRTechnicalException that forwards a message, a cause, or both, and adds no state of
 * its own.
 */
package com.sap.esi.esp.lib.mm.config.exceptions;

public class SRConnectionNotConfiguredException extends
		SRTechnicalException {

	private static final long serialVersionUID = -3702070908608918959L;

	public SRConnectionNotConfiguredException(String message) {
		super(message);
	}

	public SRConnectionNotConfiguredException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * The superclass reads cause.getMessage() for the message, so cause must not be null.
	 */
	public SRConnectionNotConfiguredException(Throwable cause) {
		super(cause);
	}

}
