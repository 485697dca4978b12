/*
 * Carries service data as composite open data: a qualified name, three strings, and arrays of
 * binding data, configuration values and property lists. It can be built empty and filled, or
 * built from existing CompositeData. The name, binding data and property lists can be read back;
 * the other items are write-only.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.BindingData;
import com.sap.esi.esp.adm.be.model.ConfigValue;
import com.sap.esi.esp.adm.be.model.PropertyList;
import com.sap.esi.esp.adm.be.model.QName;
import com.sap.esi.esp.adm.be.model.ServiceData;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.SimpleType;

/**
 * {@link ServiceData} as open-MBean data.
 */
public class ServiceDataImpl extends CompositeDataImpl implements ServiceData {

	/**
	 * Uses the same item order as ServiceDataInfoImpl.TYPE with one exception: the binding array
	 * here is named bindingData and nests BindingDataImpl.TYPE, where the summary uses
	 * bindingDatas with BindingDataInfoImpl.TYPE.
	 */
	static final CompositeType TYPE = compositeType(ServiceData.class, ServiceDataImpl::new,
			"name", QNameImpl.TYPE,
			"displayName", SimpleType.STRING,
			"state", SimpleType.STRING,
			"type", SimpleType.STRING,
			"bindingData", arrayOf(BindingDataImpl.TYPE),
			"configValues", arrayOf(ConfigValueImpl.TYPE),
			"propertyLists", arrayOf(PropertyListImpl.TYPE));

	public ServiceDataImpl() {
		super(TYPE);
	}

	public ServiceDataImpl(CompositeData data) {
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

	public void setType(String type) throws OpenDataException {
		set("type", type);
	}

	public BindingData[] getBindingData() {
		// The array class argument gives the element type of the result; getPropertyLists reads
		// its array the same way with PropertyList[].class.
		return items("bindingData", BindingData[].class);
	}

	public void setBindingData(BindingData[] bindingData) throws OpenDataException {
		set("bindingData", bindingData);
	}

	public void setConfigValues(ConfigValue[] configValues) throws OpenDataException {
		set("configValues", configValues);
	}

	public PropertyList[] getPropertyLists() {
		return items("propertyLists", PropertyList[].class);
	}

	public void setPropertyLists(PropertyList[] propertyLists) throws OpenDataException {
		set("propertyLists", propertyLists);
	}
}
