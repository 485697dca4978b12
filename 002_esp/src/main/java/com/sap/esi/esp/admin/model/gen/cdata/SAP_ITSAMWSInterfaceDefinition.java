/*
 * Describes an interface definition at two levels. The outer level has its own string identity
 * fields, property lists, config values and a SOAP application id. It also holds a nested
 * SAP_ITSAMWSInterfaceData, which carries the same kind of fields together with operations.
 * Nothing copies or syncs values between the outer fields and the nested object, so the two levels
 * can differ.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSInterfaceDefinition {
	private java.lang.String Name = null;
	private java.lang.String DisplayName = null;
	private java.lang.String State = null;	
	private java.lang.String Type = null;	
	private java.lang.String Namespace = null;
	/**
	 * Has no initializer, so it is null until setInterfaceData runs; the object is stored by
	 * reference.
	 */
	private SAP_ITSAMWSInterfaceData InterfaceData;
	/**
	 * Stored as an unchecked string; null means it was never set.
	 */
	private java.lang.String SOAPApplicationID = null;
	/**
	 * Both arrays start null and are kept as passed by their setters.
	 */
	private SAP_ITSAMWSPropertyList[] PropertyLists;
	private SAP_ITSAMWSConfigValue[] ConfigValues;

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

	public java.lang.String getNamespace() {
		return Namespace;
	}

	public void setNamespace(java.lang.String aNamespace) {
		Namespace = aNamespace;
	}
	
	public SAP_ITSAMWSInterfaceData getInterfaceData() {
		return InterfaceData;
	}

	public void setInterfaceData(SAP_ITSAMWSInterfaceData aInterfaceData) {
		InterfaceData = aInterfaceData;
	}

	public java.lang.String getSOAPApplicationID() {
		return SOAPApplicationID;
	}

	public void setSOAPApplicationID(java.lang.String aSOAPApplicationID) {
		SOAPApplicationID = aSOAPApplicationID;
	}

	public SAP_ITSAMWSPropertyList[] getPropertyLists() {
		return PropertyLists;
	}

	public void setPropertyLists(SAP_ITSAMWSPropertyList[] aSAP_ITSAMWSPropertyLists) {
		PropertyLists = aSAP_ITSAMWSPropertyLists;
	}

	public SAP_ITSAMWSConfigValue[] getConfigValues() {
		return ConfigValues;
	}

	public void setConfigValues(SAP_ITSAMWSConfigValue[] aConfigValues) {
		ConfigValues = aConfigValues;
	}
}
