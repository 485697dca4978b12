/*
 * Stand-in for the host application server's web-services framework: the configuration of one
 * operation. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

public class OperationData extends PropertyHolder {
	private String name;
	private Object configValue;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getConfigValue() {
		return configValue;
	}

	public void setConfigValue(Object configValue) {
		this.configValue = configValue;
	}

	public OperationData makeCopyWithoutProperties() {
		OperationData copy = new OperationData();
		copy.setName(name);
		return copy;
	}
}
