/*
 * Stand-in for the host server's deploy controller client API: a deployed component (name,
 * vendor) and the software component archive it came with. Not the real library.
 */
package com.sap.engine.services.dc.api.model;

public class Sda {
	private final String name;
	private final String vendor;
	private final ScaId scaId;

	public Sda(String name, String vendor, ScaId scaId) {
		this.name = name;
		this.vendor = vendor;
		this.scaId = scaId;
	}

	public String getName() {
		return name;
	}

	public String getVendor() {
		return vendor;
	}

	/** The software component the component was delivered in, or null. */
	public ScaId getScaId() {
		return scaId;
	}
}
