/*
 * Stand-in for the host application server's web-services framework: the SOAP application an
 * interface definition belongs to. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration.cfg;

import com.sap.engine.services.webservices.espbase.configuration.BuiltInConfigurationConstants;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.Variant;
import com.sap.engine.services.webservices.espbase.configuration.exceptions.ConfigurationException;
import com.sap.engine.services.webservices.espbase.configuration.p_set.SubjectType;

import com.sap.engine.services.webservices.espbase.configuration.p_set.FeatureType;
import com.sap.engine.services.webservices.espbase.configuration.p_set.PValueType;
import com.sap.engine.services.webservices.espbase.configuration.p_set.PropertyType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapApplicationRegistry {
	/** The host's description of the SOAP applications' property sets, a class-path resource. */
	private static final String SOAP_APPLICATIONS = "com/sap/engine/services/webservices/espbase/configuration/cfg/soapapplications.xml";

	/** The property sets of the SOAP applications, by application id; filled on first use. */
	private static final Map<String, List<SubjectType>> SUBJECTS = new ConcurrentHashMap<String, List<SubjectType>>();
	private static boolean loaded;

	/**
	 * The subjects of the application's property set, in the order described; an unknown id fails.
	 */
	public static List<SubjectType> getSoapAppSubjects(String soapApplicationID) throws ConfigurationException {
		load();
		List<SubjectType> subjects = SUBJECTS.get(soapApplicationID);
		if (subjects == null) {
			throw new ConfigurationException("No SOAP application " + soapApplicationID + " is registered");
		}
		return new ArrayList<SubjectType>(subjects);
	}

	/**
	 * The SOAP application property of the first variant's interface data; without it the plain
	 * client or service application.
	 */
	public static String getSoapApplicationID(InterfaceDefinition definition, boolean client) throws ConfigurationException {
		Variant[] variants = definition.getVariant();
		if (variants == null || variants.length == 0) {
			throw new ConfigurationException("Interface definition " + definition.getId() + " has no variant");
		}
		String id = variants[0].getInterfaceData().getSinglePropertyList().getPropertyValue(
				BuiltInConfigurationConstants.SOAPAPPLICATION_PROPERTY_QNAME.getNamespaceURI(),
				BuiltInConfigurationConstants.SOAPAPPLICATION_PROPERTY_QNAME.getLocalPart());
		if (id != null) {
			return id;
		}
		return client ? "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:CLIENT" : "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:SERVICE";
	}

	/**
	 * Reads the property sets the host describes, once.
	 */
	private static synchronized void load() throws ConfigurationException {
		if (loaded) {
			return;
		}
		InputStream input = SoapApplicationRegistry.class.getClassLoader().getResourceAsStream(SOAP_APPLICATIONS);
		if (input == null) {
			throw new ConfigurationException("The SOAP application descriptions " + SOAP_APPLICATIONS + " are not on the class path");
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			Element root = factory.newDocumentBuilder().parse(input).getDocumentElement();
			for (Element application : children(root, "soapApplication")) {
				List<SubjectType> subjects = new ArrayList<SubjectType>();
				for (Element subject : children(application, "subject")) {
					List<FeatureType> features = new ArrayList<FeatureType>();
					for (Element feature : children(subject, "feature")) {
						List<PropertyType> properties = new ArrayList<PropertyType>();
						for (Element property : children(feature, "property")) {
							List<PValueType> values = new ArrayList<PValueType>();
							for (Element value : children(property, "value")) {
								values.add(new PValueType(value.getAttribute("value"), value.getAttribute("displayValue")));
							}
							properties.add(new PropertyType(property.getAttribute("name"), property.getAttribute("displayName"),
									property.getAttribute("description"), attribute(property, "defaultValue"),
									attribute(property, "defaultValueClient"),
									property.hasAttribute("encrypted") ? Boolean.valueOf(property.getAttribute("encrypted")) : null,
									property.getAttribute("scope"), property.getAttribute("type"),
									Boolean.parseBoolean(property.getAttribute("visible")), values.toArray(new PValueType[values.size()])));
						}
						features.add(new FeatureType(feature.getAttribute("name"), feature.getAttribute("displayName"),
								feature.getAttribute("description"), properties.toArray(new PropertyType[properties.size()])));
					}
					subjects.add(new SubjectType(subject.getAttribute("name"), subject.getAttribute("displayName"),
							subject.getAttribute("description"), features.toArray(new FeatureType[features.size()])));
				}
				SUBJECTS.put(application.getAttribute("id"), subjects);
			}
			loaded = true;
		} catch (Exception e) {
			throw new ConfigurationException("The SOAP application descriptions cannot be read: " + e.getMessage());
		} finally {
			try {
				input.close();
			} catch (java.io.IOException e) {
				// read already
			}
		}
	}

	private static String attribute(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> result = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getNodeName())) {
				result.add((Element) n);
			}
		}
		return result;
	}
}
