/*
 * Stand-in for the host application server's SCA configuration: the connectivity configuration
 * of a reference wired locally to a service of an SCA application. Not the real library.
 */
package com.sap.engine.interfaces.sca.config.binding;

import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;

public class SCAConfigurationObject extends ESBConfigurationObject {
	private static final long serialVersionUID = 1L;

	private String targetService;
	private String targetServiceAppName;

	public String getTargetService() {
		return targetService;
	}

	public void setTargetService(String targetService) {
		this.targetService = targetService;
	}

	public String getTargetServiceAppName() {
		return targetServiceAppName;
	}

	public void setTargetServiceAppName(String targetServiceAppName) {
		this.targetServiceAppName = targetServiceAppName;
	}
}
