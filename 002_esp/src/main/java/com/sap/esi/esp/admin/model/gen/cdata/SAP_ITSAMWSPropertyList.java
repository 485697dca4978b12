/*
 * Groups an array of SAP_ITSAMWSProperty entries with a state string and a short preference, and
 * each of the three is read and written on its own.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSPropertyList {

	private String State = null;
	/**
	 * Starts at 0 when unset, and setPreference accepts any short value without a range check.
	 */
	private short Preference = 0;
	private com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSProperty[] Properties;

	public String getState() {
		return State;
	}

	public void setState(String value) {
		this.State = value;
	}
	
	public short getPreference() {
		return Preference;
	}

	public void setPreference(short value) {
		this.Preference = value;
	}
	
	public com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSProperty[] getProperties() {
		return Properties;
	}

	public void setProperties(com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSProperty[] value) {
		this.Properties = value;
	}

}
