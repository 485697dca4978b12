/*
 * Stand-in for the host application server's configuration manager: one configuration, opened
 * through a handler. It holds entries (name to value), files, property entries (its property
 * sheet) and sub-configurations. Changes stay in the handler until it commits. A name that does
 * not exist raises NameNotFoundException; adding one that exists raises ConfigurationException.
 * Not the real library.
 */
package com.sap.engine.frame.core.configuration;

import com.sap.engine.frame.core.configuration.addons.PropertySheet;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Configuration {

	private final ConfigurationHandler handler;

	private final String path;

	private final ConfigurationNode node;

	Configuration(ConfigurationHandler handler, String path, ConfigurationNode node) {
		this.handler = handler;
		this.path = path;
		this.node = node;
	}

	/* ---- entries ---- */

	public boolean existsConfigEntry(String name) throws ConfigurationException {
		return node.entries.containsKey(name);
	}

	public Object getConfigEntry(String name) throws ConfigurationException {
		if (!node.entries.containsKey(name)) {
			throw new NameNotFoundException("Entry " + name + " does not exist in configuration " + path);
		}
		return node.entries.get(name);
	}

	public void addConfigEntry(String name, Object value) throws ConfigurationException {
		if (node.entries.containsKey(name)) {
			throw new ConfigurationException("Entry " + name + " already exists in configuration " + path);
		}
		node.entries.put(name, value);
		handler.changed('=', path);
	}

	public void modifyConfigEntry(String name, Object value) throws ConfigurationException {
		getConfigEntry(name);
		node.entries.put(name, value);
		handler.changed('=', path);
	}

	public void deleteAllConfigEntries() throws ConfigurationException {
		node.entries.clear();
		handler.changed('=', path);
	}

	/* ---- files ---- */

	public boolean existsFile(String name) throws ConfigurationException {
		return node.files.containsKey(name);
	}

	public InputStream getFile(String name) throws ConfigurationException {
		byte[] data = node.files.get(name);
		if (data == null) {
			throw new NameNotFoundException("File " + name + " does not exist in configuration " + path);
		}
		return new ByteArrayInputStream(data);
	}

	public String[] getAllFileEntryNames() throws ConfigurationException {
		return node.files.keySet().toArray(new String[node.files.size()]);
	}

	public void addFileAsStream(String name, InputStream data) throws ConfigurationException {
		if (node.files.containsKey(name)) {
			throw new ConfigurationException("File " + name + " already exists in configuration " + path);
		}
		byte[] bytes;
		try {
			bytes = data.readAllBytes();
		} catch (IOException e) {
			ConfigurationException ce = new ConfigurationException("Cannot read file " + name + " for configuration " + path);
			ce.initCause(e);
			throw ce;
		}
		node.files.put(name, bytes);
		handler.changed('=', path);
	}

	public void deleteAllFiles() throws ConfigurationException {
		node.files.clear();
		handler.changed('=', path);
	}

	/* ---- sub-configurations ---- */

	public boolean existsSubConfiguration(String name) throws ConfigurationException {
		return node.subConfigurations.containsKey(name);
	}

	public Configuration getSubConfiguration(String name) throws ConfigurationException {
		ConfigurationNode sub = node.subConfigurations.get(name);
		if (sub == null) {
			throw new NameNotFoundException("Configuration " + path + "/" + name + " does not exist");
		}
		return new Configuration(handler, path + "/" + name, sub);
	}

	public String[] getAllSubConfigurationNames() throws ConfigurationException {
		return node.subConfigurations.keySet().toArray(new String[node.subConfigurations.size()]);
	}

	public Configuration createSubConfiguration(String name) throws ConfigurationException {
		if (name == null || name.length() == 0 || name.indexOf('/') >= 0) {
			throw new ConfigurationException("Invalid configuration name " + name);
		}
		if (node.subConfigurations.containsKey(name)) {
			throw new ConfigurationException("Configuration " + path + "/" + name + " already exists");
		}
		ConfigurationNode sub = new ConfigurationNode();
		node.subConfigurations.put(name, sub);
		handler.changed('+', path + "/" + name);
		return new Configuration(handler, path + "/" + name, sub);
	}

	/**
	 * @param type the kind of configuration (1: one holding a property sheet); every configuration
	 *        of the stand-in has both entries and a property sheet
	 */
	public Configuration createSubConfiguration(String name, int type) throws ConfigurationException {
		return createSubConfiguration(name);
	}

	public void deleteConfiguration(String name) throws ConfigurationException {
		if (node.subConfigurations.remove(name) == null) {
			throw new NameNotFoundException("Configuration " + path + "/" + name + " does not exist");
		}
		handler.changed('-', path + "/" + name);
	}

	public void deleteAllSubConfigurations() throws ConfigurationException {
		for (String name : new ArrayList<String>(node.subConfigurations.keySet())) {
			deleteConfiguration(name);
		}
	}

	/* ---- property sheet ---- */

	public PropertySheet getPropertySheetInterface() throws ConfigurationException {
		return new PropertySheet(node.properties, () -> handler.changed('=', path));
	}
}
