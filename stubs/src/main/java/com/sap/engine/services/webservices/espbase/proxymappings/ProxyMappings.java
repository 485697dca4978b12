/*
 * Stand-in for the host application server's web-services runtime: the proxy mapping of one HTTP
 * port (the host, port and scheme put in place of those of the request). Not the real library.
 */
package com.sap.engine.services.webservices.espbase.proxymappings;

public class ProxyMappings {
	private final String host;
	private final int port;
	private final String scheme;
	private final boolean override;

	public ProxyMappings(String host, int port, String scheme, boolean override) {
		this.host = host;
		this.port = port;
		this.scheme = scheme;
		this.override = override;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getScheme() {
		return scheme;
	}

	public String toString() {
		return "Host:" + host + ",Port:" + port + ",Scheme:" + scheme + ",Override:" + override;
	}
}
