/*
 * Holds one service group record as a mutable bean: each property has a getter and setter, except
 * Caption and ElementName, which only the two-argument constructor can set. Nothing is validated
 * or derived, so each setter stores its argument as given and each getter returns the stored
 * value. Unset object fields read as null and unset flags read as false.
 */
package com.sap.esi.esp.admin.model.smart;

import java.util.Date;

public class SAP_ITSAMSOAServiceGroup
{
	private String ApplicationName = null;
	/**
	 * The status, scope, state and type fields have no initializer, so, like the explicit nulls,
	 * they start as null on a new instance.
	 */
	private SAP_ITSAMSOARegistryStatus ServiceRegistryStatus;
	private SAP_ITSAMSOAActivityStatus ActivityStatus;
	private String CreateByUser = null;
	private Date CreatedOnDate = null;
	private String DisplayName = null;
	private String Description = null;
	private SAP_ITSAMSOADomainScope DomainScope;
	/**
	 * Both flags default to false, so a new group is neither hidden nor system until a setter
	 * changes them.
	 */
	private boolean IsHiddenObject = false;
	private boolean IsSystemObject = false;
	private Date LastModifiedOnDate = null;
	private String LastModifiedByUser = null;
	/**
	 * setDelete only stores the value; this class takes no action on it.
	 */
	private boolean Delete = false;
	private String ProcessingTraceId = null;
	private SAP_ITSAMSOAProcessingState ProcessingState;
	/**
	 * Key and KeyNamespace are separate strings; nothing here checks that both are set or combines
	 * them.
	 */
	private String Key = null;
	private String KeyNamespace = null;
	private SAP_ITSAMSOAObjectType Type;
	private String Caption = null;
	private String ElementName = null;
	
	/**
	 * Caption and ElementName stay null for the life of an object built this way, because no
	 * setter exists for them.
	 */
	public SAP_ITSAMSOAServiceGroup() {}
	/**
	 * Sets only the two properties that lack setters; every other field keeps its default until
	 * its setter is called.
	 */
	public SAP_ITSAMSOAServiceGroup(String Caption, String ElementName)
	{
		this.Caption = Caption;
		this.ElementName = ElementName;
	}
	public String getApplicationName() {
		return ApplicationName;
	}
	public void setApplicationName(String applicationName) {
		ApplicationName = applicationName;
	}
	public SAP_ITSAMSOARegistryStatus getServiceRegistryStatus() {
		return ServiceRegistryStatus;
	}
	public void setServiceRegistryStatus(
			SAP_ITSAMSOARegistryStatus serviceRegistryStatus) {
		ServiceRegistryStatus = serviceRegistryStatus;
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
	/**
	 * Returns the stored Date object itself, not a copy, so a caller that changes it also changes
	 * this record; the same holds for getLastModifiedOnDate.
	 */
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
	/**
	 * The value comes from the two-argument constructor, or is null after the no-argument one.
	 */
	public String getCaption() {
		return Caption;
	}
	
	public String getElementName() {
		return ElementName;
	}
}
