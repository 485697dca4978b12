package com.sap.esi.esp.service.server.mex.builtin.transfer.types;

import java.io.Serializable;

import javax.xml.soap.SOAPElement;

/**
 * Pairs an optional GetResponse element with one untyped SOAP element; either field may be null.
 */
public class AnyXmlType implements Serializable {

	private static final long serialVersionUID = -1024653931399205042L;

	private GetResponse _f_GetResponse;

	private SOAPElement _f__any;

	/**
	 * Sets the GetResponse element of this instance.
	 * 
	 * @param param
	 *            object to set
	 */
	public void setGetResponse(GetResponse param) {
		this._f_GetResponse = param;
	}

	/**
	 * Returns the GetResponse element of this instance.
	 * 
	 * @return field value, may be null
	 */
	public GetResponse getGetResponse() {
		return this._f_GetResponse;
	}

	/**
	 * Sets the any element of this instance.
	 * 
	 * @param param
	 *            object to set
	 */
	public void set_any(SOAPElement param) {
		this._f__any = param;
	}

	/**
	 * Returns the any element of this instance.
	 * 
	 * @return field value, may be null
	 */
	public SOAPElement get_any() {
		return this._f__any;
	}

	/**
	 * Compares this object to a generic object; the any element is compared by
	 * its string form.
	 * 
	 * @param obj
	 *            generic object to test for equality
	 * @return true if both have equal fields
	 */
	public boolean equals(Object obj) {

		boolean isEqual = true;

		if (obj == null) {
			return false;
		}

		// Because this uses instanceof, a subclass instance compares equal when its fields match.
		if (!(obj instanceof AnyXmlType)) {
			return false;
		}
		AnyXmlType objCast = (AnyXmlType) obj;

		// A field set here but null there, or the reverse, returns false immediately; both null
		// counts as a match.
		if (this._f_GetResponse != null) {
			if (objCast._f_GetResponse != null) {
				isEqual = isEqual && this._f_GetResponse.equals(objCast._f_GetResponse);
			} else {
				return false;
			}
		} else {
			if (objCast._f_GetResponse != null) {
				return false;
			}
		}

		if (this._f__any != null) {
			if (objCast._f__any != null) {
				isEqual = isEqual
						&& this._f__any.toString().equals(objCast._f__any.toString());
			} else {
				return false;
			}
		} else {
			if (objCast._f__any != null) {
				return false;
			}
		}

		return isEqual;
	}

	/**
	 * Returns a hashcode based on the fields of the class instance; the any
	 * element contributes the hashcode of its string form.
	 * 
	 * @return returns the hashcode for the object
	 */
	public int hashCode() {
		// Uses the any element's string form, so objects equal under the toString rule above hash
		// alike. An instance with no fields set hashes to 0.
		int hashCode = 0;
		if (this._f_GetResponse != null) {
			hashCode += this._f_GetResponse.hashCode();
		}
		if (this._f__any != null) {
			hashCode += this._f__any.toString().hashCode();
		}

		return hashCode;
	}

}
