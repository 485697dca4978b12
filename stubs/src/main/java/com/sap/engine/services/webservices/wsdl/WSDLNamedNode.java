/*
 * Stand-in for the host application server's web-services framework (older WSDL model): the
 * name and target namespace shared by the model's nodes. Not the real library.
 */
package com.sap.engine.services.webservices.wsdl;

public abstract class WSDLNamedNode {
	private final String name;
	private final String namespace;

	protected WSDLNamedNode(String name, String namespace) {
		this.name = name;
		this.namespace = namespace;
	}

	public String getName() {
		return name;
	}

	public String getNamespace() {
		return namespace;
	}
}
