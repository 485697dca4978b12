/*
 * Holds one assignment between a service group or service and a user account as a plain mutable
 * bean with no logic or validation of its own. Every field has a getter, and all but Caption and
 * ElementName also have a setter. Those two can only be given through the two-argument
 * constructor, so an instance built with the no-argument constructor keeps them null for its whole
 * lifetime.
 */
package com.sap.esi.esp.admin.model.smart;

import java.util.Date;

public class SAP_ITSAMSOAUserAccountAssignment {
	/**
	 * Object-typed fields without an initializer start as null, the same as the String fields that
	 * are set to null explicitly.
	 */
	private SAP_ITSAMSOAObjectId ServiceGroup;
	private SAP_ITSAMSOAQName Service;
	private SAP_ITSAMSOAObjectId UserAccount;
	private SAP_ITSAMSOAActivityStatus ActivityStatus;
	private String CreateByUser = null;
	/**
	 * Date values are stored and returned as the same reference, so a caller that changes a Date
	 * it got from a getter or passed to a setter also changes this object's state.
	 */
	private Date CreatedOnDate = null;
	private String DisplayName = null;
	private String Description = null;
	private SAP_ITSAMSOADomainScope DomainScope;
	/**
	 * The boolean flags start as false until their setters are called.
	 */
	private boolean IsHiddenObject = false;
	private boolean IsSystemObject = false;
	private Date LastModifiedOnDate = null;
	private String LastModifiedByUser = null;
	/**
	 * Only a stored flag; nothing in this class acts on it.
	 */
	private boolean Delete = false;
	private String ProcessingTraceId = null;
	private SAP_ITSAMSOAProcessingState ProcessingState;
	private String Key = null;
	private String KeyNamespace = null;
	private SAP_ITSAMSOAObjectType Type;
	private String Caption = null;
	private String ElementName = null;
			
	/**
	 * Leaves every field at its default, including Caption and ElementName, which cannot be set
	 * later.
	 */
	public SAP_ITSAMSOAUserAccountAssignment() {
	}
	
	/**
	 * The only way to give Caption and ElementName a value; every other field keeps its default
	 * until its setter is called.
	 */
	public SAP_ITSAMSOAUserAccountAssignment(String Caption, String ElementName)
	{
		this.Caption = Caption;
		this.ElementName = ElementName;
		
	}
	
	public SAP_ITSAMSOAObjectId getServiceGroup() {
		return ServiceGroup;
	}
	
	public void setServiceGroup(SAP_ITSAMSOAObjectId ServiceGroup) {
		this.ServiceGroup = ServiceGroup;
	}
	
	public SAP_ITSAMSOAQName getService() {
		return Service;
	}
	
	public void setService(SAP_ITSAMSOAQName Service) {
		this.Service = Service;
	}
	
	public SAP_ITSAMSOAObjectId getUserAccount() {
		return UserAccount;
	}
	
	public void setUserAccount(SAP_ITSAMSOAObjectId UserAccount) {
		this.UserAccount = UserAccount;
	}
	
	public SAP_ITSAMSOAActivityStatus getActivityStatus() {
		return ActivityStatus;
	}
	
	public void setActivityStatus(SAP_ITSAMSOAActivityStatus ActivityStatus) {
		this.ActivityStatus = ActivityStatus;
	}
	
	public String getCreateByUser() {
		return CreateByUser;
	}
	
	public void setCreateByUser(String CreateByUser) {
		this.CreateByUser = CreateByUser;
	}
	
	public Date getCreatedOnDate() {
		return CreatedOnDate;
	}
	
	public void setCreatedOnDate(Date CreatedOnDate) {
		this.CreatedOnDate = CreatedOnDate;
	}
	
	public String getDisplayName() {
		return DisplayName;
	}
	
	public void setDisplayName(String DisplayName) {
		this.DisplayName = DisplayName;
	}
	
	public String getDescription() {
		return Description;
	}
	
	public void setDescription(String Description) {
		this.Description = Description;
	}
	
	public SAP_ITSAMSOADomainScope getDomainScope() {
		return DomainScope;
	}
	
	public void setDomainScope(SAP_ITSAMSOADomainScope DomainScope) {
		this.DomainScope = DomainScope;
	}
	
	public boolean getIsHiddenObject() {
		return IsHiddenObject;
	}
	
	public void setIsHiddenObject(boolean IsHiddenObject) {
		this.IsHiddenObject = IsHiddenObject;
	}
	
	public boolean getIsSystemObject() {
		return IsSystemObject;
	}
	
	public void setIsSystemObject(boolean IsSystemObject) {
		this.IsSystemObject = IsSystemObject;
	}
	
	public Date getLastModifiedOnDate() {
		return LastModifiedOnDate;
	}
	
	public void setLastModifiedOnDate(Date LastModifiedOnDate) {
		this.LastModifiedOnDate = LastModifiedOnDate;
	}
	
	public String getLastModifiedByUser() {
		return LastModifiedByUser;
	}
	
	public void setLastModifiedByUser(String LastModifiedByUser) {
		this.LastModifiedByUser = LastModifiedByUser;
	}
	
	public boolean getDelete() {
		return Delete;
	}
	
	public void setDelete(boolean Delete) {
		this.Delete = Delete;
	}
	
	public String getProcessingTraceId() {
		return ProcessingTraceId;
	}
	
	public void setProcessingTraceId(String ProcessingTraceId) {
		this.ProcessingTraceId = ProcessingTraceId;
	}
	
	public SAP_ITSAMSOAProcessingState getProcessingState() {
		return ProcessingState;
	}
	
	public void setProcessingState(SAP_ITSAMSOAProcessingState ProcessingState) {
		this.ProcessingState = ProcessingState;
	}
	
	public String getKey() {
		return Key;
	}
	
	public void setKey(String Key) {
		this.Key = Key;
	}
	
	public String getKeyNamespace() {
		return KeyNamespace;
	}
	
	public void setKeyNamespace(String KeyNamespace) {
		this.KeyNamespace = KeyNamespace;
	}
	
	public SAP_ITSAMSOAObjectType getType() {
		return Type;
	}
	
	public void setType(SAP_ITSAMSOAObjectType Type) {
		this.Type = Type;
	}
	
	/**
	 * Read-only: the value comes from the two-argument constructor or stays null.
	 */
	public String getCaption() {
		return Caption;
	}
		
	public String getElementName() {
		return ElementName;
	}
}
