/*
 * Carries a short summary of a service group as four settable strings (application name, group
 * name, display name and state), plus Caption, Description and ElementName, which only the
 * three-argument constructor sets. Every field starts as null.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAServiceGroupInfo
{
	private String AppName = null;
	private String ServiceGroupName = null;
	private String DisplayName = null;
	/**
	 * State is a plain String rather than one of the package's status types, and no value is
	 * checked here.
	 */
	private String State = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;
	
	public SAP_ITSAMSOAServiceGroupInfo() {}
	
	public SAP_ITSAMSOAServiceGroupInfo(String Caption, String Description, String ElementName)
	{
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public String getServiceGroupName() {
		return ServiceGroupName;
	}

	public void setServiceGroupName(String serviceGroupName) {
		ServiceGroupName = serviceGroupName;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getCaption() {
		return Caption;
	}

	public String getDescription() {
		return Description;
	}

	public String getElementName() {
		return ElementName;
	}
	
}
