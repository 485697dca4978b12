/*
 * Stand-in host: its cluster in JMX, named by its settings. Not the real server.
 */
package com.sap.engine.host;

public class ClusterInfo implements ClusterInfoMBean {

	private final String name;

	ClusterInfo(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
