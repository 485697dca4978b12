/*
 * Stand-in for the host application server's service framework: the state the server keeps for a
 * service (its name, its properties, its persistent container and its container-event listener).
 * In memory. Not the real library.
 */
package com.sap.engine.frame.state;

import com.sap.engine.frame.container.event.ContainerEventListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

public class ServiceState {

	private final String serviceName;

	private final Properties properties;

	private final PersistentContainer persistentContainer;

	private volatile ContainerEventListener listener;

	private volatile Set<String> eventNames = Collections.emptySet();

	public ServiceState(String serviceName, Properties properties, PersistentContainer persistentContainer) {
		this.serviceName = serviceName;
		this.properties = properties;
		this.persistentContainer = persistentContainer;
	}

	public String getServiceName() {
		return serviceName;
	}

	/**
	 * The service property's value, or null if it has none.
	 */
	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	public PersistentContainer getPersistentContainer() {
		return persistentContainer;
	}

	/**
	 * Registers the listener for the services and interfaces named (the stand-in host fires the
	 * events of all kinds, whatever the mask); a later registration replaces it.
	 */
	public void registerContainerEventListener(int mask, Set<String> names, ContainerEventListener listener) {
		this.eventNames = Collections.unmodifiableSet(new HashSet<String>(names));
		this.listener = listener;
	}

	public void unregisterContainerEventListener() {
		this.listener = null;
		this.eventNames = Collections.emptySet();
	}

	/**
	 * The registered listener, or null.
	 */
	public ContainerEventListener getContainerEventListener() {
		return listener;
	}

	/**
	 * The service and interface names the listener registered for.
	 */
	public Set<String> getContainerEventNames() {
		return eventNames;
	}
}
