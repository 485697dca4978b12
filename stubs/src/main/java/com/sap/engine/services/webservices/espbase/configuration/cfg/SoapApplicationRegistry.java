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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SoapApplicationRegistry {
	/** The property sets of the SOAP applications, by application id. */
	private static final Map<String, List<SubjectType>> SUBJECTS = new ConcurrentHashMap<String, List<SubjectType>>();

	/**
	 * The host's registration of a SOAP application with the subjects of its property set; it
	 * replaces an earlier registration of the id.
	 */
	public static void registerSoapApplication(String soapApplicationID, List<SubjectType> subjects) {
		SUBJECTS.put(soapApplicationID, new ArrayList<SubjectType>(subjects));
	}

	/**
	 * The subjects of the registered application, in registration order; an unknown id fails.
	 */
	public static List<SubjectType> getSoapAppSubjects(String soapApplicationID) throws ConfigurationException {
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
}
