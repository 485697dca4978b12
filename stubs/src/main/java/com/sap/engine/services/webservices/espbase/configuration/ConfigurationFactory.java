/*
 * Stand-in for the host application server's web-services framework: reads a configuration
 * document (design-time interface definitions and runtime services) into a configuration root.
 * Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The document:
 * <pre>
 * &lt;configuration&gt;
 *   &lt;interface-definition id="..." name="..." namespace="..."&gt;&lt;variant name="..."/&gt;&lt;/interface-definition&gt;
 *   &lt;service name="..." namespace="..."&gt;
 *     &lt;binding-data name="..." binding-name="..." binding-namespace="..." url="..."&gt;
 *       &lt;property namespace="..." name="..." value="..."/&gt;
 *     &lt;/binding-data&gt;
 *   &lt;/service&gt;
 * &lt;/configuration&gt;
 * </pre>
 * A variant's interface data has the definition's name and namespace; a binding data belongs to
 * the first interface definition and its first variant unless it names interface-id and variant.
 */
public class ConfigurationFactory {

	public static ConfigurationRoot load(InputStream input) throws TypeMappingException {
		if (input == null) {
			throw new TypeMappingException("No configuration document given");
		}
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			root = factory.newDocumentBuilder().parse(input).getDocumentElement();
		} catch (Exception e) {
			throw new TypeMappingException("Configuration cannot be read: " + e.getMessage(), e);
		}
		ConfigurationRoot result = new ConfigurationRoot();
		List<InterfaceDefinition> definitions = new ArrayList<InterfaceDefinition>();
		for (Element element : children(root, "interface-definition")) {
			InterfaceDefinition definition = new InterfaceDefinition();
			definition.setId(element.getAttribute("id"));
			definition.setName(element.getAttribute("name"));
			List<Variant> variants = new ArrayList<Variant>();
			for (Element v : children(element, "variant")) {
				InterfaceData data = new InterfaceData();
				data.setName(element.getAttribute("name"));
				data.setNamespace(element.getAttribute("namespace"));
				Variant variant = new Variant();
				variant.setName(v.getAttribute("name"));
				variant.setInterfaceData(data);
				variants.add(variant);
			}
			definition.setVariant(variants.toArray(new Variant[variants.size()]));
			definitions.add(definition);
		}
		result.getDTConfig().setInterfaceDefinition(definitions.toArray(new InterfaceDefinition[definitions.size()]));

		List<Service> services = new ArrayList<Service>();
		for (Element element : children(root, "service")) {
			ServiceData serviceData = new ServiceData();
			serviceData.setName(element.getAttribute("name"));
			serviceData.setNamespace(element.getAttribute("namespace"));
			serviceData.setContextRoot(element.getAttribute("context-root"));
			List<BindingData> bindings = new ArrayList<BindingData>();
			for (Element b : children(element, "binding-data")) {
				BindingData bindingData = new BindingData();
				bindingData.setName(b.getAttribute("name"));
				bindingData.setBindingName(b.getAttribute("binding-name"));
				bindingData.setBindingNamespace(b.getAttribute("binding-namespace"));
				bindingData.setUrl(b.getAttribute("url"));
				bindingData.setActive(true);
				String interfaceId = b.getAttribute("interface-id");
				String variantName = b.getAttribute("variant");
				if (interfaceId.length() == 0 && definitions.size() > 0) {
					interfaceId = definitions.get(0).getId();
				}
				if (variantName.length() == 0 && definitions.size() > 0 && definitions.get(0).getVariant().length > 0) {
					variantName = definitions.get(0).getVariant()[0].getName();
				}
				bindingData.setInterfaceId(interfaceId);
				bindingData.setVariantName(variantName);
				PropertyListType properties = bindingData.getSinglePropertyList();
				for (Element p : children(b, "property")) {
					properties.addProperty(p.getAttribute("namespace"), p.getAttribute("name"), p.getAttribute("value"));
				}
				bindings.add(bindingData);
			}
			serviceData.setBindingData(bindings.toArray(new BindingData[bindings.size()]));
			Service service = new Service();
			service.setName(element.getAttribute("name"));
			service.setServiceData(serviceData);
			services.add(service);
		}
		result.getRTConfig().setService(services.toArray(new Service[services.size()]));
		return result;
	}

	private static List<Element> children(Element parent, String localName) {
		List<Element> result = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				String name = n.getLocalName() == null ? n.getNodeName() : n.getLocalName();
				if (name.equals(localName)) {
					result.add((Element) n);
				}
			}
		}
		return result;
	}
}
