/*
 * Stand-in for the host application server's dynamic web-services client: the factory of dynamic
 * services with its caches of loaded service data (per application and service reference, per
 * destination), and the engine helper holding the factory settings and the service discovery the
 * configuration service plugs in. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.client.dynamic;

import com.sap.engine.services.webservices.espbase.discovery.ServiceDiscovery;
import com.sap.engine.services.webservices.tools.WSDLDownloadResolver;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GenericServiceFactory {

	/** Separates the parts of a cache key. */
	private static final String SEPARATOR = "\u0000";
	private static final String APPLICATION = "app" + SEPARATOR;
	private static final String DESTINATION = "dest" + SEPARATOR;

	/**
	 * Service data the host's dynamic client caches while it serves calls; keys start with
	 * APPLICATION (application and service reference) or DESTINATION.
	 */
	static final Map<String, Object> CACHE = new ConcurrentHashMap<String, Object>();

	public static final EngineHelper engineHelper = new EngineHelper();

	public static GenericServiceFactory newInstance() {
		return new GenericServiceFactory();
	}

	public static void clearCachesForServiceRef(String applicationName, String serviceRefId) {
		CACHE.remove(APPLICATION + applicationName + SEPARATOR + serviceRefId);
	}

	public static void clearCachesForApplication(String applicationName) {
		removePrefix(APPLICATION + applicationName + SEPARATOR);
	}

	public static void clearCachesForDestination(String destinationName) {
		CACHE.remove(DESTINATION + destinationName);
	}

	public static void clearAllCaches() {
		CACHE.clear();
	}

	/**
	 * Stopping the factory drops everything it has cached.
	 */
	public void stop() {
		clearAllCaches();
	}

	private static void removePrefix(String prefix) {
		for (Iterator<String> it = CACHE.keySet().iterator(); it.hasNext();) {
			if (it.next().startsWith(prefix)) {
				it.remove();
			}
		}
	}

	/**
	 * The engine's side of the factory: its settings and the plugged-in service discovery.
	 */
	public static class EngineHelper {
		private final ServiceFactoryConfig config = new ServiceFactoryConfig();
		private volatile ServiceDiscovery serviceDiscovery;

		EngineHelper() {
			config.put("DynamicProxy.EntityResolver", new WSDLDownloadResolver());
		}

		public ServiceFactoryConfig getServiceFactoryConfig() {
			return config;
		}

		public void setServiceDiscovery(ServiceDiscovery serviceDiscovery) {
			this.serviceDiscovery = serviceDiscovery;
		}

		/**
		 * The discovery the configuration service plugged in, null before.
		 */
		public ServiceDiscovery getServiceDiscovery() {
			return serviceDiscovery;
		}

	}
}
