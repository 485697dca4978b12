/*
 * Builds DII configuration contexts on request: a destination-based context from a destination
 * name and interface QName, or a service-reference context from an application name and service
 * reference id.
 */
package com.sap.esi.esp.service.server.dynamic;

import com.sap.engine.services.webservices.espbase.client.dynamic.configuration.DIIConfigurationContext;
import com.sap.engine.services.webservices.espbase.client.dynamic.configuration.DIIContextCreator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

public class DIIContextCreatorImpl implements DIIContextCreator {

	@Override
	public DIIConfigurationContext createDIIDestinationsContext(
			String destName, QName interfaceQN) throws ServiceException {
		// Each call constructs a fresh context object; nothing is cached or shared between calls.
		return new DIIDestinationsContextImpl(destName, interfaceQN);
	}

	@Override
	public DIIConfigurationContext createDIIServiceRefConfigContext(
			String applicationName, String serviceRefid) throws ServiceException {
		
		return new DIIServiceRefConfigContextImpl(applicationName, serviceRefid);
	}

}
