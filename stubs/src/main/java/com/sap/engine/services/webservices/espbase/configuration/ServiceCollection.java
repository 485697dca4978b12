/*
 * Stand-in for the host application server's web-services framework: the runtime part of a
 * configuration root. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

public class ServiceCollection {
	private Service[] service = new Service[0];

	public Service[] getService() {
		return service;
	}

	public void setService(Service[] service) {
		this.service = service;
	}
}
