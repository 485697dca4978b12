/*
 * Holds one binding name, which only the one-argument constructor can set; otherwise it stays
 * null.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSBindingName {
	private String BindingName = null;

	public SAP_ITSAMWSBindingName() {

	}

	public SAP_ITSAMWSBindingName(String aBindingName) {
		BindingName = aBindingName;
	}

	public String getBindingName() {
		return BindingName;
	}

}
