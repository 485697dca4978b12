/*
 * Holds one UI property as a string name/value pair in composite open data, filled only through
 * setters; UIMetaDataImpl nests it in its properties array.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.UIProperty;

import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.SimpleType;

/**
 * {@link UIProperty} as open-MBean data.
 */
public class UIPropertyImpl extends CompositeDataImpl implements UIProperty {

	static final CompositeType TYPE = compositeType(UIProperty.class, null,
			"name", SimpleType.STRING,
			"value", SimpleType.STRING);

	public UIPropertyImpl() {
		super(TYPE);
	}

	public void setName(String name) throws OpenDataException {
		set("name", name);
	}

	public void setValue(String value) throws OpenDataException {
		set("value", value);
	}
}
