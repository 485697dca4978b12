/*
 * Stand-in for the host application server's SCA configuration: one generated connectivity
 * configuration (a destination of a service reference). Not the real library.
 */
package com.sap.engine.interfaces.sca.config;

public class ESBConfigurationObject {
	private String destinationName;
	private String appName;
	private String serviceReferenceId;
	private String bindingType;

	public String getDestinationName() {
		return destinationName;
	}

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getServiceReferenceId() {
		return serviceReferenceId;
	}

	public void setServiceReferenceId(String serviceReferenceId) {
		this.serviceReferenceId = serviceReferenceId;
	}

	public String getBindingType() {
		return bindingType;
	}

	public void setBindingType(String bindingType) {
		this.bindingType = bindingType;
	}
}
