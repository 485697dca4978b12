/*
 * Summarizes an interface definition as composite open data: a string name plus arrays of
 * runtime-configuration and variant summaries, filled only through setters.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.InterfaceDefinitionInfo;
import com.sap.esi.esp.adm.be.model.RTConfigInfo;
import com.sap.esi.esp.adm.be.model.VariantInfo;

import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.SimpleType;

/**
 * {@link InterfaceDefinitionInfo} as open-MBean data.
 */
public class InterfaceDefinitionInfoImpl extends CompositeDataImpl implements InterfaceDefinitionInfo {

	/**
	 * Differs from InterfaceDefinitionImpl.TYPE in two ways: it lists rtConfigs before variants,
	 * and it uses VariantInfoImpl.TYPE, which carries no nested interface data.
	 */
	static final CompositeType TYPE = compositeType(InterfaceDefinitionInfo.class, null,
			"name", SimpleType.STRING,
			"rtConfigs", arrayOf(RTConfigInfoImpl.TYPE),
			"variants", arrayOf(VariantInfoImpl.TYPE));

	public InterfaceDefinitionInfoImpl() {
		super(TYPE);
	}

	public void setName(String name) throws OpenDataException {
		set("name", name);
	}

	public void setRtConfigs(RTConfigInfo[] rtConfigs) throws OpenDataException {
		set("rtConfigs", rtConfigs);
	}

	public void setVariants(VariantInfo[] variants) throws OpenDataException {
		set("variants", variants);
	}
}
