package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * A variant of an interface definition with its interface data.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * name, state, type, description, descriptionLocale, interfaceData.
 */
public interface Variant extends CompositeData {

	void setName(String name) throws OpenDataException;

	void setState(String state) throws OpenDataException;

	void setType(String type) throws OpenDataException;

	void setDescription(String description) throws OpenDataException;

	void setDescriptionLocale(String descriptionLocale) throws OpenDataException;

	void setInterfaceData(InterfaceData interfaceData) throws OpenDataException;
}
