/*
 * Stand-in for the host application server's web-services framework: the interface mappings of a
 * mapping document. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.mappings;

public class MappingRules {
	private final InterfaceMapping[] interfaces;

	MappingRules(InterfaceMapping[] interfaces) {
		this.interfaces = interfaces;
	}

	public InterfaceMapping[] getInterface() {
		return interfaces;
	}
}
