/*
 * Stand-in host: its local instance in JMX, with the ports from its settings. Not the real server.
 */
package com.sap.engine.host;

public class LocalInstance implements LocalInstanceMBean {

	private final int httpPort;

	private final int httpsPort;

	LocalInstance(int httpPort, int httpsPort) {
		this.httpPort = httpPort;
		this.httpsPort = httpsPort;
	}

	public Integer getHttpPort() {
		return httpPort;
	}

	public Integer getHttpsPort() {
		return httpsPort;
	}
}
