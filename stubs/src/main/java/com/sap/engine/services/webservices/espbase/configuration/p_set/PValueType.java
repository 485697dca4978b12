/*
 * Stand-in for the host application server's web-services framework: an allowed value of a
 * property in a SOAP application's property set. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration.p_set;

public class PValueType {
	private final String value;
	private final String displayValue;

	public PValueType(String value, String displayValue) {
		this.value = value;
		this.displayValue = displayValue;
	}

	public String getValue() {
		return value;
	}

	public String getDisplayValue() {
		return displayValue;
	}
}
