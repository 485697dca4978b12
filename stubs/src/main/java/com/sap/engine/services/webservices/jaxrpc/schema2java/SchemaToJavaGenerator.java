/* Stand-in for the host application server's web-services framework (JAX-RPC tools): generates
 * Java beans from the named complex types of XML schemas. Not the real library. */
package com.sap.engine.services.webservices.jaxrpc.schema2java;

import com.sap.engine.services.webservices.jaxrpc.encoding.TypeMappingRegistryImpl;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Each top-level named complexType becomes a bean in the package its target namespace maps to:
 * its elements become "_f_" fields (arrays when maxOccurs is not 1), its attributes "_a_" fields,
 * simple content "_value" and xs:any "_any" (org.w3c.dom.Element[]), the form XMLMarshaller reads.
 */
public class SchemaToJavaGenerator {

	private static final String XS = XMLConstants.W3C_XML_SCHEMA_NS_URI;

	private final List<StreamSource> sources = new ArrayList<StreamSource>();
	private Properties uriToPackage = new Properties();
	private final Map<QName, String> generated = new LinkedHashMap<QName, String>();

	public void addSchemaSource(StreamSource source) {
		sources.add(source);
	}

	public void setUriToPackagetMapping(Properties mapping) {
		uriToPackage = mapping;
	}

	public void generateAll(File dir, String packageName, boolean compile) throws Exception {
		for (StreamSource source : sources) {
			DOMResult result = new DOMResult();
			TransformerFactory.newInstance().newTransformer().transform(source, result);
			Element schema = ((Document) result.getNode()).getDocumentElement();
			String tns = schema.getAttribute("targetNamespace");
			String pkg = uriToPackage.getProperty(tns, packageName);
			for (Element type : children(schema, "complexType")) {
				QName name = new QName(tns, type.getAttribute("name"));
				String className = javaName(name.getLocalPart());
				File folder = new File(dir, pkg.replace('.', File.separatorChar));
				folder.mkdirs();
				Writer out = new FileWriter(new File(folder, className + ".java"));
				try {
					out.write("package " + pkg + ";\n\npublic class " + className + " implements java.io.Serializable {\n");
					writeMembers(out, type, schema);
					out.write("}\n");
				} finally {
					out.close();
				}
				generated.put(name, pkg + "." + className);
			}
		}
	}

	public void registerTypes(TypeMappingRegistryImpl registry) {
		for (Map.Entry<QName, String> entry : generated.entrySet()) {
			registry.register(entry.getKey(), entry.getValue(), null);
		}
	}

	private void writeMembers(Writer out, Element type, Element schema) throws IOException {
		NodeList all = type.getElementsByTagNameNS(XS, "*");
		for (int i = 0; i < all.getLength(); i++) {
			Element item = (Element) all.item(i);
			String kind = item.getLocalName();
			String name = item.hasAttribute("ref") ? local(item.getAttribute("ref")) : item.getAttribute("name");
			if (kind.equals("any")) {
				field(out, "_any", "org.w3c.dom.Element[]");
			} else if (kind.equals("extension") && item.getParentNode().getLocalName().equals("simpleContent")) {
				field(out, "_value", javaType(item.getAttribute("base"), schema));
			} else if (kind.equals("element") || kind.equals("attribute")) {
				String javaType = javaType(item.getAttribute("type"), schema);
				String max = item.getAttribute("maxOccurs");
				field(out, (kind.equals("element") ? "_f_" : "_a_") + javaName(name),
						javaType + (max.length() > 0 && !max.equals("1") ? "[]" : ""));
			}
		}
	}

	private static void field(Writer out, String field, String type) throws IOException {
		String property = field.startsWith("_a_") || field.startsWith("_f_") ? field.substring(3) : field;
		out.write("\tprivate " + type + " " + field + ";\n");
		out.write("\tpublic " + type + " get" + property + "() {\n\t\treturn " + field + ";\n\t}\n");
		out.write("\tpublic void set" + property + "(" + type + " value) {\n\t\t" + field + " = value;\n\t}\n");
	}

	private String javaType(String xsdType, Element schema) {
		String local = local(xsdType);
		if (local.equals("boolean") || local.equals("int") || local.equals("long")) {
			return local;
		}
		if (local.equals("QName")) {
			return "javax.xml.namespace.QName";
		}
		for (Element type : children(schema, "complexType")) {
			if (type.getAttribute("name").equals(local)) {
				return uriToPackage.getProperty(schema.getAttribute("targetNamespace"), "") + "." + javaName(local);
			}
		}
		return "String";
	}

	private static List<Element> children(Element parent, String localName) {
		List<Element> result = new ArrayList<Element>();
		NodeList list = parent.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i) instanceof Element && localName.equals(list.item(i).getLocalName())) {
				result.add((Element) list.item(i));
			}
		}
		return result;
	}

	private static String local(String qname) {
		return qname.substring(qname.indexOf(':') + 1);
	}

	private static String javaName(String xmlName) {
		StringBuilder b = new StringBuilder();
		for (char c : xmlName.toCharArray()) {
			b.append(Character.isJavaIdentifierPart(c) ? c : '_');
		}
		b.setCharAt(0, Character.toUpperCase(b.charAt(0)));
		return b.toString();
	}
}
