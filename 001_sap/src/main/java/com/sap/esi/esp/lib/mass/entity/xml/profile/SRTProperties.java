package com.sap.esi.esp.lib.mass.entity.xml.profile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Ordered list of SRTProperty entries (described for XML by frm/SRTPropertiesSD). The list is
 * never null.
 */
public class SRTProperties implements Serializable {
	private static final long serialVersionUID = 4075364436447208011L;

	private ArrayList<SRTProperty> _f_Property = new ArrayList<SRTProperty>();

	/**
	 * Replaces the whole list; a null array leaves it empty and null entries are skipped.
	 *
	 * @param _Property
	 */
	public void setProperty(SRTProperty[] _Property) {
		this._f_Property.clear();
		if (_Property != null) {
			for (int i = 0; i < _Property.length; i++) {
				if (_Property[i] != null) {
					this._f_Property.add(_Property[i]);
				}
			}
		}
	}

	/**
	 * Returns a new array on every call, never null.
	 */
	public SRTProperty[] getProperty() {
		return this._f_Property.toArray(new SRTProperty[this._f_Property.size()]);
	}

	/**
	 * Equal when both hold equal properties in the same order.
	 */
	public boolean equals(Object object) {
		if (!(object instanceof SRTProperties)) {
			return false;
		}
		return Arrays.equals(getProperty(), ((SRTProperties) object).getProperty());
	}

	public int hashCode() {
		return this._f_Property.hashCode();
	}
}
