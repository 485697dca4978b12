/*
 * Stand-in for the host application server's WSDL tools: downloads a WSDL with the WSDLs and
 * schemas it imports or includes into a folder. Not the real library.
 */
package com.sap.engine.services.webservices.wsdl;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WSDLImportTool {
	private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";

	private boolean importFix;

	/**
	 * With true, the import locations in the files written point to the downloaded files.
	 */
	public void setImportFix(boolean importFix) {
		this.importFix = importFix;
	}

	/**
	 * Downloads the document at wsdlUrl and, transitively, what it imports into outputDir, one file
	 * per document ("wsdl_N.wsdl", "schema_N.xsd" with N counted from 0, root first). idMapping is
	 * filled with each source URL and the name of its file. Returns the files, root first.
	 */
	public File[] downloadWSDL(String wsdlUrl, File outputDir, Hashtable<String, String> idMapping) throws WSDLException {
		if (!outputDir.isDirectory() && !outputDir.mkdirs()) {
			throw new WSDLException("Folder " + outputDir + " cannot be created", null);
		}
		Map<String, Document> documents = new LinkedHashMap<String, Document>();
		List<String> pending = new ArrayList<String>();
		pending.add(wsdlUrl);
		int count = 0;
		while (!pending.isEmpty()) {
			String source = pending.remove(0);
			if (documents.containsKey(source)) {
				continue;
			}
			Document document = parse(source);
			documents.put(source, document);
			boolean wsdl = WSDL_NS.equals(document.getDocumentElement().getNamespaceURI());
			idMapping.put(source, (wsdl ? "wsdl_" : "schema_") + count++ + (wsdl ? ".wsdl" : ".xsd"));
			for (Element reference : references(document)) {
				String location = reference.getAttribute(attribute(reference));
				if (location.length() > 0) {
					pending.add(resolve(source, location));
				}
			}
		}
		List<File> files = new ArrayList<File>();
		for (Map.Entry<String, Document> entry : documents.entrySet()) {
			if (importFix) {
				for (Element reference : references(entry.getValue())) {
					String name = attribute(reference);
					String location = reference.getAttribute(name);
					if (location.length() > 0) {
						reference.setAttribute(name, idMapping.get(resolve(entry.getKey(), location)));
					}
				}
			}
			File file = new File(outputDir, idMapping.get(entry.getKey()));
			try {
				TransformerFactory.newInstance().newTransformer().transform(new DOMSource(entry.getValue()), new StreamResult(file));
			} catch (Exception e) {
				throw new WSDLException("File " + file + " cannot be written", e);
			}
			files.add(file);
		}
		return files.toArray(new File[files.size()]);
	}

	private static Document parse(String source) throws WSDLException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			InputStream in = new URL(source).openStream();
			try {
				return factory.newDocumentBuilder().parse(in, source);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new WSDLException("Document " + source + " cannot be read: " + e.getMessage(), e);
		}
	}

	/** wsdl:import, xsd:import and xsd:include elements of the document */
	private static List<Element> references(Document document) {
		List<Element> result = new ArrayList<Element>();
		add(result, document.getElementsByTagNameNS(WSDL_NS, "import"));
		add(result, document.getElementsByTagNameNS(XMLConstants.W3C_XML_SCHEMA_NS_URI, "import"));
		add(result, document.getElementsByTagNameNS(XMLConstants.W3C_XML_SCHEMA_NS_URI, "include"));
		return result;
	}

	private static void add(List<Element> result, NodeList list) {
		for (int i = 0; i < list.getLength(); i++) {
			result.add((Element) list.item(i));
		}
	}

	private static String attribute(Element reference) {
		return WSDL_NS.equals(reference.getNamespaceURI()) ? "location" : "schemaLocation";
	}

	private static String resolve(String base, String location) throws WSDLException {
		try {
			return new URL(new URL(base), location).toString();
		} catch (Exception e) {
			throw new WSDLException("Location " + location + " in " + base + " is not valid", e);
		}
	}
}
