package com.sap.esi.esp.service.server.mex.builtin.transfer.types;

import java.io.Serializable;

import javax.xml.soap.SOAPElement;

/**
 * Pairs an optional Get element with one untyped SOAP element; either field may be null.
 */
public class AnyXmlOptionalType implements Serializable {

	private static final long serialVersionUID = -13507343371818903L;

	private Get _f_Get;

	private SOAPElement _f__any;

	/**
	 * Sets the Get element of this instance.
	 * 
	 * @param param
	 *            object to set
	 */
	public void setGet(Get param) {
		this._f_Get = param;
	}

	/**
	 * Returns the Get element of this instance.
	 * 
	 * @return field value, may be null
	 */
	public Get getGet() {
		return this._f_Get;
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

		if (!(obj instanceof AnyXmlOptionalType)) {
			return false;
		}
		AnyXmlOptionalType objCast = (AnyXmlOptionalType) obj;

		// If one side is null and the other is set, the result is false at once; two nulls match.
		if (this._f_Get != null) {
			if (objCast._f_Get != null) {
				isEqual = isEqual && this._f_Get.equals(objCast._f_Get);
			} else {
				return false;
			}
		} else {
			if (objCast._f_Get != null) {
				return false;
			}
		}
		if (this._f__any != null) {
			if (objCast._f__any != null) {
				// Compared by string form, so distinct SOAPElement objects with identical toString
				// output count as equal.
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
		// Hashing the any element's string keeps this consistent with equals. Both fields null
		// gives 0, and the sum wraps on int overflow.
		int hashCode = 0;
		if (this._f_Get != null) {
			hashCode += this._f_Get.hashCode();
		}
		if (this._f__any != null) {
			hashCode += this._f__any.toString().hashCode();
		}

		return hashCode;
	}

}
