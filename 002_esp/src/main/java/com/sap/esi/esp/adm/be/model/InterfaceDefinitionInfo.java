package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * Summary of an interface definition: its variants and runtime configurations.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * name, rtConfigs, variants.
 */
public interface InterfaceDefinitionInfo extends CompositeData {

	void setName(String name) throws OpenDataException;

	void setRtConfigs(RTConfigInfo[] rtConfigs) throws OpenDataException;

	void setVariants(VariantInfo[] variants) throws OpenDataException;
}
