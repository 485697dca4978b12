/*
 * Wraps a single State string, which SAP_ITSAMSOAObject and SAP_ITSAMSOAObjectQuery hold as their
 * processing state. Caption, Description and ElementName come only from the three-argument
 * constructor and are null after the no-argument one.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAProcessingState {
	private String State = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;

	public SAP_ITSAMSOAProcessingState() {

	}

	public SAP_ITSAMSOAProcessingState(String Caption, String Description, String ElementName) {
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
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
