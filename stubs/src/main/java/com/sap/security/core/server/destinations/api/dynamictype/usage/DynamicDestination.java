/*
 * Stand-in for the host application server's destination service API, dynamic destination types
 * (com.sap.security.core.server.destinations.api.dynamictype.usage): a destination of a dynamic type: one property per property description of its type, starting at the default value. Not the real library.
 */
package com.sap.security.core.server.destinations.api.dynamictype.usage;

import com.sap.security.core.server.destinations.api.Destination;
import com.sap.security.core.server.destinations.api.dynamictype.creation.DestinationPropertyGroupSpec;
import com.sap.security.core.server.destinations.api.dynamictype.creation.DestinationPropertySpec;
import com.sap.security.core.server.destinations.api.dynamictype.creation.DestinationTypeSpec;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class DynamicDestination implements Destination, Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private final Map<String, DestinationProperty> properties = new LinkedHashMap<String, DestinationProperty>();

	public DynamicDestination(DestinationTypeSpec typeSpec) {
		for (DestinationPropertyGroupSpec group : typeSpec.getGroupSpecs()) {
			for (DestinationPropertySpec spec : group.getPropertySpecs()) {
				properties.put(spec.getName(), new DestinationProperty(spec.getName(), spec.getType(), spec.getDefaultValue()));
			}
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The property of that name, or null if the type has none. */
	public DestinationProperty getSimpleProperty(String propertyName) {
		return properties.get(propertyName);
	}

	/** The current values; properties without a value are left out. */
	public Properties getDestinationProperties() {
		Properties result = new Properties();
		for (DestinationProperty property : properties.values()) {
			if (property.getValue() != null) {
				result.setProperty(property.getName(), property.getValue());
			}
		}
		return result;
	}
}
