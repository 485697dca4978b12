package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * Summary of a runtime configuration.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * name, state, type, description, descriptionLocale, serviceData.
 */
public interface RTConfigInfo extends CompositeData {

	void setName(String name) throws OpenDataException;

	void setState(String state) throws OpenDataException;

	void setType(String type) throws OpenDataException;

	void setDescription(String description) throws OpenDataException;

	void setDescriptionLocale(String descriptionLocale) throws OpenDataException;

	void setServiceData(ServiceDataInfo serviceData) throws OpenDataException;
}
