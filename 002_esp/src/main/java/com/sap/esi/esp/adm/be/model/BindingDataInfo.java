package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * Summary of a binding: names, state and the runtime configuration it belongs to.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * name, displayName, rtConfigName, state, variantName.
 */
public interface BindingDataInfo extends CompositeData {

	void setName(QName name) throws OpenDataException;

	void setDisplayName(String displayName) throws OpenDataException;

	void setRtConfigName(String rtConfigName) throws OpenDataException;

	void setState(String state) throws OpenDataException;

	void setVariantName(String variantName) throws OpenDataException;
}
