/*
 * Stand-in for the host application server's configuration manager: the property sheet of a
 * configuration, its property entries by name. Changes go with the configuration's handler. Not the
 * real library.
 */
package com.sap.engine.frame.core.configuration.addons;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.NameNotFoundException;

import java.util.Map;
import java.util.Properties;

public class PropertySheet {

	private final Map<String, PropertyEntry> entries;

	private final Runnable onChange;

	public PropertySheet(Map<String, PropertyEntry> entries, Runnable onChange) {
		this.entries = entries;
		this.onChange = onChange;
	}

	/**
	 * The entries' names with their values (as text).
	 */
	public Properties getProperties() throws ConfigurationException {
		Properties result = new Properties();
		for (PropertyEntry entry : entries.values()) {
			if (entry.getValue() != null) {
				result.setProperty(entry.getName(), String.valueOf(entry.getValue()));
			}
		}
		return result;
	}

	public PropertyEntry getPropertyEntry(String name) throws ConfigurationException {
		PropertyEntry entry = entries.get(name);
		if (entry == null) {
			throw new NameNotFoundException("Property entry " + name + " does not exist");
		}
		return entry.attach(onChange);
	}

	public PropertyEntry createPropertyEntry(String name, Object defaultValue, String description) throws ConfigurationException {
		return create(name, defaultValue);
	}

	public PropertyEntry createSecurePropertyEntry(String name, Object defaultValue, String description) throws ConfigurationException {
		return create(name, defaultValue);
	}

	/**
	 * One entry per property, its value as the default.
	 */
	public void createPropertyEntries(Properties properties) throws ConfigurationException {
		for (String name : properties.stringPropertyNames()) {
			create(name, properties.getProperty(name));
		}
	}

	public void deleteAllPropertyEntries() throws ConfigurationException {
		entries.clear();
		onChange.run();
	}

	private PropertyEntry create(String name, Object defaultValue) throws ConfigurationException {
		if (entries.containsKey(name)) {
			throw new ConfigurationException("Property entry " + name + " already exists");
		}
		PropertyEntry entry = new PropertyEntry(name, defaultValue);
		entries.put(name, entry);
		onChange.run();
		return entry.attach(onChange);
	}
}
