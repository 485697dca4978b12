/*
 * Stand-in for the host's local services registry (behind com.sap.esi.uddi.sr.local.facade): the
 * ServicesRegistry and ConsumerGroupManager of the registry API served from an in-memory store.
 * Publishing assigns a UDDI key ("uddi:" and a random UUID) to an entity that has none and keeps the
 * logical key; an entity whose key matches a stored one (UDDI key, else logical key) replaces it.
 * Finds filter by name (wildcards * ? or % _, case ignored), key and classification (a searched
 * reference meets a flat one or one inside a group of the entity); hidden entities
 * are left out of finds but are still read by key, and publishing them again shows them again.
 * Paged calls take maxResult, then startResult counted from 1 (listHead); 0 or less means no limit.
 * Arrays and list descriptions in the answers are never null. Only the methods the project calls
 * are served; the others throw UnsupportedOperationException. Not the real library.
 */
package com.sap.esi.uddi.sr.local.facade;

import com.sap.esi.uddi.sr.api.ConsumerGroupManager;
import com.sap.esi.uddi.sr.api.ServicesRegistry;
import com.sap.esi.uddi.sr.api.exceptions.SRException;
import com.sap.esi.uddi.sr.api.types.ClassificationGroupNode;
import com.sap.esi.uddi.sr.api.types.ClassificationGroupNodeList;
import com.sap.esi.uddi.sr.api.types.ClassificationReference;
import com.sap.esi.uddi.sr.api.types.ClassificationReferenceGroup;
import com.sap.esi.uddi.sr.api.types.ClassificationSystemValue;
import com.sap.esi.uddi.sr.api.types.ClassificationSystemValueList;
import com.sap.esi.uddi.sr.api.types.Classifications;
import com.sap.esi.uddi.sr.api.types.DeleteServiceIdentifier;
import com.sap.esi.uddi.sr.api.types.GroupClassificationSystem;
import com.sap.esi.uddi.sr.api.types.NotificationDetails;
import com.sap.esi.uddi.sr.api.types.PhysicalSystem;
import com.sap.esi.uddi.sr.api.types.PhysicalSystemKey;
import com.sap.esi.uddi.sr.api.types.PhysicalSystemList;
import com.sap.esi.uddi.sr.api.types.PhysicalSystemSearchAttributes;
import com.sap.esi.uddi.sr.api.types.Service;
import com.sap.esi.uddi.sr.api.types.ServiceDefinition;
import com.sap.esi.uddi.sr.api.types.ServiceDefinitionInfo;
import com.sap.esi.uddi.sr.api.types.ServiceDefinitionKey;
import com.sap.esi.uddi.sr.api.types.ServiceDefinitionSearchAttributes;
import com.sap.esi.uddi.sr.api.types.ServiceDefinitionsList;
import com.sap.esi.uddi.sr.api.types.ServiceEndpoint;
import com.sap.esi.uddi.sr.api.types.ServiceEndpointList;
import com.sap.esi.uddi.sr.api.types.ServiceEndpointResult;
import com.sap.esi.uddi.sr.api.types.ServiceEndpointSearchAttributes;
import com.sap.esi.uddi.sr.api.types.ServiceKey;
import com.sap.esi.uddi.sr.api.types.ServiceList;
import com.sap.esi.uddi.sr.api.types.BindingKey;
import com.sap.esi.uddi.sr.api.types.CombinedKey;
import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroup;
import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroupKey;
import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroupList;
import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroupSearchAttributes;
import com.sap.esi.uddi.sr.api.types.consumers.ProxyReference;
import com.sap.esi.uddi.sr.api.types.flat.ClassificationGroupColumnList;
import com.sap.esi.uddi.sr.api.types.flat.ClassificationSystemValueFlat;
import com.sap.esi.uddi.sr.api.types.flat.ClassificationSystemValueListFlat;
import com.sap.esi.uddi.sr.api.utils.ServicesRegistryUtils;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationGroupValue;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystem;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemKey;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemList;
import com.sap.esi.uddi.sr.cs.api.types.ListDescription;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

public class LocalServicesRegistry implements ServicesRegistry, ConsumerGroupManager {

