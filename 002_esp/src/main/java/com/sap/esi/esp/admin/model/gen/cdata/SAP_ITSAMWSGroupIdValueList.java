/*
 * Groups SAP_ITSAMWSGroupIdValue entries under a description, and is the list held by
 * SAP_ITSAMWSBusinessSystemProperty.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSGroupIdValueList {	
	private java.lang.String Description = null;
	/**
	 * Stays null until setWspGroupIdValues runs; the array is kept uncopied.
	 */
	private SAP_ITSAMWSGroupIdValue [] WspGroupIdValues;

	public java.lang.String getDescription() {
		return Description;
	}
	
	public void setDescription(java.lang.String aDescription) {
		Description = aDescription;
	}

	public SAP_ITSAMWSGroupIdValue[] getWspGroupIdValues() {
		return WspGroupIdValues;
	}
	
	public void setWspGroupIdValues(SAP_ITSAMWSGroupIdValue[] aWspGroupIdValues) {
		WspGroupIdValues = aWspGroupIdValues;
	}
}
