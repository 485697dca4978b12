package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * Summary of a variant of an interface definition.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * name, state, type, description, descriptionLocale.
 */
public interface VariantInfo extends CompositeData {

	void setName(String name) throws OpenDataException;

	void setState(String state) throws OpenDataException;

	void setType(String type) throws OpenDataException;

	void setDescription(String description) throws OpenDataException;

	void setDescriptionLocale(String descriptionLocale) throws OpenDataException;
}
