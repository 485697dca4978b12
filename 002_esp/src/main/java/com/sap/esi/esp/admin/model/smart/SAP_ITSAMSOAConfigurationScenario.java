/*
 * Holds one configuration scenario: its assignment elements, activity and processing state, audit
 * data on who created and last changed it and when, visibility flags, and the key and namespace
 * that identify it. Every field except caption and element name has a setter, so a scenario is
 * usually built empty and filled in field by field. Scenarios pass through the configuration
 * manager's create and update methods and come back inside a scenario response.
 */
package com.sap.esi.esp.admin.model.smart;

import java.util.Date;

public class SAP_ITSAMSOAConfigurationScenario {
    /**
     * The setter stores the caller's array itself, not a copy, so later changes to that array or
     * its elements show through this scenario.
     */
    private SAP_ITSAMSOAConfigurationElement[] Assignments;
    private SAP_ITSAMSOAActivityStatus ActivityStatus;
    private String CreateByUser = null;
    /**
     * Date values are also stored by reference, so a caller who mutates a Date after passing it in
     * changes this scenario's timestamps too.
     */
    private Date CreatedOnDate = null;
    private String DisplayName = null;
    /**
     * Unlike the other model classes, Description here has a setter and is not taken by the
     * constructor, which sets only caption and element name.
     */
    private String Description = null;
    private SAP_ITSAMSOADomainScope DomainScope;
    private boolean IsHiddenObject = false;
    private boolean IsSystemObject = false;
    private Date LastModifiedOnDate = null;
    private String LastModifiedByUser = null;
    /**
     * Defaults to false, like the same-named flag on each assignment element in Assignments.
     */
    private boolean Delete = false;
    private String ProcessingTraceId = null;
    private SAP_ITSAMSOAProcessingState ProcessingState;
    /**
     * Key and KeyNamespace are plain strings with no check that they are set together, so setting
     * one without the other is accepted here.
     */
    private String Key = null;
    private String KeyNamespace = null;
    private SAP_ITSAMSOAObjectType Type;
    private String Caption = null;
    private String ElementName = null;
    
    public SAP_ITSAMSOAConfigurationScenario(){
    }
    
    /**
     * Every other field keeps its default: references are null, and both flags and Delete are
     * false.
     */
    public SAP_ITSAMSOAConfigurationScenario(String Caption, String ElementName){
        this.Caption = Caption;
        this.ElementName = ElementName;
    }    
    
    public SAP_ITSAMSOAConfigurationElement[] getAssignments(){
        return Assignments;
    }
    
    public void setAssignments(SAP_ITSAMSOAConfigurationElement[] Assignments){
        this.Assignments = Assignments;
    }
    
    public SAP_ITSAMSOAActivityStatus getActivityStatus(){
        return ActivityStatus;
    }
    
    public void setActivityStatus(SAP_ITSAMSOAActivityStatus ActivityStatus){
        this.ActivityStatus = ActivityStatus;
    }
    
    public String getCreateByUser(){
        return CreateByUser;
    }
    
    public void setCreateByUser(String CreateByUser){
        this.CreateByUser = CreateByUser;
    }
    
    public Date getCreatedOnDate(){
        return CreatedOnDate;
    }
    
    public void setCreatedOnDate(Date CreatedOnDate){
        this.CreatedOnDate = CreatedOnDate;
    }
    
    public String getDisplayName(){
        return DisplayName;
    }
    
    public void setDisplayName(String DisplayName){
        this.DisplayName = DisplayName;
    }
    
    public String getDescription(){
        return Description;
    }
    
    public void setDescription(String Description){
        this.Description = Description;
    }
    
    public SAP_ITSAMSOADomainScope getDomainScope(){
        return DomainScope;
    }
    
    public void setDomainScope(SAP_ITSAMSOADomainScope DomainScope){
        this.DomainScope = DomainScope;
    }
    
    public boolean getIsHiddenObject(){
        return IsHiddenObject;
    }
    
    public void setIsHiddenObject(boolean IsHiddenObject){
        this.IsHiddenObject = IsHiddenObject;
    }
    
    public boolean getIsSystemObject(){
        return IsSystemObject;
    }
    
    public void setIsSystemObject(boolean IsSystemObject){
        this.IsSystemObject = IsSystemObject;
    }
    
    public Date getLastModifiedOnDate(){
        return LastModifiedOnDate;
    }
    
    public void setLastModifiedOnDate(Date LastModifiedOnDate){
        this.LastModifiedOnDate = LastModifiedOnDate;
    }
    
    public String getLastModifiedByUser(){
        return LastModifiedByUser;
    }
    
    public void setLastModifiedByUser(String LastModifiedByUser){
        this.LastModifiedByUser = LastModifiedByUser;
    }
    
    public boolean getDelete(){
        return Delete;
    }
    
    public void setDelete(boolean Delete){
        this.Delete = Delete;
    }
    
    public String getProcessingTraceId(){
        return ProcessingTraceId;
    }
    
    public void setProcessingTraceId(String ProcessingTraceId){
        this.ProcessingTraceId = ProcessingTraceId;
    }
    
    public SAP_ITSAMSOAProcessingState getProcessingState(){
        return ProcessingState;
    }
    
    public void setProcessingState(SAP_ITSAMSOAProcessingState ProcessingState){
        this.ProcessingState = ProcessingState;
    }
    
    public String getKey(){
        return Key;
    }
    
    public void setKey(String Key){
        this.Key = Key;
    }
    
    public String getKeyNamespace(){
        return KeyNamespace;
    }
    
    public void setKeyNamespace(String KeyNamespace){
        this.KeyNamespace = KeyNamespace;
    }
    
    public SAP_ITSAMSOAObjectType getType(){
        return Type;
    }
    
    public void setType(SAP_ITSAMSOAObjectType Type){
        this.Type = Type;
    }
    
    /**
     * Caption and element name have no setters, so they keep the values given to the constructor,
     * or null after the no-argument one.
     */
    public String getCaption() {
        return this.Caption;
    }
    
    public String getElementName() {
        return this.ElementName;
    }

}
