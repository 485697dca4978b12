/*
 * Gives the full state of one managed object: activity and processing state, creator and last
 * modifier with their dates, display name and description, domain scope, hidden, system and delete
 * flags, a processing trace id, and a key, key namespace and type. Each of these has a getter and
 * setter that store and return the value as given, with no checks between them. For example,
 * LastModifiedOnDate can be set earlier than CreatedOnDate. Only Caption and ElementName are
 * fixed, by the two-argument constructor; Description is ordinary settable data.
 */
package com.sap.esi.esp.admin.model.smart;

import java.util.Date;

public class SAP_ITSAMSOAObject {
	private SAP_ITSAMSOAActivityStatus ActivityStatus;
	private String CreateByUser = null;
	/**
	 * CreatedOnDate and LastModifiedOnDate keep the Date object passed in, so a caller that later
	 * changes that Date also changes what this object reports.
	 */
	private Date CreatedOnDate = null;
	private String DisplayName = null;
	private String Description = null;
	private SAP_ITSAMSOADomainScope DomainScope;
	/**
	 * The three boolean flags default to false, so an object built by either constructor is not
	 * hidden, not a system object and not marked for deletion until set otherwise.
	 */
	private boolean IsHiddenObject = false;
	private boolean IsSystemObject = false;
	private Date LastModifiedOnDate = null;
	private String LastModifiedByUser = null;
	private boolean Delete = false;
	private String ProcessingTraceId = null;
	private SAP_ITSAMSOAProcessingState ProcessingState;
	/**
	 * Key, KeyNamespace and Type carry the same values as SAP_ITSAMSOAObjectId, but nothing in
	 * this class derives one from the other.
	 */
	private String Key = null;
	private String KeyNamespace = null;
	private SAP_ITSAMSOAObjectType Type;
	private String Caption = null;
	private String ElementName = null;
	public SAP_ITSAMSOAObject() {
	}
	
	public SAP_ITSAMSOAObject(String Caption, String ElementName){
		this.Caption = Caption;
		this.ElementName = ElementName;
	}
	
	public SAP_ITSAMSOAActivityStatus getActivityStatus() {
		return ActivityStatus;
	}
	public void setActivityStatus(SAP_ITSAMSOAActivityStatus activityStatus) {
		ActivityStatus = activityStatus;
	}
	public String getCreateByUser() {
		return CreateByUser;
	}
	public void setCreateByUser(String createByUser) {
		CreateByUser = createByUser;
	}
	public Date getCreatedOnDate() {
		return CreatedOnDate;
	}
	public void setCreatedOnDate(Date createdOnDate) {
		CreatedOnDate = createdOnDate;
	}
	public String getDisplayName() {
		return DisplayName;
	}
	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public SAP_ITSAMSOADomainScope getDomainScope() {
		return DomainScope;
	}
	public void setDomainScope(SAP_ITSAMSOADomainScope domainScope) {
		DomainScope = domainScope;
	}
	public boolean getIsHiddenObject() {
		return IsHiddenObject;
	}
	public void setIsHiddenObject(boolean isHiddenObject) {
		IsHiddenObject = isHiddenObject;
	}
	public boolean getIsSystemObject() {
		return IsSystemObject;
	}
	public void setIsSystemObject(boolean isSystemObject) {
		IsSystemObject = isSystemObject;
	}
	public Date getLastModifiedOnDate() {
		return LastModifiedOnDate;
	}
	public void setLastModifiedOnDate(Date lastModifiedOnDate) {
		LastModifiedOnDate = lastModifiedOnDate;
	}
	public String getLastModifiedByUser() {
		return LastModifiedByUser;
	}
	public void setLastModifiedByUser(String lastModifiedByUser) {
		LastModifiedByUser = lastModifiedByUser;
	}
	public boolean getDelete() {
		return Delete;
	}
	public void setDelete(boolean delete) {
		Delete = delete;
	}
	public String getProcessingTraceId() {
		return ProcessingTraceId;
	}
	public void setProcessingTraceId(String processingTraceId) {
		ProcessingTraceId = processingTraceId;
	}
	public SAP_ITSAMSOAProcessingState getProcessingState() {
		return ProcessingState;
	}
	public void setProcessingState(SAP_ITSAMSOAProcessingState processingState) {
		ProcessingState = processingState;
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
