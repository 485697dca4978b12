/*
 * A name and value string pair, both null until set, with no checks on either.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSUIProperty {
	private java.lang.String Name = null;
	private java.lang.String Value = null;

	public java.lang.String getName() {
		return Name;
	}

	public void setName(java.lang.String aName) {
		Name = aName;
	}

	public java.lang.String getValue() {
		return Value;
	}

	public void setValue(java.lang.String aValue) {
		Value = aValue;
	}
}
