/*
 * Holds one property entry as an int Id plus strings for display name, name, namespace, state and
 * value, each with a plain getter and setter. Caption, Description and ElementName come only from
 * the three-argument constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAProperty 
{

	
	/**
	 * Defaults to 0, so an Id that was never set cannot be told apart from an Id explicitly set to
	 * 0.
	 */
	private int Id = 0;
	private String DisplayName = null;
	private String Name = null;
	private String Namespace = null;
	private String State = null;
	/**
	 * Value and State are free strings, and no parsing, range or format check happens when they
	 * are set.
	 */
	private String Value = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;
	
	public SAP_ITSAMSOAProperty() {
	}
	
	/**
	 * Stores the arguments as given. The other string fields stay null and Id stays 0.
	 */
	public SAP_ITSAMSOAProperty(String Caption, String Description, String ElementName) {
	this.Caption = Caption;
	this.Description = Description;
	this.ElementName = ElementName;
	}
	
	public int getId() {
		return this.Id;
	}

	public void setId(int
                                       Id)
	{
		this.Id = Id;
	}
	
	public String getDisplayName() {
		return this.DisplayName;
	}

	public void setDisplayName(String
                                       DisplayName)
	{
		this.DisplayName = DisplayName;
	}
	
	public String getName() {
		return this.Name;
	}

	public void setName(String
                                       Name)
	{
		this.Name = Name;
	}
	
	public String getNamespace() {
		return this.Namespace;
	}

	public void setNamespace(String
                                       Namespace)
	{
		this.Namespace = Namespace;
	}
	
	public String getState() {
		return this.State;
	}

	public void setState(String
                                       State)
	{
		this.State = State;
	}
	
	public String getValue() {
		return this.Value;
	}

	public void setValue(String
                                       Value)
	{
		this.Value = Value;
	}
	
	public String getCaption() {
		return this.Caption;
	}

	public String getDescription() {
		return this.Description;
	}

	public String getElementName() {
		return this.ElementName;
	}
}
