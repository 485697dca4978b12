/*
 * Stand-in for the host application server's web-services runtime: shows the WSDL of a service
 * endpoint. The host gives it the WSDL document of each endpoint address; the metadata of an
 * address is read from that document. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.server.runtime;

import com.sap.engine.interfaces.webservices.runtime.RuntimeProcessException;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WSDLVisualizer {
	private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";

	/** endpoint address -> location (URL or file) of its WSDL */
	private final Map<String, String> wsdls = new ConcurrentHashMap<String, String>();

	/**
	 * The WSDL of the endpoint at the address; it replaces an earlier one.
	 */
	public void addWSDL(String endpointUrl, String wsdlLocation) {
		wsdls.put(normalize(endpointUrl), wsdlLocation);
	}

	public void removeWSDL(String endpointUrl) {
		wsdls.remove(normalize(endpointUrl));
	}

	/**
	 * The metadata sections of the endpoint by dialect: under wsdlNamespace the wsdl:definitions
	 * element, under the XML Schema namespace the xsd:schema elements of its types (when it has
	 * some). Fails for an address with no WSDL or a WSDL that cannot be read.
	 */
	public Map<String, Element[]> getMEXData(String endpointUrl, String wsdlNamespace) throws RuntimeProcessException {
		String location = endpointUrl == null ? null : wsdls.get(normalize(endpointUrl));
		if (location == null) {
			throw new RuntimeProcessException("No WSDL is known for endpoint " + endpointUrl);
		}
		Element definitions;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			File file = new File(location);
			definitions = (file.isFile() ? factory.newDocumentBuilder().parse(file)
					: factory.newDocumentBuilder().parse(location)).getDocumentElement();
		} catch (Exception e) {
			throw new RuntimeProcessException("WSDL " + location + " of endpoint " + endpointUrl + " cannot be read", e);
		}
		if (!WSDL_NS.equals(definitions.getNamespaceURI()) || !"definitions".equals(definitions.getLocalName())) {
			throw new RuntimeProcessException(location + " is not a WSDL 1.1 document");
		}
		Map<String, Element[]> result = new LinkedHashMap<String, Element[]>();
		result.put(wsdlNamespace == null ? WSDL_NS : wsdlNamespace, new Element[] { definitions });
		NodeList schemas = definitions.getElementsByTagNameNS(XMLConstants.W3C_XML_SCHEMA_NS_URI, "schema");
		List<Element> list = new ArrayList<Element>();
		for (int i = 0; i < schemas.getLength(); i++) {
			list.add((Element) schemas.item(i));
		}
		if (!list.isEmpty()) {
			result.put(XMLConstants.W3C_XML_SCHEMA_NS_URI, list.toArray(new Element[list.size()]));
		}
		return result;
	}

	/** The address without a query and a trailing '/'. */
	private static String normalize(String url) {
		int query = url.indexOf('?');
		String result = query < 0 ? url : url.substring(0, query);
		return result.endsWith("/") ? result.substring(0, result.length() - 1) : result;
	}
}
