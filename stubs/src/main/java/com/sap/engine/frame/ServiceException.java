/*
 * Stand-in for the host application server's service framework: a service failed to start or a
 * framework call on its behalf failed. Not the real library.
 */
package com.sap.engine.frame;

import com.sap.tc.logging.Location;

public class ServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceException(Throwable cause) {
		super(cause);
	}

	public ServiceException(Location location, Throwable cause) {
		super(cause);
	}
}
