/*
 * Holds display text for an interface definition: a name, a display name, a method-parameter id, a
 * caption, a description and an element name.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSInterfaceDefinitionInfo {
	private java.lang.String Name = null;
	private java.lang.String DisplayName = null;
	private java.lang.String MethodParametersId = null;
	private java.lang.String Caption = null;
	private java.lang.String Description = null;
	private java.lang.String ElementName = null;
	
	public SAP_ITSAMWSInterfaceDefinitionInfo(){
	}

	/**
	 * Sets only the four descriptive fields; Name and DisplayName stay null until their setters
	 * run.
	 */
	public SAP_ITSAMWSInterfaceDefinitionInfo(java.lang.String aMethodParametersId, java.lang.String aCaption, 
											  java.lang.String aDescription, java.lang.String aElementName){
		MethodParametersId = aMethodParametersId;
		Caption = aCaption;
		Description = aDescription;
		ElementName = aElementName;
	}
	
	public java.lang.String getName () {
		return Name;
	}

	public void setName (java.lang.String aName) {
		Name = aName;
	}
	
	public java.lang.String getDisplayName () {
		return DisplayName;
	}

	public void setDisplayName (java.lang.String aDisplayName) {
		DisplayName = aDisplayName;
	}

	/**
	 * This field and the three below have only getters. They are fixed by the four-argument
	 * constructor, and they stay null after the no-argument constructor.
	 */
	public java.lang.String getMethodParametersId () {
		return MethodParametersId;
	}

	public java.lang.String getCaption () {
		return Caption;
	}

	public java.lang.String getDescription () {
		return Description;
	}

	public java.lang.String getElementName () {
		return ElementName;
	}	
}
