/*
 * Stand-in for the host server's deploy service: a container's deploy step failed. Not the real
 * library.
 */
package com.sap.engine.services.deploy.container;

public class DeploymentException extends Exception {
	private static final long serialVersionUID = 1L;

	public DeploymentException(String message) {
		super(message);
	}

	public DeploymentException(String message, Throwable cause) {
		super(message, cause);
	}
}
