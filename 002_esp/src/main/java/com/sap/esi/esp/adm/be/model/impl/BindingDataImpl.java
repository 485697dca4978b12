/*
 * Open-MBean form of a binding. TYPE declares eleven items, and each accessor reads or replaces
 * one item in the CompositeDataSupport held by CompositeDataImpl. Because the type registers
 * BindingDataImpl::new as its reader, a CompositeData of this type that arrives from a JMX client
 * is rebuilt as a BindingDataImpl. Its nested arrays are then read with the readers registered for
 * their element types.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.BindingData;
import com.sap.esi.esp.adm.be.model.BindingOperationData;
import com.sap.esi.esp.adm.be.model.ConfigValue;
import com.sap.esi.esp.adm.be.model.PropertyList;
import com.sap.esi.esp.adm.be.model.QName;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.SimpleType;

/**
 * {@link BindingData} as open-MBean data.
 */
public class BindingDataImpl extends CompositeDataImpl implements BindingData {

	/**
	 * The accessors use these key strings. If a key is missing from this list, item() or set()
	 * fails with the CompositeDataSupport exceptions. Building TYPE first initializes QNameImpl,
	 * ConfigValueImpl, BindingOperationDataImpl and PropertyListImpl, because it reads their TYPE
	 * fields.
	 */
	static final CompositeType TYPE = compositeType(BindingData.class, BindingDataImpl::new,
			"name", QNameImpl.TYPE,
			"variantName", SimpleType.STRING,
			"displayName", SimpleType.STRING,
			"state", SimpleType.STRING,
			"type", SimpleType.STRING,
			"bindingUri", SimpleType.STRING,
			"configurationId", SimpleType.STRING,
			"preserveProperties", SimpleType.BOOLEAN,
			"configValues", arrayOf(ConfigValueImpl.TYPE),
			"operations", arrayOf(BindingOperationDataImpl.TYPE),
			"propertyLists", arrayOf(PropertyListImpl.TYPE));

	/**
	 * Every item starts as null.
	 */
	public BindingDataImpl() {
		super(TYPE);
	}

	/**
	 * Takes only the items of TYPE from the source; any that are absent stay null. Throws
	 * IllegalArgumentException if a value does not fit its item type.
	 */
	public BindingDataImpl(CompositeData data) {
		super(TYPE, data);
	}

	public QName getName() {
		return item("name");
	}

	/**
	 * Rebuilds the whole CompositeDataSupport with one item replaced and checks the value against
	 * TYPE.
	 */
	public void setName(QName name) throws OpenDataException {
		set("name", name);
	}

	public String getVariantName() {
		return item("variantName");
	}

	public void setVariantName(String variantName) throws OpenDataException {
		set("variantName", variantName);
	}

	public String getDisplayName() {
		return item("displayName");
	}

	public void setDisplayName(String displayName) throws OpenDataException {
		set("displayName", displayName);
	}

	public void setState(String state) throws OpenDataException {
		set("state", state);
	}

	public void setType(String type) throws OpenDataException {
		set("type", type);
	}

	public String getBindingUri() {
		return item("bindingUri");
	}

	public String getConfigurationId() {
		return item("configurationId");
	}

	/**
	 * Returns null when the item was never set.
	 */
	public Boolean getPreserveProperties() {
		return item("preserveProperties");
	}

	/**
	 * set() copies the array, so later writes to the caller's array do not reach this entity.
	 */
	public void setConfigValues(ConfigValue[] configValues) throws OpenDataException {
		set("configValues", configValues);
	}

	public BindingOperationData[] getOperations() {
		// Returns a new BindingOperationData[] copied from the stored array, or null when unset,
		// so writes to the result leave the entity unchanged.
		return items("operations", BindingOperationData[].class);
	}

	public void setOperations(BindingOperationData[] operations) throws OpenDataException {
		set("operations", operations);
	}

	public PropertyList[] getPropertyLists() {
		return items("propertyLists", PropertyList[].class);
	}

	public void setPropertyLists(PropertyList[] propertyLists) throws OpenDataException {
		set("propertyLists", propertyLists);
	}
}
