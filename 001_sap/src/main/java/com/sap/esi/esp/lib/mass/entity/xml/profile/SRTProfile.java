package com.sap.esi.esp.lib.mass.entity.xml.profile;

import java.io.Serializable;

/**
 * Serializable bean for a profile: name, version, description, XSD version, common properties and
 * connectivity type. Object fields start null and the two ints start at 0. Any setter accepts
 * null.
 */
public class SRTProfile implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -5726221105854269990L;

	private String _f_ProfileName;

	private int _f_ProfileVersion;

	private String _f_ProfileDescription;

	private int _f_XSDVersion;

	private SRTProperties _f_CommonProperties;

	private String _f_ConnectivityType;

	/**
	 * Class Constructor
	 */
	public SRTProfile() {
	}

	/**
	 * Sets a new value to _f_ProfileName
	 *
	 * @param _ProfileName
	 */
	public void setProfileName(String _ProfileName) {
		this._f_ProfileName = _ProfileName;
	}

	/**
	 * Gets the value of _f_ProfileName
	 *
	 * @return the value of _f_ProfileName
	 */
	public String getProfileName() {
		return this._f_ProfileName;
	}

	/**
	 * Sets a new value to _f_ProfileVersion
	 *
	 * @param _ProfileVersion
	 */
	public void setProfileVersion(int _ProfileVersion) {
		this._f_ProfileVersion = _ProfileVersion;
	}

	/**
	 * Gets the value of _f_ProfileVersion
	 *
	 * @return the value of _f_ProfileVersion
	 */
	public int getProfileVersion() {
		return this._f_ProfileVersion;
	}

	/**
	 * Sets a new value to _f_ProfileDescription
	 *
	 * @param _ProfileDescription
	 */
	public void setProfileDescription(String _ProfileDescription) {
		this._f_ProfileDescription = _ProfileDescription;
	}

	/**
	 * Gets the value of _f_ProfileDescription
	 *
	 * @return the value of _f_ProfileDescription
	 */
	public String getProfileDescription() {
		return this._f_ProfileDescription;
	}

	/**
	 * Sets a new value to _f_XSDVersion
	 *
	 * @param _XSDVersion
	 */
	public void setXSDVersion(int _XSDVersion) {
		this._f_XSDVersion = _XSDVersion;
	}

	/**
	 * Gets the value of _f_XSDVersion
	 *
	 * @return the value of _f_XSDVersion
	 */
	public int getXSDVersion() {
		return this._f_XSDVersion;
	}

	/**
	 * Sets a new value to _f_CommonProperties
	 *
	 * @param _CommonProperties
	 */
	public void setCommonProperties(SRTProperties _CommonProperties) {
		this._f_CommonProperties = _CommonProperties;
	}

	/**
	 * Gets the value of _f_CommonProperties
	 *
	 * @return the value of _f_CommonProperties
	 */
	public SRTProperties getCommonProperties() {
		return this._f_CommonProperties;
	}

	/**
	 * Sets a new value to _f_ConnectivityType
	 *
	 * @param _ConnectivityType
	 */
	public void setConnectivityType(String _ConnectivityType) {
		this._f_ConnectivityType = _ConnectivityType;
	}

	/**
	 * Gets the value of _f_ConnectivityType
	 *
	 * @return the value of _f_ConnectivityType
	 */
	public String getConnectivityType() {
		return this._f_ConnectivityType;
	}

	/**
	 * Value equality over all six fields. A null field equals only a null field on the other side.
	 * The instanceof test also accepts subclass instances, which are compared by these same
	 * fields.
	 */
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		if (!(object instanceof SRTProfile)) {
			return false;
		}
		SRTProfile typed = (SRTProfile) object;

		if (this._f_ProfileName != null) {
			if (typed._f_ProfileName == null) {
				return false;
			}
			if (!this._f_ProfileName.equals(typed._f_ProfileName)) {
				return false;
			}
		} else {
			if (typed._f_ProfileName != null) {
				return false;
			}
		}

		if (this._f_ProfileVersion != typed._f_ProfileVersion) {
			return false;
		}

		if (this._f_ProfileDescription != null) {
			if (typed._f_ProfileDescription == null) {
				return false;
			}
			if (!this._f_ProfileDescription.equals(typed._f_ProfileDescription)) {
				return false;
			}
		} else {
			if (typed._f_ProfileDescription != null) {
				return false;
			}
		}

		if (this._f_XSDVersion != typed._f_XSDVersion) {
			return false;
		}

		// The comparison delegates to SRTProperties.equals, so what counts as equal common
		// properties is decided by that class.
		if (this._f_CommonProperties != null) {
			if (typed._f_CommonProperties == null) {
				return false;
			}
			if (!this._f_CommonProperties
					.equals(typed._f_CommonProperties)) {
				return false;
			}
		} else {
			if (typed._f_CommonProperties != null) {
				return false;
			}
		}

		if (this._f_ConnectivityType != null) {
			if (typed._f_ConnectivityType == null) {
				return false;
			}
			if (!this._f_ConnectivityType.equals(typed._f_ConnectivityType)) {
				return false;
			}
		} else {
			if (typed._f_ConnectivityType != null) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Plain sum of the field hashes and the two ints; null fields add nothing and overflow wraps
	 * silently. For example, version 2 and XSD version 3 with every other field null gives 5.
	 * Swapping them to 3 and 2 also gives 5, but equals still tells the two apart. Equal profiles
	 * always produce equal hashes.
	 */
	public int hashCode() {
		int result = 0;

		if (this._f_ProfileName != null) {
			result += this._f_ProfileName.hashCode();
		}

		result += this._f_ProfileVersion;

		if (this._f_ProfileDescription != null) {
			result += this._f_ProfileDescription.hashCode();
		}

		result += this._f_XSDVersion;

		if (this._f_CommonProperties != null) {
			result += this._f_CommonProperties.hashCode();
		}

		if (this._f_ConnectivityType != null) {
			result += this._f_ConnectivityType.hashCode();
		}

		return result;
	}
}
