package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * Identifies a profile: its name and state.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * name, state.
 */
public interface ProfileConfigID extends CompositeData {

	String getName();

	void setName(String name) throws OpenDataException;

	void setState(String state) throws OpenDataException;
}
