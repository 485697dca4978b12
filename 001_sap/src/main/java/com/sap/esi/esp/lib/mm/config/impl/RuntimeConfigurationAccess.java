/*
 * Package-private subclass whose two constructors forward to RuntimeConfiguration, so code in this
 * package can create instances with or without ServiceData.
 */
package com.sap.esi.esp.lib.mm.config.impl;

import com.sap.engine.services.webservices.espbase.configuration.Service;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;

/**
 * The class is for accessing protected constructor of RuntimeConfiguration
 */
class RuntimeConfigurationAccess extends RuntimeConfiguration {

	protected RuntimeConfigurationAccess(Service internalRuntimeConfiguration,
			InterfaceDefinition interfaceDefinitionImpl) {
		super(internalRuntimeConfiguration, interfaceDefinitionImpl);
	}

	/**
	 * Also passes ServiceData to the superclass; the two-argument form above leaves it out.
	 */
	protected RuntimeConfigurationAccess(Service internalRuntimeConfiguration,
			InterfaceDefinition interfaceDefinitionImpl,
			ServiceData serviceDataImpl) {
		super(internalRuntimeConfiguration, interfaceDefinitionImpl,
				serviceDataImpl);
	}
}
