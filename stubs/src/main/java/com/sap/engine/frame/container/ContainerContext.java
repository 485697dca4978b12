/*
 * Stand-in for the host application server's service framework: the container part of a service
 * context (registry of provided interfaces, monitor of the other services). Not the real library.
 */
package com.sap.engine.frame.container;

import com.sap.engine.frame.container.monitor.SystemMonitor;
import com.sap.engine.frame.container.registry.ObjectRegistry;

public class ContainerContext {

	private final ObjectRegistry objectRegistry;

	private final SystemMonitor systemMonitor;

	public ContainerContext(ObjectRegistry objectRegistry, SystemMonitor systemMonitor) {
		this.objectRegistry = objectRegistry;
		this.systemMonitor = systemMonitor;
	}

	public ObjectRegistry getObjectRegistry() {
		return objectRegistry;
	}

	public SystemMonitor getSystemMonitor() {
		return systemMonitor;
	}
}
