/*
 * Records one property as name, display name, namespace, value and state strings plus an int Id.
 * The string fields start null and are returned exactly as last set.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSProperty {
	private java.lang.String Name = null;
	private java.lang.String DisplayName = null;
	private java.lang.String Value = null;
	/**
	 * A primitive that starts at 0, so a fresh instance cannot tell an Id that was never set from
	 * one explicitly set to 0.
	 */
	private int Id = 0;
	private java.lang.String State = null;
	private java.lang.String Namespace = null;

	public java.lang.String getName() {
		return Name;
	}

	public void setName(java.lang.String aName) {
		Name = aName;
	}

	public java.lang.String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(java.lang.String aDisplayName) {
		DisplayName = aDisplayName;
	}

	public java.lang.String getValue() {
		return Value;
	}

	public void setValue(java.lang.String aValue) {
		Value = aValue;
	}

	public int getId() {
		return Id;
	}

	public void setId(int aId) {
		Id = aId;
	}

	public java.lang.String getState() {
		return State;
	}

	public void setState(java.lang.String aState) {
		State = aState;
	}

	public java.lang.String getNamespace() {
		return Namespace;
	}

	public void setNamespace(java.lang.String aNamespace) {
		Namespace = aNamespace;
	}
}
