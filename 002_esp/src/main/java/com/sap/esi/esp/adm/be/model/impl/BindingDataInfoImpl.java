/*
 * Open-MBean summary of a binding with five items. Its setters each replace one item and check the
 * value against TYPE; no getters are declared.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.BindingDataInfo;
import com.sap.esi.esp.adm.be.model.QName;

import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.SimpleType;

/**
 * {@link BindingDataInfo} as open-MBean data.
 */
public class BindingDataInfoImpl extends CompositeDataImpl implements BindingDataInfo {

	/**
	 * A null reader registers nothing, so a CompositeData of this type that arrives nested in
	 * another entity stays plain CompositeData.
	 */
	static final CompositeType TYPE = compositeType(BindingDataInfo.class, null,
			"name", QNameImpl.TYPE,
			"displayName", SimpleType.STRING,
			"rtConfigName", SimpleType.STRING,
			"state", SimpleType.STRING,
			"variantName", SimpleType.STRING);

	/**
	 * This is the only constructor, and all items are null until they are set.
	 */
	public BindingDataInfoImpl() {
		super(TYPE);
	}

	public void setName(QName name) throws OpenDataException {
		set("name", name);
	}

	public void setDisplayName(String displayName) throws OpenDataException {
		set("displayName", displayName);
	}

	public void setRtConfigName(String rtConfigName) throws OpenDataException {
		set("rtConfigName", rtConfigName);
	}

	public void setState(String state) throws OpenDataException {
		set("state", state);
	}

	public void setVariantName(String variantName) throws OpenDataException {
		set("variantName", variantName);
	}
}
