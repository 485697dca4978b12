/*
 * Summarizes service data as composite open data: a qualified name, three strings, and arrays of
 * binding-data summaries, configuration values and property lists, filled only through setters.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.BindingDataInfo;
import com.sap.esi.esp.adm.be.model.ConfigValue;
import com.sap.esi.esp.adm.be.model.PropertyList;
import com.sap.esi.esp.adm.be.model.QName;
import com.sap.esi.esp.adm.be.model.ServiceDataInfo;

import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.SimpleType;

/**
 * {@link ServiceDataInfo} as open-MBean data.
 */
public class ServiceDataInfoImpl extends CompositeDataImpl implements ServiceDataInfo {

	/**
	 * Configuration values and property lists reuse the full ConfigValueImpl and PropertyListImpl
	 * types. As a result, only the binding array differs in element type from
	 * ServiceDataImpl.TYPE, and its item is named bindingDatas.
	 */
	static final CompositeType TYPE = compositeType(ServiceDataInfo.class, null,
			"name", QNameImpl.TYPE,
			"displayName", SimpleType.STRING,
			"state", SimpleType.STRING,
			"type", SimpleType.STRING,
			"bindingDatas", arrayOf(BindingDataInfoImpl.TYPE),
			"configValues", arrayOf(ConfigValueImpl.TYPE),
			"propertyLists", arrayOf(PropertyListImpl.TYPE));

	public ServiceDataInfoImpl() {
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

	/**
	 * The key passed to set is bindingDatas, matching this TYPE, and not bindingData as in
	 * ServiceDataImpl.
	 */
	public void setBindingDatas(BindingDataInfo[] bindingDatas) throws OpenDataException {
		set("bindingDatas", bindingDatas);
	}

	public void setConfigValues(ConfigValue[] configValues) throws OpenDataException {
		set("configValues", configValues);
	}

	public void setPropertyLists(PropertyList[] propertyLists) throws OpenDataException {
		set("propertyLists", propertyLists);
	}
}
