/*
 * Stand-in for the host server's SCA container: the environment it provides to other services
 * (as the interface "tc~je~sca~spi") — the extension registry container plug-ins register with,
 * and the message tracing configurator. Not the real library.
 */
package com.sap.engine.interfaces.sca;

import com.sap.engine.interfaces.sca.logtrace.ESBTracingConfigurator;
import com.sap.engine.interfaces.sca.spi.ContainerPlugin;
import com.sap.engine.interfaces.sca.spi.ContainerPluginParameters;
import com.sap.engine.interfaces.sca.spi.PluginException;

import java.util.ArrayList;
import java.util.List;

public class SCAEnvironment {
	private final SCAExtensionRegistry extensionRegistry = new SCAExtensionRegistry();
	private final ESBTracingConfigurator tracingConfigurator = new ESBTracingConfigurator();

	public SCAExtensionRegistry getSCAExtensionRegistry() {
		return extensionRegistry;
	}

	public ESBTracingConfigurator getESBTracingConfigurator() {
		return tracingConfigurator;
	}

	/**
	 * Keeps the container plug-ins registered with the SCA container and hands them the events of
	 * the composites the container deploys.
	 */
	public static class SCAExtensionRegistry {
		private final List<ContainerPlugin> plugins = new ArrayList<ContainerPlugin>();

		public synchronized void register(ContainerPlugin plugin) {
			if (!plugins.contains(plugin)) {
				plugins.add(plugin);
			}
		}

		public synchronized void unregister(ContainerPlugin plugin) {
			plugins.remove(plugin);
		}

		public synchronized List<ContainerPlugin> getPlugins() {
			return new ArrayList<ContainerPlugin>(plugins);
		}

		/**
		 * Hands the event to every registered plug-in that lists its id in getEvents, in
		 * registration order; the first plug-in failure ends the event. Returns how many plug-ins
		 * received it.
		 */
		public int fireEvent(ContainerPluginParameters params) throws PluginException {
			int handed = 0;
			for (ContainerPlugin plugin : getPlugins()) {
				List<Integer> events = plugin.getEvents();
				if (events != null && events.contains(params.getEventID())) {
					plugin.executeEvent(params);
					handed++;
				}
			}
			return handed;
		}
	}
}
