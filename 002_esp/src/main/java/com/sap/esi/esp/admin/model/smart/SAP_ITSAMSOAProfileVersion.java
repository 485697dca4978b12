/*
 * Holds the state of one profile version as a plain bean. Its fields are a connectivity-properties
 * object; activity, domain-scope, processing-state and object-type values; audit user names and
 * dates; hidden, system and delete flags; and a key with its namespace. Every field except Caption
 * and ElementName has a getter and a setter that read or replace it directly, with no checks, no
 * copying and no derived values. Caption and ElementName are set only through the two-argument
 * constructor, and no method of the class changes them afterwards. No method depends on another,
 * so calls may come in any order.
 */
package com.sap.esi.esp.admin.model.smart;

import java.util.Date;

public class SAP_ITSAMSOAProfileVersion 
{

	
	/**
	 * Neither constructor assigns this field, so it stays null until setConnectivityProperties is
	 * called. The same holds for ActivityStatus, DomainScope, ProcessingState and Type.
	 */
	private SAP_ITSAMSOAConnectivityProperties ConnectivityProperties;
	private SAP_ITSAMSOAActivityStatus ActivityStatus;
	private String CreateByUser = null;
	/**
	 * The setter keeps the Date object that was passed in. A caller that later changes that Date
	 * also changes what getCreatedOnDate returns, and LastModifiedOnDate behaves the same way.
	 */
	private Date CreatedOnDate = null;
	private String DisplayName = null;
	private String Description = null;
	private SAP_ITSAMSOADomainScope DomainScope;
	/**
	 * Both flags start false under either constructor and change only through their setters.
	 */
	private boolean IsHiddenObject = false;
	private boolean IsSystemObject = false;
	private Date LastModifiedOnDate = null;
	private String LastModifiedByUser = null;
	/**
	 * This flag is only stored and returned. Nothing in this class acts on it, so any effect of a
	 * true value comes from code that reads getDelete.
	 */
	private boolean Delete = false;
	private String ProcessingTraceId = null;
	private SAP_ITSAMSOAProcessingState ProcessingState;
	/**
	 * Key and KeyNamespace are separate strings with no link enforced between them, and either one
	 * may stay null.
	 */
	private String Key = null;
	private String KeyNamespace = null;
	private SAP_ITSAMSOAObjectType Type;
	private String Caption = null;
	/**
	 * Caption and ElementName have no setters, so the values given to the two-argument constructor
	 * stay for the object's life. The no-argument constructor leaves both null.
	 */
	private String ElementName = null;
	
	public SAP_ITSAMSOAProfileVersion() {
	}
	
	/**
	 * Stores both arguments as given, null included, and leaves every other field at its initial
	 * value.
	 */
	public SAP_ITSAMSOAProfileVersion(String Caption,String ElementName) {
	this.Caption = Caption;
	this.ElementName = ElementName;
	}
	
	public SAP_ITSAMSOAConnectivityProperties getConnectivityProperties() {
		return this.ConnectivityProperties;
	}

	public void setConnectivityProperties(SAP_ITSAMSOAConnectivityProperties
                                       ConnectivityProperties)
	{
		this.ConnectivityProperties = ConnectivityProperties;
	}
	
	public SAP_ITSAMSOAActivityStatus getActivityStatus() {
		return this.ActivityStatus;
	}

	public void setActivityStatus(SAP_ITSAMSOAActivityStatus
                                       ActivityStatus)
	{
		this.ActivityStatus = ActivityStatus;
	}
	
	public String getCreateByUser() {
		return this.CreateByUser;
	}

	public void setCreateByUser(String
                                       CreateByUser)
	{
		this.CreateByUser = CreateByUser;
	}
	
	public Date getCreatedOnDate() {
		return this.CreatedOnDate;
	}

	public void setCreatedOnDate(Date
                                       CreatedOnDate)
	{
		this.CreatedOnDate = CreatedOnDate;
	}
	
	public String getDisplayName() {
		return this.DisplayName;
	}

	public void setDisplayName(String
                                       DisplayName)
	{
		this.DisplayName = DisplayName;
	}
	
	public String getDescription() {
		return this.Description;
	}

	public void setDescription(String
                                       Description)
	{
		this.Description = Description;
	}
	
	public SAP_ITSAMSOADomainScope getDomainScope() {
		return this.DomainScope;
	}

	public void setDomainScope(SAP_ITSAMSOADomainScope
                                       DomainScope)
	{
		this.DomainScope = DomainScope;
	}
	
	/**
	 * Returns false unless setIsHiddenObject(true) was called, because the field starts false.
	 */
	public boolean getIsHiddenObject() {
		return this.IsHiddenObject;
	}

	public void setIsHiddenObject(boolean
                                       IsHiddenObject)
	{
		this.IsHiddenObject = IsHiddenObject;
	}
	
	public boolean getIsSystemObject() {
		return this.IsSystemObject;
	}

	public void setIsSystemObject(boolean
                                       IsSystemObject)
	{
		this.IsSystemObject = IsSystemObject;
	}
	
	public Date getLastModifiedOnDate() {
		return this.LastModifiedOnDate;
	}

	public void setLastModifiedOnDate(Date
                                       LastModifiedOnDate)
	{
		this.LastModifiedOnDate = LastModifiedOnDate;
	}
	
	public String getLastModifiedByUser() {
		return this.LastModifiedByUser;
	}

	public void setLastModifiedByUser(String
                                       LastModifiedByUser)
	{
		this.LastModifiedByUser = LastModifiedByUser;
	}
	
	public boolean getDelete() {
		return this.Delete;
	}

	public void setDelete(boolean
                                       Delete)
	{
		this.Delete = Delete;
	}
	
	public String getProcessingTraceId() {
		return this.ProcessingTraceId;
	}

	public void setProcessingTraceId(String
                                       ProcessingTraceId)
	{
		this.ProcessingTraceId = ProcessingTraceId;
	}
	
	public SAP_ITSAMSOAProcessingState getProcessingState() {
		return this.ProcessingState;
	}

	public void setProcessingState(SAP_ITSAMSOAProcessingState
                                       ProcessingState)
	{
		this.ProcessingState = ProcessingState;
	}
	
	public String getKey() {
		return this.Key;
	}

	public void setKey(String
                                       Key)
	{
		this.Key = Key;
	}
	
	public String getKeyNamespace() {
		return this.KeyNamespace;
	}

	public void setKeyNamespace(String
                                       KeyNamespace)
	{
		this.KeyNamespace = KeyNamespace;
	}
	
	public SAP_ITSAMSOAObjectType getType() {
		return this.Type;
	}

	public void setType(SAP_ITSAMSOAObjectType
                                       Type)
	{
		this.Type = Type;
	}
	
	/**
	 * Returns the value given to the constructor, or null after the no-argument constructor.
	 */
	public String getCaption() {
		return this.Caption;
	}

	public String getElementName() {
		return this.ElementName;
	}
	
}
