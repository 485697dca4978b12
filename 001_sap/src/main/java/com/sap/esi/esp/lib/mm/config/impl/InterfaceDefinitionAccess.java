/*
 * Subclass that lets code in this package build an InterfaceDefinition by passing all four
 * constructor arguments, including the client flag, straight to its constructor.
 */
package com.sap.esi.esp.lib.mm.config.impl;

import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;

public class InterfaceDefinitionAccess extends InterfaceDefinition {

	protected InterfaceDefinitionAccess(
			com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition idef,
			String application, ConfigurationRootImpl configRoot,
			boolean isClient) {
		super(idef, application, configRoot, isClient);
	}

}
