/*
 * Identifies an object by Key, KeyNamespace and an SAP_ITSAMSOAObjectType, the same three values
 * SAP_ITSAMSOAObject carries. SAP_ITSAMSOAConnectivityLink holds this type, and
 * SAP_ITSAMSOAObjectIdArrayResponse returns it in bulk. Caption, Description and ElementName are
 * set only by the constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAObjectId {
	private String Key = null;
	private String KeyNamespace = null;
	private SAP_ITSAMSOAObjectType Type;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;
	public SAP_ITSAMSOAObjectId() {
	}
	
	public SAP_ITSAMSOAObjectId(String Caption, String Description, String ElementName){
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}
	
	public String getKey() {
		return Key;
	}
	public void setKey(String key) {
		Key = key;
	}
	public String getKeyNamespace() {
		return KeyNamespace;
	}
	public void setKeyNamespace(String keyNamespace) {
		KeyNamespace = keyNamespace;
	}
	public SAP_ITSAMSOAObjectType getType() {
		return Type;
	}
	/**
	 * Stores the type object by reference, so ids that share one SAP_ITSAMSOAObjectType instance
	 * all see later setType calls on it.
	 */
	public void setType(SAP_ITSAMSOAObjectType type) {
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
