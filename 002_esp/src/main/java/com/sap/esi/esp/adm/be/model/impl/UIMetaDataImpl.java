/*
 * Holds UI metadata as composite open data: a namespace string and an array of name/value UI
 * properties, filled only through setters.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.UIMetaData;
import com.sap.esi.esp.adm.be.model.UIProperty;

import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.SimpleType;

/**
 * {@link UIMetaData} as open-MBean data.
 */
public class UIMetaDataImpl extends CompositeDataImpl implements UIMetaData {

	/**
	 * The properties array nests UIPropertyImpl.TYPE, so that class is initialized before this
	 * type is built.
	 */
	static final CompositeType TYPE = compositeType(UIMetaData.class, null,
			"namespace", SimpleType.STRING,
			"properties", arrayOf(UIPropertyImpl.TYPE));

	public UIMetaDataImpl() {
		super(TYPE);
	}

	public void setNamespace(String namespace) throws OpenDataException {
		set("namespace", namespace);
	}

	public void setProperties(UIProperty[] properties) throws OpenDataException {
		set("properties", properties);
	}
}
