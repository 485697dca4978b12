package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * An alternative set of properties; lists with a lower preference are preferred.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * properties, preference, state.
 */
public interface PropertyList extends CompositeData {

	Property[] getProperties();

	void setProperties(Property[] properties) throws OpenDataException;

	Integer getPreference();

	void setPreference(Integer preference) throws OpenDataException;

	void setState(String state) throws OpenDataException;
}
