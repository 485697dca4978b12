/*
 * Stand-in for the host application server's web-services framework (older WSDL model): a port,
 * its binding and its address extension. Not the real library.
 */
package com.sap.engine.services.webservices.wsdl;

public class WSDLPort extends WSDLNamedNode {
	private final WSDLQName binding;
	private final WSDLExtension extension;

	public WSDLPort(String name, String namespace, WSDLQName binding, String location) {
		super(name, namespace);
		this.binding = binding;
		this.extension = new WSDLExtension(location);
	}

	public WSDLQName getBinding() {
		return binding;
	}

	public WSDLExtension getExtension() {
		return extension;
	}
}
