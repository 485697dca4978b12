/*
 * Stand-in for the host application server's web-services framework: a design-time interface
 * definition with its variants. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

public class InterfaceDefinition {
	private String id;
	private String name;
	private String interfaceMappingId;
	private Variant[] variant = new Variant[0];

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInterfaceMappingId() {
		return interfaceMappingId;
	}

	public void setInterfaceMappingId(String interfaceMappingId) {
		this.interfaceMappingId = interfaceMappingId;
	}

	public Variant[] getVariant() {
		return variant;
	}

	public void setVariant(Variant[] variant) {
		this.variant = variant;
	}
}
