package com.sap.esi.esp.lib.mm.config.exceptions;

/**
 * Counterpart of ObjectLockedException; likewise carries a message only.
 */
public class ObjectNotLockedException extends TechnicalException {

	private static final long serialVersionUID = -2291873463801226639L;

	/*
	 * DO NOT LOG while conctructing the Exception.
	 */

	public ObjectNotLockedException(String message) {
		super(message);
	}
}
