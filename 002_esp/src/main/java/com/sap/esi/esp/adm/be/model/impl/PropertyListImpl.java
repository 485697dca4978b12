/*
 * Groups properties as composite open data together with an integer preference and a state string.
 * The property array and the preference can be read and written, while the state can only be
 * written.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.Property;
import com.sap.esi.esp.adm.be.model.PropertyList;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.SimpleType;

/**
 * {@link PropertyList} as open-MBean data.
 */
public class PropertyListImpl extends CompositeDataImpl implements PropertyList {

	/**
	 * The preference item uses SimpleType.INTEGER, which is why getPreference and setPreference
	 * work with the boxed Integer rather than int.
	 */
	static final CompositeType TYPE = compositeType(PropertyList.class, PropertyListImpl::new,
			"properties", arrayOf(PropertyImpl.TYPE),
			"preference", SimpleType.INTEGER,
			"state", SimpleType.STRING);

	public PropertyListImpl() {
		super(TYPE);
	}

	public PropertyListImpl(CompositeData data) {
		super(TYPE, data);
	}

	public Property[] getProperties() {
		// The Property[] class argument fixes the result's static type as Property[];
		// ServiceDataImpl reads its arrays the same way.
		return items("properties", Property[].class);
	}

	public void setProperties(Property[] properties) throws OpenDataException {
		set("properties", properties);
	}

	public Integer getPreference() {
		return item("preference");
	}

	public void setPreference(Integer preference) throws OpenDataException {
		set("preference", preference);
	}

	public void setState(String state) throws OpenDataException {
		set("state", state);
	}
}
