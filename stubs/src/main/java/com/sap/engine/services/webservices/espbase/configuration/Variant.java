/*
 * Stand-in for the host application server's web-services framework: a named design-time
 * variant of an interface. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

public class Variant {
	private String name;
	private InterfaceData interfaceData;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public InterfaceData getInterfaceData() {
		return interfaceData;
	}

	public void setInterfaceData(InterfaceData interfaceData) {
		this.interfaceData = interfaceData;
	}
}