	private final Store<PhysicalSystem, PhysicalSystemKey> physicalSystems = new Store<PhysicalSystem, PhysicalSystemKey>() {
		PhysicalSystemKey keyOf(PhysicalSystem e) {
			return e.getPhysicalSystemKey();
		}

		void setKey(PhysicalSystem e, PhysicalSystemKey key) {
			e.setPhysicalSystemKey(key);
		}

		PhysicalSystemKey newKey() {
			return new PhysicalSystemKey();
		}
	};

	private final Store<ServiceDefinition, ServiceDefinitionKey> serviceDefinitions = new Store<ServiceDefinition, ServiceDefinitionKey>() {
		ServiceDefinitionKey keyOf(ServiceDefinition e) {
			return e.getServiceDefinitionKey();
		}

		void setKey(ServiceDefinition e, ServiceDefinitionKey key) {
			e.setServiceDefinitionKey(key);
		}

		ServiceDefinitionKey newKey() {
			return new ServiceDefinitionKey();
		}
	};

	private final Store<Service, ServiceKey> services = new Store<Service, ServiceKey>() {
		ServiceKey keyOf(Service e) {
			return e.getServiceKey();
		}

		void setKey(Service e, ServiceKey key) {
			e.setServiceKey(key);
		}

		ServiceKey newKey() {
			return new ServiceKey();
		}
	};

	private final Store<ConsumerGroup, ConsumerGroupKey> consumerGroups = new Store<ConsumerGroup, ConsumerGroupKey>() {
		ConsumerGroupKey keyOf(ConsumerGroup e) {
			return e.getConsumerGroupKey();
		}

		void setKey(ConsumerGroup e, ConsumerGroupKey key) {
			e.setConsumerGroupKey(key);
		}

		ConsumerGroupKey newKey() {
			return new ConsumerGroupKey();
		}
	};

	private final List<ClassificationSystem> classificationSystems = new ArrayList<ClassificationSystem>();

	/** System (see canonical) -> code -> value */
	private final Map<String, Map<String, ClassificationSystemValue>> classificationValues = new HashMap<String, Map<String, ClassificationSystemValue>>();

	/** System (see canonical) -> group nodes */
	private final Map<String, List<ClassificationGroupNode>> groupValues = new HashMap<String, List<ClassificationGroupNode>>();

	// ---------------------------------------------------------------- physical systems

	public synchronized PhysicalSystemKey[] publishPhysicalSystems(PhysicalSystem[] systems) {
		return physicalSystems.publish(systems, new PhysicalSystemKey[systems.length]);
	}

	public synchronized PhysicalSystem[] getPhysicalSystems(PhysicalSystemKey[] keys) {
		return physicalSystems.get(keys).toArray(new PhysicalSystem[0]);
	}

	public synchronized PhysicalSystemList findPhysicalSystems(PhysicalSystemSearchAttributes search) {
		List<PhysicalSystem> found = new ArrayList<PhysicalSystem>();
		for (PhysicalSystem system : physicalSystems.visible()) {
			if (search == null
					|| (nameMatches(search.getSystemName(), system.getSystemName())
							&& nameMatches(search.getHost(), system.getHost())
							&& (search.getType() == PhysicalSystem.ALL || search.getType() == system.getType())
							&& classificationsMatch(search.getClassifications(), system.getClassifications()))) {
				found.add(system);
			}
		}
		PhysicalSystemList result = new PhysicalSystemList();
		ListDescription description = new ListDescription();
		found = page(found, search == null ? 0 : search.getMaxRows(), search == null ? 0 : search.getListHead(), description);
		result.setPhysicalSystems(found.toArray(new PhysicalSystem[found.size()]));
		result.setListDescription(description);
		return result;
	}

	public synchronized void hidePhysicalSystems(PhysicalSystemKey[] keys) {
		physicalSystems.hide(keys);
	}

	// ---------------------------------------------------------------- service definitions

	public synchronized ServiceDefinitionKey[] publishServiceDefinitions(ServiceDefinition[] definitions) {
		return serviceDefinitions.publish(definitions, new ServiceDefinitionKey[definitions.length]);
	}

	public synchronized ServiceDefinition[] getServiceDefinitions(ServiceDefinitionKey[] keys) {
		return serviceDefinitions.get(keys).toArray(new ServiceDefinition[0]);
	}

