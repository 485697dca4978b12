package com.sap.esi.esp.lib.mass.entity.xml.providersystem;

import java.io.Serializable;

/**
 * One connectivity entry: a type string, its connection settings, and a Key naming the profile.
 * All three start null.
 */
public class ConnectivityType implements Serializable
{
	private static final long serialVersionUID = 3728539012375814666L;

	private String _f_Type;

	private MetaDataConnectionSettings _f_Properties;

	private Key _f_Profile;

	/**
	 * Class constructor
	 */
	public ConnectivityType()
	{
	}

	/**
	 * Sets a new value to _f_Type
	 *
	 * @param _Type
	 */
	public void setType(String _Type)
	{
		this._f_Type = _Type;
	}

	/**
	 * Gets the value of _f_Type
	 *
	 * @return the value of _f_Type
	 */
	public String getType()
	{
		return this._f_Type;
	}

	/**
	 * Sets a new value to _f_Properties
	 *
	 * @param _Properties
	 */
	public void setProperties(MetaDataConnectionSettings _Properties)
	{
		this._f_Properties = _Properties;
	}

	/**
	 * Gets the value of _f_Properties
	 *
	 * @return the value of _f_Properties
	 */
	public MetaDataConnectionSettings getProperties()
	{
		return this._f_Properties;
	}

	/**
	 * Sets a new value to _f_Profile
	 *
	 * @param _Profile
	 */
	public void setProfile(Key _Profile)
	{
		this._f_Profile = _Profile;
	}

	/**
	 * Gets the value of _f_Profile
	 *
	 * @return the value of _f_Profile
	 */
	public Key getProfile()
	{
		return this._f_Profile;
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
		// Compares type, properties and profile null-safely. Nested values use their own equals:
		// settings compare entry by entry in order, and Key compares namespace and local part.
		if (object == null)
		{
			return false;
		}
		if (!(object instanceof ConnectivityType))
		{
			return false;
		}
		ConnectivityType typed = (ConnectivityType)object;

		if (this._f_Type != null)
		{
			if (typed._f_Type == null)
			{
				return false;
			}
			if (! this._f_Type.equals(typed._f_Type))
			{
				return false;
			}
		}
		else
		{
			if (typed._f_Type != null)
			{
				return false;
			}
		}

		if (this._f_Properties != null)
		{
			if (typed._f_Properties == null)
			{
				return false;
			}
			if (! this._f_Properties.equals(typed._f_Properties))
			{
				return false;
			}
		}
		else
		{
			if (typed._f_Properties != null)
			{
				return false;
			}
		}

		if (this._f_Profile != null)
		{
			if (typed._f_Profile == null)
			{
				return false;
			}
			if (! this._f_Profile.equals(typed._f_Profile))
			{
				return false;
			}
		}
		else
		{
			if (typed._f_Profile != null)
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
		// Sum of the three part hashes, with null adding 0. Each part's hash follows its own
		// equals, so equal entries always hash alike.
		int result = 0;

		if (this._f_Type != null)
		{
			result += this._f_Type.hashCode();
		}

		if (this._f_Properties != null)
		{
			result += this._f_Properties.hashCode();
		}

		if (this._f_Profile != null)
		{
			result += this._f_Profile.hashCode();
		}

		return result;
	}
}
