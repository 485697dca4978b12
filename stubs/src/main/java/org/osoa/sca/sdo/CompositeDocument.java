/*
 * Stand-in for the SCA container's composite loader: reads a composite document (SCDL) into the
 * SCA assembly model. Each element becomes an object that is both the model type (Composite,
 * Component, ComponentService, ComponentReference, Binding) and an SDO data object, as the
 * container hands them over. Data-object reads go to the element: a property is an attribute of
 * that name, else the first child element of that name; a list is the child elements of that name;
 * the type is the element's xsi:type, else the SCA kind its element name stands for
 * (interface.java -> JavaInterface, binding.ws -> WebServiceBinding, ...). Of a text element the
 * first property is its "lang" attribute and the second its text. Not the real library.
 */
package org.osoa.sca.sdo;

import commonj.sdo.DataObject;
import commonj.sdo.Type;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

public final class CompositeDocument {

	private static final Map<String, String> KINDS = new HashMap<String, String>();
	static {
		KINDS.put("interface.java", "JavaInterface");
		KINDS.put("interface.wsdl", "WSDLPortType");
		KINDS.put("binding.ws", "WebServiceBinding");
		KINDS.put("binding.sca", "SCABinding");
		KINDS.put("binding.jco", "JCoBinding");
		KINDS.put("binding.xi", "XIBinding");
		KINDS.put("implementation.java", "JavaImplementation");
		KINDS.put("implementation.composite", "CompositeImplementation");
	}

	private CompositeDocument() {
	}

	/**
	 * Reads a composite document.
	 */
	public static Composite read(InputStream in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
		return (Composite) wrap(root, Composite.class);
	}

	/**
	 * The name of a composite read by {@link #read}: its targetNamespace and name.
	 */
	public static QName getQName(Composite composite) {
		Element e = ((Handler) Proxy.getInvocationHandler(composite)).element;
		return new QName(e.getAttribute("targetNamespace"), e.getAttribute("name"));
	}

	private static Object wrap(Element e, Class<?> modelType) {
		Class<?>[] types = modelType == null || modelType == DataObject.class ? new Class<?>[] { DataObject.class }
				: new Class<?>[] { modelType, DataObject.class };
		return Proxy.newProxyInstance(CompositeDocument.class.getClassLoader(), types, new Handler(e));
	}

	private static String localName(Node n) {
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
	}

	private static List<Element> children(Element e, String name, boolean prefix) {
		List<Element> result = new ArrayList<Element>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				String ln = localName(n);
				if (prefix ? ln.startsWith(name) : ln.equals(name)) {
					result.add((Element) n);
				}
			}
		}
		return result;
	}

	private static <T> List<T> wrapAll(List<Element> elements, Class<T> modelType) {
		List<T> result = new ArrayList<T>();
		for (Element c : elements) {
			result.add(modelType.cast(wrap(c, modelType)));
		}
		return result;
	}

	private static Object first(Element e, String prefix) {
		List<Element> l = children(e, prefix, true);
		return l.isEmpty() ? null : wrap(l.get(0), null);
	}

	private static String attribute(Element e, String name) {
		for (int i = 0; i < e.getAttributes().getLength(); i++) {
			Node a = e.getAttributes().item(i);
			if (name.equals(localName(a)) && !XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(a.getNamespaceURI())) {
				return a.getNodeValue();
			}
		}
		return null;
	}

	private static String typeName(Element e) {
		String xsiType = e.getAttributeNS(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "type");
		if (xsiType != null && xsiType.length() > 0) {
			return xsiType.substring(xsiType.indexOf(':') + 1);
		}
		String ln = localName(e);
		String kind = KINDS.get(ln);
		return kind != null ? kind : ln;
	}

	private static final class Handler implements InvocationHandler {
		private final Element element;

		Handler(Element element) {
			this.element = element;
		}

		/**
		 * Each getter call here wraps the child elements in new proxies, and equals compares
		 * identity. So asking twice for the same component gives two unequal objects, whereas an
		 * SDO implementation hands back the same data object for the same contained element.
		 */
		public Object invoke(Object proxy, Method m, Object[] args) {
			String name = m.getName();
			int argc = args == null ? 0 : args.length;
			if (name.equals("toString") && argc == 0) {
				String n = attribute(element, "name");
				return n != null ? n : localName(element);
			}
			if (name.equals("hashCode") && argc == 0) {
				return System.identityHashCode(proxy);
			}
			if (name.equals("equals") && argc == 1) {
				return proxy == args[0];
			}
			if (name.equals("getName") && argc == 0) {
				return attribute(element, "name");
			}
			if (name.equals("getComponent") && argc == 0) {
				return wrapAll(children(element, "component", false), Component.class);
			}
			if (name.equals("getService") && argc == 0) {
				return wrapAll(children(element, "service", false), ComponentService.class);
			}
			if (name.equals("getReference") && argc == 0) {
				return wrapAll(children(element, "reference", false), ComponentReference.class);
			}
			if (name.equals("getBinding") && argc == 0) {
				return wrapAll(children(element, "binding.", true), Binding.class);
			}
			if (name.equals("getInterface") && argc == 0) {
				return first(element, "interface.");
			}
			if (name.equals("getImplementation") && argc == 0) {
				return first(element, "implementation.");
			}
			if (name.equals("getType") && argc == 0) {
				return type(typeName(element), element.getNamespaceURI());
			}
			if (name.equals("getString") && argc == 1 && args[0] instanceof String) {
				String p = (String) args[0];
				String a = attribute(element, p);
				if (a != null) {
					return a;
				}
				List<Element> l = children(element, p, false);
				return l.isEmpty() ? null : l.get(0).getTextContent().trim();
			}
			if (name.equals("getString") && argc == 1 && args[0] instanceof Integer) {
				int i = (Integer) args[0];
				if (i == 0) {
					return attribute(element, "lang");
				}
				if (i == 1) {
					return element.getTextContent().trim();
				}
				throw new IndexOutOfBoundsException("property " + i + " of " + localName(element));
			}
			if (name.equals("getList") && argc == 1 && args[0] instanceof String) {
				return wrapAll(children(element, (String) args[0], false), DataObject.class);
			}
			if (name.equals("getDataObject") && argc == 1 && args[0] instanceof String) {
				List<Element> l = children(element, (String) args[0], false);
				return l.isEmpty() ? null : wrap(l.get(0), null);
			}
			// Any DataObject method not matched above throws here, including the typed getters,
			// get and every setter. The SDO interface defines all of them, and implementations
			// support them.
			throw new UnsupportedOperationException(m.toString());
		}
	}

	/**
	 * The Type proxy answers only getName, getURI and toString. equals and hashCode throw, so
	 * these types cannot go into a hash-based collection, unlike SDO types, which also expose
	 * their properties and base types.
	 */
	private static Type type(final String name, final String uri) {
		return (Type) Proxy.newProxyInstance(CompositeDocument.class.getClassLoader(), new Class<?>[] { Type.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if (m.getName().equals("getName")) {
							return name;
						}
						if (m.getName().equals("getURI")) {
							return uri;
						}
						if (m.getName().equals("toString")) {
							return name;
						}
						throw new UnsupportedOperationException(m.toString());
					}
				});
	}
}
