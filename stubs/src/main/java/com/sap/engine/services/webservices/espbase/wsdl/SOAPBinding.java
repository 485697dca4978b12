/*
 * Stand-in for the host application server's web-services framework: a WSDL 1.1 binding with a
 * SOAP binding extension, with the SOAP version of the extension ("SOAP11" or "SOAP12"). Not the
 * real library.
 */
package com.sap.engine.services.webservices.espbase.wsdl;

import javax.xml.namespace.QName;

public class SOAPBinding extends Binding {
	private final String soapVersion;

	public SOAPBinding(QName name, QName interfaceName) {
		this(name, interfaceName, "SOAP11");
	}

	public SOAPBinding(QName name, QName interfaceName, String soapVersion) {
		super(name, interfaceName);
		this.soapVersion = soapVersion;
	}

	public String getSoapVersion() {
		return soapVersion;
	}
}
