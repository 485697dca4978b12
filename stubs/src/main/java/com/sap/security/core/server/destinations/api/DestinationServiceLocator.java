/*
 * Stand-in for the host application server's destination service API
 * (com.sap.security.core.server.destinations.api): hands out the one destination service of the
 * process; the privileged and the plain instance are the same store. Not the real library.
 */
package com.sap.security.core.server.destinations.api;

public final class DestinationServiceLocator {

	private static final DestinationService SERVICE = new DestinationService();

	private DestinationServiceLocator() {
	}

	public static DestinationService getInstance() throws DestinationException {
		return SERVICE;
	}

	public static DestinationService getPrivilegedInstance() throws DestinationException {
		return SERVICE;
	}
}
