/*
 * Stand-in for the host application server's system monitor: the services of this server with
 * their properties. Not the real library.
 */
package com.sap.engine.frame.container.monitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SystemMonitor {

	private final Map<String, ServiceMonitor> services = new ConcurrentHashMap<String, ServiceMonitor>();

	/**
	 * The monitor of the named service; a service not yet known gets one with no properties.
	 */
	public ServiceMonitor getService(String serviceName) {
		return services.computeIfAbsent(serviceName, n -> new ServiceMonitor());
	}
}
