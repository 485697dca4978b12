package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * A runtime configuration of an interface definition, with its service data.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * name, ifDefName, state, type, description, descriptionLocale, serviceData, profiles.
 */
public interface RTConfig extends CompositeData {

	String getName();

	void setName(String name) throws OpenDataException;

	String getIfDefName();

	void setIfDefName(String ifDefName) throws OpenDataException;

	void setState(String state) throws OpenDataException;

	void setType(String type) throws OpenDataException;

	void setDescription(String description) throws OpenDataException;

	void setDescriptionLocale(String descriptionLocale) throws OpenDataException;

	ServiceData getServiceData();

	void setServiceData(ServiceData serviceData) throws OpenDataException;

	void setProfiles(ProfileConfigID[] profiles) throws OpenDataException;
}
