/*
 * Stand-in for the host application server's web-services framework (older WSDL model): a
 * service with its ports. Not the real library.
 */
package com.sap.engine.services.webservices.wsdl;

import java.util.ArrayList;

public class WSDLService extends WSDLNamedNode {
	private final ArrayList<WSDLPort> ports = new ArrayList<WSDLPort>();

	public WSDLService(String name, String namespace) {
		super(name, namespace);
	}

	public ArrayList<WSDLPort> getPorts() {
		return ports;
	}

	public int getPortCount() {
		return ports.size();
	}

	public WSDLPort getPort(int index) {
		return ports.get(index);
	}
}
