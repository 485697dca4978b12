/*
 * Stand-in for the host application server's web-services framework (older WSDL model): the
 * address extension element of a port, with its location attribute. Not the real library.
 */
package com.sap.engine.services.webservices.wsdl;

import com.sap.engine.lib.xml.parser.handlers.SimpleAttr;

import java.util.ArrayList;

public class WSDLExtension {
	private final ArrayList<SimpleAttr> attributes = new ArrayList<SimpleAttr>();

	/**
	 * A port without an address has no attributes.
	 */
	public WSDLExtension(String location) {
		if (location != null) {
			attributes.add(new SimpleAttr("", "location", location));
		}
	}

	public ArrayList<SimpleAttr> getAttributes() {
		return attributes;
	}
}
