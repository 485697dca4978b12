/*
 * Abstract access point for reading and changing service endpoint configuration, reached through
 * one shared static instance. An implementation registers itself with the protected setInstance
 * and callers fetch it with getInstance, which returns null until that has happened. Endpoints are
 * found by service name and application version, by interface ID, or by all three names, and are
 * written back through create, update and delete.
 */
package com.sap.esi.esp.lib.mm.config.ctc;

import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.security.api.ObjectAlreadyExistsException;

import javax.xml.namespace.QName;

public abstract class ServiceEndpointsConfigurator {

	/**
	 * Shared by all callers; each setInstance call replaces the instance held before.
	 */
	private static ServiceEndpointsConfigurator serviceEndpointConfigurator;

	public static ServiceEndpointsConfigurator getInstance() {
		return serviceEndpointConfigurator;
	}

	protected static void setInstance(ServiceEndpointsConfigurator serviceEndpointConfigurator) {
		ServiceEndpointsConfigurator.serviceEndpointConfigurator = serviceEndpointConfigurator;
	}

	public abstract ServiceEndpoint[] getServiceEndpoints(String serviceName, QName appVersion) throws TechnicalException;
	public abstract ServiceEndpoint[] getServiceEndpoints(String serviceInterfaceID) throws ObjectNotExistsException,
	                                                                                        TechnicalException;
	public abstract ServiceEndpoint getServiceEndpoint(String serviceInterfaceID, String serviceName, String serviceEndpointName)
	                                                   throws ObjectNotExistsException, TechnicalException;
	public abstract void updateServiceEndpoint(ServiceEndpoint serviceEndpoint) throws ObjectNotExistsException,
	                                                                                  TechnicalException;
	public abstract void deleteServiceEndpoint(ServiceEndpoint serviceEndpoint) throws ObjectNotExistsException,
	                                                                                  TechnicalException;

	/**
	 * Returns an array of IDs, each of which can be passed to getServiceEndpoints(String).
	 */
	public abstract String[] getServiceInterfaceID(String serviceIntefaceName, QName appVersion) throws TechnicalException;


	/**
	 * The declared exceptions split the write cases: create reports an endpoint that already
	 * exists, while update and delete report one that does not.
	 */
	public abstract void createServiceEndpoint(ServiceEndpoint serviceEndpoint) throws TechnicalException,
																					   ObjectAlreadyExistsException;

}
