/*
 * Stand-in for the host application server's destination service API, dynamic destination types
 * (com.sap.security.core.server.destinations.api.dynamictype.creation): a named group of property descriptions of a destination type. Not the real library.
 */
package com.sap.security.core.server.destinations.api.dynamictype.creation;

import com.sap.security.core.server.destinations.api.dynamictype.usage.DestinationProperty;

import java.util.ArrayList;
import java.util.List;

public class DestinationPropertyGroupSpec {

	private final String name;
	private final List<DestinationPropertySpec> propertySpecs = new ArrayList<DestinationPropertySpec>();

	DestinationPropertyGroupSpec(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * A description of a single-valued property; it belongs to the group once added with
	 * addPropertySpec.
	 */
	public DestinationPropertySpec createPropertySpecSimple(String name, String displayName, String description,
			DestinationProperty.DestinationPropertyType type, String defaultValue, boolean mandatory, boolean visible,
			boolean editable) {
		return new DestinationPropertySpec(name, displayName, description, type, defaultValue, mandatory, visible,
				editable);
	}

	public void addPropertySpec(DestinationPropertySpec propertySpec) {
		propertySpecs.add(propertySpec);
	}

	public List<DestinationPropertySpec> getPropertySpecs() {
		return new ArrayList<DestinationPropertySpec>(propertySpecs);
	}
}
