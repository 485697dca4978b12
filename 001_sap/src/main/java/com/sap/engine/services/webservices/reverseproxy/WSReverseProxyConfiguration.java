package com.sap.engine.services.webservices.reverseproxy;

import com.sap.engine.interfaces.webservices.runtime.WSDLInfo;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

/**
 * Stores and reads the reverse proxy definition, and answers WSDL, endpoint URL and host or URI
 * mapping queries that use it.
 */
public interface WSReverseProxyConfiguration {
	void saveReverseProxy(WSReverseProxy reverseProxy) throws TechnicalException;

	/**
	 * Retrieves the currently active reverse proxy definition.
	 * 
	 * @return the reverse proxy definition; if there is no such definition,
	 *         return a definition with no mappings (but NOT null)
	 * @throws TechnicalException
	 */
	WSReverseProxy getReverseProxy() throws TechnicalException;

	WSDLInfo[] getInterfaceWSDL(String interfaceName, Integer version, String namespace, boolean includeImports) throws ObjectNotExistsException,
			TechnicalException;

	WSDLInfo[] getBindingWSDL(String interfaceName, Integer version, String namespace, String bindingName, String transport, boolean includeImports)
			throws ObjectNotExistsException, TechnicalException;

	/**
	 * Same as the overload above, plus an explicit host and port.
	 */
	WSDLInfo[] getBindingWSDL(String interfaceName, Integer version, String namespace, String bindingName, String transport, String host, int port, boolean includeImports)
			throws ObjectNotExistsException, TechnicalException;

	WSDLInfo[] getRTConfigWSDL(String interfaceName, Integer version, String namespace, String bindingName, boolean includeImports) throws ObjectNotExistsException,
			TechnicalException;

	String getEndpointURL(String interfaceName, Integer version, String namespace, String bindingName, String transport, boolean secure) throws ObjectNotExistsException,
			TechnicalException;

	/**
	 * Returns mapping information for a hostname, port, transport and protocol
	 * 
	 * @param hostname
	 *            internal hostname (IFR name / WSDL name / interface runtime
	 *            hostname)
	 * @param transport
	 *            - the OUTBOUND transport of the interface
	 * @param port
	 *            extracted from the endpoint, based on the transport
	 * @param secure
	 *            securitysettings from that endpoint that should be used for
	 *            calculation
	 * @return mapping information
	 * @throws TechnicalException
	 */
	WSMappingResult getTransportMapping(String hostname, String transport, Integer port, boolean secure) throws TechnicalException;

	/**
	 * Returns mapping information for an uri
	 * 
	 * @param uri
	 *            uri to map
	 * @param input
	 *            use the input (external) urls for mapping
	 * @param output
	 *            use the output (internal) urls for mapping
	 * @return calculates the mapped uri from the input (entry) mapping host
	 * @throws TechnicalException
	 */
	String getURIMapping(String uri, boolean input, boolean output) throws TechnicalException;
}
