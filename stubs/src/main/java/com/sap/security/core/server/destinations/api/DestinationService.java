/*
 * Stand-in for the host application server's destination service
 * (com.sap.security.core.server.destinations.api): keeps destinations by type and name in memory.
 * Built-in types: "HTTP", "RFC", "WSConsumer", "WSProvider"; more types are added through the
 * destination type manager. Not the real library.
 */
package com.sap.security.core.server.destinations.api;

import com.sap.security.core.server.destinations.api.dynamictype.creation.DestinationTypeManager;
import com.sap.security.core.server.destinations.api.dynamictype.creation.DestinationTypeSpec;
import com.sap.security.core.server.destinations.api.dynamictype.usage.DynamicDestination;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DestinationService {

	/** type -> (name -> destination) */
	private final Map<String, Map<String, Destination>> destinations = new HashMap<String, Map<String, Destination>>();

	private static final List<String> BUILT_IN_TYPES = Arrays.asList("HTTP", "RFC", "WSConsumer", "WSProvider");

	private final DestinationTypeManager typeManager = new DestinationTypeManager();

	/**
	 * A new, unnamed destination of the type, not stored yet.
	 *
	 * @throws DestinationException if there is no such type
	 */
	public Destination createDestination(String type) throws DestinationException {
		if ("HTTP".equals(type)) {
			return new HTTPDestination();
		} else if ("RFC".equals(type)) {
			return new RFCDestination();
		} else if ("WSConsumer".equals(type)) {
			return new WSConsumerDestinationInternal();
		} else if ("WSProvider".equals(type)) {
			return new WSProviderDestinationInternal();
		}
		DestinationTypeSpec spec = typeManager.getDestinationType(type);
		if (spec == null) {
			throw new DestinationException("Unknown destination type " + type);
		}
		return new DynamicDestination(spec);
	}

	/** The built-in types and the stored dynamic ones. */
	public List<String> getDestinationTypes() {
		List<String> types = new ArrayList<String>(BUILT_IN_TYPES);
		types.addAll(typeManager.getDestinationTypeNames());
		return types;
	}

	public DestinationTypeManager getDestinationTypeManager() throws DestinationException {
		return typeManager;
	}

	public synchronized boolean existsDestination(String type, String name) {
		return byType(type).containsKey(name);
	}

	public synchronized Destination getDestination(String type, String name) throws DestinationException, RemoteException {
		Destination destination = byType(type).get(name);
		if (destination == null) {
			throw new DestinationException("Destination " + name + " of type " + type + " does not exist");
		}
		return destination;
	}

	public synchronized List<String> getDestinationNames(String type) throws DestinationException, RemoteException {
		return new ArrayList<String>(byType(type).keySet());
	}

	/**
	 * Stores a new destination; one of that type and name must not exist yet.
	 */
	public synchronized void storeDestination(String type, Destination destination) throws DestinationException,
			RemoteException {
		if (byType(type).containsKey(destination.getName())) {
			throw new DestinationException("Destination " + destination.getName() + " of type " + type + " already exists");
		}
		byType(type).put(destination.getName(), destination);
	}

	/**
	 * Replaces a stored destination of that type and name.
	 */
	public synchronized void updateDestination(String type, Destination destination) throws DestinationException,
			RemoteException {
		getDestination(type, destination.getName());
		byType(type).put(destination.getName(), destination);
	}

	public synchronized void removeDestination(String type, String name) throws DestinationException, RemoteException {
		getDestination(type, name);
		byType(type).remove(name);
	}

	private Map<String, Destination> byType(String type) {
		Map<String, Destination> map = destinations.get(type);
		if (map == null) {
			map = new LinkedHashMap<String, Destination>();
			destinations.put(type, map);
		}
		return map;
	}
}
