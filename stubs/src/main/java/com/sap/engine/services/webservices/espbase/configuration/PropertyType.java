/*
 * Stand-in for the host application server's web-services framework: a configuration property,
 * named by local name and namespace, with its value. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

public class PropertyType implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String namespace;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String get_value() {
		return value;
	}

	public void set_value(String value) {
		this.value = value;
	}
}
