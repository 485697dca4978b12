/*
 * Stand-in for the host application server's web-services container, for the consumer or the
 * provider side: the deployed applications with their interface definitions (design time) and
 * services (runtime configurations), kept in memory. Objects are handed out untyped, as the host
 * does. Not the real library.
 */
package com.sap.engine.interfaces.webservices.server;

import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationManipulator;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.Service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WebServicesContainerManipulator {
	private final Map<String, List<InterfaceDefinition>> definitions = new LinkedHashMap<String, List<InterfaceDefinition>>();
	private final Map<String, List<Service>> services = new LinkedHashMap<String, List<Service>>();
	private final ConfigurationManipulator configurationManipulator = new ConfigurationManipulator();

	/**
	 * The host's deployment of an application with its interface definitions and deployed
	 * services; it replaces an earlier deployment of the same name.
	 */
	public synchronized void deploy(String applicationName, InterfaceDefinition[] interfaceDefinitions, Service[] deployedServices) {
		definitions.put(applicationName, new ArrayList<InterfaceDefinition>(Arrays.asList(interfaceDefinitions)));
		services.put(applicationName, new ArrayList<Service>(Arrays.asList(deployedServices)));
	}

	public synchronized String[] getApplicationNames() {
		return definitions.keySet().toArray(new String[definitions.size()]);
	}

	public synchronized Object[] getInterfaceDefinitionsByApplication(String applicationName) {
		List<InterfaceDefinition> list = definitions.get(applicationName);
		return list == null ? new InterfaceDefinition[0] : list.toArray(new InterfaceDefinition[list.size()]);
	}

	/**
	 * One state is kept, so every mode sees the same definitions.
	 */
	public Object[] getInterfaceDefinitionsForApplication(String applicationName, int mode) {
		return getInterfaceDefinitionsByApplication(applicationName);
	}

	/**
	 * Null for a definition of no deployed application.
	 */
	public synchronized String getApplicationOfInterface(Object interfaceDefinition) {
		for (Map.Entry<String, List<InterfaceDefinition>> entry : definitions.entrySet()) {
			if (entry.getValue().contains(interfaceDefinition)) {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Null when no application has a definition with that id.
	 */
	public synchronized Object getInterfaceDefinitionById(String id) {
		for (String applicationName : definitions.keySet()) {
			Object result = getInterfaceDefinitionById(applicationName, id, 1);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	public synchronized Object getInterfaceDefinitionById(String applicationName, String id, int mode) {
		for (InterfaceDefinition definition : (InterfaceDefinition[]) getInterfaceDefinitionsByApplication(applicationName)) {
			if (definition.getId().equals(id)) {
				return definition;
			}
		}
		return null;
	}

	/**
	 * The services of the definition's application with a binding data of that definition.
	 */
	public synchronized Object[] getServicesPerInterface(Object interfaceDefinition) {
		String applicationName = getApplicationOfInterface(interfaceDefinition);
		return getServicesForInterfaceDefinition(applicationName, ((InterfaceDefinition) interfaceDefinition).getId(), 1);
	}

	public synchronized Object[] getServicesForInterfaceDefinition(String applicationName, String interfaceDefinitionId, int mode) {
		List<Service> result = new ArrayList<Service>();
		List<Service> list = services.get(applicationName);
		for (Service service : list == null ? new ArrayList<Service>() : list) {
			for (BindingData bindingData : service.getServiceData().getBindingData()) {
				if (interfaceDefinitionId.equals(bindingData.getInterfaceId())) {
					result.add(service);
					break;
				}
			}
		}
		return result.toArray(new Service[result.size()]);
	}

	/**
	 * Services are told apart by id, or by name when the id is empty.
	 */
	public synchronized void createService(Object service, String applicationName) throws Exception {
		if (indexOf((Service) service, applicationName) >= 0) {
			throw new Exception("Service " + key((Service) service) + " exists in application " + applicationName);
		}
		services.get(applicationName).add((Service) service);
	}

	public synchronized void updateService(Object service, String applicationName) throws Exception {
		services.get(applicationName).set(existing((Service) service, applicationName), (Service) service);
	}

	public synchronized void deleteService(Object service, String applicationName) throws Exception {
		services.get(applicationName).remove(existing((Service) service, applicationName));
	}

	public Object getConfigurationManipulator() throws Exception {
		return configurationManipulator;
	}

	/**
	 * This stand-in generates no WSDLs.
	 */
	public Set getWSDLStyles(String bindingDataName) throws Exception {
		throw new UnsupportedOperationException("No WSDL is generated for " + bindingDataName);
	}

	/**
	 * Nothing is published with the deployed applications, so there are no descriptors.
	 */
	public Object getSRPublicationMetaDataDescriptors(String applicationName, boolean runtimeMode) throws Exception {
		return null;
	}

	public Object getSRPublication(String applicationName, String interfaceDefinitionId, boolean runtimeMode) throws Exception {
		return null;
	}

	private int existing(Service service, String applicationName) throws Exception {
		int index = indexOf(service, applicationName);
		if (index < 0) {
			throw new Exception("No service " + key(service) + " in application " + applicationName);
		}
		return index;
	}

	private int indexOf(Service service, String applicationName) throws Exception {
		List<Service> list = services.get(applicationName);
		if (list == null) {
			throw new Exception("No application " + applicationName);
		}
		for (int i = 0; i < list.size(); i++) {
			if (key(list.get(i)).equals(key(service))) {
				return i;
			}
		}
		return -1;
	}

	private static String key(Service service) {
		return service.getId() == null || service.getId().length() == 0 ? service.getName() : service.getId();
	}
}
