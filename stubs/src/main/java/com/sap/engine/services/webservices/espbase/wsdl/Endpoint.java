/*
 * Stand-in for the host application server's web-services framework: a WSDL 1.1 port. Its
 * address is kept as the property "url". Not the real library.
 */
package com.sap.engine.services.webservices.espbase.wsdl;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class Endpoint extends Base {
	private String name;
	private QName binding;
	private final Map<String, String> properties = new HashMap<String, String>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public QName getBinding() {
		return binding;
	}

	public void setBinding(QName binding) {
		this.binding = binding;
	}

	public String getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, String value) {
		properties.put(key, value);
	}
}
