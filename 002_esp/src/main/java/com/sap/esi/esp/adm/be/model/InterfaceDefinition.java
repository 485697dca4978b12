package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * An interface definition with its variants and runtime configurations.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * name, variants, rtConfigs.
 */
public interface InterfaceDefinition extends CompositeData {

	void setName(String name) throws OpenDataException;

	void setVariants(Variant[] variants) throws OpenDataException;

	void setRtConfigs(RTConfigInfo[] rtConfigs) throws OpenDataException;
}
