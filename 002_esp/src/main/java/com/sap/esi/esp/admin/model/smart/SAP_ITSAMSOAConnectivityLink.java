/*
 * Holds one connectivity link: an SAP_ITSAMSOAObjectId and a connectivity type string, both
 * settable, plus Caption, Description and ElementName, which only the three-argument constructor
 * fills.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAConnectivityLink {
	private SAP_ITSAMSOAObjectId ObjectId;
	private String ConnectivityType = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;

	/**
	 * Leaves every field null, and because Caption, Description and ElementName have no setters,
	 * they stay null for the object's whole life.
	 */
	public SAP_ITSAMSOAConnectivityLink() {

	}

	public SAP_ITSAMSOAConnectivityLink(String Caption, String Description, String ElementName) {
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public SAP_ITSAMSOAObjectId getObjectId() {
		return ObjectId;
	}

	public void setObjectId(SAP_ITSAMSOAObjectId ObjectId) {
		this.ObjectId = ObjectId;
	}

	public String getConnectivityType() {
		return ConnectivityType;
	}

	public void setConnectivityType(String ConnectivityType) {
		this.ConnectivityType = ConnectivityType;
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
