/*
 * Stand-in for the host application server's web-services framework (older WSDL model): a
 * portType. Not the real library.
 */
package com.sap.engine.services.webservices.wsdl;

public class WSDLPortType extends WSDLNamedNode {
	public WSDLPortType(String name, String namespace) {
		super(name, namespace);
	}
}
