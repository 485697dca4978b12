/*
 * Stand-in for the host application server's destination service API
 * (com.sap.security.core.server.destinations.api): what every built-in destination type has, a name
 * and its settings as properties. Not the real library.
 */
package com.sap.security.core.server.destinations.api;

import java.io.Serializable;
import java.util.Properties;

abstract class DestinationBase implements Destination, Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	/** The settings of the destination; the typed setters keep their values here. */
	protected final Properties properties = new Properties();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Properties getDestinationProperties() {
		return properties;
	}

	/** Sets or, for null, removes a setting. */
	protected void set(String key, String value) {
		if (value == null) {
			properties.remove(key);
		} else {
			properties.setProperty(key, value);
		}
	}
}
