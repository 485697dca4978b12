/*
 * Collects allowed properties at two levels under one description: a flat array of
 * SAP_ITSAMWSAllowedProperty, and an array of SAP_ITSAMWSAllowedOperProperty groups that each hold
 * their own nested properties.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSAllowedPropertyList {
	private java.lang.String Description = null;
	private SAP_ITSAMWSAllowedProperty[] AllowedProperties;
	/**
	 * Both arrays have no initializer, so they stay null until their setters run; the setters keep
	 * the given array without copying.
	 */
	private SAP_ITSAMWSAllowedOperProperty[] AllowedOperationProperties;
	
	public java.lang.String getDescription() {
		return Description;
	}

	public void setDescription(java.lang.String aDescription) {
		Description = aDescription;
	}

	public SAP_ITSAMWSAllowedProperty[] getAllowedProperties() {
		return AllowedProperties;
	}

	public void setAllowedProperties(SAP_ITSAMWSAllowedProperty[] aAllowedProperties) {
		AllowedProperties = aAllowedProperties;
	}

	public SAP_ITSAMWSAllowedOperProperty[] getAllowedOperationProperties() {
		return AllowedOperationProperties;
	}

	public void setAllowedOperationProperties(SAP_ITSAMWSAllowedOperProperty[] aAllowedOperationProperties) {
		AllowedOperationProperties = aAllowedOperationProperties;
	}

}
