/*
 * Stand-in for the host application server's destination service API
 * (com.sap.security.core.server.destinations.api): hands out the one destination service of the
 * process; the privileged and the plain instance are the same store. reset() gives an empty one, as
 * a freshly started server has (the stand-in host calls it). Not the real library.
 */
package com.sap.security.core.server.destinations.api;

public final class DestinationServiceLocator {

	private static volatile DestinationService SERVICE = new DestinationService();

	private DestinationServiceLocator() {
	}

	/** Replaces the destination service with a new, empty one. */
	public static void reset() {
		SERVICE = new DestinationService();
	}

	public static DestinationService getInstance() throws DestinationException {
		return SERVICE;
	}

	public static DestinationService getPrivilegedInstance() throws DestinationException {
		return SERVICE;
	}
}
