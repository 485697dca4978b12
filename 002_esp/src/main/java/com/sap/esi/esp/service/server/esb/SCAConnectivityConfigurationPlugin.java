/*
 * Makes local SCA connectivity available under the type key "Local". The plugin reports a
 * description, gives no descriptors, and returns an SCAConfigurationGenerator built in the
 * constructor. Only the constructor that takes an assignment gives the generator wires to turn
 * into destinations.
 */
package com.sap.esi.esp.service.server.esb;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.ConfigurationGenerator;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

public class SCAConnectivityConfigurationPlugin extends
		AbstractConnectivityConfigurationPlugin {

	private SCAConfigurationGenerator generator;
	
	public SCAConnectivityConfigurationPlugin(
			ESPServiceInterface espService) throws TechnicalException {
		super(espService);
		// Without an assignment, the generator has no wires and creates no configurations.
		this.generator = new SCAConfigurationGenerator(espService);
	}
	
	public SCAConnectivityConfigurationPlugin(
			ESPServiceInterface espService, ConfigurationElement assignment) throws TechnicalException {
		super(espService);
		this.generator = new SCAConfigurationGenerator(espService, assignment);
	}

	@Override
	public String getType() {
		return "Local";
	}

	@Override
	public String getDescription() {
		return "SCA Connectivity Configurator";
	}

	@Override
	public ConfigurationGenerator getConfigurationGenerator() {
		return this.generator;
	}

	@Override
	public String getPhysicalConnectionDescriptor() throws TechnicalException {
		// Both descriptor methods return null, so callers that handle this type must allow for a
		// missing descriptor.
		return null;
	}

	@Override
	public String getProfileDescriptor() throws TechnicalException {
		return null;
	}

}
