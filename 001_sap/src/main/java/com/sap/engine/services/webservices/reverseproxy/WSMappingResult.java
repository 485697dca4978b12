package com.sap.engine.services.webservices.reverseproxy;

/**
 * Result of a transport mapping: the scheme, host and port part of a URL ("http://host:port"),
 * and whether a reverse proxy mapping produced it. Only a mapped result gets the URL path
 * mappings applied.
 */
public class WSMappingResult {
	private StringBuilder transportMapping;
	private boolean mapped;

	public StringBuilder getTransportMapping() {
		return transportMapping;
	}

	public void setTransportMapping(StringBuilder transportMapping) {
		this.transportMapping = transportMapping;
	}

	public boolean isMapped() {
		return mapped;
	}

	public void setMapped(boolean mapped) {
		this.mapped = mapped;
	}

	@Override
	public String toString() {
		return "WSMappingResult{" + "transportMapping=" + transportMapping + ", mapped=" + mapped + '}';
	}
}
