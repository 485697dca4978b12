/*
 * Stand-in for the host application server's web-services framework (older WSDL model): a
 * binding and the portType it binds. Not the real library.
 */
package com.sap.engine.services.webservices.wsdl;

public class WSDLBinding extends WSDLNamedNode {
	private final WSDLQName type;

	public WSDLBinding(String name, String namespace, WSDLQName type) {
		super(name, namespace);
		this.type = type;
	}

	public WSDLQName getType() {
		return type;
	}
}
