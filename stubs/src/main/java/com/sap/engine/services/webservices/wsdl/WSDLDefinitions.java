/*
 * Stand-in for the host application server's web-services framework (older WSDL model): a loaded
 * WSDL with the documents it imports. Not the real library.
 */
package com.sap.engine.services.webservices.wsdl;

import java.util.ArrayList;

public class WSDLDefinitions {
	private final ArrayList<WSDLPortType> portTypes = new ArrayList<WSDLPortType>();
	private final ArrayList<WSDLBinding> bindings = new ArrayList<WSDLBinding>();
	private final ArrayList<WSDLService> services = new ArrayList<WSDLService>();
	private final ArrayList<WSDLImport> imports = new ArrayList<WSDLImport>();

	public ArrayList<WSDLPortType> getPortTypes() {
		return portTypes;
	}

	public ArrayList<WSDLBinding> getBindings() {
		return bindings;
	}

	public ArrayList<WSDLService> getServices() {
		return services;
	}

	public ArrayList<WSDLImport> getImportDeclaratuions() {
		return imports;
	}

	public WSDLPortType getPortType(String name, String namespace) {
		return find(portTypes, name, namespace);
	}

	public WSDLBinding getBinding(String name, String namespace) {
		return find(bindings, name, namespace);
	}

	private static <T extends WSDLNamedNode> T find(ArrayList<T> nodes, String name, String namespace) {
		for (T node : nodes) {
			if (node.getName().equals(name) && node.getNamespace().equals(namespace)) {
				return node;
			}
		}
		return null;
	}
}
