/*
 * Stand-in for the host application server's web-services discovery API: thrown when the
 * configuration of a logical target cannot be read. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.discovery;

import com.sap.tc.logging.Location;

public class TargetConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public TargetConfigurationException(Location location, Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
	}
}
