package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * Qualified name of a configuration entity.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * namespace, localName.
 */
public interface QName extends CompositeData {

	String getNamespace();

	void setNamespace(String namespace) throws OpenDataException;

	String getLocalName();

	void setLocalName(String localName) throws OpenDataException;
}
