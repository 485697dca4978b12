/*
 * Identifies a variant by variant name and interface-definition name as read-only composite open
 * data: the only constructor takes existing CompositeData, and only getters are defined.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.VariantID;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.SimpleType;

/**
 * {@link VariantID} as open-MBean data.
 */
public class VariantIDImpl extends CompositeDataImpl implements VariantID {

	static final CompositeType TYPE = compositeType(VariantID.class, VariantIDImpl::new,
			"variantName", SimpleType.STRING,
			"ifDefName", SimpleType.STRING);

	public VariantIDImpl(CompositeData data) {
		super(TYPE, data);
	}

	public String getVariantName() {
		return item("variantName");
	}

	public String getIfDefName() {
		return item("ifDefName");
	}
}
