/*
 * Stand-in for the host application server's web-services framework: the SOAP application an
 * interface definition belongs to. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration.cfg;

import com.sap.engine.services.webservices.espbase.configuration.BuiltInConfigurationConstants;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.Variant;
import com.sap.engine.services.webservices.espbase.configuration.exceptions.ConfigurationException;

public class SoapApplicationRegistry {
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
