/*
 * Pairs a namespace string with an array of SAP_ITSAMWSUIProperty entries; both fields start null
 * and the setters replace them without checks.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSUIMetaData {

	private String Namespace = null;
	private com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSUIProperty[] Properties;

	public String getNamespace() {
		return Namespace;
	}

	public void setNamespace(String value) {
		this.Namespace = value;
	}
	
	public com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSUIProperty[] getProperties() {
		return Properties;
	}

	/**
	 * Stores the caller's array reference directly.
	 */
	public void setProperties(com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSUIProperty[] value) {
		this.Properties = value;
	}

}
