/*
 * Describes one service with the same five strings, property-list array and config-value array as
 * SAP_ITSAMWSOperationData, plus an array of SAP_ITSAMWSBindingData. The two classes share no
 * supertype, so the common fields are repeated here rather than inherited. Every field is read and
 * written on its own, with no checks and no required call order.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSServiceData {

	private String Name = null;
	private String DisplayName = null;
	private String State = null;
	private String Type = null;
	private String Namespace = null;
	private com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyList[] PropertyLists;
	private com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSConfigValue[] ConfigValues;
	/**
	 * Starts null like the other arrays, and no constructor fills it, so code that iterates it
	 * must check for null first.
	 */
	private com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBindingData[] BindingDatas;

	public String getName() {
		return Name;
	}

	public void setName(String value) {
		this.Name = value;
	}
	
	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String value) {
		this.DisplayName = value;
	}
	
	public String getState() {
		return State;
	}

	public void setState(String value) {
		this.State = value;
	}
	
	public String getType() {
		return Type;
	}

	public void setType(String value) {
		this.Type = value;
	}
	
	public String getNamespace() {
		return Namespace;
	}

	public void setNamespace(String value) {
		this.Namespace = value;
	}
	
	public com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyList[] getPropertyLists() {
		return PropertyLists;
	}

	public void setPropertyLists(com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyList[] value) {
		this.PropertyLists = value;
	}

	public com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSConfigValue[] getConfigValues() {
		return ConfigValues;
	}

	public void setConfigValues(com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSConfigValue[] value) {
		this.ConfigValues = value;
	}
	
	public com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBindingData[] getBindingDatas() {
		return BindingDatas;
	}

	/**
	 * Keeps the caller's array reference, so edits to that array after the call show through
	 * getBindingDatas.
	 */
	public void setBindingDatas(com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBindingData[] value) {
		this.BindingDatas = value;
	}

}
