package com.sap.esi.esp.lib.mm.config.exceptions;

/**
 * Carries only a message; no constructor accepts a cause.
 */
public class ExistsAsDefaultObjectException extends TechnicalException {

	private static final long serialVersionUID = -5916379003364941303L;

	/*
	 * DO NOT LOG while conctructing the Exception.
	 */

	public ExistsAsDefaultObjectException(String message) {
		super(message);
	}
}
