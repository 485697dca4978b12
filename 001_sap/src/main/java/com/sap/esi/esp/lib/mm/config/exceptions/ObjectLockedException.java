/*
 * Exception holding only a message, which it hands unchanged to TechnicalException's constructor.
 */
package com.sap.esi.esp.lib.mm.config.exceptions;

public class ObjectLockedException extends TechnicalException {

	private static final long serialVersionUID = 4939424976741201279L;

	public ObjectLockedException(String message) {
		super(message);
	}
}
