/*
 * Stand-in for the host application server's web-services framework: loads a WSDL 1.1 document
 * and the WSDL documents it imports into one Definitions, through the JDK's DOM parser. Not the
 * real library.
 */
package com.sap.engine.services.webservices.espbase.wsdl;

import com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException;
import com.sap.engine.services.webservices.espbase.wsdl.wsdl11.WSDL11Constants;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class WSDLLoader {
	private static final String SOAP_NS = "http://schemas.xmlsoap.org/wsdl/soap/";
	private static final String SOAP12_NS = "http://schemas.xmlsoap.org/wsdl/soap12/";

	private EntityResolver wsdlResolver;
	private URIResolver uriResolver;

	/**
	 * Asked first for every document fetched by location; when it answers null the location is
	 * opened directly.
	 */
	public void setWSDLResolver(EntityResolver wsdlResolver) {
		this.wsdlResolver = wsdlResolver;
	}

	/**
	 * Asked first for imports; an NSURIResolver is then asked by namespace.
	 */
	public void setURIResolver(URIResolver uriResolver) {
		this.uriResolver = uriResolver;
	}

	public Definitions load(String location) throws WSDLException {
		Definitions definitions = new Definitions();
		try {
			String systemId = toURL(location);
			InputSource source = wsdlResolver == null ? null : wsdlResolver.resolveEntity(null, systemId);
			if (source == null) {
				source = new InputSource(systemId);
			}
			read(definitions, parse(source), location, new HashSet<String>());
		} catch (WSDLException e) {
			throw e;
		} catch (Exception e) {
			throw new WSDLException("Cannot load WSDL " + location + ": " + e, e);
		}
		return definitions;
	}

	public Definitions load(InputStream input, String location) throws WSDLException {
		Definitions definitions = new Definitions();
		InputSource source = new InputSource(input);
		source.setSystemId(location);
		try {
			read(definitions, parse(source), location, new HashSet<String>());
		} catch (WSDLException e) {
			throw e;
		} catch (Exception e) {
			throw new WSDLException("Cannot load WSDL " + location + ": " + e, e);
		}
		return definitions;
	}

	/**
	 * A null location falls back to the system id of the source.
	 */
	public Definitions loadDefinitions(DOMSource source, String location) throws WSDLException {
		Definitions definitions = new Definitions();
		String base = location == null ? source.getSystemId() : location;
		read(definitions, toElement(source), base, new HashSet<String>());
		return definitions;
	}

	private void read(Definitions definitions, Element root, String base, Set<String> visited) throws WSDLException {
		if (!WSDL11Constants.WSDL_NS.equals(root.getNamespaceURI()) || !"definitions".equals(root.getLocalName())) {
			throw new WSDLException("Not a WSDL 1.1 document: " + base);
		}
		String tns = root.getAttribute("targetNamespace");
		for (Element element : children(root, WSDL11Constants.WSDL_NS)) {
			String kind = element.getLocalName();
			QName name = new QName(tns, element.getAttribute("name"));
			if ("import".equals(kind)) {
				readImport(definitions, element, base, visited);
			} else if ("portType".equals(kind)) {
				Interface portType = new Interface(name);
				for (Element operation : children(element, WSDL11Constants.WSDL_NS)) {
					if ("operation".equals(operation.getLocalName())) {
						portType.getOperations().add(operation.getAttribute("name"));
					}
				}
				definitions.appendChild(portType);
			} else if ("binding".equals(kind)) {
				QName type = toQName(element, element.getAttribute("type"));
				boolean soap11 = !children(element, SOAP_NS).isEmpty();
				boolean soap12 = !children(element, SOAP12_NS).isEmpty();
				definitions.appendChild(soap11 || soap12 ? new SOAPBinding(name, type, soap11 ? "SOAP11" : "SOAP12") : new Binding(name, type));
			} else if ("service".equals(kind)) {
				Service service = new Service(name);
				for (Element port : children(element, WSDL11Constants.WSDL_NS)) {
					Endpoint endpoint = new Endpoint();
					endpoint.setName(port.getAttribute("name"));
					endpoint.setBinding(toQName(port, port.getAttribute("binding")));
					for (Element address : children(port, null)) {
						if (address.hasAttribute("location")) {
							endpoint.setProperty("url", address.getAttribute("location"));
						}
					}
					service.appendChild(endpoint);
				}
				definitions.appendChild(service);
			}
		}
	}

	/**
	 * Each imported document is read once, keyed by its absolute location or, without one, its
	 * namespace.
	 */
	private void readImport(Definitions definitions, Element element, String base, Set<String> visited) throws WSDLException {
		String namespace = element.getAttribute("namespace");
		String location = element.getAttribute("location");
		definitions.getImportLocations().put(namespace, location);
		String key = location.length() == 0 ? namespace : absolute(base, location);
		if (!visited.add(key)) {
			return;
		}
		try {
			Source source = null;
			if (uriResolver != null && location.length() > 0) {
				source = uriResolver.resolve(location, base);
			}
			if (source == null && uriResolver instanceof NSURIResolver) {
				source = ((NSURIResolver) uriResolver).resolveByNS(namespace);
			}
			Element imported;
			if (source != null) {
				imported = toElement(source);
			} else if (location.length() == 0) {
				throw new WSDLException("Cannot resolve the import of namespace " + namespace + " in " + base);
			} else {
				InputSource input = wsdlResolver == null ? null : wsdlResolver.resolveEntity(null, key);
				imported = parse(input == null ? new InputSource(toURL(key)) : input);
			}
			read(definitions, imported, key, visited);
		} catch (WSDLException e) {
			throw e;
		} catch (Exception e) {
			throw new WSDLException("Cannot load WSDL " + key + " imported by " + base + ": " + e, e);
		}
	}

	private static Element parse(InputSource source) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(source).getDocumentElement();
	}

	private static Element toElement(Source source) throws WSDLException {
		try {
			Node node;
			if (source instanceof DOMSource) {
				node = ((DOMSource) source).getNode();
			} else {
				DOMResult result = new DOMResult();
				TransformerFactory.newInstance().newTransformer().transform(source, result);
				node = result.getNode();
			}
			return node instanceof Document ? ((Document) node).getDocumentElement() : (Element) node;
		} catch (Exception e) {
			throw new WSDLException("Cannot read WSDL source " + source.getSystemId() + ": " + e, e);
		}
	}

	/**
	 * Child elements in the given namespace, or all child elements for a null namespace.
	 */
	private static List<Element> children(Element parent, String namespace) {
		List<Element> result = new ArrayList<Element>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && (namespace == null || namespace.equals(child.getNamespaceURI()))) {
				result.add((Element) child);
			}
		}
		return result;
	}

	private static QName toQName(Element context, String prefixed) {
		int colon = prefixed.indexOf(':');
		String namespace = context.lookupNamespaceURI(colon < 0 ? null : prefixed.substring(0, colon));
		return new QName(namespace == null ? "" : namespace, prefixed.substring(colon + 1));
	}

	private static String absolute(String base, String location) {
		try {
			return base == null ? location : new URL(new URL(toURL(base)), location).toString();
		} catch (MalformedURLException e) {
			return location;
		}
	}

	/**
	 * A plain file path becomes a file URL; anything else is taken as it is.
	 */
	private static String toURL(String location) {
		try {
			new URL(location);
			return location;
		} catch (MalformedURLException e) {
			File file = new File(location);
			return file.exists() ? file.toURI().toString() : location;
		}
	}
}
