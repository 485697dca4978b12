/*
 * Stand-in for the host application server's destination service API, dynamic destination types
 * (com.sap.security.core.server.destinations.api.dynamictype.creation): a group of property descriptions of a destination type; its name is not kept, as nothing reads it. Not the real library.
 */
package com.sap.security.core.server.destinations.api.dynamictype.creation;

import com.sap.security.core.server.destinations.api.dynamictype.usage.DestinationProperty;

import java.util.ArrayList;
import java.util.List;

public class DestinationPropertyGroupSpec {

	private final List<DestinationPropertySpec> propertySpecs = new ArrayList<DestinationPropertySpec>();

	/**
	 * A description of a single-valued property; it belongs to the group once added with
	 * addPropertySpec.
	 */
	public DestinationPropertySpec createPropertySpecSimple(String name, String displayName, String description,
			DestinationProperty.DestinationPropertyType type, String defaultValue, boolean mandatory, boolean visible,
			boolean editable) {
		return new DestinationPropertySpec(name, type, defaultValue);
	}

	public void addPropertySpec(DestinationPropertySpec propertySpec) {
		propertySpecs.add(propertySpec);
	}

	public List<DestinationPropertySpec> getPropertySpecs() {
		return new ArrayList<DestinationPropertySpec>(propertySpecs);
	}
}
