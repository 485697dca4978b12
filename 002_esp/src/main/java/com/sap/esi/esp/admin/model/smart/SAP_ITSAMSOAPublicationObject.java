/*
 * Holds the state of one publication object. Its fields are a service registry status; activity,
 * domain-scope, processing-state and object-type values; the users and dates of creation and last
 * change; hidden, system and delete flags; and a key with its namespace. Each getter returns its
 * field and each setter replaces it, with no validation, no copying and no side effects on other
 * fields. Caption and ElementName are taken only from the two-argument constructor. An object
 * built with the no-argument constructor starts with every reference null and every flag false.
 */
package com.sap.esi.esp.admin.model.smart;

import java.util.Date;

public class SAP_ITSAMSOAPublicationObject 
{

	
	/**
	 * Neither constructor sets this field, so it stays null until setServiceRegistryStatus runs.
	 */
	private SAP_ITSAMSOARegistryStatus ServiceRegistryStatus;
	private SAP_ITSAMSOAActivityStatus ActivityStatus;
	private String CreateByUser = null;
	/**
	 * Kept as the Date object passed in. CreatedOnDate and LastModifiedOnDate are independent, and
	 * nothing requires one to come before the other.
	 */
	private Date CreatedOnDate = null;
	private String DisplayName = null;
	private String Description = null;
	private SAP_ITSAMSOADomainScope DomainScope;
	/**
	 * Defaults to false, and only the setter changes it.
	 */
	private boolean IsHiddenObject = false;
	private boolean IsSystemObject = false;
	private Date LastModifiedOnDate = null;
	private String LastModifiedByUser = null;
	/**
	 * Just a stored flag; setting it has no effect inside this class.
	 */
	private boolean Delete = false;
	private String ProcessingTraceId = null;
	private SAP_ITSAMSOAProcessingState ProcessingState;
	/**
	 * Key and KeyNamespace are set separately, so one can be non-null while the other is null.
	 */
	private String Key = null;
	private String KeyNamespace = null;
	private SAP_ITSAMSOAObjectType Type;
	private String Caption = null;
	private String ElementName = null;
	
	public SAP_ITSAMSOAPublicationObject() {
	}
	
	/**
	 * Stores both arguments as given, null included. This constructor is the only way to give
	 * Caption and ElementName a value.
	 */
	public SAP_ITSAMSOAPublicationObject(String Caption, String ElementName) {
	this.Caption = Caption;
	this.ElementName = ElementName;
	}
	
	public SAP_ITSAMSOARegistryStatus getServiceRegistryStatus() {
		return this.ServiceRegistryStatus;
	}

	public void setServiceRegistryStatus(SAP_ITSAMSOARegistryStatus
                                       ServiceRegistryStatus)
	{
		this.ServiceRegistryStatus = ServiceRegistryStatus;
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
	 * Returns the value the constructor received, or null after the no-argument constructor.
	 */
	public String getCaption() {
		return this.Caption;
	}

	public String getElementName() {
		return this.ElementName;
	}
}
