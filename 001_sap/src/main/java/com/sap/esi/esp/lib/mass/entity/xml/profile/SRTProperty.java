package com.sap.esi.esp.lib.mass.entity.xml.profile;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * A single name/value pair. The name is a QName, so equality compares namespace URI and local part
 * and ignores the prefix. Both fields start null.
 */
public class SRTProperty implements Serializable {
	private static final long serialVersionUID = 1351239989283466694L;

	private QName _f_PropertyName;

	private String _f_PropertyValue;

	/**
	 * Class Constructor
	 */
	public SRTProperty() {
	}

	/**
	 * Sets a new value to _f_PropertyName
	 *
	 * @param _PropertyName
	 */
	public void setPropertyName(QName _PropertyName) {
		this._f_PropertyName = _PropertyName;
	}

	/**
	 * Gets the value of _f_PropertyName
	 *
	 * @return the value of _f_PropertyName
	 */
	public QName getPropertyName() {
		return this._f_PropertyName;
	}

	/**
	 * Sets a new value to _f_PropertyValue
	 *
	 * @param _PropertyValue
	 */
	public void setPropertyValue(String _PropertyValue) {
		this._f_PropertyValue = _PropertyValue;
	}

	/**
	 * Gets the value of _f_PropertyValue
	 *
	 * @return the value of _f_PropertyValue
	 */
	public String getPropertyValue() {
		return this._f_PropertyValue;
	}

	/**
	 * Both fields are compared null-safely; null on both sides counts as a match.
	 */
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		if (!(object instanceof SRTProperty)) {
			return false;
		}
		SRTProperty typed = (SRTProperty) object;

		if (this._f_PropertyName != null) {
			if (typed._f_PropertyName == null) {
				return false;
			}
			if (!this._f_PropertyName.equals(typed._f_PropertyName)) {
				return false;
			}
		} else {
			if (typed._f_PropertyName != null) {
				return false;
			}
		}

		if (this._f_PropertyValue != null) {
			if (typed._f_PropertyValue == null) {
				return false;
			}
			if (!this._f_PropertyValue.equals(typed._f_PropertyValue)) {
				return false;
			}
		} else {
			if (typed._f_PropertyValue != null) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Sum of the two hashes, with null contributing 0. A property whose fields are both null
	 * hashes to 0.
	 */
	public int hashCode() {
		int result = 0;

		if (this._f_PropertyName != null) {
			result += this._f_PropertyName.hashCode();
		}

		if (this._f_PropertyValue != null) {
			result += this._f_PropertyValue.hashCode();
		}

		return result;
	}
}
