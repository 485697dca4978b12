/*
 * Stand-in for the host application server's web-services framework: the configuration of one
 * operation. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

public class OperationData extends PropertyHolder {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public OperationData makeCopyWithoutProperties() {
		OperationData copy = new OperationData();
		copy.setName(name);
		return copy;
	}
}
