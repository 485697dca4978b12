/*
 * Holds a configuration entry as composite open data: a nested qualified-name item and a string
 * value item, both read and written through the inherited item and set helpers.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.ConfigValue;
import com.sap.esi.esp.adm.be.model.QName;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.SimpleType;

/**
 * {@link ConfigValue} as open-MBean data.
 */
public class ConfigValueImpl extends CompositeDataImpl implements ConfigValue {

	/**
	 * The name item nests QNameImpl.TYPE, so reading it initializes QNameImpl first;
	 * ConfigValueImpl::new matches the CompositeData constructor below.
	 */
	static final CompositeType TYPE = compositeType(ConfigValue.class, ConfigValueImpl::new,
			"name", QNameImpl.TYPE,
			"value", SimpleType.STRING);

	public ConfigValueImpl() {
		super(TYPE);
	}

	public ConfigValueImpl(CompositeData data) {
		super(TYPE, data);
	}

	public QName getName() {
		return item("name");
	}

	public void setName(QName name) throws OpenDataException {
		set("name", name);
	}

	public String getValue() {
		return item("value");
	}

	public void setValue(String value) throws OpenDataException {
		set("value", value);
	}
}
