/*
 * Stand-in host: the central services-registry application that the service looks up in JNDI
 * ("tc~esi~esp~central~sr~app"). It keeps what is published to it (physical systems, service
 * definitions, classification systems, service groups), hands it back, and forgets what is hidden.
 * In memory. The application's interface is the service's own (SOACentralSRPublisher), so stubs/
 * implements it as a dynamic proxy, the project's types being read and made through their getters
 * and setters. A definition is published with the endpoints that the host's web-services provider
 * container then has for its interface (service, binding, port, address, WSDLs), and the finds
 * answer from what was published: by name (* wildcard), physical system and flat classifications
 * of the publication data, maxResults (0 or less: all) from startIndex (counted from 1; the
 * matchType is not used), then by key. A definition's logical key is the id it is published and
 * hidden by. The registry is initialized while the setting host.sr.version is not blank; checked,
 * the version must also be a version number. Republishing all publication rules runs the service's
 * batch job, which checks every active rule and publishes what it assigns. Not the real registry.
 */
package com.sap.engine.host;

import com.sap.engine.interfaces.webservices.server.WebServicesContainerManipulator;
import com.sap.engine.interfaces.webservices.server.WebServicesContainerManipulator.WsdlSection;
import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.Service;
import com.sap.engine.services.webservices.espbase.configuration.ServiceData;
import com.sap.engine.services.webservices.espbase.sr.classifications.ClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationSystemMetaData;
import com.sap.lcr.api.util.SystemExplorer;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.naming.InitialContext;
import javax.xml.namespace.QName;

class CentralServicesRegistry implements InvocationHandler {

	static final String INTERFACE = "com.sap.esi.esp.lib.mass.SOACentralSRPublisher";

	static final String JNDI_NAME = "tc~esi~esp~central~sr~app";

	private final Map<String, Object> physicalSystems = new LinkedHashMap<String, Object>();

	/**
	 * Service definitions by their key: {system, publication data, endpoints (each {service,
	 * binding, port, address, binding WSDL, port type WSDL})}.
	 */
	private final Map<String, Object[]> serviceDefinitions = new LinkedHashMap<String, Object[]>();

	private final Map<String, Object> classificationSystems = new LinkedHashMap<String, Object>();

	private final Map<String, Object> serviceGroups = new LinkedHashMap<String, Object>();

	private final String version;

	private final WebServicesContainerManipulator container;

	private CentralServicesRegistry(String version, WebServicesContainerManipulator container) {
		this.version = version;
		this.container = container;
	}

