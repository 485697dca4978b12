/*
 * Stand-in for the host application server's web-services framework: names of built-in
 * configuration properties. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

import javax.xml.namespace.QName;

public class BuiltInConfigurationConstants {
	/**
	 * Design-time property of an interface naming its SOAP application.
	 */
	public static final QName SOAPAPPLICATION_PROPERTY_QNAME = new QName(
			"http://www.sap.com/webas/710/soap/features/soapApplication/", "SoapApplication");
}
