/*
 * Stand-in for the host application server's destination service API, dynamic destination types
 * (com.sap.security.core.server.destinations.api.dynamictype.creation): the description of one property of a destination type: name, type and default value; the labels and flags given are not kept, as nothing reads them. Not the real library.
 */
package com.sap.security.core.server.destinations.api.dynamictype.creation;

import com.sap.security.core.server.destinations.api.dynamictype.usage.DestinationProperty;

public class DestinationPropertySpec {

	private final String name;
	private final DestinationProperty.DestinationPropertyType type;
	private final String defaultValue;

	DestinationPropertySpec(String name, DestinationProperty.DestinationPropertyType type, String defaultValue) {
		this.name = name;
		this.type = type;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public DestinationProperty.DestinationPropertyType getType() {
		return type;
	}

	public String getDefaultValue() {
		return defaultValue;
	}
}
