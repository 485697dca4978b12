/*
 * Stand-in host: the management interface of its cluster (its name), as the server registers it in
 * JMX. Not the real server.
 */
package com.sap.engine.host;

public interface ClusterInfoMBean {

	String getName();
}
