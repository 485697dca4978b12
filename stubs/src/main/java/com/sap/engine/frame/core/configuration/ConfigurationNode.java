/*
 * Stand-in for the host application server's configuration manager: the data of one configuration
 * (entries, files, property entries, sub-configurations). Not the real library.
 */
package com.sap.engine.frame.core.configuration;

import com.sap.engine.frame.core.configuration.addons.PropertyEntry;

import java.util.LinkedHashMap;
import java.util.Map;

final class ConfigurationNode {

	final Map<String, Object> entries = new LinkedHashMap<String, Object>();

	/** File contents are never changed in place, so copies share them. */
	final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

	final Map<String, PropertyEntry> properties = new LinkedHashMap<String, PropertyEntry>();

	final Map<String, ConfigurationNode> subConfigurations = new LinkedHashMap<String, ConfigurationNode>();

	ConfigurationNode copy() {
		ConfigurationNode copy = new ConfigurationNode();
		copy.entries.putAll(entries);
		copy.files.putAll(files);
		for (Map.Entry<String, PropertyEntry> e : properties.entrySet()) {
			copy.properties.put(e.getKey(), e.getValue().copy());
		}
		for (Map.Entry<String, ConfigurationNode> e : subConfigurations.entrySet()) {
			copy.subConfigurations.put(e.getKey(), e.getValue().copy());
		}
		return copy;
	}
}
