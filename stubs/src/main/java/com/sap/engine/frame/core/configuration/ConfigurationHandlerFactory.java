/*
 * Stand-in for the host application server's configuration manager: the store of committed
 * configurations (a tree under named roots) and the handlers that read and change it. A commit
 * replays what the handler changed (configurations created or deleted, the entries, files and
 * property entries of a configuration), so handlers that changed different configurations do not
 * undo each other. In memory. Not the real library.
 */
package com.sap.engine.frame.core.configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ConfigurationHandlerFactory {

	private final Map<String, ConfigurationNode> roots = new TreeMap<String, ConfigurationNode>();

	public ConfigurationHandler getConfigurationHandler() throws ConfigurationException {
		return new ConfigurationHandler(this);
	}

	synchronized ConfigurationNode copyOfRoot(String name) {
		ConfigurationNode root = roots.get(name);
		return root == null ? null : root.copy();
	}

	synchronized List<String> rootNames() {
		return new ArrayList<String>(roots.keySet());
	}

	/**
	 * Replays the changes in order: "+path" created, "-path" deleted, "=path" own data of the
	 * configuration at path, taken from the handler's copy.
	 */
	synchronized void commit(List<String> changes, Map<String, ConfigurationNode> handlerRoots) {
		for (String change : changes) {
			String[] names = change.substring(1).split("/");
			char kind = change.charAt(0);
			if (kind == '-') {
				if (names.length == 1) {
					roots.remove(names[0]);
				} else {
					ConfigurationNode parent = find(roots, names, names.length - 1);
					if (parent != null) {
						parent.subConfigurations.remove(names[names.length - 1]);
					}
				}
				continue;
			}
			if (kind == '+') {
				create(names);
				continue;
			}
			ConfigurationNode source = find(handlerRoots, names, names.length);
			if (source != null) {
				ConfigurationNode target = create(names);
				ConfigurationNode data = source.copy();
				target.entries.clear();
				target.entries.putAll(data.entries);
				target.files.clear();
				target.files.putAll(data.files);
				target.properties.clear();
				target.properties.putAll(data.properties);
			}
		}
	}

	private ConfigurationNode create(String[] names) {
		ConfigurationNode node = roots.get(names[0]);
		if (node == null) {
			node = new ConfigurationNode();
			roots.put(names[0], node);
		}
		for (int i = 1; i < names.length; i++) {
			ConfigurationNode sub = node.subConfigurations.get(names[i]);
			if (sub == null) {
				sub = new ConfigurationNode();
				node.subConfigurations.put(names[i], sub);
			}
			node = sub;
		}
		return node;
	}

	static ConfigurationNode find(Map<String, ConfigurationNode> from, String[] names, int depth) {
		ConfigurationNode node = from.get(names[0]);
		for (int i = 1; i < depth && node != null; i++) {
			node = node.subConfigurations.get(names[i]);
		}
		return node;
	}
}
