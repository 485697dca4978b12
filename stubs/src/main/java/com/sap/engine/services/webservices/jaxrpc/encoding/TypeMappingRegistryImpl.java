/* Stand-in for the host application server's web-services framework (JAX-RPC encoding): the type
 * mapping read from a types.xml file. Not the real library. */
package com.sap.engine.services.webservices.jaxrpc.encoding;

import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * types.xml lists the XML types with their Java classes:
 * <pre>
 * &lt;types&gt;
 *   &lt;type uri="urn:x" name="T" class="a.b.T" descriptor="a.b.frm.TSD"/&gt;
 * &lt;/types&gt;
 * </pre>
 * descriptor is optional: it names the GeneratedComplexType that describes the class's fields.
 * A class without one is described by its own fields and accessors (see XMLMarshaller).
 */
public class TypeMappingRegistryImpl {

	/** class name -> {uri, name, descriptor class name or null} */
	private final Map<String, String[]> types = new LinkedHashMap<String, String[]>();
	private final Map<String, GeneratedComplexType> descriptors = new HashMap<String, GeneratedComplexType>();

	public TypeMappingRegistryImpl getDefaultTypeMappingImpl() {
		return this;
	}

	public void register(QName type, String javaClass, String descriptorClass) {
		types.put(javaClass, new String[] {type.getNamespaceURI(), type.getLocalPart(), descriptorClass});
	}

	/**
	 * Adds the types of a types.xml document; the descriptor classes are loaded with loader.
	 */
	public void fromXML(InputStream input, ClassLoader loader) throws TypeMappingException, IOException {
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			doc = factory.newDocumentBuilder().parse(input);
		} catch (Exception e) {
			throw new TypeMappingException("Type mapping cannot be read: " + e.getMessage(), e);
		}
		NodeList list = doc.getDocumentElement().getElementsByTagNameNS("*", "type");
		for (int i = 0; i < list.getLength(); i++) {
			Element type = (Element) list.item(i);
			String javaClass = type.getAttribute("class");
			String descriptor = type.getAttribute("descriptor");
			register(new QName(type.getAttribute("uri"), type.getAttribute("name")), javaClass,
					descriptor.length() == 0 ? null : descriptor);
			if (descriptor.length() > 0) {
				try {
					descriptors.put(javaClass, (GeneratedComplexType) Class.forName(descriptor, true, loader).newInstance());
				} catch (Exception e) {
					throw new TypeMappingException("Descriptor " + descriptor + " of " + javaClass + " cannot be loaded", e);
				}
			}
		}
	}

	/**
	 * The descriptor of the class from types.xml, or null when it names none.
	 */
	public GeneratedComplexType getDescriptor(Class c) {
		return descriptors.get(c.getName());
	}

	/**
	 * The XML type registered for the class, null when it has none.
	 */
	public QName getXmlType(Class c) {
		String[] type = types.get(c.getName());
		return type == null ? null : new QName(type[0], type[1]);
	}

	public void toXmlFile(File file) throws IOException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("types");
			doc.appendChild(root);
			for (Map.Entry<String, String[]> entry : types.entrySet()) {
				Element type = doc.createElement("type");
				type.setAttribute("uri", entry.getValue()[0]);
				type.setAttribute("name", entry.getValue()[1]);
				type.setAttribute("class", entry.getKey());
				if (entry.getValue()[2] != null) {
					type.setAttribute("descriptor", entry.getValue()[2]);
				}
				root.appendChild(type);
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(doc), new StreamResult(file));
		} catch (Exception e) {
			throw new IOException("Type mapping cannot be written to " + file, e);
		}
	}
}
