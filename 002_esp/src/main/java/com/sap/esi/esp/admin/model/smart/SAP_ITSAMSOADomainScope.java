/*
 * Holds a single scope string, set through setScope, plus Caption, Description and ElementName,
 * which only the three-argument constructor assigns and which stay null after the no-argument
 * constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOADomainScope {
	private String Scope = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;

	public SAP_ITSAMSOADomainScope() {

	}

	public SAP_ITSAMSOADomainScope(String Caption, String Description, String ElementName) {
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public String getScope() {
		return Scope;
	}

	public void setScope(String scope) {
		Scope = scope;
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
