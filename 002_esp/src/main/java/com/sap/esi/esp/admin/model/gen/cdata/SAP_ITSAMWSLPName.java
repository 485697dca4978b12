/*
 * Holds a proxy name, a name, a default flag and an array of config-binding entries, all fixed at
 * construction since there are no setters.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSLPName{
	private java.lang.String ProxyName = null;		
	private java.lang.String LPName = null;		
	/**
	 * Stays false under the no-argument constructor, which also leaves the three reference fields
	 * null.
	 */
	private boolean IsDefault = false;		
	private SAP_ITSAMWSRTConfigBindingInfo[] ConfigBindings = null;
	
	public SAP_ITSAMWSLPName() {
	}

	public SAP_ITSAMWSLPName(java.lang.String aProxyName, java.lang.String aLPName, boolean aIsDefault, SAP_ITSAMWSRTConfigBindingInfo[] aConfigBindings) {
		ProxyName = aProxyName;
		LPName = aLPName;
		IsDefault = aIsDefault;
		ConfigBindings = aConfigBindings;
	}
	
	
	public java.lang.String getProxyName() {
		return ProxyName;
	}

	public java.lang.String getLPName() {
		return LPName;
	}

	public boolean getIsDefault() {
		return IsDefault;
	}

	public SAP_ITSAMWSRTConfigBindingInfo[] getConfigBindings() {
		return ConfigBindings;
	}
}
