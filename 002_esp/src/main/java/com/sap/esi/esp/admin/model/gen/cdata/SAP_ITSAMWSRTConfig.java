/*
 * Holds one configuration entry's name, state, type and description as strings, plus a
 * SAP_ITSAMWSServiceData object. The setters accept any value, including null.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSRTConfig {
	private java.lang.String Name = null;
	private java.lang.String State = null;
	private java.lang.String Type = null;
	private java.lang.String Description = null;
	/**
	 * Stored and returned by reference, so a caller that changes the returned service data changes
	 * what this object holds.
	 */
	private SAP_ITSAMWSServiceData ServiceData = null;

	public java.lang.String getName() {
		return Name;
	}

	public void setName(java.lang.String aName) {
		Name = aName;
	}

	public java.lang.String getState() {
		return State;
	}

	public void setState(java.lang.String aState) {
		State = aState;
	}

	public java.lang.String getType() {
		return Type;
	}

	public void setType(java.lang.String aType) {
		Type = aType;
	}

	public java.lang.String getDescription() {
		return Description;
	}

	public void setDescription(java.lang.String aDescription) {
		Description = aDescription;
	}

	public SAP_ITSAMWSServiceData getServiceData() {
		return ServiceData;
	}

	public void setServiceData(SAP_ITSAMWSServiceData aServiceData) {
		ServiceData = aServiceData;
	}
}