	/**
	 * Filters by local name and namespace of the definition's QName, classifications, the logical
	 * keys of its physical system (any of them), configuration state and technical names.
	 */
	public synchronized ServiceDefinitionsList findServiceDefinitions(ServiceDefinitionSearchAttributes search) {
		List<ServiceDefinitionInfo> found = new ArrayList<ServiceDefinitionInfo>();
		for (ServiceDefinition definition : serviceDefinitions.visible()) {
			QName name = definition.getName();
			if (nameMatches(search.getName(), name == null ? null : name.getLocalPart())
					&& (search.getNamespace() == null
							|| nameMatches(search.getNamespace().toString(), name == null ? null : name.getNamespaceURI()))
					&& classificationsMatch(search.getClassifcations(), definition.getClassifications())
					&& anyMatches(search.getPhysicalSystemLogicalKeys(),
							definition.getPhysicalSystemKey() == null ? null : definition.getPhysicalSystemKey().getLogicalKey())
					&& (search.getConfigState() == null || search.getConfigState().equals(definition.getConfigState()))
					&& anyMatches(search.getTechnicalNames(), definition.getTechnicalName())) {
				ServiceDefinitionInfo info = new ServiceDefinitionInfo();
				info.setKey(definition.getServiceDefinitionKey().getUddiKey());
				info.setName(name);
				found.add(info);
			}
		}
		ListDescription description = new ListDescription();
		found = page(found, search.getMaxRows(), search.getListHead(), description);
		ServiceDefinitionsList result = new ServiceDefinitionsList();
		result.setServiceDefinitionInfos(found.toArray(new ServiceDefinitionInfo[found.size()]));
		result.setListDescription(description);
		return result;
	}

	/** No patterns (null or empty) match everything; else one of them must match the value. */
	private static boolean anyMatches(String[] patterns, String value) {
		if (patterns == null || patterns.length == 0) {
			return true;
		}
		for (String pattern : patterns) {
			if (pattern != null && nameMatches(pattern, value)) {
				return true;
			}
		}
		return false;
	}

	public synchronized void hideServiceDefinitions(ServiceDefinitionKey[] keys) {
		serviceDefinitions.hide(keys);
	}

	// ---------------------------------------------------------------- services and endpoints

	/**
	 * Endpoints without a binding key get one.
	 */
	public synchronized ServiceKey[] publishServices(Service[] toPublish) {
		ServiceKey[] keys = new ServiceKey[toPublish.length];
		for (int i = 0; i < toPublish.length; i++) {
			ServiceEndpoint[] endpoints = toPublish[i].getEndpoints();
			if (endpoints != null) {
				for (ServiceEndpoint endpoint : endpoints) {
					if (endpoint.getBindingKey() == null || endpoint.getBindingKey().getUddiKey() == null) {
						BindingKey bindingKey = endpoint.getBindingKey() == null ? new BindingKey() : endpoint.getBindingKey();
						bindingKey.setUddiKey(newUddiKey());
						endpoint.setBindingKey(bindingKey);
					}
				}
			}
			keys[i] = services.publish(toPublish[i]);
		}
		return keys;
	}

	/**
	 * An identifier with a service key deletes that service; one with only a service definition
	 * key deletes every service with an endpoint of that definition.
	 */
	public synchronized void deleteServices(DeleteServiceIdentifier[] identifiers) {
		for (DeleteServiceIdentifier identifier : identifiers) {
			for (Entry<Service> entry : new ArrayList<Entry<Service>>(services.entries)) {
				Service service = entry.entity;
				boolean delete;
				if (identifier.getServiceKey() != null) {
					delete = identifier.getServiceKey().equals(service.getServiceKey());
				} else {
					delete = false;
					if (identifier.getServiceDefinitionKey() != null && service.getEndpoints() != null) {
						for (ServiceEndpoint endpoint : service.getEndpoints()) {
							if (identifier.getServiceDefinitionKey().equals(endpoint.getServiceDefinitionKey())) {
								delete = true;
							}
						}
					}
				}
				if (delete) {
					services.entries.remove(entry);
				}
			}
		}
	}

	/** The services with at least one endpoint that matches. */
	public synchronized ServiceList findService(ServiceEndpointSearchAttributes search) {
		List<Service> found = new ArrayList<Service>();
		for (Service service : services.visible()) {
			if (service.getEndpoints() != null) {
				for (ServiceEndpoint endpoint : service.getEndpoints()) {
					if (endpointMatches(search, endpoint)) {
						found.add(service);
						break;
					}
				}
			}
		}
		ListDescription description = new ListDescription();
		found = page(found, search.getMaxRows(), search.getListHead(), description);
		ServiceList result = new ServiceList();
		result.setService(found.toArray(new Service[found.size()]));
		result.setListDescription(description);
		return result;
	}

