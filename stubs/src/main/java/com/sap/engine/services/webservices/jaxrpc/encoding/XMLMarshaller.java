/* Stand-in for the host application server's web-services framework (JAX-RPC encoding): writes
 * beans to XML and reads them back, driven by their descriptors and a types.xml mapping. Works on
 * the JDK's DOM and transformer. Not the real library. */
package com.sap.engine.services.webservices.jaxrpc.encoding;

import com.sap.engine.lib.xml.parser.tokenizer.XMLTokenReader;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.engine.services.webservices.jaxrpc.exceptions.XmlUnmarshalException;

import java.beans.Introspector;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.SOAPFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A class is described by, in this order: the descriptor types.xml names for it, itself when it
 * is a GeneratedComplexType (see FieldInfo), or else its own fields that have a public getter and
 * setter: "_a_X" is the attribute "x", "_f_X" or "X" the element "x" (unqualified), "_value" the
 * text content, "_any" any element. Strings, primitives and their wrappers, numbers, QName and
 * classes with a static fromValue(String) or fromString(String) are text.
 */
public class XMLMarshaller {

	private static final int ELEMENT = 1;
	private static final int GROUP = 2;
	private static final int TEXT = 4;
	private static final int ANY = 5;
	private static final String XSI = XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI;

	private static class Prop {
		String uri;
		String local;
		int model;
		int max;
		boolean nillable;
		Method getter;
		Method setter;
		Method check;
	}

	private static class Model {
		List<Prop> attributes = new ArrayList<Prop>();
		List<Prop> fields = new ArrayList<Prop>();
		boolean choice;
	}

	private final TypeMappingRegistryImpl registry;
	private final Map<String, String> prefixes = new HashMap<String, String>();
	private final Map<Class, Model> models = new HashMap<Class, Model>();
	private boolean indent;
	private boolean stringTrim;

	public XMLMarshaller() {
		this(new TypeMappingRegistryImpl());
	}

	/**
	 * A marshaller over the types of a loaded registry.
	 */
	public XMLMarshaller(TypeMappingRegistryImpl registry) {
		this.registry = registry;
	}

	public void init(InputStream typesXml, ClassLoader loader) throws TypeMappingException, IOException {
		registry.fromXML(typesXml, loader);
	}

	public void setIndent(boolean indent) {
		this.indent = indent;
	}

	/**
	 * With true, string values read are trimmed.
	 */
	public void setStringTrim(boolean stringTrim) {
		this.stringTrim = stringTrim;
	}

	/**
	 * The prefix used for the namespace when writing, where it is free.
	 */
	public void setDefaultNamespaceMapping(String uri, String prefix) {
		prefixes.put(uri, prefix);
	}

