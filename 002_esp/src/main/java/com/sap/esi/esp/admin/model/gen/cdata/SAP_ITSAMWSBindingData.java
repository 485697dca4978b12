/*
 * Describes one binding with string identity fields, property lists, config values and
 * per-operation data. The operation entries are SAP_ITSAMWSBindingOperationData objects, which
 * repeat the same identity, property-list and config-value fields one level down, so a binding and
 * each of its operations are configured in the same shape.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSBindingData {
	private java.lang.String Name = null;
	private java.lang.String DisplayName = null;
	/**
	 * State and Type are free strings; no check limits them to known values.
	 */
	private java.lang.String State = null;
	private java.lang.String Type = null;
	private java.lang.String Namespace = null;
	/**
	 * The three array fields have no initializer and stay null until set; the setters store the
	 * caller's array, so later changes to it show through the getters.
	 */
	private SAP_ITSAMWSPropertyList[] PropertyLists;
	private SAP_ITSAMWSConfigValue[] ConfigValues;
	private SAP_ITSAMWSBindingOperationData[] BindingOperationDatas;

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
	
	public SAP_ITSAMWSBindingOperationData[] getBindingOperationDatas() {
		return BindingOperationDatas;
	}

	public void setBindingOperationDatas(	SAP_ITSAMWSBindingOperationData[] aBindingOperationDatas) {
		BindingOperationDatas = aBindingOperationDatas;
	}
}
