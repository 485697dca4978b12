package com.sap.esi.esp.lib.mm.config;

import com.sap.engine.interfaces.webservices.runtime.HTTPProxy;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

/**
 * Reads and saves the HTTP proxy settings that web service clients use.
 */
public interface WebserviceHttpProxyHelper {

	public HTTPProxy getWebserviceHTTPProxy() throws TechnicalException;

	public void saveWebserviceHTTPProxy(HTTPProxy httpProxy) throws TechnicalException;
}