	/** The matching endpoints, each with the key and name of its service. */
	public synchronized ServiceEndpointList findServiceEndpoints(ServiceEndpointSearchAttributes search) {
		List<ServiceEndpointResult> found = new ArrayList<ServiceEndpointResult>();
		for (Service service : services.visible()) {
			if (service.getEndpoints() != null) {
				for (ServiceEndpoint endpoint : service.getEndpoints()) {
					if (endpointMatches(search, endpoint)) {
						found.add(toResult(service, endpoint));
					}
				}
			}
		}
		ListDescription description = new ListDescription();
		found = page(found, search.getMaxRows(), search.getListHead(), description);
		ServiceEndpointList result = new ServiceEndpointList();
		result.setServiceEndpoint(found.toArray(new ServiceEndpointResult[found.size()]));
		result.setListDescription(description);
		return result;
	}

	private boolean endpointMatches(ServiceEndpointSearchAttributes search, ServiceEndpoint endpoint) {
		if (search == null) {
			return true;
		}
		ServiceDefinitionKey[] definitionKeys = search.getServiceDefinitionKey();
		if (definitionKeys != null && definitionKeys.length > 0) {
			boolean keyMatches = false;
			for (ServiceDefinitionKey key : definitionKeys) {
				if (key != null && key.equals(endpoint.getServiceDefinitionKey())) {
					keyMatches = true;
				}
			}
			if (!keyMatches) {
				return false;
			}
		}
		if (search.getTransport() != null && !search.getTransport().equals(endpoint.getTransport())) {
			return false;
		}
		if (search.getProtocol() != null && !search.getProtocol().equals(endpoint.getProtocol())) {
			return false;
		}
		return classificationsMatch(search.getEndpointClassifcations(), endpoint.getClassifications());
	}

	private static ServiceEndpointResult toResult(Service service, ServiceEndpoint endpoint) {
		ServiceEndpointResult result = new ServiceEndpointResult();
		result.setServiceKey(service.getServiceKey());
		result.setServiceName(service.getServiceName());
		result.setServiceDefinitionKey(endpoint.getServiceDefinitionKey());
		result.setBindingKey(endpoint.getBindingKey());
		result.setEndpointTargetAddress(endpoint.getEndpointTargetAddress());
		result.setEndpointName(endpoint.getEndpointName());
		result.setDescription(endpoint.getDescription());
		result.setBindingQName(endpoint.getBindingQName());
		result.setBindingWSDL(endpoint.getBindingWSDL());
		result.attach_wsdlBinding_uddi_portType_key_referred(endpoint.retrieve_wsdlBinding_uddi_portType_key_referred());
		result.setClassifications(endpoint.getClassifications());
		result.setBindingTemplateKey(endpoint.getBindingTemplateKey());
		result.setProtocol(endpoint.getProtocol());
		result.setTransport(endpoint.getTransport());
		return result;
	}

	// ---------------------------------------------------------------- classifications

	/**
	 * A system whose key (UDDI key, else QName) is stored already is replaced and keeps its UDDI
	 * key; a new one without a UDDI key gets one.
	 */
	public synchronized ClassificationSystemKey[] saveClassificationSystems(ClassificationSystem[] systems) {
		ClassificationSystemKey[] keys = new ClassificationSystemKey[systems.length];
		for (int i = 0; i < systems.length; i++) {
			ClassificationSystem system = systems[i];
			ClassificationSystem stored = findSystem(keyOf(system));
			if (stored != null) {
				if (system.getUddiKey() == null) {
					system.setUddiKey(stored.getUddiKey());
				}
				classificationSystems.set(classificationSystems.indexOf(stored), system);
			} else {
				if (system.getUddiKey() == null) {
					system.setUddiKey(newUddiKey());
				}
				classificationSystems.add(system);
			}
			keys[i] = keyOf(system);
		}
		return keys;
	}

	/**
	 * @throws SRException if a key names no stored system
	 */
	public synchronized ClassificationSystem[] getClassificationSystems(ClassificationSystemKey[] keys) throws SRException {
		ClassificationSystem[] result = new ClassificationSystem[keys.length];
		for (int i = 0; i < keys.length; i++) {
			result[i] = findSystem(keys[i]);
			if (result[i] == null) {
				throw new SRException("No classification system with key " + keys[i]);
			}
		}
		return result;
	}

