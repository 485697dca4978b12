/*
 * Stand-in for the host application server's web-services runtime: the result of a reverse-proxy
 * transport mapping as the runtime receives it (scheme://host:port, and whether a mapping applied).
 * Not the real library.
 */
package com.sap.engine.services.webservices.espbase.espsrv.proxy;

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

	public String toString() {
		return "mapped=" + mapped + ", transportMapping=" + transportMapping;
	}
}
