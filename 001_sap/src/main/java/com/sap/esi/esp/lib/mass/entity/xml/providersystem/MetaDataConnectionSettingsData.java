package com.sap.esi.esp.lib.mass.entity.xml.providersystem;

import java.io.Serializable;

/**
 * One connection setting: a Key, a value, a numeric id, a display name and a state. The id
 * defaults to 0 and the rest to null.
 */
public class MetaDataConnectionSettingsData implements Serializable
{
	private static final long serialVersionUID = -8845886507622111862L;

	private Key _f_Key;

	private String _f_Value;

	private int _f_Id;

	private String _f_DisplayName;

	private String _f_State;

	/**
	 * Class constructor
	 */
	public MetaDataConnectionSettingsData()
	{
	}

	/**
	 * Sets a new value to _f_Key
	 *
	 * @param _Key
	 */
	public void setKey(Key _Key)
	{
		this._f_Key = _Key;
	}

	/**
	 * Gets the value of _f_Key
	 *
	 * @return the value of _f_Key
	 */
	public Key getKey()
	{
		return this._f_Key;
	}

	/**
	 * Sets a new value to _f_Value
	 *
	 * @param _Value
	 */
	public void setValue(String _Value)
	{
		this._f_Value = _Value;
	}

	/**
	 * Gets the value of _f_Value
	 *
	 * @return the value of _f_Value
	 */
	public String getValue()
	{
		return this._f_Value;
	}

	/**
	 * Sets a new value to _f_Id
	 *
	 * @param _Id
	 */
	public void setId(int _Id)
	{
		this._f_Id = _Id;
	}

	/**
	 * Gets the value of _f_Id
	 *
	 * @return the value of _f_Id
	 */
	public int getId()
	{
		return this._f_Id;
	}

	/**
	 * Sets a new value to _f_DisplayName
	 *
	 * @param _DisplayName
	 */
	public void setDisplayName(String _DisplayName)
	{
		this._f_DisplayName = _DisplayName;
	}

	/**
	 * Gets the value of _f_DisplayName
	 *
	 * @return the value of _f_DisplayName
	 */
	public String getDisplayName()
	{
		return this._f_DisplayName;
	}

	/**
	 * Sets a new value to _f_State
	 *
	 * @param _State
	 */
	public void setState(String _State)
	{
		this._f_State = _State;
	}

	/**
	 * Gets the value of _f_State
	 *
	 * @return the value of _f_State
	 */
	public String getState()
	{
		return this._f_State;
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
		// All five fields must match. Two settings with the same key and value but a different
		// display name or state are unequal.
		if (object == null)
		{
			return false;
		}
		if (!(object instanceof MetaDataConnectionSettingsData))
		{
			return false;
		}
		MetaDataConnectionSettingsData typed = (MetaDataConnectionSettingsData)object;

		if (this._f_Key != null)
		{
			if (typed._f_Key == null)
			{
				return false;
			}
			if (! this._f_Key.equals(typed._f_Key))
			{
				return false;
			}
		}
		else
		{
			if (typed._f_Key != null)
			{
				return false;
			}
		}

		if (this._f_Value != null)
		{
			if (typed._f_Value == null)
			{
				return false;
			}
			if (! this._f_Value.equals(typed._f_Value))
			{
				return false;
			}
		}
		else
		{
			if (typed._f_Value != null)
			{
				return false;
			}
		}

		// The id is a primitive int, so an id left unset equals one explicitly set to 0.
		if (this._f_Id != typed._f_Id)
		{
			return false;
		}

		if (this._f_DisplayName != null)
		{
			if (typed._f_DisplayName == null)
			{
				return false;
			}
			if (! this._f_DisplayName.equals(typed._f_DisplayName))
			{
				return false;
			}
		}
		else
		{
			if (typed._f_DisplayName != null)
			{
				return false;
			}
		}

		if (this._f_State != null)
		{
			if (typed._f_State == null)
			{
				return false;
			}
			if (! this._f_State.equals(typed._f_State))
			{
				return false;
			}
		}
		else
		{
			if (typed._f_State != null)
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
		// Sum of the field hashes, with the id added directly; null fields add 0 and overflow
		// wraps. For example, id 7 with every other field null hashes to 7. The Key contributes
		// the sum of its namespace and local-part hashes.
		int result = 0;

		if (this._f_Key != null)
		{
			result += this._f_Key.hashCode();
		}

		if (this._f_Value != null)
		{
			result += this._f_Value.hashCode();
		}

		result += this._f_Id;

		if (this._f_DisplayName != null)
		{
			result += this._f_DisplayName.hashCode();
		}

		if (this._f_State != null)
		{
			result += this._f_State.hashCode();
		}

		return result;
	}
}
