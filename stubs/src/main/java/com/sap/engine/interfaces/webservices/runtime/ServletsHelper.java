/*
 * Stand-in for the host application server's web-services runtime: helpers it binds in JNDI as
 * "wsContext/ServletsHelper". Not the real library.
 */
package com.sap.engine.interfaces.webservices.runtime;

public interface ServletsHelper {
	public HTTPProxyResolver getHTTPProxyResolver();
}
