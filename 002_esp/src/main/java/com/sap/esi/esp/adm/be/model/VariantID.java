package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;

/**
 * Identifies a variant by its name and the name of its interface definition.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * variantName, ifDefName.
 */
public interface VariantID extends CompositeData {

	String getVariantName();

	String getIfDefName();
}
