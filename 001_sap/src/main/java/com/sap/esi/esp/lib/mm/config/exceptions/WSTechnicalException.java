package com.sap.esi.esp.lib.mm.config.exceptions;

public class WSTechnicalException extends TechnicalException {

	private static final long serialVersionUID = 7452275995014607076L;

	/**
	 * Creates an exception wrapping the given exception.
	 * 
	 * @param cause
	 *            the exception to be wrapped
	 */
	public WSTechnicalException(Throwable cause) {
		// Passes the cause itself to TechnicalException, unlike SRTechnicalException, which also
		// copies its message.
		super(cause);
	}

	public WSTechnicalException(String message) {
		super(message);
	}

	public WSTechnicalException(String message, Throwable cause) {
		super(message, cause);
	}

}
