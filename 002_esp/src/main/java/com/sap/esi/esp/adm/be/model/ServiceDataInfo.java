package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * Summary of the service data of a runtime configuration.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * name, displayName, state, type, bindingDatas, configValues, propertyLists.
 */
public interface ServiceDataInfo extends CompositeData {

	void setName(QName name) throws OpenDataException;

	void setDisplayName(String displayName) throws OpenDataException;

	void setState(String state) throws OpenDataException;

	void setType(String type) throws OpenDataException;

	void setBindingDatas(BindingDataInfo[] bindingDatas) throws OpenDataException;

	void setConfigValues(ConfigValue[] configValues) throws OpenDataException;

	void setPropertyLists(PropertyList[] propertyLists) throws OpenDataException;
}
