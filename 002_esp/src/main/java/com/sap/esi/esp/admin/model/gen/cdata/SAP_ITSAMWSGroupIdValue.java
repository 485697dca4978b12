/*
 * Holds one value tagged with a group id, plus a description and an encoding marker, as an element
 * of SAP_ITSAMWSGroupIdValueList.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSGroupIdValue {
	private java.lang.String Description = null;
	private java.lang.String GroupId = null;
	private java.lang.String Value = null;
	/**
	 * Encoded is a String, and nothing here decodes Value according to it; both are returned
	 * exactly as set.
	 */
	private java.lang.String Encoded = null;

	public java.lang.String getDescription() {
		return Description;
	}

	public void setDescription(java.lang.String aDescription) {
		Description = aDescription;
	}

	public java.lang.String getGroupId() {
		return GroupId;
	}

	public void setGroupId(java.lang.String aGroupId) {
		GroupId = aGroupId;
	}

	public java.lang.String getValue() {
		return Value;
	}

	public void setValue(java.lang.String aValue) {
		Value = aValue;
	}

	public java.lang.String getEncoded() {
		return Encoded;
	}

	public void setEncoded(java.lang.String aEncoded) {
		Encoded = aEncoded;
	}
}
