/*
 * Stand-in host: the web-services runtime's helpers it binds as "wsContext/ServletsHelper". Its
 * HTTP proxy resolver hands on to the JDK's proxy settings (http.proxyHost, http.proxyPort,
 * http.nonProxyHosts): a host the exclude list names, or any host when no proxy is set, is reached
 * directly. Not the real server.
 */
package com.sap.engine.host;

import com.sap.engine.interfaces.webservices.runtime.HTTPProxy;
import com.sap.engine.interfaces.webservices.runtime.HTTPProxyResolver;
import com.sap.engine.interfaces.webservices.runtime.ServletsHelper;

class HostServletsHelper implements ServletsHelper {

	public HTTPProxyResolver getHTTPProxyResolver() {
		return host -> {
			String proxyHost = System.getProperty("http.proxyHost");
			if (proxyHost == null || proxyHost.length() == 0) {
				return null;
			}
			HTTPProxy proxy = new HTTPProxy();
			proxy.setProxyHost(proxyHost);
			proxy.setProxyPort(Integer.parseInt(System.getProperty("http.proxyPort", "80")));
			proxy.setExcludeList(System.getProperty("http.nonProxyHosts", ""));
			return proxy.useProxyForAddress(host) ? proxy : null;
		};
	}
}