	/** The local registry has one scope: serviceId is not used. */
	public synchronized ClassificationSystemList getAllClassificationSystems(long serviceId, int maxResult, int startResult) {
		ListDescription description = new ListDescription();
		List<ClassificationSystem> found = page(classificationSystems, maxResult, startResult, description);
		ClassificationSystemList result = new ClassificationSystemList();
		result.setClassificationSystems(found.toArray(new ClassificationSystem[found.size()]));
		result.setListDesc(description);
		return result;
	}

	/** Values are kept by code: a value with a stored code replaces it. */
	public synchronized void saveClassificationSystemValues(ClassificationSystemKey key, ClassificationSystemValue[] values) {
		Map<String, ClassificationSystemValue> stored = classificationValues.get(canonical(key));
		if (stored == null) {
			stored = new LinkedHashMap<String, ClassificationSystemValue>();
			classificationValues.put(canonical(key), stored);
		}
		if (values != null) {
			for (ClassificationSystemValue value : values) {
				stored.put(value.getCode(), value);
			}
		}
	}

	/** The local registry has one scope: serviceId is not used. */
	public synchronized ClassificationSystemValueList getClassificationSystemValues(ClassificationSystemKey key, long serviceId, int maxResult,
			int startResult) {
		Map<String, ClassificationSystemValue> stored = classificationValues.get(canonical(key));
		List<ClassificationSystemValue> all = stored == null ? new ArrayList<ClassificationSystemValue>()
				: new ArrayList<ClassificationSystemValue>(stored.values());
		ListDescription description = new ListDescription();
		List<ClassificationSystemValue> found = page(all, maxResult, startResult, description);
		ClassificationSystemValueList result = new ClassificationSystemValueList();
		result.setClassificationSystemValue(found.toArray(new ClassificationSystemValue[found.size()]));
		result.setListDescription(description);
		return result;
	}

	/** Adds the nodes to those of the system; null nodes add nothing. */
	public synchronized void saveGroupClassificationSystemValues(ClassificationSystemKey key, ClassificationGroupNode[] nodes) {
		List<ClassificationGroupNode> stored = groupValues.get(canonical(key));
		if (stored == null) {
			stored = new ArrayList<ClassificationGroupNode>();
			groupValues.put(canonical(key), stored);
		}
		if (nodes != null) {
			for (ClassificationGroupNode node : nodes) {
				if (node != null) {
					stored.add(node);
				}
			}
		}
	}

	private static ClassificationSystemKey keyOf(ClassificationSystem system) {
		ClassificationSystemKey key = new ClassificationSystemKey();
		key.setUddiKey(system.getUddiKey());
		key.setQname(system.getQname());
		return key;
	}

	/** The stored system with the key's UDDI key, else with its QName; null if none. */
	private ClassificationSystem findSystem(ClassificationSystemKey key) {
		if (key == null) {
			return null;
		}
		for (ClassificationSystem system : classificationSystems) {
			if (key.getUddiKey() != null ? key.getUddiKey().equals(system.getUddiKey())
					: key.getQname() != null && key.getQname().equals(system.getQname())) {
				return system;
			}
		}
		return null;
	}

	/**
	 * One name per classification system, whether the key gives its UDDI key or its QName: the
	 * stored system's UDDI key, else the key's own UDDI key or QName.
	 */
	private String canonical(ClassificationSystemKey key) {
		if (key == null) {
			return null;
		}
		ClassificationSystem system = findSystem(key);
		if (system != null && system.getUddiKey() != null) {
			return system.getUddiKey().toString();
		}
		if (key.getUddiKey() != null) {
			return key.getUddiKey().toString();
		}
		QName qname = key.getQname();
		return qname == null ? null : qname.toString();
	}

