/*
 * Stand-in for the host application server's web-services deployment API: a deployment plug-in
 * refuses the deployment of an application. Not the real library.
 */
package com.sap.engine.interfaces.webservices.server.deploy;

public class WSDeploymentException extends Exception {

	private static final long serialVersionUID = 1L;

	public WSDeploymentException(Throwable cause) {
		super(cause);
	}
}
