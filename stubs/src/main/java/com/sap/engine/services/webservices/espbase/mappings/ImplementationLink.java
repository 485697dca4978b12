/*
 * Stand-in for the host application server's web-services framework: the link of an interface
 * mapping to the container that holds its implementation. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.mappings;

public class ImplementationLink {
	private String implementationContainerID;

	public void setImplementationContainerID(String implementationContainerID) {
		this.implementationContainerID = implementationContainerID;
	}
}
