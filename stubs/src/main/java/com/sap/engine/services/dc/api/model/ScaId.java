/*
 * Stand-in for the host server's deploy controller client API: the id (name and vendor) of a
 * software component archive. Not the real library.
 */
package com.sap.engine.services.dc.api.model;

public class ScaId {
	private final String name;
	private final String vendor;

	public ScaId(String name, String vendor) {
		this.name = name;
		this.vendor = vendor;
	}

	public String getName() {
		return name;
	}

	public String getVendor() {
		return vendor;
	}
}
