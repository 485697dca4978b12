/*
 * Stand-in for the host server's deploy service: the registry of deploy containers a service
 * registers with (provided in the object registry as "container"). It keeps what is registered,
 * so that the host hands an archive to the container registered for its kind. Not the real library.
 */
package com.sap.engine.services.deploy.container;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContainerManagement {
	private final Map<String, ContainerInterface> containers = new LinkedHashMap<String, ContainerInterface>();

	public synchronized void registerContainer(String containerName, ContainerInterface container) {
		containers.put(containerName, container);
	}

	public synchronized void unregisterContainer(String containerName) {
		containers.remove(containerName);
	}

	/** The container registered under the name, or null. */
	public synchronized ContainerInterface getContainer(String containerName) {
		return containers.get(containerName);
	}

	/** The registered containers, in registration order. */
	public synchronized List<ContainerInterface> getContainers() {
		return new ArrayList<ContainerInterface>(containers.values());
	}
}
