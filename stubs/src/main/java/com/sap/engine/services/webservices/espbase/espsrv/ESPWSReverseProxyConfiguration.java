/*
 * Stand-in for the host application server's web-services runtime: the reverse-proxy settings the
 * runtime asks the configuration service for when it publishes endpoint and WSDL URLs. Not the
 * real library.
 */
package com.sap.engine.services.webservices.espbase.espsrv;

import com.sap.engine.services.webservices.espbase.espsrv.proxy.WSMappingResult;

public interface ESPWSReverseProxyConfiguration {

	public String getEndpointURL(String requestedHostname, Integer requestedPort, String bindingDisplayName,
			String rtConfigName, String ifDefName, String style, boolean srPublish) throws ESPTechnicalException;

	public WSMappingResult getTransportMapping(String bdataScheme, String requestedHostname, Integer requestedPort,
			boolean srPublish) throws ESPTechnicalException;

	public String getURIMapping(String bdataUri, boolean wsdl, boolean transportMapped) throws ESPTechnicalException;
}
