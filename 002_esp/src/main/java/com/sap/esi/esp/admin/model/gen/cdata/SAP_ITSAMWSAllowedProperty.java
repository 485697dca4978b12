/*
 * Describes one configurable property as plain strings plus an optional value list: its namespace
 * and name, how it is shown, its default, its type and scope, and its flags. Every field starts
 * null and changes only through its setter, and no getter converts or checks a value, so callers
 * see exactly what was set.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSAllowedProperty {	
	private java.lang.String Description = null;
	private java.lang.String Namespace = null;
	private java.lang.String Name = null;
	private java.lang.String DisplayName = null;
	private java.lang.String DefaultValue = null;
	/**
	 * Visible is a String, not a boolean, so any parsing into a flag happens in the caller; null
	 * means it was never set.
	 */
	private java.lang.String Visible = null;
	private java.lang.String Type = null;
	private java.lang.String Scope = null;
	/**
	 * Encrypted is likewise a String, held here without any interpretation.
	 */
	private java.lang.String Encrypted = null;
	/**
	 * Holds the value list by reference; setPropertyValueList replaces it, and a null passed there
	 * is stored as is.
	 */
	private SAP_ITSAMWSPropertyValueList PropertyValueList = null;

	public java.lang.String getDescription() {
		return Description;
	}

	public void setDescription(java.lang.String aDescription) {
		Description = aDescription;
	}

	public java.lang.String getNamespace() {
		return Namespace;
	}

	public void setNamespace(java.lang.String aNamespace) {
		Namespace = aNamespace;
	}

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

	public java.lang.String getDefaultValue() {
		return DefaultValue;
	}

	public void setDefaultValue(java.lang.String aDefaultValue) {
		DefaultValue = aDefaultValue;
	}

	public java.lang.String getVisible() {
		return Visible;
	}

	public void setVisible(java.lang.String aVisible) {
		Visible = aVisible;
	}

	public java.lang.String getType() {
		return Type;
	}

	public void setType(java.lang.String aType) {
		Type = aType;
	}

	public java.lang.String getScope() {
		return Scope;
	}

	public void setScope(java.lang.String aScope) {
		Scope = aScope;
	}

	public java.lang.String getEncrypted() {
		return Encrypted;
	}

	public void setEncrypted(java.lang.String aEncrypted) {
		Encrypted = aEncrypted;
	}

	public SAP_ITSAMWSPropertyValueList getPropertyValueList() {
		return PropertyValueList;
	}

	public void setPropertyValueList(SAP_ITSAMWSPropertyValueList aSAP_ITSAMWSPropertyValueList) {
		PropertyValueList = aSAP_ITSAMWSPropertyValueList;
	}	
}
