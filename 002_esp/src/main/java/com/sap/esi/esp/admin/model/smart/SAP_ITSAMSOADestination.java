/*
 * Pairs a destination name with an array of SAP_ITSAMSOAProperty entries. The descriptive Caption,
 * Description and ElementName come only from the three-argument constructor and are null
 * otherwise.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOADestination {
	private String DestinationName = null;
	private SAP_ITSAMSOAProperty[] Props;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;

	public SAP_ITSAMSOADestination() {

	}

	public SAP_ITSAMSOADestination(String Caption, String Description, String ElementName) {
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public String getDestinationName() {
		return DestinationName;
	}

	public void setDestinationName(String DestinationName) {
		this.DestinationName = DestinationName;
	}

	public SAP_ITSAMSOAProperty[] getProps() {
		return Props;
	}

	/**
	 * Stores the caller's array reference as is, so later changes to its elements by the caller
	 * also change this destination.
	 */
	public void setProps(SAP_ITSAMSOAProperty[] Props) {
		this.Props = Props;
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
