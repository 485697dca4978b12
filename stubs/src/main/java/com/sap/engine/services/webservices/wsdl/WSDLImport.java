/*
 * Stand-in for the host application server's web-services framework (older WSDL model): a
 * wsdl:import declaration. Not the real library.
 */
package com.sap.engine.services.webservices.wsdl;

public class WSDLImport {
	private final String namespace;
	private final String location;

	public WSDLImport(String namespace, String location) {
		this.namespace = namespace;
		this.location = location;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getLocation() {
		return location;
	}
}
