package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * Design-time data of one operation of an interface.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * name, displayName, state, type, configValues, propertyLists.
 */
public interface OperationData extends CompositeData {

	void setName(QName name) throws OpenDataException;

	void setDisplayName(String displayName) throws OpenDataException;

	void setState(String state) throws OpenDataException;

	void setType(String type) throws OpenDataException;

	void setConfigValues(ConfigValue[] configValues) throws OpenDataException;

	void setPropertyLists(PropertyList[] propertyLists) throws OpenDataException;
}
