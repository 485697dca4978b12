/*
 * Stand-in for the host application server's destination service API, dynamic destination types
 * (com.sap.security.core.server.destinations.api.dynamictype.creation): creates destination types and keeps the stored ones by name. Not the real library.
 */
package com.sap.security.core.server.destinations.api.dynamictype.creation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DestinationTypeManager {

	private final Map<String, DestinationTypeSpec> types = new ConcurrentHashMap<String, DestinationTypeSpec>();

	/** A new type description; the type exists once stored with storeDestinationType. */
	public DestinationTypeSpec createDestinationType(String name, String displayName, String description) {
		return new DestinationTypeSpec(name);
	}

	/**
	 * @throws DestinationTypeCreationException if a type of that name is stored already
	 */
	public void storeDestinationType(DestinationTypeSpec typeSpec) throws DestinationTypeCreationException {
		if (types.putIfAbsent(typeSpec.getName(), typeSpec) != null) {
			throw new DestinationTypeCreationException("Destination type " + typeSpec.getName() + " exists already");
		}
	}

	/** The stored type of that name, or null. */
	public DestinationTypeSpec getDestinationType(String name) {
		return types.get(name);
	}

	public List<String> getDestinationTypeNames() {
		return new ArrayList<String>(types.keySet());
	}
}
