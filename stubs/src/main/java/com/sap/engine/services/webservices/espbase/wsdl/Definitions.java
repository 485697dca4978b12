/*
 * Stand-in for the host application server's web-services framework: a loaded WSDL 1.1 document
 * with the documents it imports merged in. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.wsdl;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class Definitions extends Base {
	private final Map<String, String> importLocations = new LinkedHashMap<String, String>();

	public ObjectList getInterfaces() {
		return getChildren(Interface.class);
	}

	public ObjectList getBindings() {
		return getChildren(Binding.class);
	}

	public ObjectList getServices() {
		return getChildren(Service.class);
	}

	/**
	 * Null when no binding of that name is held.
	 */
	public Binding getBinding(QName name) {
		ObjectList bindings = getBindings();
		for (int i = 0; i < bindings.getLength(); i++) {
			Binding binding = (Binding) bindings.item(i);
			if (binding.getName().equals(name)) {
				return binding;
			}
		}
		return null;
	}

	/**
	 * The wsdl:import declarations met while loading, namespace to location, in document order.
	 */
	public Map<String, String> getImportLocations() {
		return importLocations;
	}
}
