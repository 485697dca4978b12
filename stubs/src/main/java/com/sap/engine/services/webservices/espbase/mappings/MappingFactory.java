/*
 * Stand-in for the host application server's web-services framework: reads a mapping document.
 * Not the real library.
 */
package com.sap.engine.services.webservices.espbase.mappings;

import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The document:
 * <pre>
 * &lt;mappings&gt;
 *   &lt;interface namespace="..." name="..."&gt;
 *     &lt;operation name="..." java-method="..." action="..."/&gt;
 *   &lt;/interface&gt;
 * &lt;/mappings&gt;
 * </pre>
 */
public class MappingFactory {

	public static MappingRules load(InputStream input) throws TypeMappingException {
		if (input == null) {
			throw new TypeMappingException("No mapping document given");
		}
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			root = factory.newDocumentBuilder().parse(input).getDocumentElement();
		} catch (Exception e) {
			throw new TypeMappingException("Mapping cannot be read: " + e.getMessage(), e);
		}
		List<InterfaceMapping> result = new ArrayList<InterfaceMapping>();
		NodeList interfaces = root.getElementsByTagNameNS("*", "interface");
		for (int i = 0; i < interfaces.getLength(); i++) {
			Element element = (Element) interfaces.item(i);
			InterfaceMapping mapping = new InterfaceMapping(new QName(element.getAttribute("namespace"), element.getAttribute("name")));
			NodeList operations = element.getElementsByTagNameNS("*", "operation");
			for (int j = 0; j < operations.getLength(); j++) {
				Element operation = (Element) operations.item(j);
				mapping.addOperation(operation.getAttribute("name"), operation.getAttribute("java-method"), operation.getAttribute("action"));
			}
			result.add(mapping);
		}
		return new MappingRules(result.toArray(new InterfaceMapping[result.size()]));
	}
}
