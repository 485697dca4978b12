/*
 * Stand-in for the host application server's web-services framework: a WSDL 1.1 binding, named
 * and pointing at its portType. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.wsdl;

import javax.xml.namespace.QName;

public class Binding extends Base {
	private final QName name;
	private final QName interfaceName;

	public Binding(QName name, QName interfaceName) {
		this.name = name;
		this.interfaceName = interfaceName;
	}

	public QName getName() {
		return name;
	}

	public QName getInterface() {
		return interfaceName;
	}
}
