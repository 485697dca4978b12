/*
 * Stand-in for the host application server's web-services framework: a WSDL 1.1 service with its
 * endpoints. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.wsdl;

import javax.xml.namespace.QName;

public class Service extends Base {
	private final QName name;

	public Service(QName name) {
		this.name = name;
	}

	public QName getName() {
		return name;
	}

	public ObjectList getEndpoints() {
		return getChildren(Endpoint.class);
	}
}
