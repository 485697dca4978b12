/*
 * Stand-in for the host application server's web-services container: the endpoints built into the
 * server that answer certain actions (e.g. metadata requests) on the address of a deployed
 * binding. It keeps what is registered and hands a request for an address and action to the
 * registered implementation, calling the Java method its interface mapping names. Not the real
 * library.
 */
package com.sap.engine.services.webservices.espbase.server;

import com.sap.engine.interfaces.webservices.esp.ApplicationWebServiceContextExt;
import com.sap.engine.interfaces.webservices.runtime.RuntimeProcessException;
import com.sap.engine.interfaces.webservices.server.WebServicesContainerManipulator;
import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.Variant;
import com.sap.engine.services.webservices.espbase.mappings.InterfaceMapping;
import com.sap.engine.services.webservices.jaxrpc.encoding.TypeMappingRegistryImpl;
import com.sap.engine.services.webservices.jaxrpc.encoding.XMLMarshaller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class BuiltInWSEndpointManager {

	private static class Endpoint {
		String applicationName;
		String webServiceName;
		String bindingDataName;
		String action;
		Object implementation;
		InterfaceMapping mapping;
		TypeMappingRegistryImpl registry;
		Variant variant;
		BindingData bindingData;
	}

	private final WebServicesContainerManipulator container;
	/** key -> endpoint, in registration order */
	private final Map<String, Endpoint> endpoints = new LinkedHashMap<String, Endpoint>();

	public BuiltInWSEndpointManager(WebServicesContainerManipulator container) {
		this.container = container;
	}

	/**
	 * Registers the implementation for each action on the binding bdName of the service wsName of
	 * the application; an action registered there before is replaced. Returns one key per action,
	 * "{app:ws:bd}action".
	 */
	public synchronized List registerEndpoint(String appName, String wsName, String bdName, String[] actions,
			Object implementation, InterfaceMapping mapping, TypeMappingRegistryImpl registry, Variant variant,
			BindingData bindingData) throws RuntimeProcessException {
		if (implementation == null || mapping == null || actions == null) {
			throw new RuntimeProcessException("Built-in endpoint {" + appName + ":" + wsName + ":" + bdName
					+ "} needs an implementation, a mapping and actions");
		}
		List<String> keys = new ArrayList<String>();
		for (String action : actions) {
			if (mapping.getJavaMethodForAction(action) == null) {
				throw new RuntimeProcessException("The mapping has no operation for action " + action);
			}
			Endpoint endpoint = new Endpoint();
			endpoint.applicationName = appName;
			endpoint.webServiceName = wsName;
			endpoint.bindingDataName = bdName;
			endpoint.action = action;
			endpoint.implementation = implementation;
			endpoint.mapping = mapping;
			endpoint.registry = registry;
			endpoint.variant = variant;
			endpoint.bindingData = bindingData;
			String key = "{" + appName + ":" + wsName + ":" + bdName + "}" + action;
			endpoints.put(key, endpoint);
			keys.add(key);
		}
		return keys;
	}

	public synchronized void unregisterEndpoint(String key) throws RuntimeProcessException {
		if (endpoints.remove(key) == null) {
			throw new RuntimeProcessException("No built-in endpoint is registered under " + key);
		}
	}

	/**
	 * Hands a request for the action to the endpoint address: the implementation registered for
	 * the action on the binding with that address is called (its mapped Java method, with body as
	 * the one argument if it takes one) while the current call context is the request, addressed
	 * to endpointUrl. Fails when nothing is registered there.
	 */
	public Object invoke(String endpointUrl, String action, Object body) throws Exception {
		Endpoint endpoint = find(endpointUrl, action);
		Method method = method(endpoint);
		Object[] arguments = method.getParameterTypes().length == 0 ? new Object[0] : new Object[] { body };
		ApplicationWebServiceContextExt.setCurrentContext(new ProviderContextHelper(endpointUrl));
		try {
			return method.invoke(endpoint.implementation, arguments);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			throw cause instanceof Exception ? (Exception) cause : e;
		} finally {
			ApplicationWebServiceContextExt.setCurrentContext(null);
		}
	}

	/**
	 * As invoke, with the request body and the answer as XML, read and written with the types of
	 * the endpoint's registry. An empty or null request calls the method with no body.
	 */
	public String invokeXML(String endpointUrl, String action, String requestXml) throws Exception {
		Endpoint endpoint = find(endpointUrl, action);
		Method method = method(endpoint);
		XMLMarshaller marshaller = new XMLMarshaller(endpoint.registry == null ? new TypeMappingRegistryImpl() : endpoint.registry);
		Object body = null;
		if (requestXml != null && requestXml.trim().length() > 0 && method.getParameterTypes().length == 1) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element root = factory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(requestXml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
			body = marshaller.unmarshal(method.getParameterTypes()[0], new QName(root.getNamespaceURI(), root.getLocalName()),
					new ByteArrayInputStream(requestXml.getBytes(StandardCharsets.UTF_8)));
		}
		Object result = invoke(endpointUrl, action, body);
		if (result == null) {
			return null;
		}
		QName element = endpoint.registry == null ? null : endpoint.registry.getXmlType(result.getClass());
		if (element == null) {
			element = new QName(endpoint.mapping.getPortType().getNamespaceURI(), result.getClass().getSimpleName());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		marshaller.setIndent(true);
		marshaller.marshal(result, element, out);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * The endpoint for the action whose binding's address (see
	 * WebServicesContainerManipulator.getBindingAddress) is endpointUrl, ignoring a query and a
	 * trailing '/'.
	 */
	private synchronized Endpoint find(String endpointUrl, String action) throws RuntimeProcessException {
		String requested = normalize(endpointUrl);
		for (Endpoint endpoint : endpoints.values()) {
			if (!endpoint.action.equals(action)) {
				continue;
			}
			String address = container.getBindingAddress(endpoint.applicationName, endpoint.webServiceName, endpoint.bindingDataName);
			if (address != null && normalize(address).equals(requested)) {
				return endpoint;
			}
		}
		throw new RuntimeProcessException("No built-in endpoint for action " + action + " at " + endpointUrl);
	}

	private static Method method(Endpoint endpoint) throws RuntimeProcessException {
		String name = endpoint.mapping.getJavaMethodForAction(endpoint.action);
		for (Method method : endpoint.implementation.getClass().getMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length <= 1) {
				// the implementation class itself need not be public
				method.setAccessible(true);
				return method;
			}
		}
		throw new RuntimeProcessException("The implementation " + endpoint.implementation.getClass().getName()
				+ " has no method " + name);
	}

	private static String normalize(String url) {
		int query = url.indexOf('?');
		String result = query < 0 ? url : url.substring(0, query);
		return result.endsWith("/") ? result.substring(0, result.length() - 1) : result;
	}
}
