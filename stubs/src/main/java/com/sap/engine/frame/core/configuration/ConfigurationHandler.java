/*
 * Stand-in for the host application server's configuration manager: a unit of work on the store.
 * The roots it opens are copied from the committed store; changes to them are seen through this
 * handler only, until commit() stores them. rollback() and closeAllConfigurations() drop what is
 * not committed. A name that does not exist raises NameNotFoundException, one that exists already
 * a ConfigurationException. The access given when opening (0 read, 1 write) is accepted as is.
 * Not the real library.
 */
package com.sap.engine.frame.core.configuration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationHandler {

	private final ConfigurationHandlerFactory store;

	private final Map<String, ConfigurationNode> openRoots = new HashMap<String, ConfigurationNode>();

	private final List<String> changes = new ArrayList<String>();

	ConfigurationHandler(ConfigurationHandlerFactory store) {
		this.store = store;
	}

	public String[] getAllRootNames() throws ConfigurationException {
		Set<String> names = new LinkedHashSet<String>(store.rootNames());
		names.addAll(openRoots.keySet());
		return names.toArray(new String[names.size()]);
	}

	/**
	 * Opens the configuration at a path of names separated by '/', the first one a root.
	 */
	public Configuration openConfiguration(String path, int access) throws ConfigurationException {
		String[] names = split(path);
		ConfigurationNode node = root(names[0]);
		if (node == null) {
			throw new NameNotFoundException("Configuration " + names[0] + " does not exist");
		}
		StringBuilder current = new StringBuilder(names[0]);
		for (int i = 1; i < names.length; i++) {
			node = node.subConfigurations.get(names[i]);
			current.append('/').append(names[i]);
			if (node == null) {
				throw new NameNotFoundException("Configuration " + current + " does not exist");
			}
		}
		return new Configuration(this, current.toString(), node);
	}

	public Configuration createRootConfiguration(String name) throws ConfigurationException {
		String[] names = split(name);
		if (names.length != 1) {
			throw new ConfigurationException("Root configuration name " + name + " is a path");
		}
		if (root(names[0]) != null) {
			throw new ConfigurationException("Configuration " + names[0] + " already exists");
		}
		ConfigurationNode node = new ConfigurationNode();
		openRoots.put(names[0], node);
		changed('+', names[0]);
		return new Configuration(this, names[0], node);
	}

	/**
	 * Creates the configuration at the path; all but its last name must exist.
	 */
	public Configuration createSubConfiguration(String path) throws ConfigurationException {
		String[] names = split(path);
		if (names.length == 1) {
			return createRootConfiguration(names[0]);
		}
		String parentPath = String.join("/", java.util.Arrays.copyOf(names, names.length - 1));
		return openConfiguration(parentPath, 1).createSubConfiguration(names[names.length - 1]);
	}

	public void commit() throws ConfigurationException {
		store.commit(changes, openRoots);
		changes.clear();
	}

	public void rollback() throws ConfigurationException {
		openRoots.clear();
		changes.clear();
	}

	public void closeAllConfigurations() throws ConfigurationException {
		openRoots.clear();
		changes.clear();
	}

	/**
	 * Records a change for the commit: '+' created, '-' deleted, '=' own data changed.
	 */
	void changed(char kind, String path) {
		String change = kind + path;
		if (kind == '=') {
			changes.remove(change);
		}
		changes.add(change);
	}

	private ConfigurationNode root(String name) {
		ConfigurationNode node = openRoots.get(name);
		if (node == null) {
			node = store.copyOfRoot(name);
			if (node != null) {
				openRoots.put(name, node);
			}
		}
		return node;
	}

	private static String[] split(String path) throws ConfigurationException {
		String trimmed = path == null ? "" : path.replaceAll("^/+|/+$", "");
		if (trimmed.length() == 0) {
			throw new ConfigurationException("Empty configuration path");
		}
		return trimmed.split("/+");
	}
}
