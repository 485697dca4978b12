/*
 * Stand-in for the host application server's web-services framework (older WSDL model): a
 * qualified name as the model hands it out. Not the real library.
 */
package com.sap.engine.services.webservices.wsdl;

public class WSDLQName {
	private final String uri;
	private final String localName;

	public WSDLQName(String uri, String localName) {
		this.uri = uri;
		this.localName = localName;
	}

	public String getURI() {
		return uri;
	}

	public String getLocalName() {
		return localName;
	}

	public String getName() {
		return localName;
	}
}
