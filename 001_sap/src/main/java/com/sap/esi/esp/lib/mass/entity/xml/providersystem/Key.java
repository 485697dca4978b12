package com.sap.esi.esp.lib.mass.entity.xml.providersystem;

import java.io.Serializable;

/**
 * A namespace and local part held as two plain strings. Unlike QName, either part may be null.
 */
public class Key implements Serializable
{
	private static final long serialVersionUID = 3913807774011713412L;

	private String _f_Namespace;

	private String _f_Localpart;

	/**
	 * Class constructor
	 */
	public Key()
	{
	}

	/**
	 * Sets a new value to _f_Namespace
	 *
	 * @param _Namespace
	 */
	public void setNamespace(String _Namespace)
	{
		this._f_Namespace = _Namespace;
	}

	/**
	 * Gets the value of _f_Namespace
	 *
	 * @return the value of _f_Namespace
	 */
	public String getNamespace()
	{
		return this._f_Namespace;
	}

	/**
	 * Sets a new value to _f_Localpart
	 *
	 * @param _Localpart
	 */
	public void setLocalpart(String _Localpart)
	{
		this._f_Localpart = _Localpart;
	}

	/**
	 * Gets the value of _f_Localpart
	 *
	 * @return the value of _f_Localpart
	 */
	public String getLocalpart()
	{
		return this._f_Localpart;
	}

	/**
	 * Override default equals to compare contents of the entity instead of the java objects
	 *
	 * @param object The object to be compared with current entity
	 * @return <i>true</i> if <i>object</i> is of the same type and have the same values
	 * <i>false</i> otherwise
	 */
	public boolean equals(Object object)
	{
		// Both parts must match exactly, and null matches only null. An empty string and null are
		// therefore not equal.
		if (object == null)
		{
			return false;
		}
		if (!(object instanceof Key))
		{
			return false;
		}
		Key typed = (Key)object;

		if (this._f_Namespace != null)
		{
			if (typed._f_Namespace == null)
			{
				return false;
			}
			if (! this._f_Namespace.equals(typed._f_Namespace))
			{
				return false;
			}
		}
		else
		{
			if (typed._f_Namespace != null)
			{
				return false;
			}
		}

		if (this._f_Localpart != null)
		{
			if (typed._f_Localpart == null)
			{
				return false;
			}
			if (! this._f_Localpart.equals(typed._f_Localpart))
			{
				return false;
			}
		}
		else
		{
			if (typed._f_Localpart != null)
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns the hashcode of the entity
	 *
	 * @return hashcode object
	 */
	public int hashCode()
	{
		// Sum of the two string hashes, so swapping the parts gives the same hash. For example,
		// ("a","b") and ("b","a") both give 97 + 98 = 195, yet equals keeps them apart.
		int result = 0;

		if (this._f_Namespace != null)
		{
			result += this._f_Namespace.hashCode();
		}

		if (this._f_Localpart != null)
		{
			result += this._f_Localpart.hashCode();
		}

		return result;
	}
}
