package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * Configuration of one binding (endpoint) of a runtime configuration.
 * Open-MBean data: a JMX client reads it as CompositeData with the items
 * name, variantName, displayName, state, type, bindingUri, configurationId, preserveProperties, configValues, operations, propertyLists.
 */
public interface BindingData extends CompositeData {

	QName getName();

	void setName(QName name) throws OpenDataException;

	String getVariantName();

	void setVariantName(String variantName) throws OpenDataException;

	String getDisplayName();

	void setDisplayName(String displayName) throws OpenDataException;

	void setState(String state) throws OpenDataException;

	void setType(String type) throws OpenDataException;

	String getBindingUri();

	String getConfigurationId();

	Boolean getPreserveProperties();

	void setConfigValues(ConfigValue[] configValues) throws OpenDataException;

	BindingOperationData[] getOperations();

	void setOperations(BindingOperationData[] operations) throws OpenDataException;

	PropertyList[] getPropertyLists();

	void setPropertyLists(PropertyList[] propertyLists) throws OpenDataException;
}
