package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * One name/value pair of UI metadata.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * name, value.
 */
public interface UIProperty extends CompositeData {

	void setName(String name) throws OpenDataException;

	void setValue(String value) throws OpenDataException;
}
