package com.sap.esi.esp.lib.mass.entity.xml.providersystem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds an ordered list of MetaDataConnectionSettingsData entries. The list is created in the
 * constructor and is never null.
 */
public class MetaDataConnectionSettings implements Serializable
{
	private static final long serialVersionUID = 7871497688441102708L;

	private ArrayList _f_MetaDataConnectionSettingsData;

	/**
	 * Class constructor
	 */
	public MetaDataConnectionSettings()
	{
		this._f_MetaDataConnectionSettingsData = new ArrayList();
	}

	/**
	 * Sets a new value to _f_MetaDataConnectionSettingsData
	 *
	 * @param _MetaDataConnectionSettingsData
	 */
	public void setMetaDataConnectionSettingsData(MetaDataConnectionSettingsData[] _MetaDataConnectionSettingsData)
	{
		// Replaces every entry rather than appending. A null array empties the list, and null
		// elements are dropped: an array of three with one null stores two entries, so the getter
		// then returns length 2. Elements are shared, not copied.
		this._f_MetaDataConnectionSettingsData.clear();
		if (_MetaDataConnectionSettingsData != null)
		{
			for (int i=0; i<_MetaDataConnectionSettingsData.length; i++)
			{
				if (_MetaDataConnectionSettingsData[i] != null)
				{
					this._f_MetaDataConnectionSettingsData.add(_MetaDataConnectionSettingsData[i]);
				}
			}
		}
	}

	/**
	 * Gets the value of _f_MetaDataConnectionSettingsData
	 *
	 * @return the value of _f_MetaDataConnectionSettingsData
	 */
	public MetaDataConnectionSettingsData[] getMetaDataConnectionSettingsData()
	{
		// Builds a new array each call, sized to the list and never null, so callers may change it
		// without affecting this object.
		MetaDataConnectionSettingsData[] result = new MetaDataConnectionSettingsData[this._f_MetaDataConnectionSettingsData.size()];
		this._f_MetaDataConnectionSettingsData.toArray(result);
		return result;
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
		if (object == null)
		{
			return false;
		}
		if (!(object instanceof MetaDataConnectionSettings))
		{
			return false;
		}
		MetaDataConnectionSettings typed = (MetaDataConnectionSettings)object;

		// Both arrays come from the getter, so neither they nor their entries are null. A length
		// mismatch returns false at once; otherwise entries are compared pairwise by position, so
		// order matters.
		MetaDataConnectionSettingsData[] _f_MetaDataConnectionSettingsData1 = getMetaDataConnectionSettingsData();
		MetaDataConnectionSettingsData[] _f_MetaDataConnectionSettingsData2 = typed.getMetaDataConnectionSettingsData();

		if (_f_MetaDataConnectionSettingsData1 != null)
		{
			if (_f_MetaDataConnectionSettingsData2 == null)
			{
				return false;
			}
			if (_f_MetaDataConnectionSettingsData1.length != _f_MetaDataConnectionSettingsData2.length)
			{
				return false;
			}
			for (int i1 = 0; i1 < _f_MetaDataConnectionSettingsData1.length; i1++)
			{
				if (_f_MetaDataConnectionSettingsData1[i1] != null)
				{
					if (_f_MetaDataConnectionSettingsData2[i1] == null)
					{
						return false;
					}
					if (! _f_MetaDataConnectionSettingsData1[i1].equals(_f_MetaDataConnectionSettingsData2[i1]))
					{
						return false;
					}
				}
				else
				{
					if (_f_MetaDataConnectionSettingsData2[i1] != null)
					{
						return false;
					}
				}
			}
		}
		else
		{
			if (_f_MetaDataConnectionSettingsData2 != null)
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
		// The sum of the entry hashes does not depend on order. Equal lists always hash alike, and
		// reordered lists collide, but equals still distinguishes them.
		int result = 0;

		MetaDataConnectionSettingsData[] _f_MetaDataConnectionSettingsData1 = getMetaDataConnectionSettingsData();
		if (_f_MetaDataConnectionSettingsData1 != null)
		{
			for (int i1 = 0; i1 < _f_MetaDataConnectionSettingsData1.length; i1++)
			{
				if (_f_MetaDataConnectionSettingsData1[i1] != null)
				{
					result += _f_MetaDataConnectionSettingsData1[i1].hashCode();
				}
			}
		}

		return result;
	}
}
