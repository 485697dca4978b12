/*
 * Stand-in for the host application server's destination service API, dynamic destination types
 * (com.sap.security.core.server.destinations.api.dynamictype.creation): the description of a destination type: name and property groups; the display name and description are not kept, as nothing reads them. Not the real library.
 */
package com.sap.security.core.server.destinations.api.dynamictype.creation;

import java.util.ArrayList;
import java.util.List;

public class DestinationTypeSpec {

	private final String name;
	private final List<DestinationPropertyGroupSpec> groupSpecs = new ArrayList<DestinationPropertyGroupSpec>();

	DestinationTypeSpec(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** A group of this type; it belongs to the type once added with addGroupSpec. */
	public DestinationPropertyGroupSpec createGroupSpec(String groupName) {
		return new DestinationPropertyGroupSpec();
	}

	public void addGroupSpec(DestinationPropertyGroupSpec groupSpec) {
		groupSpecs.add(groupSpec);
	}

	public List<DestinationPropertyGroupSpec> getGroupSpecs() {
		return new ArrayList<DestinationPropertyGroupSpec>(groupSpecs);
	}
}
