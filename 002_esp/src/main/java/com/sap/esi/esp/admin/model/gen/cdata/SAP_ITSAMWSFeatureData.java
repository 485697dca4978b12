/*
 * Describes a feature by name, display name and description, and links it to a
 * SAP_ITSAMWSAllowedPropertyList. All four fields start null.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSFeatureData {
	private java.lang.String Description = null;
	private java.lang.String Name = null;
	private java.lang.String DisplayName = null;
	/**
	 * Held by reference: the getter returns the same list object the setter stored, so a change
	 * made through either side is visible to the other.
	 */
	private SAP_ITSAMWSAllowedPropertyList AllowedPropertyList = null;

	public java.lang.String getDescription() {
		return Description;
	}

	public void setDescription(java.lang.String aDescription) {
		Description = aDescription;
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

	public SAP_ITSAMWSAllowedPropertyList getAllowedPropertyList() {
		return AllowedPropertyList;
	}

	public void setAllowedPropertyList(SAP_ITSAMWSAllowedPropertyList aAllowedPropertyList) {
		AllowedPropertyList = aAllowedPropertyList;
	}
}
