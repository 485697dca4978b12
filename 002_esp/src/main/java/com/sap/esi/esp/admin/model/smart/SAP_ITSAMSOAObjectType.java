/*
 * Wraps a single Type string, used by SAP_ITSAMSOAObject, SAP_ITSAMSOAObjectId and
 * SAP_ITSAMSOAObjectQuery. Caption, Description and ElementName come only from the three-argument
 * constructor and are null after the no-argument one.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAObjectType {
	private String Type = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;

	public SAP_ITSAMSOAObjectType() {

	}

	public SAP_ITSAMSOAObjectType(String Caption, String Description, String ElementName) {
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public String getType() {
		return Type;
	}
	
	public void setType(String type) {
		Type = type;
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
