/*
 * Stand-in for the host application server's web-services framework: design-time interface
 * definitions and runtime services together. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

public class ConfigurationRoot {
	private final InterfaceDefinitionCollection dtConfig = new InterfaceDefinitionCollection();
	private final ServiceCollection rtConfig = new ServiceCollection();

	public InterfaceDefinitionCollection getDTConfig() {
		return dtConfig;
	}

	public ServiceCollection getRTConfig() {
		return rtConfig;
	}
}
