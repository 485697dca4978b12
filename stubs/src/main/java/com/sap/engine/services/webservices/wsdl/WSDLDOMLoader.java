/*
 * Stand-in for the host application server's web-services framework (older WSDL model): loads a
 * WSDL with its imports through the DOM-based WSDLLoader and hands it out in this model. Not the
 * real library.
 */
package com.sap.engine.services.webservices.wsdl;

import com.sap.engine.services.webservices.espbase.wsdl.Binding;
import com.sap.engine.services.webservices.espbase.wsdl.Definitions;
import com.sap.engine.services.webservices.espbase.wsdl.Endpoint;
import com.sap.engine.services.webservices.espbase.wsdl.Interface;
import com.sap.engine.services.webservices.espbase.wsdl.ObjectList;
import com.sap.engine.services.webservices.espbase.wsdl.Service;
import com.sap.engine.services.webservices.espbase.wsdl.WSDLLoader;

import java.io.InputStream;
import java.util.Map;

import javax.xml.namespace.QName;

import org.xml.sax.EntityResolver;

public class WSDLDOMLoader {
	private final WSDLLoader loader = new WSDLLoader();

	public void setWSDLResolver(EntityResolver resolver) {
		loader.setWSDLResolver(resolver);
	}

	public WSDLDefinitions loadWSDLDocument(String location) throws WSDLException {
		try {
			return convert(loader.load(location));
		} catch (com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException e) {
			throw new WSDLException(e.getMessage(), e);
		}
	}

	/**
	 * Relative imports cannot be followed, as the stream has no location.
	 */
	public WSDLDefinitions loadWSDLDocument(InputStream input) throws WSDLException {
		try {
			return convert(loader.load(input, null));
		} catch (com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException e) {
			throw new WSDLException(e.getMessage(), e);
		}
	}

	private static WSDLDefinitions convert(Definitions definitions) {
		WSDLDefinitions result = new WSDLDefinitions();
		ObjectList list = definitions.getInterfaces();
		for (int i = 0; i < list.getLength(); i++) {
			QName name = ((Interface) list.item(i)).getName();
			result.getPortTypes().add(new WSDLPortType(name.getLocalPart(), name.getNamespaceURI()));
		}
		list = definitions.getBindings();
		for (int i = 0; i < list.getLength(); i++) {
			Binding binding = (Binding) list.item(i);
			result.getBindings().add(new WSDLBinding(binding.getName().getLocalPart(),
					binding.getName().getNamespaceURI(), toQName(binding.getInterface())));
		}
		list = definitions.getServices();
		for (int i = 0; i < list.getLength(); i++) {
			Service service = (Service) list.item(i);
			WSDLService wsdlService = new WSDLService(service.getName().getLocalPart(), service.getName().getNamespaceURI());
			ObjectList endpoints = service.getEndpoints();
			for (int j = 0; j < endpoints.getLength(); j++) {
				Endpoint endpoint = (Endpoint) endpoints.item(j);
				wsdlService.getPorts().add(new WSDLPort(endpoint.getName(), wsdlService.getNamespace(),
						toQName(endpoint.getBinding()), endpoint.getProperty("url")));
			}
			result.getServices().add(wsdlService);
		}
		for (Map.Entry<String, String> entry : definitions.getImportLocations().entrySet()) {
			result.getImportDeclaratuions().add(new WSDLImport(entry.getKey(), entry.getValue()));
		}
		return result;
	}

	private static WSDLQName toQName(QName name) {
		return new WSDLQName(name.getNamespaceURI(), name.getLocalPart());
	}
}
