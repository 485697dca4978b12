/*
 * Stand-in for the host application server's web-services framework: a WSDL 1.1 binding with a
 * SOAP binding extension. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.wsdl;

import javax.xml.namespace.QName;

public class SOAPBinding extends Binding {
	public SOAPBinding(QName name, QName interfaceName) {
		super(name, interfaceName);
	}
}
