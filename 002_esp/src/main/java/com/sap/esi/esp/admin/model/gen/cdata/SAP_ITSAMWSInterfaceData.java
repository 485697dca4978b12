/*
 * Describes an interface by name, display name, state, type and namespace, with property lists,
 * config values and an array of operation entries. It is the shape nested inside
 * SAP_ITSAMWSInterfaceDefinition, and it parallels SAP_ITSAMWSBindingData except that its
 * operations use SAP_ITSAMWSOperationData.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSInterfaceData {	
	private java.lang.String Name = null;
	private java.lang.String DisplayName = null;
	private java.lang.String State = null;
	private java.lang.String Type = null;
	private java.lang.String Namespace = null;
	/**
	 * The setters keep the caller's array reference, so editing that array afterwards also changes
	 * what the getters return.
	 */
	private SAP_ITSAMWSPropertyList[] PropertyLists;
	private SAP_ITSAMWSConfigValue[] ConfigValues;
	/**
	 * Operations, like the other two arrays, is null until its setter runs; no getter substitutes
	 * an empty array.
	 */
	private SAP_ITSAMWSOperationData[] Operations;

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

	public SAP_ITSAMWSOperationData[] getOperations() {
		return Operations;
	}

	public void setOperations(SAP_ITSAMWSOperationData[] aOperations) {
		Operations = aOperations;
	}
}
