/*
 * Exception whose three constructors all hand one shared logging Location to TechnicalException,
 * along with any message and cause they receive.
 */
package com.sap.esi.esp.lib.mm.config.exceptions;

import com.sap.tc.logging.Location;

public class ResponseIsFaultException extends TechnicalException {

	private static final long serialVersionUID = -3522611513226770698L;

	/**
	 * Looked up for TechnicalException's class, so this type shares that location rather than
	 * having its own.
	 */
	private static final Location location = Location
			.getLocation(TechnicalException.class);

	public ResponseIsFaultException() {
		super(location);
	}

	public ResponseIsFaultException(String message, Throwable cause) {
		super(location, message, cause);
	}

	public ResponseIsFaultException(String message) {
		super(location, message);
	}

}
