/*
 * Serializable value object holding an application's name, external ID and description, with
 * equality and hashing over all three fields.
 */
package com.sap.esi.esp.lib.mass.entity.xml;

import java.io.Serializable;

public class Application implements Serializable {

	private static final long serialVersionUID = 1081624945992413982L;
	
	private String _f_ApplicationName;
	
	private String _f_ApplicationExternalID;
	
	private String _f_ApplicationDescription;
	
	public Application() {
	}
	
	public void setApplicationName(String _ApplicationName) {
		_f_ApplicationName = _ApplicationName;		
	}
	
	public String getApplicationName() {
		return _f_ApplicationName;
	}
	
	public void setApplicationExternalID(String _ApplicationExternalID) {
		_f_ApplicationExternalID = _ApplicationExternalID;		
	}
	
	public String getApplicationExternalID() {
		return _f_ApplicationExternalID;
	}
		
	public void setApplicationDescription(String _ApplicationDescription) {
		_f_ApplicationDescription = _ApplicationDescription;		
	}
	
	public String getApplicationDescription() {
		return _f_ApplicationDescription;
	}
	
	/**
	 * Equal only when each of the three fields is null in both objects or equal by String.equals.
	 * Because the check uses instanceof, an instance of a subclass can compare equal.
	 */
	public boolean equals (Object object) {
		if (object == null) {
			return false;
		}
		if (!(object instanceof Application)) {
			return false;
		}
		else {
			Application typed = (Application)object;
			if (_f_ApplicationName != null) {
				if (typed._f_ApplicationName == null) {
					return false;
				}
				else if (!_f_ApplicationName.equals(typed._f_ApplicationName)) {
					return false;
				}
			}
			else if (typed._f_ApplicationName != null) {
				return false;
			}
			if (_f_ApplicationExternalID != null) {
				if (typed._f_ApplicationExternalID == null) {
					return false;
				}
				else if (!_f_ApplicationExternalID.equals(typed._f_ApplicationExternalID)) {
					return false;
				}
			}
			else if (typed._f_ApplicationExternalID != null) {
				return false;
			}
			if (_f_ApplicationDescription != null) {
				if (typed._f_ApplicationDescription == null) {
					return false;
				}
				else if (!_f_ApplicationDescription.equals(typed._f_ApplicationDescription)) {
					return false;
				}
			}
			else if (typed._f_ApplicationDescription != null) {
				return false;
			}
			return true;
		}
	}
	
	/**
	 * Sums the hash codes of the non-null fields, with null fields adding 0, which keeps it
	 * consistent with equals. The sum ignores which field holds which value, so swapping the name
	 * and the description gives the same hash.
	 */
	public int hashCode () {
		int result = 0;
		if (_f_ApplicationName != null) {
			result += _f_ApplicationName.hashCode();
		}
		if (_f_ApplicationExternalID != null) {
			result += _f_ApplicationExternalID.hashCode();
		}
		if (_f_ApplicationDescription != null) {
			result += _f_ApplicationDescription.hashCode();
		}
		return result;
	}
}
