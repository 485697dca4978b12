package com.sap.esi.esp.service.server.mex.builtin.transfer.types;

import java.io.Serializable;

import javax.xml.soap.SOAPElement;

/**
 * Pairs an optional ResourceCreated element with one untyped SOAP element; both fields start null
 * and may stay null.
 */
public class CreateResponseType implements Serializable {

	private static final long serialVersionUID = 6344111040981745295L;

	private ResourceCreated _f_ResourceCreated;

	private SOAPElement _f__any;

	/**
	 * Sets the ResourceCreated element of this instance.
	 * 
	 * @param param
	 *            object to set
	 */
	public void setResourceCreated(ResourceCreated param) {
		this._f_ResourceCreated = param;
	}

	/**
	 * Returns the ResourceCreated element of this instance.
	 * 
	 * @return field value, may be null
	 */
	public ResourceCreated getResourceCreated() {
		return this._f_ResourceCreated;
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

		if (!(obj instanceof CreateResponseType)) {
			return false;
		}
		CreateResponseType objCast = (CreateResponseType) obj;

		// Null handling is symmetric: one side null and the other set is unequal, and both null is
		// equal.
		if (this._f_ResourceCreated != null) {
			if (objCast._f_ResourceCreated != null) {
				isEqual = isEqual
						&& this._f_ResourceCreated.equals(objCast._f_ResourceCreated);
			} else {
				return false;
			}
		} else {
			if (objCast._f_ResourceCreated != null) {
				return false;
			}
		}
		if (this._f__any != null) {
			if (objCast._f__any != null) {
				// The any elements are equal when their toString output matches, not by identity.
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
		// Must stay in step with equals: the any element contributes its string's hash, and int
		// addition wraps on overflow.
		int hashCode = 0;
		if (this._f_ResourceCreated != null) {
			hashCode += this._f_ResourceCreated.hashCode();
		}
		if (this._f__any != null) {
			hashCode += this._f__any.toString().hashCode();
		}

		return hashCode;
	}

}
