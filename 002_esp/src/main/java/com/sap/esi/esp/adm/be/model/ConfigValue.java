package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * A named configuration value; also a search criterion of the interface search.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * name, value.
 */
public interface ConfigValue extends CompositeData {

	QName getName();

	void setName(QName name) throws OpenDataException;

	String getValue();

	void setValue(String value) throws OpenDataException;
}
