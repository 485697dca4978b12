/*
 * Stand-in for the host application server's web-services runtime: the HTTP proxy of web service
 * clients, read and saved through the configuration service. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.espsrv;

import com.sap.engine.interfaces.webservices.runtime.HTTPProxy;

public interface ESPWebserviceHttpProxyHelper {

	public HTTPProxy getWebserviceHTTPProxy() throws ESPTechnicalException;

	public void saveWebserviceHTTPProxy(HTTPProxy httpProxy) throws ESPTechnicalException;
}
