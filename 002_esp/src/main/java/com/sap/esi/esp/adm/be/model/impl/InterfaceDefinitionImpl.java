/*
 * Describes an interface definition as composite open data: a string name, an array of variants
 * and an array of runtime-configuration entries, filled through setters only.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.InterfaceDefinition;
import com.sap.esi.esp.adm.be.model.RTConfigInfo;
import com.sap.esi.esp.adm.be.model.Variant;

import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.SimpleType;

/**
 * {@link InterfaceDefinition} as open-MBean data.
 */
public class InterfaceDefinitionImpl extends CompositeDataImpl implements InterfaceDefinition {

	/**
	 * The variants array nests VariantImpl.TYPE, which in turn nests InterfaceDataImpl.TYPE, so
	 * this type is built only after that chain is initialized.
	 */
	static final CompositeType TYPE = compositeType(InterfaceDefinition.class, null,
			"name", SimpleType.STRING,
			"variants", arrayOf(VariantImpl.TYPE),
			"rtConfigs", arrayOf(RTConfigInfoImpl.TYPE));

	public InterfaceDefinitionImpl() {
		super(TYPE);
	}

	public void setName(String name) throws OpenDataException {
		set("name", name);
	}

	public void setVariants(Variant[] variants) throws OpenDataException {
		set("variants", variants);
	}

	public void setRtConfigs(RTConfigInfo[] rtConfigs) throws OpenDataException {
		set("rtConfigs", rtConfigs);
	}
}
