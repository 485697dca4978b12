/*
 * Holds a subset of the fields of SAP_ITSAMSOAObject: activity status, delete flag, description,
 * display name, domain scope, key, key namespace, processing state and type, each with a plain
 * getter and setter. The creator, modifier, date, hidden, system and trace fields of that class
 * are absent. Every reference field starts null until its setter runs. Caption and ElementName are
 * fixed by the two-argument constructor, and Description is settable like the rest.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAObjectQuery {
	private SAP_ITSAMSOAActivityStatus ActivityStatus;
	/**
	 * Delete is a primitive boolean, so false is both the default and an explicit value; a reader
	 * of this object cannot tell whether the flag was ever set.
	 */
	private boolean Delete = false;
	private String Description = null;
	private String DisplayName = null;
	private SAP_ITSAMSOADomainScope DomainScope;
	private String Key = null;
	private String KeyNamespace = null;
	private SAP_ITSAMSOAProcessingState ProcessingState;
	private SAP_ITSAMSOAObjectType Type;
	private String Caption = null;
	private String ElementName = null;
	public SAP_ITSAMSOAObjectQuery() {
	}
	
	public SAP_ITSAMSOAObjectQuery(String Caption, String ElementName){
		this.Caption = Caption;
		this.ElementName = ElementName;
	}
	
	public SAP_ITSAMSOAActivityStatus getActivityStatus() {
		return ActivityStatus;
	}
	public void setActivityStatus(SAP_ITSAMSOAActivityStatus activityStatus) {
		ActivityStatus = activityStatus;
	}
	public boolean getDelete() {
		return Delete;
	}
	public void setDelete(boolean delete) {
		Delete = delete;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getDisplayName() {
		return DisplayName;
	}
	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}
	public SAP_ITSAMSOADomainScope getDomainScope() {
		return DomainScope;
	}
	public void setDomainScope(SAP_ITSAMSOADomainScope domainScope) {
		DomainScope = domainScope;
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
	public SAP_ITSAMSOAProcessingState getProcessingState() {
		return ProcessingState;
	}
	public void setProcessingState(SAP_ITSAMSOAProcessingState processingState) {
		ProcessingState = processingState;
	}
	public SAP_ITSAMSOAObjectType getType() {
		return Type;
	}
	public void setType(SAP_ITSAMSOAObjectType type) {
		Type = type;
	}
	public String getCaption() {
		return Caption;
	}


	public String getElementName() {
		return ElementName;
	}

	
	
	
}
