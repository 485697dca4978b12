/*
 * Groups an array of allowed-property entries under a namespace and name, as an element of
 * SAP_ITSAMWSAllowedPropertyList's operation-level array.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSAllowedOperProperty {
	private java.lang.String Namespace = null;	
	private java.lang.String Name = null;
	private SAP_ITSAMWSAllowedProperty[] AllowedProperties;

	public SAP_ITSAMWSAllowedOperProperty() {
	}

	/**
	 * Only this constructor sets AllowedProperties; the no-argument one leaves it null, and the
	 * array is stored uncopied.
	 */
	public SAP_ITSAMWSAllowedOperProperty(SAP_ITSAMWSAllowedProperty[] aAllowedProperties) {		
		AllowedProperties = aAllowedProperties;
	}
	
	public java.lang.String getNamespace() {
		return Namespace;
	}

	public void setNamespace(java.lang.String aNamespace) {
		Namespace = aNamespace;
	}

	public java.lang.String getName() {
		return Name;
	}

	public void setName(java.lang.String aName) {
		Name = aName;
	}

	public SAP_ITSAMWSAllowedProperty[] getAllowedProperties() {
		return AllowedProperties;
	}
}
