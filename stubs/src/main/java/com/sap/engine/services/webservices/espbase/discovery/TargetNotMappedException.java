/*
 * Stand-in for the host application server's web-services discovery API: thrown when a
 * destination name is not mapped to a target. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.discovery;

import com.sap.tc.logging.Location;

public class TargetNotMappedException extends Exception {

	private static final long serialVersionUID = 1L;

	public TargetNotMappedException(Location location, String target) {
		this(location, target, null);
	}

	public TargetNotMappedException(Location location, String target, Throwable cause) {
		super("Target not mapped: " + target, cause);
	}
}