	/**
	 * Every reference of the search is among those of the entity (same system, value matching),
	 * flat or inside one of its groups: a group's reference keeps the key of its constituent system,
	 * so it classifies the entity in that system as a flat one does. Every reference group of the
	 * search has a group of the same system in the entity holding all its references.
	 */
	private boolean classificationsMatch(Classifications search, Classifications entity) {
		if (search == null) {
			return true;
		}
		ClassificationReference[] have = entity == null ? null : entity.getClassificationReferences();
		ClassificationReferenceGroup[] groups = entity == null ? null : entity.getClassificationReferenceGroups();
		if (search.getClassificationReferences() != null) {
			for (ClassificationReference wanted : search.getClassificationReferences()) {
				if (!contains(have, wanted) && !inGroup(groups, wanted)) {
					return false;
				}
			}
		}
		if (search.getClassificationReferenceGroups() != null) {
			for (ClassificationReferenceGroup wanted : search.getClassificationReferenceGroups()) {
				boolean groupFound = false;
				if (groups != null) {
					for (ClassificationReferenceGroup group : groups) {
						if (sameSystem(wanted.getClassificationSystemKey(), group.getClassificationSystemKey())
								&& containsAll(group.getClassificationReferences(), wanted.getClassificationReferences())) {
							groupFound = true;
							break;
						}
					}
				}
				if (!groupFound) {
					return false;
				}
			}
		}
		return true;
	}