	/**
	 * The registry application, or null if the service's interface is not on the class path.
	 */
	static Object create(ClassLoader loader, String version, WebServicesContainerManipulator container) {
		try {
			Class<?> type = Class.forName(INTERFACE, false, loader);
			return Proxy.newProxyInstance(loader, new Class<?>[] { type }, new CentralServicesRegistry(version, container));
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/** Republishing runs outside the lock, as the batch job it runs publishes here from its thread. */
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (method.getName().equals("republishAllPublicationRules")) {
			ClassLoader loader = method.getDeclaringClass().getClassLoader();
			Object esp = new InitialContext().lookup("tc~esi~esp~srv");
			Object soa = Class.forName("com.sap.esi.esp.interfaces.server.ESPServiceInterface", false, loader)
					.getMethod("getSoaConfigurationManager").invoke(esp);
			Object batch = Class.forName("com.sap.esi.esp.lib.mass.SOAConfigurationManager", false, loader)
					.getMethod("getSoaBatchManipulator").invoke(soa);
			try {
				Class.forName("com.sap.esi.esp.lib.mass.SOABatchManipulator", false, loader)
						.getMethod("startBatchJobNow", String.class, boolean.class, List.class)
						.invoke(batch, "Republish all publication rules", false, null);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			return null;
		}
		synchronized (this) {
			return answer(proxy, method, args == null ? new Object[0] : args);
		}
	}

	private Object answer(Object proxy, Method method, Object[] a) throws Throwable {
		String name = method.getName();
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
			return version != null && version.trim().length() > 0
					&& (a.length == 0 || !(Boolean) a[0] || version.trim().matches("[0-9]+(\\.[0-9]+)*"));
		case "getPhysicalSystemId":
			return SystemExplorer.getJ2EEClusterEngineName();
		case "publishPhysicalSystem":
			Object system = a[0];
			if (system instanceof String) {
				system = method.getDeclaringClass().getClassLoader().loadClass("com.sap.esi.esp.lib.mass.sr.PhysicalSystem")
						.getDeclaredConstructor().newInstance();
				set(system, "setSldId", String.class, a[0]);
				set(system, "setLogicalKey", String.class, a[0]);
			}
			physicalSystems.put(systemKey(system), system);
			return null;
		case "hidePhysicalSystem":
			physicalSystems.keySet().removeAll(Arrays.asList((String[]) a[0]));
			return null;
		case "findPhysicalSystems":
			return toArray(method, matching(physicalSystems, (String) a[0], (Integer) a[2]));
		case "publishServiceDefinitions":
			for (int i = 0; i < Array.getLength(a[1]); i++) {
				Object definition = Array.get(a[1], i);
				serviceDefinitions.put(definitionKey(definition),
						new Object[] { a[0], item(a[4], i), endpoints(definition) });
			}
			return null;
		case "hideServiceDefinitionById":
			serviceDefinitions.remove((String) a[0]);
			return null;
		case "hideServiceDefinitions":
		case "hideServiceDefinitionsById":
		case "hideServiceDefinitionsByOldId":
			serviceDefinitions.keySet().removeAll(Arrays.asList((String[]) a[0]));
			return null;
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
		case "generateServiceGroupLogicalKey":
			return groupKeyOf(a[0]);
		case "findServiceDefinitionsByName":
			return findServiceDefinitions(method.getReturnType(), (String) a[0], a[a.length - 4], a[a.length - 3],
					(Integer) a[a.length - 2], (Integer) a[a.length - 1]);
		case "getServiceDefinitions":
			List<Object> definitions = new ArrayList<Object>();
			for (String key : (String[]) a[0]) {
				if (serviceDefinitions.containsKey(key)) {
					definitions.add(serviceDefinition(method.getReturnType().getComponentType(), key));
				}
			}
			return toArray(method, definitions);
		case "findWSEndpoints":
			List<Object> endpoints = new ArrayList<Object>();
			for (Object key : (Object[]) a[0]) {
				Object[] entry = serviceDefinitions.get(get(key, "getLogicalKey"));
				for (Object[] endpoint : entry == null ? new ArrayList<Object[]>() : (List<Object[]>) entry[2]) {
					endpoints.add(endpoint(method.getReturnType().getComponentType(), key, endpoint));
				}
			}
			return toArray(method, endpoints);
		default:
			throw new UnsupportedOperationException(name + " is not offered by the stand-in registry");
		}
	}

	/**
	 * The definitions published on the systems searched (all without technical attributes or
	 * their system ids) whose interface name and publication data match.
	 */
	private Object findServiceDefinitions(Class<?> listType, String name, Object classifications, Object technical, int maxResults,
			int startIndex) throws ReflectiveOperationException {
		List<Object> found = new ArrayList<Object>();
		Class<?> infoType = listType.getMethod("getServiceDefinitionInfos").getReturnType().getComponentType();
		for (Map.Entry<String, Object[]> e : serviceDefinitions.entrySet()) {
			QName interfaceName = QName.valueOf(e.getKey());
			String[] systems = technical == null ? null : (String[]) get(technical, "getPhysicalSystemSldIDs");
			if (matches(name, interfaceName.getLocalPart()) && anyMatches(systems, (String) e.getValue()[0])
					&& classified(classifications, (SrPublicationData) e.getValue()[1])) {
				Object info = infoType.getDeclaredConstructor().newInstance();
				set(info, "setKey", String.class, e.getKey());
				set(info, "setName", QName.class, interfaceName);
				found.add(info);
			}
		}
		int from = Math.min(Math.max(startIndex, 1) - 1, found.size());
		int to = maxResults <= 0 ? found.size() : Math.min(found.size(), from + maxResults);
		Object list = listType.getDeclaredConstructor().newInstance();
		Object infos = Array.newInstance(infoType, to - from);
		for (int i = from; i < to; i++) {
			Array.set(infos, i - from, found.get(i));
		}
		set(list, "setServiceDefinitionInfos", infos.getClass(), infos);
		set(list, "setActualCount", int.class, found.size());
		set(list, "setIncludeCount", int.class, to - from);
		set(list, "setListHead", int.class, from + 1);
		return list;
	}

	private static boolean anyMatches(String[] patterns, String value) {
		if (patterns == null || patterns.length == 0) {
			return true;
		}
		for (String pattern : patterns) {
			if (matches(pattern, value)) {
				return true;
			}
		}
		return false;
	}

	/** Every keyed reference searched (key a classification's QName) is among the flat classifications published. */
	private static boolean classified(Object classifications, SrPublicationData published) throws ReflectiveOperationException {
		Object[] wanted = classifications == null ? null : (Object[]) get(classifications, "getKeyedReferences");
		ClassificationType[] have = published == null || published.getClassifications() == null ? null
				: published.getClassifications().getClassification();
		for (Object reference : wanted == null ? new Object[0] : wanted) {
			boolean found = false;
			for (ClassificationType classification : have == null ? new ClassificationType[0] : have) {
				found |= String.valueOf(classification.getQname()).equals(get(reference, "getKey"))
						&& matches((String) get(reference, "getValue"), classification.getCode());
			}
			if (!found) {
				return false;
			}
		}
		return true;
	}

	private Object serviceDefinition(Class<?> type, String key) throws ReflectiveOperationException {
		Object[] entry = serviceDefinitions.get(key);
		Object definition = type.getDeclaredConstructor().newInstance();
		Class<?> keyType = type.getMethod("getServiceDefinitionKey").getReturnType();
		Object definitionKey = keyType.getDeclaredConstructor().newInstance();
		set(definitionKey, "setName", QName.class, QName.valueOf(key));
		set(definitionKey, "setLogicalKey", String.class, key);
		set(definitionKey, "setServiceDefinitionUDDIKey", String.class, key);
		set(definitionKey, "setPhysicalSystemSldID", String.class, entry[0]);
		set(definition, "setServiceDefinitionKey", keyType, definitionKey);
		List<?> endpoints = (List<?>) entry[2];
		set(definition, "setWsdlURL", String.class, endpoints.isEmpty() ? null : ((Object[]) endpoints.get(0))[5]);
		return definition;
	}

	private static Object endpoint(Class<?> type, Object definitionKey, Object[] data) throws ReflectiveOperationException {
		Object endpoint = type.getDeclaredConstructor().newInstance();
		set(endpoint, "setServiceDefinitionKey", definitionKey.getClass(), definitionKey);
		set(endpoint, "setServiceName", QName.class, data[0]);
		set(endpoint, "setBindingQName", QName.class, data[1]);
		set(endpoint, "setEndpointName", String.class, data[2]);
		set(endpoint, "setEndpointTargetAddress", String.class, data[3]);
		set(endpoint, "setBindingWSDL", String.class, data[4]);
		return endpoint;
	}

	/** The endpoints the provider container has for the definition's interface in its application. */
	private List<Object[]> endpoints(Object definition) throws ReflectiveOperationException {
		Object id = get(get(definition, "getInfo"), "getId");
		String application = (String) get(id, "getKeyNamespace");
		String interfaceId = (String) get(id, "getKey");
		List<Object[]> result = new ArrayList<Object[]>();
		for (Object service : container == null || application == null ? new Object[0]
				: container.getServicesForInterfaceDefinition(application, interfaceId, 1)) {
			ServiceData data = ((Service) service).getServiceData();
			for (BindingData binding : data.getBindingData()) {
				String address = container.getBindingAddress(application, ((Service) service).getName(), binding.getName());
				if (interfaceId.equals(binding.getInterfaceId()) && address != null) {
					result.add(new Object[] { new QName(data.getNamespace(), data.getName()),
							new QName(binding.getBindingNamespace(), binding.getBindingName()), binding.getName(), address,
							wsdl(address, data, binding, WsdlSection.BINDING), wsdl(address, data, binding, WsdlSection.PORTTYPE) });
				}
			}
		}
		return result;
	}

	/** The container's WSDL path of the section on the scheme, host and port of the address. */
	private String wsdl(String address, ServiceData data, BindingData binding, WsdlSection section) {
		int path = address.indexOf('/', address.indexOf("://") + 3);
		return (path < 0 ? address : address.substring(0, path))
				+ container.getAllWSDLInfo(data.getContextRoot(), binding.getUrl(), section).get(0).getUrl();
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

	private static void set(Object target, String setter, Class<?> type, Object value) throws ReflectiveOperationException {
		target.getClass().getMethod(setter, type).invoke(target, value);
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
