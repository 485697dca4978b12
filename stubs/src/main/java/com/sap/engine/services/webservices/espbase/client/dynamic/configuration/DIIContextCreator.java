/*
 * Stand-in for the host application server's dynamic web-services client: creates the
 * configuration contexts of dynamic invocations, for a destination or for a service reference.
 * Not the real library.
 */
package com.sap.engine.services.webservices.espbase.client.dynamic.configuration;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

public interface DIIContextCreator {

	public DIIConfigurationContext createDIIDestinationsContext(String destName, QName interfaceQN) throws ServiceException;

	public DIIConfigurationContext createDIIServiceRefConfigContext(String applicationName, String serviceRefid)
			throws ServiceException;
}
