package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * Configuration of one operation of a binding.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * name, displayName, state, type, configValues, propertyLists.
 */
public interface BindingOperationData extends CompositeData {

	QName getName();

	void setName(QName name) throws OpenDataException;

	void setDisplayName(String displayName) throws OpenDataException;

	void setState(String state) throws OpenDataException;

	void setType(String type) throws OpenDataException;

	void setConfigValues(ConfigValue[] configValues) throws OpenDataException;

	PropertyList[] getPropertyLists();

	void setPropertyLists(PropertyList[] propertyLists) throws OpenDataException;
}
