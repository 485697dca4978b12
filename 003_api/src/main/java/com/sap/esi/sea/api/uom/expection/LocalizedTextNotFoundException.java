/*
 * Checked exception that carries only a message and adds no fields of its own.
 */
package com.sap.esi.sea.api.uom.expection;

public class LocalizedTextNotFoundException extends Exception {

	private static final long serialVersionUID = 5770672743265772202L;

	public LocalizedTextNotFoundException(String message) {
		super(message);
	}

}
