/*
 * Holds the descriptive data of one operation in plain mutable fields: five strings, an array of
 * SAP_ITSAMWSPropertyList and an array of SAP_ITSAMWSConfigValue. Each field has its own getter
 * and setter, with no checks and no required call order. An object made with the default
 * constructor returns null from every getter until the matching setter runs.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSOperationData {

	private String Name = null;
	private String DisplayName = null;
	private String State = null;
	private String Type = null;
	private String Namespace = null;
	private com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyList[] PropertyLists;
	private com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSConfigValue[] ConfigValues;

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

	/**
	 * Keeps the caller's array reference instead of a copy, so later edits to that array show
	 * through getPropertyLists.
	 */
	public void setPropertyLists(com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyList[] value) {
		this.PropertyLists = value;
	}

	public com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSConfigValue[] getConfigValues() {
		return ConfigValues;
	}

	public void setConfigValues(com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSConfigValue[] value) {
		this.ConfigValues = value;
	}

}
