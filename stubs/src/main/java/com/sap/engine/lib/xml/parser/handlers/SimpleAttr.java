/*
 * Stand-in for the host application server's XML library (com.sap.engine.lib.xml.parser.handlers):
 * an attribute as read from a document. Not the real library.
 */
package com.sap.engine.lib.xml.parser.handlers;

public class SimpleAttr {

	public String uri;

	public String localName;

	public String value;

	public SimpleAttr(String uri, String localName, String value) {
		this.uri = uri;
		this.localName = localName;
		this.value = value;
	}
}
