/*
 * Represents one property as composite open data: a qualified name, display name, state and value.
 * It can be filled through setters or built from existing CompositeData, and the name and value
 * can be read back.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.Property;
import com.sap.esi.esp.adm.be.model.QName;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.SimpleType;

/**
 * {@link Property} as open-MBean data.
 */
public class PropertyImpl extends CompositeDataImpl implements Property {

	/**
	 * PropertyListImpl nests this type as the element type of its properties array;
	 * PropertyImpl::new matches the CompositeData constructor below.
	 */
	static final CompositeType TYPE = compositeType(Property.class, PropertyImpl::new,
			"name", QNameImpl.TYPE,
			"displayName", SimpleType.STRING,
			"state", SimpleType.STRING,
			"value", SimpleType.STRING);

	public PropertyImpl() {
		super(TYPE);
	}

	public PropertyImpl(CompositeData data) {
		super(TYPE, data);
	}

	public QName getName() {
		return item("name");
	}

	public void setName(QName name) throws OpenDataException {
		set("name", name);
	}

	public void setDisplayName(String displayName) throws OpenDataException {
		set("displayName", displayName);
	}

	public void setState(String state) throws OpenDataException {
		set("state", state);
	}

	public String getValue() {
		return item("value");
	}

	public void setValue(String value) throws OpenDataException {
		set("value", value);
	}
}
