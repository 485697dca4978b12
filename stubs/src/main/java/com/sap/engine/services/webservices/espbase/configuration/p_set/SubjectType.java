/*
 * Stand-in for the host application server's web-services framework: a subject of a SOAP
 * application's property set (a group of features the application lets be configured). Not the
 * real library.
 */
package com.sap.engine.services.webservices.espbase.configuration.p_set;

public class SubjectType {
	private final String name;
	private final String displayName;
	private final String description;
	private final FeatureType[] feature;

	public SubjectType(String name, String displayName, String description, FeatureType[] feature) {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
		this.feature = feature == null ? new FeatureType[0] : feature;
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

	public FeatureType[] getFeature() {
		return feature;
	}
}
