/*
 * Holds one publish rule. It has two flags for publishing to all consumers or to all providers,
 * string arrays naming particular consumers and providers, and the same status, audit, flag and
 * key fields as the other model beans. Accessors read or replace fields directly, and nothing here
 * derives the arrays from the flags or the flags from the arrays. For example, it stores
 * PublishAllConsumers true alongside a non-empty Consumers array without complaint. Caption and
 * ElementName come only from the two-argument constructor, and the arrays are stored and returned
 * by reference.
 */
package com.sap.esi.esp.admin.model.smart;

import java.util.Date;

public class SAP_ITSAMSOAPublishRule 
{

	
	/**
	 * Both publish-all flags start false under either constructor. How they combine with Consumers
	 * and Providers is not decided by this class.
	 */
	private boolean PublishAllConsumers = false;
	private boolean PublishAllProviders = false;
	/**
	 * Explicitly null, not empty, so callers must tell an unset list (null) from an empty one
	 * (length 0).
	 */
	private String Consumers[] = null;
	private String Providers[] = null;
	private SAP_ITSAMSOAActivityStatus ActivityStatus;
	private String CreateByUser = null;
	/**
	 * Held by reference and not checked against LastModifiedOnDate.
	 */
	private Date CreatedOnDate = null;
	private String DisplayName = null;
	private String Description = null;
	private SAP_ITSAMSOADomainScope DomainScope;
	private boolean IsHiddenObject = false;
	private boolean IsSystemObject = false;
	private Date LastModifiedOnDate = null;
	private String LastModifiedByUser = null;
	/**
	 * A stored flag only; nothing in this class acts when it is true.
	 */
	private boolean Delete = false;
	private String ProcessingTraceId = null;
	private SAP_ITSAMSOAProcessingState ProcessingState;
	private String Key = null;
	private String KeyNamespace = null;
	private SAP_ITSAMSOAObjectType Type;
	private String Caption = null;
	private String ElementName = null;
	
	public SAP_ITSAMSOAPublishRule() {
	}
	
	/**
	 * Stores both arguments as given, while the arrays stay null and the flags stay false.
	 */
	public SAP_ITSAMSOAPublishRule(String Caption, String ElementName) {
	this.Caption = Caption;
	this.ElementName = ElementName;
	}
	
	public boolean getPublishAllConsumers() {
		return this.PublishAllConsumers;
	}

	public void setPublishAllConsumers(boolean
                                       PublishAllConsumers)
	{
		this.PublishAllConsumers = PublishAllConsumers;
	}
	
	public boolean getPublishAllProviders() {
		return this.PublishAllProviders;
	}

	public void setPublishAllProviders(boolean
                                       PublishAllProviders)
	{
		this.PublishAllProviders = PublishAllProviders;
	}
	
	/**
	 * Returns the stored array without copying, so changing its elements changes this rule.
	 */
	public String[] getConsumers() {
		return this.Consumers;
	}

	public void setConsumers(String[]
                                       Consumers)
	{
		// Keeps the caller's array itself, so later writes into that array show up in
		// getConsumers. setProviders behaves the same way.
		this.Consumers = Consumers;
	}
	
	public String[] getProviders() {
		return this.Providers;
	}

	public void setProviders(String[]
                                       Providers)
	{
		this.Providers = Providers;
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
	
	/**
	 * Null unless setType was called, since neither constructor assigns it.
	 */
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
