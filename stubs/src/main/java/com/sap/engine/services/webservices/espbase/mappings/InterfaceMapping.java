/*
 * Stand-in for the host application server's web-services framework: the mapping of a port type's
 * operations (by name and action) to the Java methods of its implementation. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.mappings;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class InterfaceMapping {
	private final QName portType;
	/** action -> {operation name, Java method name} */
	private final Map<String, String[]> operations = new LinkedHashMap<String, String[]>();
	private ImplementationLink implementationLink;

	public InterfaceMapping(QName portType) {
		this.portType = portType;
	}

	public QName getPortType() {
		return portType;
	}

	void addOperation(String name, String javaMethod, String action) {
		operations.put(action, new String[] { name, javaMethod });
	}

	/**
	 * The Java method of the operation with the action, null for an action of no operation.
	 */
	public String getJavaMethodForAction(String action) {
		String[] operation = operations.get(action);
		return operation == null ? null : operation[1];
	}

	public void setImplementationLink(ImplementationLink implementationLink) {
		this.implementationLink = implementationLink;
	}
}
