package com.sap.esi.esp.lib.mass.entity.xml.providersystem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds an ordered list of ConnectivityType entries. The list is created in the constructor, so it
 * is never null.
 */
public class ConnectivityMap implements Serializable
{
	private static final long serialVersionUID = 6257992446341777144L;

	private ArrayList _f_Connectivity;

	/**
	 * Class constructor
	 */
	public ConnectivityMap()
	{
		this._f_Connectivity = new ArrayList();
	}

	/**
	 * Sets a new value to _f_Connectivity
	 *
	 * @param _Connectivity
	 */
	public void setConnectivity(ConnectivityType[] _Connectivity)
	{
		// The call replaces all contents: the list is cleared first, and a null array leaves it
		// empty. Null elements are skipped, so [a, null, b] stores [a, b]. The array itself is not
		// kept, but its elements are shared.
		this._f_Connectivity.clear();
		if (_Connectivity != null)
		{
			for (int i=0; i<_Connectivity.length; i++)
			{
				if (_Connectivity[i] != null)
				{
					this._f_Connectivity.add(_Connectivity[i]);
				}
			}
		}
	}

	/**
	 * Gets the value of _f_Connectivity
	 *
	 * @return the value of _f_Connectivity
	 */
	public ConnectivityType[] getConnectivity()
	{
		// Returns a fresh array on every call, never null; an empty map yields length 0.
		ConnectivityType[] result = new ConnectivityType[this._f_Connectivity.size()];
		this._f_Connectivity.toArray(result);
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
		if (!(object instanceof ConnectivityMap))
		{
			return false;
		}
		ConnectivityMap typed = (ConnectivityMap)object;

		// Both arrays come from getConnectivity, so they hold no null entries. Order matters: the
		// same entries in a different order are unequal.
		ConnectivityType[] _f_Connectivity1 = getConnectivity();
		ConnectivityType[] _f_Connectivity2 = typed.getConnectivity();

		if (_f_Connectivity1 != null)
		{
			if (_f_Connectivity2 == null)
			{
				return false;
			}
			if (_f_Connectivity1.length != _f_Connectivity2.length)
			{
				return false;
			}
			for (int i1 = 0; i1 < _f_Connectivity1.length; i1++)
			{
				if (_f_Connectivity1[i1] != null)
				{
					if (_f_Connectivity2[i1] == null)
					{
						return false;
					}
					if (! _f_Connectivity1[i1].equals(_f_Connectivity2[i1]))
					{
						return false;
					}
				}
				else
				{
					if (_f_Connectivity2[i1] != null)
					{
						return false;
					}
				}
			}
		}
		else
		{
			if (_f_Connectivity2 != null)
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
		// Order-independent sum of the entry hashes. Reordered maps therefore hash alike, which
		// stays consistent with equals.
		int result = 0;

		ConnectivityType[] _f_Connectivity1 = getConnectivity();
		if (_f_Connectivity1 != null)
		{
			for (int i1 = 0; i1 < _f_Connectivity1.length; i1++)
			{
				if (_f_Connectivity1[i1] != null)
				{
					result += _f_Connectivity1[i1].hashCode();
				}
			}
		}

		return result;
	}
}
