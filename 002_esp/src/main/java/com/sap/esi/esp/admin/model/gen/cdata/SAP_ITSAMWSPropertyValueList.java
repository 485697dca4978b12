/*
 * Pairs a description string with an array of SAP_ITSAMWSPropertyValue entries; both start null
 * and their setters replace them whole.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSPropertyValueList {

	private String Description = null;
	private com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyValue[] PropertyValues;

	public String getDescription() {
		return Description;
	}

	public void setDescription(String value) {
		this.Description = value;
	}
	
	public com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyValue[] getPropertyValues() {
		return PropertyValues;
	}

	/**
	 * Stores the given array reference itself, so the caller and this object share one array.
	 */
	public void setPropertyValues(com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyValue[] value) {
		this.PropertyValues = value;
	}

}