	private boolean inGroup(ClassificationReferenceGroup[] groups, ClassificationReference wanted) {
		if (groups != null) {
			for (ClassificationReferenceGroup group : groups) {
				if (contains(group.getClassificationReferences(), wanted)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean containsAll(ClassificationReference[] have, ClassificationReference[] wanted) {
		if (wanted != null) {
			for (ClassificationReference reference : wanted) {
				if (!contains(have, reference)) {
					return false;
				}
			}
		}
		return true;
	}

	private boolean contains(ClassificationReference[] have, ClassificationReference wanted) {
		if (have != null) {
			for (ClassificationReference reference : have) {
				if (sameSystem(wanted.getClassificationSystemKey(), reference.getClassificationSystemKey())
						&& nameMatches(wanted.getValue(), reference.getValue())) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean sameSystem(ClassificationSystemKey a, ClassificationSystemKey b) {
		String canonicalA = canonical(a);
		return canonicalA != null && canonicalA.equals(canonical(b));
	}

	// ---------------------------------------------------------------- consumer groups

	public synchronized ConsumerGroupKey[] saveConsumerGroups(ConsumerGroup[] groups) {
		return consumerGroups.publish(groups, new ConsumerGroupKey[groups.length]);
	}

	/**
	 * Filters by name and namespace of the group's QName, classifications, and proxy references
	 * (every searched proxy name among the group's).
	 */
	public synchronized ConsumerGroupList findConsumerGroups(ConsumerGroupSearchAttributes search) {
		List<ConsumerGroup> found = new ArrayList<ConsumerGroup>();
		for (ConsumerGroup group : consumerGroups.visible()) {
			QName name = group.getQName();
			if (nameMatches(search.getName(), name == null ? null : name.getLocalPart())
					&& nameMatches(search.getNamespace(), name == null ? null : name.getNamespaceURI())
					&& classificationsMatch(search.getClassifications(), group.getClassifications())
					&& proxiesMatch(search.getProxyRefs(), group.getProxyReferences())) {
				found.add(group);
			}
		}
		ListDescription description = new ListDescription();
		found = page(found, search.getMaxRows(), search.getListHead(), description);
		ConsumerGroupList result = new ConsumerGroupList();
		result.setConsumerGroups(found.toArray(new ConsumerGroup[found.size()]));
		result.setListDescription(description);
		return result;
	}

	public synchronized void hideConsumerGroups(ConsumerGroupKey[] keys) {
		consumerGroups.hide(keys);
	}

	private static boolean proxiesMatch(ProxyReference[] wanted, ProxyReference[] have) {
		if (wanted != null) {
			for (ProxyReference reference : wanted) {
				boolean proxyFound = false;
				if (have != null) {
					for (ProxyReference candidate : have) {
						if (reference.getProxyName() == null || reference.getProxyName().equals(candidate.getProxyName())) {
							proxyFound = true;
							break;
						}
					}
				}
				if (!proxyFound) {
					return false;
				}
			}
		}
		return true;
	}

	// ---------------------------------------------------------------- helpers

	private static URI newUddiKey() {
		return URI.create("uddi:" + UUID.randomUUID());
	}

	/**
	 * A null or blank pattern matches everything. Wildcards * and ? (or % and _) match any text and
	 * any one character; case is ignored.
	 */
	static boolean nameMatches(String pattern, String value) {
		if (pattern == null || pattern.trim().length() == 0) {
			return true;
		}
		if (value == null) {
			return false;
		}
		String[] names = { pattern };
		ServicesRegistryUtils.getPatternAndNormalizeString(names);
		StringBuilder regex = new StringBuilder();
		for (char c : names[0].toCharArray()) {
			if (c == '%') {
				regex.append(".*");
			} else if (c == '_') {
				regex.append('.');
			} else {
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL)
				.matcher(ServicesRegistryUtils.normalizeString(value)).matches();
	}

	/** The page of maxResult items from the startResult-th (from 1); fills the description. */
	private static <T> List<T> page(List<T> all, int maxResult, int startResult, ListDescription description) {
		int start = Math.max(startResult, 1);
		int from = Math.min(start - 1, all.size());
		int to = maxResult <= 0 ? all.size() : Math.min(all.size(), from + maxResult);
		List<T> result = new ArrayList<T>(all.subList(from, to));
		description.setActualCount(all.size());
		description.setIncludedCount(result.size());
		description.setListHead(start);
		return result;
	}

	private static final class Entry<T> {
		T entity;
		boolean hidden;

		Entry(T entity) {
			this.entity = entity;
		}
	}

	/** Keyed entities; see the class comment for how keys are matched and assigned. */
	private abstract static class Store<T, K extends CombinedKey> {
		final List<Entry<T>> entries = new ArrayList<Entry<T>>();

		abstract K keyOf(T entity);

		abstract void setKey(T entity, K key);

		abstract K newKey();

		Entry<T> find(K key) {
			if (key != null) {
				for (Entry<T> entry : entries) {
					if (key.equals(keyOf(entry.entity))) {
						return entry;
					}
				}
			}
			return null;
		}

		K publish(T entity) {
			K key = keyOf(entity);
			Entry<T> existing = find(key);
			if (key == null) {
				key = newKey();
			}
			if (existing != null) {
				K storedKey = keyOf(existing.entity);
				if (key.getUddiKey() == null) {
					key.setUddiKey(storedKey.getUddiKey());
				}
				if (key.getLogicalKey() == null) {
					key.setLogicalKey(storedKey.getLogicalKey());
				}
				setKey(entity, key);
				existing.entity = entity;
				existing.hidden = false;
			} else {
				if (key.getUddiKey() == null) {
					key.setUddiKey(newUddiKey());
				}
				setKey(entity, key);
				entries.add(new Entry<T>(entity));
			}
			return key;
		}

		/** Publishes each entity, its key into keys at the same index. */
		K[] publish(T[] entities, K[] keys) {
			for (int i = 0; i < entities.length; i++) {
				keys[i] = publish(entities[i]);
			}
			return keys;
		}

		/** The stored entities of the keys, hidden ones too; keys not stored give nothing. */
		List<T> get(K[] keys) {
			List<T> result = new ArrayList<T>();
			if (keys != null) {
				for (K key : keys) {
					Entry<T> entry = find(key);
					if (entry != null) {
						result.add(entry.entity);
					}
				}
			}
			return result;
		}

		void hide(K[] keys) {
			if (keys != null) {
				for (K key : keys) {
					Entry<T> entry = find(key);
					if (entry != null) {
						entry.hidden = true;
					}
				}
			}
		}

		List<T> visible() {
			List<T> result = new ArrayList<T>();
			for (Entry<T> entry : entries) {
				if (!entry.hidden) {
					result.add(entry.entity);
				}
			}
			return result;
		}
	}

	// ---------------------------------------------------------------- not served

	private static UnsupportedOperationException notServed(String method) {
		return new UnsupportedOperationException(method + " is not served by the local services registry stand-in");
	}

	public String getVersionInfo() {
		throw notServed("getVersionInfo");
	}

	public boolean isKeywordSearchSupported() {
		throw notServed("isKeywordSearchSupported");
	}

	public PhysicalSystemList getAllPhysicalSystemsPerGroupClassifcationSystemValues(ClassificationGroupNode[] classifications, int maxResult,
			int startResult) {
		throw notServed("getAllPhysicalSystemsPerGroupClassifcationSystemValues");
	}

	public ClassificationSystemList getAllClassificationSystemsPerPhysicalSystem(PhysicalSystemKey[] keys, int maxResult, int startResult) {
		throw notServed("getAllClassificationSystemsPerPhysicalSystem");
	}

	public void deleteClassificationSystems(ClassificationSystemKey[] keys) {
		throw notServed("deleteClassificationSystems");
	}

	public void deleteClassificationSystemValues(ClassificationSystemKey[] keys) {
		throw notServed("deleteClassificationSystemValues");
	}

	public ClassificationSystemValue[] deleteClassificationSystemValues(ClassificationSystemKey key, ClassificationSystemValue[] values) {
		throw notServed("deleteClassificationSystemValues");
	}

	public GroupClassificationSystem[] getGroupClassificationSystems(ClassificationSystemKey[] keys) {
		throw notServed("getGroupClassificationSystems");
	}

	public ClassificationSystemValueListFlat getClassificationSystemValuesFlat(ClassificationSystemKey key, long serviceId, int maxResult,
			int startResult) {
		throw notServed("getClassificationSystemValuesFlat");
	}

	public ClassificationSystemValueList getClassificationSystemValuesPerPhysicalSystem(ClassificationSystemKey key, PhysicalSystemKey[] keys,
			int maxResult, int startResult) {
		throw notServed("getClassificationSystemValuesPerPhysicalSystem");
	}

	public ClassificationGroupNodeList getGroupClassificationSystemValues(ClassificationSystemKey key, long serviceId, int maxResult,
			int startResult) {
		throw notServed("getGroupClassificationSystemValues");
	}

	public ClassificationGroupColumnList getGroupClassificationSystemValuesFlat(ClassificationSystemKey key, long serviceId, int maxResult,
			int startResult) {
		throw notServed("getGroupClassificationSystemValuesFlat");
	}

	public ClassificationGroupNodeList getGroupClassificationSystemValuesPerPhysicalSystem(ClassificationSystemKey key, PhysicalSystemKey[] keys,
			int maxResult, int startResult) {
		throw notServed("getGroupClassificationSystemValuesPerPhysicalSystem");
	}

	public void saveClassificationSystemValuesFlat(ClassificationSystemKey key, ClassificationSystemValueFlat[] values) {
		throw notServed("saveClassificationSystemValuesFlat");
	}

	public void saveGroupClassificationSystemValuesFlat(ClassificationSystemKey key, ClassificationGroupValue[] values) {
		throw notServed("saveGroupClassificationSystemValuesFlat");
	}

	public void notifyPhysicalSystem(NotificationDetails[] details, QName eventType, PhysicalSystemKey key) {
		throw notServed("notifyPhysicalSystem");
	}

	public void publishWSDL(URI wsdlLocation) {
		throw notServed("publishWSDL");
	}

	public CombinedKey[] publishWSDL(URI wsdlLocation, String user, String password) {
		throw notServed("publishWSDL");
	}

	public ServiceDefinitionsList findServiceDefinitionsByKeywords(String keywords) {
		throw notServed("findServiceDefinitionsByKeywords");
	}

	public ConsumerGroup[] getConsumerGroups(ConsumerGroupKey[] keys) {
		throw notServed("getConsumerGroups");
	}

	public ClassificationGroupNodeList findGroupClassificationValuesOfConsumerGroups(ClassificationSystemKey key, int maxResult, int startResult) {
		throw notServed("findGroupClassificationValuesOfConsumerGroups");
	}

	public com.sap.esi.uddi.sr.api.types.ClassificationSystemValueList findClassificationValuesOfConsumerGroups(ClassificationSystemKey key,
			int maxResult, int startResult) {
		throw notServed("findClassificationValuesOfConsumerGroups");
	}

	public ClassificationSystemList findAllClassificationSystemsPerSetOfProxyReferences(ProxyReference[] references, int maxResult,
			int startResult) {
		throw notServed("findAllClassificationSystemsPerSetOfProxyReferences");
	}

	public ClassificationGroupNodeList findGroupClassificationSystemValuesPerSetOfProxyReferences(ClassificationSystemKey key,
			ProxyReference[] references, int maxResult, int startResult) {
		throw notServed("findGroupClassificationSystemValuesPerSetOfProxyReferences");
	}

	public com.sap.esi.uddi.sr.api.types.ClassificationSystemValueList findClassificationSystemValuesPerSetOfProxyReferences(
			ClassificationSystemKey key, ProxyReference[] references, int maxResult, int startResult) {
		throw notServed("findClassificationSystemValuesPerSetOfProxyReferences");
	}
}
