/*
 * Message-only exception; the text goes straight to TechnicalException, and no cause is accepted.
 */
package com.sap.esi.esp.lib.mm.config.exceptions;

public class InvalidBehaviorException extends TechnicalException {

	private static final long serialVersionUID = 9113638880256290117L;

	public InvalidBehaviorException(String message) {
		super(message);
	}

}
