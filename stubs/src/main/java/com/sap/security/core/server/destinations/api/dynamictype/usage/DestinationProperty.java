/*
 * Stand-in for the host application server's destination service API, dynamic destination types
 * (com.sap.security.core.server.destinations.api.dynamictype.usage): a property of a destination of a dynamic type, with its value. Not the real library.
 */
package com.sap.security.core.server.destinations.api.dynamictype.usage;

import java.io.Serializable;

public class DestinationProperty implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum DestinationPropertyType {
		STRING, INTEGER, BOOLEAN, PASSWORD
	}

	private final String name;
	private final DestinationPropertyType type;
	private String value;

	public DestinationProperty(String name, DestinationPropertyType type, String value) {
		this.name = name;
		this.type = type;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public DestinationPropertyType getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
