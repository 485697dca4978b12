/*
 * Carries a connectivity type together with an array of SAP_ITSAMSOAProperty entries. Caption,
 * Description and ElementName are fixed at construction, because only the constructor writes them.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAConnectivityProperties {
	
	private String ConnectivityType = null;
	private SAP_ITSAMSOAProperty[] Properties;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;

	public SAP_ITSAMSOAConnectivityProperties() {

	}

	public SAP_ITSAMSOAConnectivityProperties(String Caption, String Description, String ElementName) {
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public String getConnectivityType() {
		return ConnectivityType;
	}

	public void setConnectivityType(String ConnectivityType) {
		this.ConnectivityType = ConnectivityType;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller that changes its elements changes
	 * this object too; it is null until setProperties is called.
	 */
	public SAP_ITSAMSOAProperty[] getProperties() {
		return Properties;
	}

	public void setProperties(SAP_ITSAMSOAProperty[] Properties) {
		this.Properties = Properties;
	}

	public String getCaption() {
		return Caption;
	}

	public String getDescription() {
		return Description;
	}

	public String getElementName() {
		return ElementName;
	}

	

}
