/*
 * Stand-in for the host application server's web-services framework: WSDL 1.1 names. Not the
 * real library.
 */
package com.sap.engine.services.webservices.espbase.wsdl.wsdl11;

public class WSDL11Constants {
	public static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";
}
