/*
 * Stand-in for the host application server's web-services runtime: the reader of the HTTP proxy
 * mappings that the configuration service installs as the one instance the runtime asks. Not the
 * real library.
 */
package com.sap.engine.services.webservices.espbase.proxymappings;

import javax.xml.rpc.ServiceException;

public abstract class ProxyMappingsReader {

	protected static ProxyMappingsReader instance;

	/**
	 * The installed reader; fails while none is installed.
	 */
	public static ProxyMappingsReader getInstance() throws ServiceException {
		ProxyMappingsReader reader = instance;
		if (reader == null) {
			throw new ServiceException("No proxy mappings reader is installed");
		}
		return reader;
	}

	public abstract ProxyMappings[] getAllProxyMappings();

	public abstract ProxyMappings getProxyMappingsForPort(int port);

	public abstract ProxyMappings getEndpointMapping(int requestedPort, String schemeForResponse) throws ServiceException;

	public abstract ProxyMappings getWSDLMapping(int requestedPort) throws ServiceException;
}
