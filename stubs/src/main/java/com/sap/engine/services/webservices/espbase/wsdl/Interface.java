/*
 * Stand-in for the host application server's web-services framework: a WSDL 1.1 portType and
 * the names of its operations. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.wsdl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class Interface extends Base {
	private final QName name;
	private final List<String> operations = new ArrayList<String>();

	public Interface(QName name) {
		this.name = name;
	}

	public QName getName() {
		return name;
	}

	public List<String> getOperations() {
		return operations;
	}
}
