/*
 * Stand-in host: the management interface of its local instance (the ports it serves on), as the
 * server registers it in JMX. Not the real server.
 */
package com.sap.engine.host;

public interface LocalInstanceMBean {

	Integer getHttpPort();

	Integer getHttpsPort();
}
