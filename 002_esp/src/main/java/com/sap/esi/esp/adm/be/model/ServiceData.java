package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * The service of a runtime configuration with its bindings.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * name, displayName, state, type, bindingData, configValues, propertyLists.
 */
public interface ServiceData extends CompositeData {

	QName getName();

	void setName(QName name) throws OpenDataException;

	void setDisplayName(String displayName) throws OpenDataException;

	void setState(String state) throws OpenDataException;

	void setType(String type) throws OpenDataException;

	BindingData[] getBindingData();

	void setBindingData(BindingData[] bindingData) throws OpenDataException;

	void setConfigValues(ConfigValue[] configValues) throws OpenDataException;

	PropertyList[] getPropertyLists();

	void setPropertyLists(PropertyList[] propertyLists) throws OpenDataException;
}
