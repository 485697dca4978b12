/*
 * Stand-in for the host application server's web-services client: a client service built from its
 * descriptors (types, mapping, configuration). Its logical ports are the binding data of the
 * configuration; a port is the generated stub named after the port's binding ("<binding>_Stub" in
 * the package of the port interface) or a plain stub for a given binding data. Dynamic calls are
 * not offered. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.client.bindings;

import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationFactory;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.Service;
import com.sap.engine.services.webservices.espbase.configuration.Variant;
import com.sap.engine.services.webservices.espbase.mappings.MappingFactory;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.engine.services.webservices.jaxrpc.encoding.TypeMappingRegistryImpl;
import com.sap.engine.services.webservices.jaxrpc.exceptions.WebserviceClientException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.rmi.Remote;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerRegistry;

public class DynamicServiceImpl implements javax.xml.rpc.Service {
	private QName serviceName;
	private TypeMappingRegistry typeRegistry;
	private MappingRules mappingRules;
	private ConfigurationRoot configuration;
	private transient ClassLoader loader;
	private int serviceMode;
	/** the class-path resources the descriptors were read from: types, mapping, configuration */
	private final String[] resources = new String[3];

	/**
	 * The type registry of the client, over the types read from a types.xml resource.
	 */
	public static class LoadedTypeRegistry implements TypeMappingRegistry {
		private final TypeMappingRegistryImpl types;
		private final Map<String, TypeMapping> mappings = new HashMap<String, TypeMapping>();
		private TypeMapping defaultMapping;

		public LoadedTypeRegistry(TypeMappingRegistryImpl types) {
			this.types = types;
		}

		public TypeMapping register(String encodingStyleURI, TypeMapping mapping) {
			return mappings.put(encodingStyleURI, mapping);
		}

		public void registerDefault(TypeMapping mapping) {
			defaultMapping = mapping;
		}

		public TypeMapping getDefaultTypeMapping() {
			return defaultMapping;
		}

		public String[] getRegisteredEncodingStyleURIs() {
			return mappings.keySet().toArray(new String[mappings.size()]);
		}

		public TypeMapping getTypeMapping(String encodingStyleURI) {
			return mappings.get(encodingStyleURI);
		}

		public TypeMapping createTypeMapping() {
			// This stub always throws UnsupportedOperationException here, whereas the JAX-RPC
			// TypeMappingRegistry contract has createTypeMapping return a new, empty TypeMapping.
			throw new UnsupportedOperationException("Type mappings are read from types.xml here");
		}

		public TypeMapping unregisterTypeMapping(String encodingStyleURI) {
			return mappings.remove(encodingStyleURI);
		}

		public boolean removeTypeMapping(TypeMapping mapping) {
			return mappings.values().remove(mapping);
		}

		public void clear() {
			mappings.clear();
			defaultMapping = null;
		}
	}

	protected TypeMappingRegistry loadTypeRegistry(String resource, ClassLoader loader) throws WebserviceClientException {
		resources[0] = resource;
		TypeMappingRegistryImpl types = new TypeMappingRegistryImpl();
		InputStream input = open(resource, loader);
		try {
			types.fromXML(input, loader);
		} catch (Exception e) {
			throw new WebserviceClientException("Types " + resource + " cannot be read", e);
		} finally {
			close(input);
		}
		return new LoadedTypeRegistry(types);
	}

	protected MappingRules loadMappingRules(String resource, ClassLoader loader) throws WebserviceClientException {
		resources[1] = resource;
		InputStream input = open(resource, loader);
		try {
			return MappingFactory.load(input);
		} catch (Exception e) {
			throw new WebserviceClientException("Mapping " + resource + " cannot be read", e);
		} finally {
			close(input);
		}
	}

	protected ConfigurationRoot loadConfiguration(String resource, ClassLoader loader) throws WebserviceClientException {
		resources[2] = resource;
		InputStream input = open(resource, loader);
		try {
			return ConfigurationFactory.load(input);
		} catch (Exception e) {
			throw new WebserviceClientException("Configuration " + resource + " cannot be read", e);
		} finally {
			close(input);
		}
	}

	protected void init(QName serviceName, TypeMappingRegistry typeRegistry, MappingRules mappingRules,
			ConfigurationRoot configuration, ClassLoader loader) {
		this.serviceName = serviceName;
		this.typeRegistry = typeRegistry;
		this.mappingRules = mappingRules;
		this.configuration = configuration;
		this.loader = loader;
	}

	protected void setServiceMode(int serviceMode) {
		this.serviceMode = serviceMode;
	}

	public QName getServiceName() {
		return serviceName;
	}

	/**
	 * The interface of the first interface definition's first variant.
	 */
	public QName getInterfaceName() throws ServiceException {
		for (InterfaceDefinition definition : definitions()) {
			for (Variant variant : definition.getVariant()) {
				return new QName(variant.getInterfaceData().getNamespace(), variant.getInterfaceData().getName());
			}
		}
		throw new ServiceException("Service " + serviceName + " has no interface");
	}

	/**
	 * The service's interface with that name; a name without namespace matches by local name.
	 */
	public QName getInterfaceName(QName portTypeName) throws ServiceException {
		for (InterfaceDefinition definition : definitions()) {
			for (Variant variant : definition.getVariant()) {
				QName name = new QName(variant.getInterfaceData().getNamespace(), variant.getInterfaceData().getName());
				if (name.getLocalPart().equals(portTypeName.getLocalPart())
						&& (portTypeName.getNamespaceURI().length() == 0 || name.getNamespaceURI().equals(portTypeName.getNamespaceURI()))) {
					return name;
				}
			}
		}
		throw new ServiceException("Service " + serviceName + " has no interface " + portTypeName);
	}

	/**
	 * The names of the binding data of the configuration.
	 */
	public String[] getLogicalPortNames() {
		List<String> result = new ArrayList<String>();
		for (BindingData bindingData : bindings()) {
			result.add(bindingData.getName());
		}
		return result.toArray(new String[result.size()]);
	}

	public BindingData _getPortBindingData(QName portName) throws ServiceException {
		for (BindingData bindingData : bindings()) {
			if (bindingData.getName().equals(portName.getLocalPart())) {
				return bindingData;
			}
		}
		throw new ServiceException("Service " + serviceName + " has no logical port " + portName.getLocalPart());
	}

	/**
	 * A port of the interface running with the binding data.
	 */
	public Remote getPort(QName portTypeName, QName portName, BindingData bindingData) throws ServiceException {
		getInterfaceName(portTypeName);
		DynamicStubImpl stub = new DynamicStubImpl();
		stub.init(bindingData);
		return stub;
	}

	public Remote getPort(QName portName, Class portInterface) throws ServiceException {
		return stub(_getPortBindingData(portName), portInterface);
	}

	/**
	 * The first logical port whose stub implements the interface.
	 */
	public Remote getPort(Class portInterface) throws ServiceException {
		for (BindingData bindingData : bindings()) {
			Class<?> stubClass = stubClass(bindingData, portInterface);
			if (stubClass != null) {
				return stub(bindingData, portInterface);
			}
		}
		throw new ServiceException("Service " + serviceName + " has no port of " + portInterface.getName());
	}

	public Remote getLogicalPort(Class portInterface) throws ServiceException {
		return getPort(portInterface);
	}

	public Remote getLogicalPort(String portName, Class portInterface) throws ServiceException {
		return getPort(new QName(null, portName), portInterface);
	}

	public Iterator getPorts() throws ServiceException {
		List<QName> result = new ArrayList<QName>();
		for (String name : getLogicalPortNames()) {
			result.add(new QName(serviceName == null ? "" : serviceName.getNamespaceURI(), name));
		}
		return result.iterator();
	}

	public Call[] getCalls(QName portName) throws ServiceException {
		throw new ServiceException("Dynamic calls are not offered");
	}

	public Call createCall(QName portName) throws ServiceException {
		throw new ServiceException("Dynamic calls are not offered");
	}

	public Call createCall(QName portName, QName operationName) throws ServiceException {
		throw new ServiceException("Dynamic calls are not offered");
	}

	public Call createCall(QName portName, String operationName) throws ServiceException {
		throw new ServiceException("Dynamic calls are not offered");
	}

	public Call createCall() throws ServiceException {
		throw new ServiceException("Dynamic calls are not offered");
	}

	public URL getWSDLDocumentLocation() {
		return null;
	}

	public TypeMappingRegistry getTypeMappingRegistry() {
		return typeRegistry;
	}

	public HandlerRegistry getHandlerRegistry() {
		throw new UnsupportedOperationException("Handlers are not offered");
	}

	/**
	 * Writes the service name, mode and descriptor resources; reading loads the descriptors again.
	 */
	protected void writeObjectX(ObjectOutputStream out) throws IOException {
		out.writeObject(serviceName);
		out.writeInt(serviceMode);
		out.writeObject(resources.clone());
	}

	protected void readObjectX(ObjectInputStream in) throws IOException, ClassNotFoundException {
		QName name = (QName) in.readObject();
		int mode = in.readInt();
		String[] paths = (String[]) in.readObject();
		ClassLoader classLoader = getClass().getClassLoader();
		try {
			TypeMappingRegistry types = paths[0] == null ? null : loadTypeRegistry(paths[0], classLoader);
			MappingRules mapping = paths[1] == null ? null : loadMappingRules(paths[1], classLoader);
			ConfigurationRoot config = paths[2] == null ? null : loadConfiguration(paths[2], classLoader);
			init(name, types, mapping, config, classLoader);
		} catch (WebserviceClientException e) {
			throw new IOException(e.getMessage(), e);
		}
		setServiceMode(mode);
	}

	private Remote stub(BindingData bindingData, Class portInterface) throws ServiceException {
		Class<?> stubClass = stubClass(bindingData, portInterface);
		if (stubClass == null) {
			throw new ServiceException("No stub of " + portInterface.getName() + " for binding " + bindingData.getBindingName());
		}
		try {
			DynamicStubImpl stub = (DynamicStubImpl) stubClass.getDeclaredConstructor().newInstance();
			stub.init(bindingData);
			return (Remote) stub;
		} catch (Exception e) {
			throw new ServiceException("Stub " + stubClass.getName() + " cannot be created", e);
		}
	}

	/**
	 * "<binding name>_Stub" in the package of the interface, when it is a stub implementing it.
	 */
	private Class<?> stubClass(BindingData bindingData, Class portInterface) {
		String packageName = portInterface.getName().substring(0, portInterface.getName().lastIndexOf('.') + 1);
		try {
			Class<?> c = Class.forName(packageName + bindingData.getBindingName() + "_Stub", true,
					loader == null ? portInterface.getClassLoader() : loader);
			return DynamicStubImpl.class.isAssignableFrom(c) && portInterface.isAssignableFrom(c) ? c : null;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private List<BindingData> bindings() {
		List<BindingData> result = new ArrayList<BindingData>();
		Service[] services = configuration == null ? null : configuration.getRTConfig().getService();
		for (int i = 0; services != null && i < services.length; i++) {
			BindingData[] data = services[i].getServiceData().getBindingData();
			for (int j = 0; data != null && j < data.length; j++) {
				result.add(data[j]);
			}
		}
		return result;
	}

	private InterfaceDefinition[] definitions() {
		InterfaceDefinition[] result = configuration == null ? null : configuration.getDTConfig().getInterfaceDefinition();
		return result == null ? new InterfaceDefinition[0] : result;
	}

	private static InputStream open(String resource, ClassLoader loader) throws WebserviceClientException {
		InputStream input = loader.getResourceAsStream(resource);
		if (input == null) {
			throw new WebserviceClientException("Resource " + resource + " is not on the class path");
		}
		return input;
	}

	private static void close(InputStream input) {
		try {
			input.close();
		} catch (IOException e) {
			// nothing was written; the descriptor was read already
		}
	}
}
