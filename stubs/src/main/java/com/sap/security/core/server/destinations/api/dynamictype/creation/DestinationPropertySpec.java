/*
 * Stand-in for the host application server's destination service API, dynamic destination types
 * (com.sap.security.core.server.destinations.api.dynamictype.creation): the description of one property of a destination type. Not the real library.
 */
package com.sap.security.core.server.destinations.api.dynamictype.creation;

import com.sap.security.core.server.destinations.api.dynamictype.usage.DestinationProperty;

public class DestinationPropertySpec {

	private final String name;
	private final String displayName;
	private final String description;
	private final DestinationProperty.DestinationPropertyType type;
	private final String defaultValue;
	private final boolean mandatory;
	private final boolean visible;
	private final boolean editable;

	DestinationPropertySpec(String name, String displayName, String description,
			DestinationProperty.DestinationPropertyType type, String defaultValue, boolean mandatory, boolean visible,
			boolean editable) {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
		this.type = type;
		this.defaultValue = defaultValue;
		this.mandatory = mandatory;
		this.visible = visible;
		this.editable = editable;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDescription() {
		return description;
	}

	public DestinationProperty.DestinationPropertyType getType() {
		return type;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isEditable() {
		return editable;
	}
}
