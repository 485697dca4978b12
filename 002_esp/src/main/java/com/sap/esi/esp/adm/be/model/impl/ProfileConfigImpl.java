/*
 * Holds a profile configuration's name and state as composite open data, built empty and filled
 * through setters, with only the name readable back.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.ProfileConfig;

import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.SimpleType;

/**
 * {@link ProfileConfig} as open-MBean data.
 */
public class ProfileConfigImpl extends CompositeDataImpl implements ProfileConfig {

	/**
	 * Has the same items as ProfileConfigIDImpl.TYPE but passes null instead of a constructor
	 * reference, since this class has no CompositeData constructor.
	 */
	static final CompositeType TYPE = compositeType(ProfileConfig.class, null,
			"name", SimpleType.STRING,
			"state", SimpleType.STRING);

	public ProfileConfigImpl() {
		super(TYPE);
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
