/*
 * Stand-in for the host application server's web-services runtime: the view the runtime has of the
 * configuration service, through which it reads the reverse-proxy and HTTP-proxy settings and the
 * interface of a binding. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.espsrv;

public interface ESPServiceProxy {

	public ESPWSReverseProxyConfiguration getESPWSReverseProxyConfiguration();

	public ESPWebserviceHttpProxyHelper getESPWebserviceHttpProxyHelper();

	public String getInterfaceId(String bindingUri) throws ESPTechnicalException;
}
