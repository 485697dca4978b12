/*
 * Makes RFC available as a connectivity type. The plugin reports a fixed type key, a description
 * and two constant descriptor strings. It hands back one RFCConfigurationGenerator, which the
 * constructor builds from the service interface and, when given, a configuration assignment.
 */
package com.sap.esi.esp.service.server.esb;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.ConfigurationGenerator;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

public class RFCConnectivityConfigurationPlugin extends
		AbstractConnectivityConfigurationPlugin {

	private RFCConfigurationGenerator generator;
	
	/**
	 * The assignment goes to the generator, so its output can depend on it. The other constructor
	 * builds the generator without one.
	 */
	public RFCConnectivityConfigurationPlugin(ESPServiceInterface espService, ConfigurationElement assignment) {
		super(espService);
		this.generator = new RFCConfigurationGenerator(espService, assignment);
	}
	
	public RFCConnectivityConfigurationPlugin(ESPServiceInterface espService) {
		super(espService);
		this.generator = new RFCConfigurationGenerator(espService);
	}

	@Override
	public String getType() {
		return "RFC";
	}

	@Override
	public String getDescription() {
		return "RFC Connectivity Configurator";
	}

	@Override
	public ConfigurationGenerator getConfigurationGenerator() {
		// Returns the same generator on every call, so any state it keeps is shared by all users
		// of this plugin.
		return this.generator;
	}

	@Override
	public String getPhysicalConnectionDescriptor() throws TechnicalException {
		return "URN:SAP-COM:SOAP:RUNTIME:RFC:CONNECTIVITY";
	}

	@Override
	public String getProfileDescriptor() throws TechnicalException {
		return "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:RFC:PROFILE";
	}

}
