/*
 * Summarizes a runtime configuration as composite open data: five strings and a nested
 * service-data summary, filled only through setters.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.RTConfigInfo;
import com.sap.esi.esp.adm.be.model.ServiceDataInfo;

import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.SimpleType;

/**
 * {@link RTConfigInfo} as open-MBean data.
 */
public class RTConfigInfoImpl extends CompositeDataImpl implements RTConfigInfo {

	/**
	 * Unlike RTConfigImpl.TYPE it has no ifDefName or profiles item, and it nests
	 * ServiceDataInfoImpl.TYPE instead of ServiceDataImpl.TYPE. InterfaceDefinitionImpl and
	 * InterfaceDefinitionInfoImpl both use this type for their rtConfigs arrays.
	 */
	static final CompositeType TYPE = compositeType(RTConfigInfo.class, null,
			"name", SimpleType.STRING,
			"state", SimpleType.STRING,
			"type", SimpleType.STRING,
			"description", SimpleType.STRING,
			"descriptionLocale", SimpleType.STRING,
			"serviceData", ServiceDataInfoImpl.TYPE);

	public RTConfigInfoImpl() {
		super(TYPE);
	}

	public void setName(String name) throws OpenDataException {
		set("name", name);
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

	/**
	 * Takes the summary interface ServiceDataInfo, matching the serviceData item's
	 * ServiceDataInfoImpl.TYPE.
	 */
	public void setServiceData(ServiceDataInfo serviceData) throws OpenDataException {
		set("serviceData", serviceData);
	}
}
