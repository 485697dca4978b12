/*
 * Stand-in for the host server's deploy service: what a container reports back after deploying
 * or updating an application. Not the real library.
 */
package com.sap.engine.services.deploy.container;

public class ApplicationDeployInfo {
	private String[] deployedComponentNames = new String[0];

	public String[] getDeployedComponentNames() {
		return deployedComponentNames;
	}

	public void setDeployedComponentNames(String[] deployedComponentNames) {
		this.deployedComponentNames = deployedComponentNames;
	}
}
