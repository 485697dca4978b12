/*
 * Builds interface data as composite open data: a qualified name, three string items, and arrays
 * of nested composite types for operations, configuration values and property lists. Only setters
 * are defined here, so callers start from an empty instance and fill it item by item.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.ConfigValue;
import com.sap.esi.esp.adm.be.model.InterfaceData;
import com.sap.esi.esp.adm.be.model.OperationData;
import com.sap.esi.esp.adm.be.model.PropertyList;
import com.sap.esi.esp.adm.be.model.QName;

import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.SimpleType;

/**
 * {@link InterfaceData} as open-MBean data.
 */
public class InterfaceDataImpl extends CompositeDataImpl implements InterfaceData {

	/**
	 * Passes null where types that have a CompositeData constructor pass a constructor reference.
	 * Each array item wraps the TYPE of a nested class, and that class is initialized before this
	 * one.
	 */
	static final CompositeType TYPE = compositeType(InterfaceData.class, null,
			"name", QNameImpl.TYPE,
			"displayName", SimpleType.STRING,
			"state", SimpleType.STRING,
			"type", SimpleType.STRING,
			"operations", arrayOf(OperationDataImpl.TYPE),
			"configValues", arrayOf(ConfigValueImpl.TYPE),
			"propertyLists", arrayOf(PropertyListImpl.TYPE));

	public InterfaceDataImpl() {
		super(TYPE);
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

	public void setType(String type) throws OpenDataException {
		set("type", type);
	}

	public void setOperations(OperationData[] operations) throws OpenDataException {
		set("operations", operations);
	}

	public void setConfigValues(ConfigValue[] configValues) throws OpenDataException {
		set("configValues", configValues);
	}

	public void setPropertyLists(PropertyList[] propertyLists) throws OpenDataException {
		set("propertyLists", propertyLists);
	}
}
