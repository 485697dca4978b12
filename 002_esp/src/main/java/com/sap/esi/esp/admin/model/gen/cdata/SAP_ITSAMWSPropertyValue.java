/*
 * Pairs a stored value with its display form and a description. The three strings are independent,
 * start null, and are returned exactly as last set.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSPropertyValue {
	private java.lang.String Description = null;
	private java.lang.String Value = null;
	private java.lang.String DisplayValue = null;

	public java.lang.String getDescription() {
		return Description;
	}

	public void setDescription(java.lang.String aDescription) {
		Description = aDescription;
	}

	public java.lang.String getValue() {
		return Value;
	}

	public void setValue(java.lang.String aValue) {
		Value = aValue;
	}

	public java.lang.String getDisplayValue() {
		return DisplayValue;
	}

	public void setDisplayValue(java.lang.String aDisplayValue) {
		DisplayValue = aDisplayValue;
	}
}