	public Object unmarshal(Class type, QName element, InputStream input) throws TypeMappingException, IOException {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler());
			root = builder.parse(input).getDocumentElement();
		} catch (SAXException e) {
			throw new XmlUnmarshalException("Not well-formed XML: " + e.getMessage(), e);
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			throw new TypeMappingException(e.getMessage(), e);
		}
		return unmarshal(type, element, root);
	}

	/**
	 * Reads the element the reader stands at.
	 */
	public Object unmarshal(Class type, QName element, XMLTokenReader reader) throws TypeMappingException, IOException {
		try {
			return unmarshal(type, element, reader.getDOMRepresentation(
					DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()));
		} catch (XMLStreamException e) {
			throw new XmlUnmarshalException("Not well-formed XML: " + e.getMessage(), e);
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			throw new TypeMappingException(e.getMessage(), e);
		}
	}

	/**
	 * Reads the element (it must be the one named) into an instance of type.
	 */
	private Object unmarshal(Class type, QName element, Element root) throws TypeMappingException {
		if (!matches(root, element.getNamespaceURI(), element.getLocalPart())) {
			throw new XmlUnmarshalException("Expected element " + element + " but found {"
					+ root.getNamespaceURI() + "}" + root.getLocalName());
		}
		try {
			return read(type, root);
		} catch (TypeMappingException e) {
			throw e;
		} catch (Exception e) {
			throw new XmlUnmarshalException("Element " + element + " cannot be read into " + type.getName() + ": " + e, e);
		}
	}

	public void marshal(Object object, QName element, OutputStream output) throws TypeMappingException, IOException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			write(object, element(doc, element.getNamespaceURI(), element.getLocalPart()));
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			if (indent) {
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			}
			transformer.transform(new DOMSource(doc), new StreamResult(output));
			output.flush();
		} catch (TypeMappingException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new TypeMappingException(object.getClass().getName() + " cannot be written as " + element + ": " + e, e);
		}
	}

	private synchronized Model model(Class c) throws Exception {
		Model m = models.get(c);
		if (m != null) {
			return m;
		}
		m = new Model();
		GeneratedComplexType d = registry.getDescriptor(c);
		if (d == null && GeneratedComplexType.class.isAssignableFrom(c)) {
			d = (GeneratedComplexType) c.getDeclaredConstructor().newInstance();
		}
		if (d != null) {
			m.choice = d._getModelType() == 2;
			for (AttributeInfo a : d._getAttributes()) {
				m.attributes.add(prop(c, a.fieldUri, a.fieldLocalName, ELEMENT, 1, false, a.getterMethod, a.setterMethod, a.checkMethod));
			}
			for (FieldInfo f : d._getFields()) {
				m.fields.add(prop(c, f.fieldUri, f.fieldLocalName, f.fieldModel, f.maxOccurs, f.nillable, f.getterMethod, f.setterMethod, f.checkMethod));
			}
		} else {
			List<Class> chain = new ArrayList<Class>();
			for (Class k = c; k != null && k != Object.class; k = k.getSuperclass()) {
				chain.add(0, k);
			}
			for (Class k : chain) {
				for (Field f : k.getDeclaredFields()) {
					String name = f.getName();
					boolean attribute = name.startsWith("_a_");
					if (Modifier.isStatic(f.getModifiers()) || name.length() < 2) {
						continue;
					}
					if (attribute || name.startsWith("_f_")) {
						name = name.substring(3);
					}
					String acc = Character.toUpperCase(name.charAt(0)) + name.substring(1);
					Method getter = method(c, "get" + acc, null);
					if (getter == null) {
						getter = method(c, "is" + acc, null);
					}
					if (getter == null || method(c, "set" + acc, getter.getReturnType()) == null) {
						continue;
					}
					int model = name.equals("_value") ? TEXT : name.equals("_any") ? ANY : ELEMENT;
					Prop p = prop(c, "", Introspector.decapitalize(name), model, getter.getReturnType().isArray() ? Integer.MAX_VALUE : 1,
							false, getter.getName(), "set" + acc, null);
					(attribute ? m.attributes : m.fields).add(p);
				}
			}
		}
		models.put(c, m);
		return m;
	}

	private static Prop prop(Class c, String uri, String local, int model, int max, boolean nillable, String getter,
			String setter, String check) throws TypeMappingException {
		Prop p = new Prop();
		p.uri = uri;
		p.local = local;
		p.model = model;
		p.max = max;
		p.nillable = nillable;
		p.getter = method(c, getter, null);
		p.setter = p.getter == null ? null : method(c, setter, p.getter.getReturnType());
		p.check = check == null ? null : method(c, check, null);
		if (p.setter == null || (check != null && p.check == null)) {
			throw new TypeMappingException(c.getName() + " lacks the accessors " + getter + "/" + setter + "/" + check);
		}
		return p;
	}

	/**
	 * The public method with no parameter (param null) or with one parameter of type param.
	 */
	private static Method method(Class c, String name, Class param) {
		try {
			return param == null ? c.getMethod(name) : c.getMethod(name, param);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	private static Method fromValue(Class t) {
		for (String name : new String[] {"fromValue", "fromString"}) {
			Method m = method(t, name, String.class);
			if (m != null && Modifier.isStatic(m.getModifiers())) {
				return m;
			}
		}
		return null;
	}

	private static boolean isSimple(Class t) {
		return t.isPrimitive() || t == String.class || t == Boolean.class || t == QName.class
				|| Number.class.isAssignableFrom(t) || fromValue(t) != null;
	}

	private static List<Element> children(Element e) {
		List<Element> result = new ArrayList<Element>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				result.add((Element) n);
			}
		}
		return result;
	}

	/**
	 * An unqualified name ("" uri) matches on the local name alone.
	 */
	private static boolean matches(Element e, String uri, String local) {
		String ns = e.getNamespaceURI() == null ? "" : e.getNamespaceURI();
		return local.equals(e.getLocalName()) && (uri == null || uri.length() == 0 || uri.equals(ns));
	}

	private Object read(Class type, Element e) throws Exception {
		if ("true".equals(e.getAttributeNS(XSI, "nil"))) {
			return null;
		}
		if (isSimple(type)) {
			return parse(type, e.getTextContent(), e);
		}
		Object bean = type.getDeclaredConstructor().newInstance();
		Model m = model(type);
		for (Prop a : m.attributes) {
			String uri = a.uri == null || a.uri.length() == 0 ? null : a.uri;
			if (e.hasAttributeNS(uri, a.local)) {
				a.setter.invoke(bean, parse(a.getter.getReturnType(), e.getAttributeNS(uri, a.local), e));
			}
		}
		readFields(bean, m, children(e), 0, e);
		return bean;
	}

	/**
	 * Reads the fields in order from kids, starting at pos; returns the position after them.
	 */
	private int readFields(Object bean, Model m, List<Element> kids, int pos, Element parent) throws Exception {
		for (Prop f : m.fields) {
			Class type = f.getter.getReturnType();
			Class item = type.isArray() ? type.getComponentType() : type;
			List<Object> values = new ArrayList<Object>();
			if (f.model == TEXT) {
				values.add(parse(item, parent.getTextContent(), parent));
			}
			while (f.model != TEXT && pos < kids.size() && values.size() < Math.max(f.max, 1)) {
				Element kid = kids.get(pos);
				if (f.model == GROUP) {
					Object group = item.getDeclaredConstructor().newInstance();
					int next = readFields(group, model(item), kids, pos, parent);
					if (next == pos) {
						break;
					}
					values.add(group);
					pos = next;
				} else if (f.model == ANY) {
					values.add(item.isInstance(kid) ? kid : SOAPFactory.newInstance().createElement(kid));
					pos++;
				} else if (matches(kid, f.uri, f.local)) {
					values.add(read(item, kid));
					pos++;
				} else {
					break;
				}
			}
			if (values.isEmpty()) {
				continue;
			}
			Object value = values.get(0);
			if (type.isArray()) {
				value = Array.newInstance(item, values.size());
				for (int i = 0; i < values.size(); i++) {
					Array.set(value, i, values.get(i));
				}
			}
			f.setter.invoke(bean, value);
			if (m.choice) {
				break;
			}
		}
		return pos;
	}

	private Object parse(Class t, String text, Element context) throws Exception {
		if (t == String.class) {
			return stringTrim ? text.trim() : text;
		}
		text = text.trim();
		if (t == QName.class) {
			int colon = text.indexOf(':');
			String prefix = colon < 0 ? null : text.substring(0, colon);
			String uri = context.lookupNamespaceURI(prefix);
			return new QName(uri == null ? "" : uri, text.substring(colon + 1), prefix == null ? "" : prefix);
		}
		if (t == boolean.class || t == Boolean.class) {
			return Boolean.valueOf(text.equals("true") || text.equals("1"));
		}
		Method from = fromValue(t);
		if (from != null) {
			return from.invoke(null, text);
		}
		return MethodType.methodType(t).wrap().returnType().getConstructor(String.class).newInstance(text);
	}

	private String format(Object value, Element context) throws Exception {
		if (value instanceof QName) {
			QName q = (QName) value;
			String uri = q.getNamespaceURI();
			return uri.length() == 0 ? q.getLocalPart() : prefix(context, uri) + ":" + q.getLocalPart();
		}
		Method getValue = fromValue(value.getClass()) == null ? null : method(value.getClass(), "getValue", null);
		return String.valueOf(getValue == null ? value : getValue.invoke(value));
	}

	/**
	 * The prefix bound to uri at e, declared on e when none is in scope.
	 */
	private String prefix(Element e, String uri) {
		if (XMLConstants.XML_NS_URI.equals(uri)) {
			return XMLConstants.XML_NS_PREFIX;
		}
		String p = e.lookupPrefix(uri);
		if (p == null) {
			p = prefixes.get(uri);
			for (int i = 0; p == null || e.lookupNamespaceURI(p) != null; i++) {
				p = "ns" + i;
			}
			e.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:" + p, uri);
		}
		return p;
	}

	private Element element(Node parent, String uri, String local) {
		Document doc = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
		boolean qualified = uri != null && uri.length() > 0;
		Element e = doc.createElementNS(qualified ? uri : null, local);
		parent.appendChild(e);
		if (qualified) {
			e.setPrefix(prefix(e, uri));
		}
		return e;
	}

	private void write(Object value, Element e) throws Exception {
		if (isSimple(value.getClass())) {
			e.setTextContent(format(value, e));
			return;
		}
		Model m = model(value.getClass());
		for (Prop a : m.attributes) {
			Object v = get(value, a);
			if (v != null) {
				boolean qualified = a.uri != null && a.uri.length() > 0;
				e.setAttributeNS(qualified ? a.uri : null, qualified ? prefix(e, a.uri) + ":" + a.local : a.local, format(v, e));
			}
		}
		writeFields(value, m, e);
	}

	private void writeFields(Object bean, Model m, Element e) throws Exception {
		for (Prop f : m.fields) {
			Object value = get(bean, f);
			if (value == null) {
				if (f.nillable && f.model == ELEMENT) {
					Element nil = element(e, f.uri, f.local);
					nil.setAttributeNS(XSI, prefix(nil, XSI) + ":nil", "true");
				}
				continue;
			}
			int n = value.getClass().isArray() ? Array.getLength(value) : 1;
			for (int i = 0; i < n; i++) {
				Object item = value.getClass().isArray() ? Array.get(value, i) : value;
				if (item == null) {
					continue;
				}
				if (f.model == GROUP) {
					writeFields(item, model(item.getClass()), e);
				} else if (f.model == ANY) {
					e.appendChild(e.getOwnerDocument().importNode((Node) item, true));
				} else if (f.model == TEXT) {
					e.appendChild(e.getOwnerDocument().createTextNode(format(item, e)));
				} else {
					write(item, element(e, f.uri, f.local));
				}
			}
		}
	}

	private static Object get(Object bean, Prop p) throws Exception {
		if (p.check != null && !((Boolean) p.check.invoke(bean)).booleanValue()) {
			return null;
		}
		return p.getter.invoke(bean);
	}
}
