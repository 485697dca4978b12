/*
 * Stand-in for the host application server's web-services runtime: the HTTP proxy configured for
 * outgoing calls. Not the real library.
 */
package com.sap.engine.interfaces.webservices.runtime;

public interface HTTPProxyResolver {
	/**
	 * The proxy to reach the host through, null for a direct connection.
	 */
	public HTTPProxy getHTTPProxyForHost(String host);
}
