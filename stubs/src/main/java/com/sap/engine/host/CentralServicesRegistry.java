/*
 * Stand-in host: the central services-registry application that the service looks up in JNDI
 * ("tc~esi~esp~central~sr~app"). It keeps what is published to it (physical systems, service
 * definitions, classification systems, service groups), hands it back, and forgets what is hidden.
 * In memory. The application's interface is the service's own (SOACentralSRPublisher), so stubs/
 * implements it as a dynamic proxy, the project's types being read through their getters. A
 * UDDI-typed search (service definitions and endpoints of other systems) finds nothing: the
 * stand-in holds only what this server published. Not the real registry.
 */
package com.sap.engine.host;

import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationSystemMetaData;
import com.sap.lcr.api.util.SystemExplorer;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CentralServicesRegistry implements InvocationHandler {

	static final String INTERFACE = "com.sap.esi.esp.lib.mass.SOACentralSRPublisher";

	static final String JNDI_NAME = "tc~esi~esp~central~sr~app";

	private final Map<String, Object> physicalSystems = new LinkedHashMap<String, Object>();

	/** Service definitions by their key: {system, definition, provider, version}. */
	private final Map<String, Object[]> serviceDefinitions = new LinkedHashMap<String, Object[]>();

	private final Map<String, Object> classificationSystems = new LinkedHashMap<String, Object>();

	private final Map<String, Object> serviceGroups = new LinkedHashMap<String, Object>();

	private final String version;

	private CentralServicesRegistry(String version) {
		this.version = version;
	}

	/**
	 * The registry application, or null if the service's interface is not on the class path.
	 */
	static Object create(ClassLoader loader, String version) {
		try {
			Class<?> type = Class.forName(INTERFACE, false, loader);
			return Proxy.newProxyInstance(loader, new Class<?>[] { type }, new CentralServicesRegistry(version));
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public synchronized Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		Object[] a = args == null ? new Object[0] : args;
		switch (name) {
		case "toString":
			return "central services registry (stand-in): " + physicalSystems.size() + " physical systems, "
					+ serviceDefinitions.size() + " service definitions, " + serviceGroups.size() + " service groups";
		case "hashCode":
			return System.identityHashCode(proxy);
		case "equals":
			return proxy == a[0];
		case "getVersion":
			return version;
		case "isInitialized":
			return Boolean.TRUE;
		case "getPhysicalSystemId":
			return SystemExplorer.getJ2EEClusterEngineName();
		case "publishPhysicalSystem":
			Object system = a[0];
			if (system instanceof String) {
				system = method.getDeclaringClass().getClassLoader().loadClass("com.sap.esi.esp.lib.mass.sr.PhysicalSystem")
						.getDeclaredConstructor().newInstance();
				call(system, "setSldId", (String) a[0]);
				call(system, "setLogicalKey", (String) a[0]);
			}
			physicalSystems.put(systemKey(system), system);
			return null;
		case "hidePhysicalSystem":
			physicalSystems.keySet().removeAll(Arrays.asList((String[]) a[0]));
			return null;
		case "getPhysicalSystem":
		case "findPhysicalSystem":
			return physicalSystems.get((String) a[0]);
		case "findPhysicalSystems":
			return toArray(method, matching(physicalSystems, (String) a[0], (Integer) a[2]));
		case "getProviderSystemsFromSR":
			return new ArrayList<Object>(physicalSystems.values());
		case "publishServiceDefinition":
			serviceDefinitions.put(definitionKey(a[1]), new Object[] { a[0], a[1], a[2], a[3] });
			return null;
		case "publishServiceDefinitions":
			for (int i = 0; i < Array.getLength(a[1]); i++) {
				Object definition = Array.get(a[1], i);
				serviceDefinitions.put(definitionKey(definition), new Object[] { a[0], definition, item(a[2], i), item(a[3], i) });
			}
			return null;
		case "hideServiceDefinition":
		case "hideServiceDefinitionById":
			serviceDefinitions.remove((String) a[0]);
			return null;
		case "hideServiceDefinitions":
		case "hideServiceDefinitionsById":
		case "hideServiceDefinitionsByOldId":
			serviceDefinitions.keySet().removeAll(Arrays.asList((String[]) a[0]));
			return null;
		case "listServiceDefinitionKeys":
			return keysMatching(serviceDefinitions, (String) a[0]);
		case "listServiceDefinition":
		case "listServiceDefinitionById":
			StringBuilder text = new StringBuilder();
			for (String key : keysMatching(serviceDefinitions, (String) a[0])) {
				Object[] entry = serviceDefinitions.get(key);
				text.append(key).append(" system=").append(entry[0]).append(" provider=").append(entry[2])
						.append(" version=").append(entry[3]).append('\n').append(entry[1]).append('\n');
			}
			return text.toString();
		case "saveClassificationSystem":
		case "saveClassificationSystemValues":
			for (ClassificationSystemMetaData classification : (ClassificationSystemMetaData[]) a[0]) {
				classificationSystems.put(String.valueOf(classification), classification);
			}
			return null;
		case "publishConsumerGroups":
			for (int i = 0; i < Array.getLength(a[0]); i++) {
				Object group = Array.get(a[0], i);
				serviceGroups.put(groupKey(group), group);
			}
			return null;
		case "findConsumerGroups":
			StringBuilder groups = new StringBuilder();
			for (String key : keysMatching(serviceGroups, (String) a[0])) {
				groups.append(key).append('\n');
			}
			return groups.toString();
		case "hideConsumerGroups":
			serviceGroups.keySet().removeAll(Arrays.asList((String[]) a[0]));
			return null;
		case "generateServiceDefinitionLogicalKey":
			return "sd:" + a[0];
		case "generateServiceGroupLogicalKey":
			return groupKeyOf(a[0]);
		case "republishAllPublicationRules":
			// everything published stays published
			return null;
		case "findServiceDefinitionsByName":
			return method.getReturnType().getDeclaredConstructor().newInstance();
		case "getServiceDefinitions":
		case "findWSEndpoints":
			return Array.newInstance(method.getReturnType().getComponentType(), 0);
		default:
			throw new UnsupportedOperationException(name + " is not offered by the stand-in registry");
		}
	}

	private static Object item(Object array, int i) {
		return array == null || Array.getLength(array) <= i ? null : Array.get(array, i);
	}

	private static String systemKey(Object system) throws ReflectiveOperationException {
		Object key = get(system, "getLogicalKey");
		if (key == null) {
			key = get(system, "getSldId");
		}
		return String.valueOf(key);
	}

	/** The key of a service definition: the key of its SOA object id. */
	private static String definitionKey(Object definition) throws ReflectiveOperationException {
		return String.valueOf(get(get(get(definition, "getInfo"), "getId"), "getKey"));
	}

	private static String groupKey(Object group) throws ReflectiveOperationException {
		return groupKeyOf(get(get(group, "getInfo"), "getId"));
	}

	/** A service group's logical key: "sg:" with the namespace and name of its SOA object id. */
	private static String groupKeyOf(Object soaObjectId) throws ReflectiveOperationException {
		return "sg:" + get(soaObjectId, "getKeyNamespace") + ":" + get(soaObjectId, "getKey");
	}

	private static Object get(Object target, String getter) throws ReflectiveOperationException {
		return target.getClass().getMethod(getter).invoke(target);
	}

	private static void call(Object target, String setter, String value) throws ReflectiveOperationException {
		target.getClass().getMethod(setter, String.class).invoke(target, value);
	}

	private static boolean matches(String pattern, String value) {
		if (pattern == null || pattern.equals("*") || pattern.length() == 0) {
			return true;
		}
		String regex = ("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q");
		return value != null && value.matches(regex);
	}

	private static List<Object> matching(Map<String, ?> map, String pattern, int maxHits) {
		List<Object> result = new ArrayList<Object>();
		for (Map.Entry<String, ?> e : map.entrySet()) {
			if (matches(pattern, e.getKey()) && (maxHits <= 0 || result.size() < maxHits)) {
				result.add(e.getValue());
			}
		}
		return result;
	}

	private static String[] keysMatching(Map<String, ?> map, String pattern) {
		List<String> result = new ArrayList<String>();
		for (String key : map.keySet()) {
			if (matches(pattern, key)) {
				result.add(key);
			}
		}
		return result.toArray(new String[result.size()]);
	}

	private static Object toArray(Method method, List<Object> items) {
		Object array = Array.newInstance(method.getReturnType().getComponentType(), items.size());
		for (int i = 0; i < items.size(); i++) {
			Array.set(array, i, items.get(i));
		}
		return array;
	}
}
