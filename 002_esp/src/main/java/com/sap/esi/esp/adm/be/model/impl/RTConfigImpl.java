/*
 * Carries a runtime configuration as composite open data: six strings, one nested service-data
 * composite and an array of profile identifiers. It can be built empty and filled through setters
 * or built from existing CompositeData. Only name, ifDefName and serviceData can be read back; the
 * other items are write-only.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.ProfileConfigID;
import com.sap.esi.esp.adm.be.model.RTConfig;
import com.sap.esi.esp.adm.be.model.ServiceData;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.SimpleType;

/**
 * {@link RTConfig} as open-MBean data.
 */
public class RTConfigImpl extends CompositeDataImpl implements RTConfig {

	/**
	 * serviceData nests ServiceDataImpl.TYPE as a single composite, and profiles is an array of
	 * ProfileConfigIDImpl.TYPE. Reading these fields initializes both classes before this type is
	 * built, and through ServiceDataImpl also BindingDataImpl, ConfigValueImpl and
	 * PropertyListImpl.
	 */
	static final CompositeType TYPE = compositeType(RTConfig.class, RTConfigImpl::new,
			"name", SimpleType.STRING,
			"ifDefName", SimpleType.STRING,
			"state", SimpleType.STRING,
			"type", SimpleType.STRING,
			"description", SimpleType.STRING,
			"descriptionLocale", SimpleType.STRING,
			"serviceData", ServiceDataImpl.TYPE,
			"profiles", arrayOf(ProfileConfigIDImpl.TYPE));

	public RTConfigImpl() {
		super(TYPE);
	}

	public RTConfigImpl(CompositeData data) {
		super(TYPE, data);
	}

	public String getName() {
		return item("name");
	}

	public void setName(String name) throws OpenDataException {
		set("name", name);
	}

	public String getIfDefName() {
		return item("ifDefName");
	}

	public void setIfDefName(String ifDefName) throws OpenDataException {
		set("ifDefName", ifDefName);
	}

	public void setState(String state) throws OpenDataException {
		set("state", state);
	}

	public void setType(String type) throws OpenDataException {
		set("type", type);
	}

	public void setDescription(String description) throws OpenDataException {
		set("description", description);
	}

	public void setDescriptionLocale(String descriptionLocale) throws OpenDataException {
		set("descriptionLocale", descriptionLocale);
	}

	public ServiceData getServiceData() {
		return item("serviceData");
	}

	public void setServiceData(ServiceData serviceData) throws OpenDataException {
		set("serviceData", serviceData);
	}

	public void setProfiles(ProfileConfigID[] profiles) throws OpenDataException {
		set("profiles", profiles);
	}
}
