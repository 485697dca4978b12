/*
 * Stand-in for the host application server's web-services framework: a feature of a SOAP
 * application's property set with the properties it allows; its name is the namespace of those
 * properties. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration.p_set;

public class FeatureType {
	private final String name;
	private final String displayName;
	private final String description;
	private final PropertyType[] property;

	public FeatureType(String name, String displayName, String description, PropertyType[] property) {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
		this.property = property == null ? new PropertyType[0] : property;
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

	public PropertyType[] getProperty() {
		return property;
	}
}
