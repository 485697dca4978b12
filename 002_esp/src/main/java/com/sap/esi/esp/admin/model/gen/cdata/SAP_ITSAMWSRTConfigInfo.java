/*
 * Carries a single RTConfigName string, which stays null until setRTConfigName assigns it.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSRTConfigInfo {

	private String RTConfigName = null;

	public String getRTConfigName() {
		return RTConfigName;
	}

	public void setRTConfigName(String value) {
		this.RTConfigName = value;
	}

}
