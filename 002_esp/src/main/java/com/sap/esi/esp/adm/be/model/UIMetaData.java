package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * UI metadata of one namespace for editing configurations.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * namespace, properties.
 */
public interface UIMetaData extends CompositeData {

	void setNamespace(String namespace) throws OpenDataException;

	void setProperties(UIProperty[] properties) throws OpenDataException;
}
