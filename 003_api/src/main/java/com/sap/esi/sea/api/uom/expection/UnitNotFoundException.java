/*
 * Checked exception that carries only a message and adds no fields.
 */
package com.sap.esi.sea.api.uom.expection;

public class UnitNotFoundException extends Exception {

	private static final long serialVersionUID = 8540352809740474997L;

	public UnitNotFoundException(String message) {
		super(message);
	}

}
