package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * One configured property: its qualified name and value.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * name, displayName, state, value.
 */
public interface Property extends CompositeData {

	QName getName();

	void setName(QName name) throws OpenDataException;

	void setDisplayName(String displayName) throws OpenDataException;

	void setState(String state) throws OpenDataException;

	String getValue();

	void setValue(String value) throws OpenDataException;
}
