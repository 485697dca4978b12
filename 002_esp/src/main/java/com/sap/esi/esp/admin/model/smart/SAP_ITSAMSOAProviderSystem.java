/*
 * Holds the state of one provider system. It has a single profile reference; arrays of
 * connectivity properties, common properties and profile links; and the same audit, flag, status,
 * key and type fields as the profile-version bean. Each accessor reads or replaces its field
 * directly, and the array getters hand back the same array that was set, not a copy. Caption and
 * ElementName are fixed by the two-argument constructor and have no setters. No call order is
 * required.
 */
package com.sap.esi.esp.admin.model.smart;

import java.util.Date;

public class SAP_ITSAMSOAProviderSystem 
{

	
	/**
	 * A single object id, separate from the Profiles array. Nothing here keeps the two consistent.
	 */
	private SAP_ITSAMSOAObjectId Profile;
	/**
	 * The three arrays start null, not empty, so a reader must check for null before taking a
	 * length or looping.
	 */
	private SAP_ITSAMSOAConnectivityProperties ConnectivityProperties[];
	private SAP_ITSAMSOAProperty CommonProperties[];
	private SAP_ITSAMSOAConnectivityLink Profiles[];
	private SAP_ITSAMSOAActivityStatus ActivityStatus;
	private String CreateByUser = null;
	/**
	 * Dates are held by reference like the arrays, so a caller that changes the Date it passed in
	 * also changes this object's value.
	 */
	private Date CreatedOnDate = null;
	private String DisplayName = null;
	private String Description = null;
	private SAP_ITSAMSOADomainScope DomainScope;
	/**
	 * Both flags start false under either constructor.
	 */
	private boolean IsHiddenObject = false;
	private boolean IsSystemObject = false;
	private Date LastModifiedOnDate = null;
	private String LastModifiedByUser = null;
	/**
	 * Stored only. No method here removes or clears anything when it is true.
	 */
	private boolean Delete = false;
	private String ProcessingTraceId = null;
	private SAP_ITSAMSOAProcessingState ProcessingState;
	private String Key = null;
	private String KeyNamespace = null;
	private SAP_ITSAMSOAObjectType Type;
	private String Caption = null;
	/**
	 * The no-argument constructor leaves Caption and ElementName null, and the class offers no
	 * later way to set them.
	 */
	private String ElementName = null;
	
	public SAP_ITSAMSOAProviderSystem() {
	}
	
	/**
	 * Stores both arguments as given. Arrays, object references and other strings stay null, and
	 * flags stay false.
	 */
	public SAP_ITSAMSOAProviderSystem(String Caption, String ElementName) {
	this.Caption = Caption;
	this.ElementName = ElementName;
	}
	
	public SAP_ITSAMSOAObjectId getProfile() {
		return this.Profile;
	}

	public void setProfile(SAP_ITSAMSOAObjectId
                                       Profile)
	{
		this.Profile = Profile;
	}
	
	public SAP_ITSAMSOAConnectivityProperties[] getConnectivityProperties() {
		return this.ConnectivityProperties;
	}

	public void setConnectivityProperties(SAP_ITSAMSOAConnectivityProperties[]
                                       ConnectivityProperties)
	{
		// Stores the caller's array itself, so later writes into that array change what
		// getConnectivityProperties returns. setCommonProperties and setProfiles behave the same
		// way.
		this.ConnectivityProperties = ConnectivityProperties;
	}
	
	public SAP_ITSAMSOAProperty[] getCommonProperties() {
		return this.CommonProperties;
	}

	public void setCommonProperties(SAP_ITSAMSOAProperty[]
                                       CommonProperties)
	{
		this.CommonProperties = CommonProperties;
	}
	
	/**
	 * Returns null if setProfiles was never called; otherwise it returns whatever array was last
	 * passed in, which may be empty.
	 */
	public SAP_ITSAMSOAConnectivityLink[] getProfiles() {
		return this.Profiles;
	}

	public void setProfiles(SAP_ITSAMSOAConnectivityLink[]
                                       Profiles)
	{
		this.Profiles = Profiles;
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
	 * Returns the value given to the constructor, or null.
	 */
	public String getCaption() {
		return this.Caption;
	}

	public String getElementName() {
		return this.ElementName;
	}
}
