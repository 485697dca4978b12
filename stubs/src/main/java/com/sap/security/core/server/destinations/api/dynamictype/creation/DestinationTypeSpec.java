/*
 * Stand-in for the host application server's destination service API, dynamic destination types
 * (com.sap.security.core.server.destinations.api.dynamictype.creation): the description of a destination type: name, display name, description and property groups. Not the real library.
 */
package com.sap.security.core.server.destinations.api.dynamictype.creation;

import java.util.ArrayList;
import java.util.List;

public class DestinationTypeSpec {

	private final String name;
	private final String displayName;
	private final String description;
	private final List<DestinationPropertyGroupSpec> groupSpecs = new ArrayList<DestinationPropertyGroupSpec>();

	DestinationTypeSpec(String name, String displayName, String description) {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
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

	/** A group of this type; it belongs to the type once added with addGroupSpec. */
	public DestinationPropertyGroupSpec createGroupSpec(String groupName) {
		return new DestinationPropertyGroupSpec(groupName);
	}

	public void addGroupSpec(DestinationPropertyGroupSpec groupSpec) {
		groupSpecs.add(groupSpec);
	}

	public List<DestinationPropertyGroupSpec> getGroupSpecs() {
		return new ArrayList<DestinationPropertyGroupSpec>(groupSpecs);
	}
}
