/*
 * Stand-in for the host application server's web-services framework: the design-time part of a
 * configuration root. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

public class InterfaceDefinitionCollection {
	private InterfaceDefinition[] interfaceDefinition = new InterfaceDefinition[0];

	public InterfaceDefinition[] getInterfaceDefinition() {
		return interfaceDefinition;
	}

	public void setInterfaceDefinition(InterfaceDefinition[] interfaceDefinition) {
		this.interfaceDefinition = interfaceDefinition;
	}
}
