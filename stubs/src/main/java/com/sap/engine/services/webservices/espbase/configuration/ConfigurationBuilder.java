/*
 * Stand-in for the host application server's web-services framework: turns a loaded WSDL into a
 * configuration root: one interface definition (with one variant) per port type, and one service
 * per WSDL service with a binding data per port (a SOAP binding's port carries its SOAP version and
 * its WSDL binding's name). Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

import com.sap.engine.services.webservices.espbase.configuration.exceptions.ConfigurationException;
import com.sap.engine.services.webservices.espbase.wsdl.Binding;
import com.sap.engine.services.webservices.espbase.wsdl.Definitions;
import com.sap.engine.services.webservices.espbase.wsdl.Endpoint;
import com.sap.engine.services.webservices.espbase.wsdl.Interface;
import com.sap.engine.services.webservices.espbase.wsdl.ObjectList;
import com.sap.engine.services.webservices.espbase.wsdl.SOAPBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class ConfigurationBuilder {
	private static final String AUTHENTICATION_NS = "http://www.sap.com/webas/630/soap/features/authentication/";
	private static final String AUTHENTICATION_METHOD = "AuthenticationMethod";
	private static final String TRANSPORT_BINDING_NS = "http://www.sap.com/webas/710/soap/features/transportbinding/";
	/** The SOAP version of a SOAP binding's endpoint, "SOAP11" or "SOAP12". */
	private static final String SOAP_VERSION = "SoapVersionRT";
	/** The qualified name ("{namespace}name") of the WSDL binding a binding data was read from. */
	private static final String ORIGINAL_BINDING_NAME = "OriginalWSDLBindingName";
	/** The mode of a provider application's deployment: a binding data's URL is its address's path. */
	public static final int PROVIDER_MODE = 2;

	private final ConfigurationMarshallerFactory factory;

	public ConfigurationBuilder(ConfigurationMarshallerFactory factory) throws ConfigurationMarshallerException {
		this.factory = factory;
	}

	/**
	 * Every port must name a binding of the WSDL, and that binding a port type of it.
	 */
	public ConfigurationRoot create(Definitions definitions) throws ConfigurationException {
		return create(definitions, 0);
	}

	/**
	 * In PROVIDER_MODE a binding data's URL is the path of the port's address (the server puts its
	 * own host and port in front); in any other mode it is the whole address.
	 */
	public ConfigurationRoot create(Definitions definitions, int mode) throws ConfigurationException {
		ConfigurationRoot root = new ConfigurationRoot();
		Map<QName, InterfaceDefinition> byPortType = new LinkedHashMap<QName, InterfaceDefinition>();
		ObjectList interfaces = definitions.getInterfaces();
		for (int i = 0; i < interfaces.getLength(); i++) {
			Interface portType = (Interface) interfaces.item(i);
			QName name = portType.getName();
			InterfaceData data = new InterfaceData();
			data.setName(name.getLocalPart());
			data.setNamespace(name.getNamespaceURI());
			data.setOperation(operations(portType.getOperations()));
			Variant variant = new Variant();
			variant.setName(name.getLocalPart());
			variant.setInterfaceData(data);
			InterfaceDefinition definition = new InterfaceDefinition();
			definition.setId(name.toString());
			definition.setName(name.getLocalPart());
			definition.setVariant(new Variant[] { variant });
			byPortType.put(name, definition);
		}
		root.getDTConfig().setInterfaceDefinition(byPortType.values().toArray(new InterfaceDefinition[byPortType.size()]));

		ObjectList wsdlServices = definitions.getServices();
		Service[] services = new Service[wsdlServices.getLength()];
		for (int i = 0; i < services.length; i++) {
			com.sap.engine.services.webservices.espbase.wsdl.Service wsdlService = (com.sap.engine.services.webservices.espbase.wsdl.Service) wsdlServices.item(i);
			ObjectList endpoints = wsdlService.getEndpoints();
			BindingData[] bindingData = new BindingData[endpoints.getLength()];
			for (int j = 0; j < bindingData.length; j++) {
				bindingData[j] = createBindingData(definitions, (Endpoint) endpoints.item(j), byPortType, mode);
			}
			ServiceData serviceData = new ServiceData();
			serviceData.setName(wsdlService.getName().getLocalPart());
			serviceData.setNamespace(wsdlService.getName().getNamespaceURI());
			serviceData.setContextRoot("");
			serviceData.setBindingData(bindingData);
			services[i] = new Service();
			services[i].setName(wsdlService.getName().getLocalPart());
			services[i].setServiceData(serviceData);
		}
		root.getRTConfig().setService(services);
		return root;
	}

	/**
	 * True when the binding data carries an authentication method, which only the WSDL's policies
	 * (through the marshallers) put there while it is built.
	 */
	public boolean isAuthenticationMethodFromWSDL(BindingData bindingData) {
		PropertyListType[] lists = bindingData.getPropertyList();
		for (int i = 0; lists != null && i < lists.length; i++) {
			if (lists[i].getPropertyValue(AUTHENTICATION_NS, AUTHENTICATION_METHOD) != null) {
				return true;
			}
		}
		return false;
	}

	private BindingData createBindingData(Definitions definitions, Endpoint endpoint,
			Map<QName, InterfaceDefinition> byPortType, int mode) throws ConfigurationException {
		Binding binding = definitions.getBinding(endpoint.getBinding());
		if (binding == null) {
			throw new ConfigurationException("Binding " + endpoint.getBinding() + " of port " + endpoint.getName() + " is not in the WSDL");
		}
		InterfaceDefinition definition = byPortType.get(binding.getInterface());
		if (definition == null) {
			throw new ConfigurationException("Port type " + binding.getInterface() + " of binding " + binding.getName() + " is not in the WSDL");
		}
		String url = endpoint.getProperty("url");
		BindingData result = new BindingData();
		result.setName(endpoint.getName());
		result.setBindingName(binding.getName().getLocalPart());
		result.setBindingNamespace(binding.getName().getNamespaceURI());
		int colon = url == null ? -1 : url.indexOf(':');
		int path = colon > 0 && url.startsWith("://", colon) ? url.indexOf('/', colon + 3) : 0;
		result.setUrl(mode != PROVIDER_MODE || path == 0 ? url : path < 0 ? "/" : url.substring(path));
		result.setUrlScheme(colon > 0 ? new URLSchemeType(url.substring(0, colon)) : URLSchemeType.http);
		result.setVariantName(definition.getVariant()[0].getName());
		result.setInterfaceId(definition.getId());
		result.setInterfaceMappingId(definition.getInterfaceMappingId());
		result.setActive(true);
		result.setEditable(true);
		OperationData[] dtOperations = definition.getVariant()[0].getInterfaceData().getOperation();
		OperationData[] operations = new OperationData[dtOperations.length];
		for (int i = 0; i < operations.length; i++) {
			operations[i] = dtOperations[i].makeCopyWithoutProperties();
		}
		result.setOperation(operations);
		if (binding instanceof SOAPBinding) {
			result.getSinglePropertyList().addProperty(TRANSPORT_BINDING_NS, SOAP_VERSION, ((SOAPBinding) binding).getSoapVersion());
		}
		result.getSinglePropertyList().addProperty(TRANSPORT_BINDING_NS, ORIGINAL_BINDING_NAME, binding.getName().toString());
		for (ConfigurationMarshaller marshaller : factory.getMarshallers()) {
			marshaller.unmarshalProperties(url, result);
		}
		return result;
	}

	private static OperationData[] operations(List<String> names) {
		List<OperationData> result = new ArrayList<OperationData>();
		for (String name : names) {
			OperationData operation = new OperationData();
			operation.setName(name);
			result.add(operation);
		}
		return result.toArray(new OperationData[result.size()]);
	}
}
