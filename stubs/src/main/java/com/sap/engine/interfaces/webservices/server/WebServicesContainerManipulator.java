/*
 * Stand-in for the host application server's web-services container, for the consumer or the
 * provider side: the deployed applications with their interface definitions (design time) and
 * services (runtime configurations), kept in memory. Objects are handed out untyped, as the host
 * does. Not the real library.
 */
package com.sap.engine.interfaces.webservices.server;

import com.sap.engine.interfaces.webservices.runtime.WSDLInfo;
import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationManipulator;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.Service;
import com.sap.engine.services.webservices.espbase.server.BuiltInWSEndpointManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class WebServicesContainerManipulator {
	/**
	 * The part of a service's WSDL asked for.
	 */
	public enum WsdlSection {
		PORTTYPE, BINDING, SERVICE
	}

	private final Map<String, List<InterfaceDefinition>> definitions = new LinkedHashMap<String, List<InterfaceDefinition>>();
	private final Map<String, List<Service>> services = new LinkedHashMap<String, List<Service>>();
	/** application -> {SCA name, SCA vendor} */
	private final Map<String, String[]> scaInfo = new LinkedHashMap<String, String[]>();
	private final ConfigurationManipulator configurationManipulator = new ConfigurationManipulator();
	private final BuiltInWSEndpointManager builtInWSEndpointManager = new BuiltInWSEndpointManager(this);

	/**
	 * The host's deployment of an application with its interface definitions and deployed
	 * services; it replaces an earlier deployment of the same name.
	 */
	public synchronized void deploy(String applicationName, InterfaceDefinition[] interfaceDefinitions, Service[] deployedServices) {
		definitions.put(applicationName, new ArrayList<InterfaceDefinition>(Arrays.asList(interfaceDefinitions)));
		services.put(applicationName, new ArrayList<Service>(Arrays.asList(deployedServices)));
	}

	/**
	 * The host's removal of an application with its definitions and services.
	 */
	public synchronized void remove(String applicationName) {
		definitions.remove(applicationName);
		services.remove(applicationName);
		scaInfo.remove(applicationName);
	}

	/**
	 * The software component (name and vendor) the application was assembled in.
	 */
	public synchronized void setSCAInfo(String applicationName, String scaName, String scaVendor) {
		scaInfo.put(applicationName, new String[] { scaName, scaVendor });
	}

	/**
	 * Null for an application with no software component known.
	 */
	public synchronized String getSCAName(String applicationName) {
		String[] info = scaInfo.get(applicationName);
		return info == null ? null : info[0];
	}

	public synchronized String getSCAVendor(String applicationName) {
		String[] info = scaInfo.get(applicationName);
		return info == null ? null : info[1];
	}

	public BuiltInWSEndpointManager getBuiltInWSEndpointManager() {
		return builtInWSEndpointManager;
	}

	/**
	 * The endpoint as its callers take it: the scheme, "://" and the path of its full address (see
	 * address), with no host or port, which the callers put in front themselves.
	 */
	public String getWSEndpointURL(String configurationRoot, String bindingDataUrl) {
		String address = address(configurationRoot, bindingDataUrl);
		int hostEnd = address.indexOf('/', address.indexOf("://") + 3);
		return address.substring(0, address.indexOf("://") + 3) + (hostEnd < 0 ? "/" : address.substring(hostEnd));
	}

	/**
	 * The full address of an endpoint: a relative binding URL is put under the configuration root
	 * (when one is given) on this server's HTTP address (host from the setting host.name, default
	 * localhost; port from host.http.port, default 50000). An absolute URL is kept.
	 */
	private String address(String configurationRoot, String bindingDataUrl) {
		if (bindingDataUrl != null && bindingDataUrl.indexOf("://") > 0) {
			return bindingDataUrl;
		}
		StringBuilder result = new StringBuilder("http://").append(System.getProperty("host.name", "localhost")).append(':')
				.append(System.getProperty("host.http.port", "50000"));
		if (configurationRoot != null && trim(configurationRoot).length() > 0) {
			result.append('/').append(trim(configurationRoot));
		}
		if (bindingDataUrl != null && trim(bindingDataUrl).length() > 0) {
			result.append('/').append(trim(bindingDataUrl));
		}
		return result.toString();
	}

	/**
	 * The WSDL of the endpoint for the section: its path on this server with the query
	 * "?wsdl&mode=sap_wsdl&style=" and the section in lower case.
	 */
	public List<WSDLInfo> getAllWSDLInfo(String configurationRoot, String bindingDataUrl, WsdlSection section) {
		String endpoint = getWSEndpointURL(configurationRoot, bindingDataUrl);
		String path = endpoint.substring(endpoint.indexOf("://") + 3);
		String style = section.name().toLowerCase(Locale.ENGLISH);
		List<WSDLInfo> result = new ArrayList<WSDLInfo>();
		result.add(new WSDLInfo("sap_wsdl", style, path + "?wsdl&mode=sap_wsdl&style=" + style));
		return result;
	}

	/**
	 * The full address of the binding bindingDataName of the service (by name) of the application,
	 * null when there is no such binding.
	 */
	public synchronized String getBindingAddress(String applicationName, String serviceName, String bindingDataName) {
		List<Service> list = services.get(applicationName);
		for (Service service : list == null ? new ArrayList<Service>() : list) {
			if (service.getName() != null && service.getName().equals(serviceName) && service.getServiceData() != null) {
				for (BindingData bindingData : service.getServiceData().getBindingData()) {
					if (bindingDataName != null && bindingDataName.equals(bindingData.getName())) {
						return address(service.getServiceData().getContextRoot(), bindingData.getUrl());
					}
				}
			}
		}
		return null;
	}

	/**
	 * The deployed services of the application.
	 */
	public synchronized Object[] getServices(String applicationName) {
		List<Service> list = services.get(applicationName);
		return list == null ? new Service[0] : list.toArray(new Service[list.size()]);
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

	private static String trim(String path) {
		return path.replaceAll("^/+|/+$", "");
	}

	private static String key(Service service) {
		return service.getId() == null || service.getId().length() == 0 ? service.getName() : service.getId();
	}
}
