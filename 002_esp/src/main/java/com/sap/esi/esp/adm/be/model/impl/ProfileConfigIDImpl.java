/*
 * Identifies a profile configuration by name and state as composite open data. It can be built
 * empty and filled, or built from existing CompositeData, and only the name can be read back.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.ProfileConfigID;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.SimpleType;

/**
 * {@link ProfileConfigID} as open-MBean data.
 */
public class ProfileConfigIDImpl extends CompositeDataImpl implements ProfileConfigID {

	/**
	 * RTConfigImpl nests this type as the element type of its profiles array.
	 */
	static final CompositeType TYPE = compositeType(ProfileConfigID.class, ProfileConfigIDImpl::new,
			"name", SimpleType.STRING,
			"state", SimpleType.STRING);

	public ProfileConfigIDImpl() {
		super(TYPE);
	}

	public ProfileConfigIDImpl(CompositeData data) {
		super(TYPE, data);
	}

	public String getName() {
		return item("name");
	}

	public void setName(String name) throws OpenDataException {
		set("name", name);
	}

	public void setState(String state) throws OpenDataException {
		set("state", state);
	}
}
