/*
 * Checked exception that carries, besides its message, two counts of decimal places: the places
 * found in the input and the places required.
 */
package com.sap.esi.sea.api.uom.expection;

public class DecimalPlacesExceededException extends Exception {

	private static final long serialVersionUID = 5058803857689837365L;

	private int inputPlaces;

	private int requiredPlaces;

	public DecimalPlacesExceededException(String msg, int exceededPlaces,
			int requiredPlaces) {
		super(msg);
		// The constructor's exceededPlaces argument is the value that getInputPlaces later
		// returns.
		this.inputPlaces = exceededPlaces;
		this.requiredPlaces = requiredPlaces;
	}

	public int getInputPlaces() {
		return this.inputPlaces;
	}

	public int getRequiredPlaces() {
		return this.requiredPlaces;
	}

}
