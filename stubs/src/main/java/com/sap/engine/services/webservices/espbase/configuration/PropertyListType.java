/*
 * Stand-in for the host application server's web-services framework: a list of configuration
 * properties. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

import javax.xml.namespace.QName;

public class PropertyListType implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private PropertyType[] property = new PropertyType[0];
	private Boolean selected;

	public PropertyType[] getProperty() {
		return property;
	}

	public void setProperty(PropertyType[] property) {
		this.property = property;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public void addProperty(PropertyType p) {
		PropertyType[] properties = new PropertyType[property.length + 1];
		System.arraycopy(property, 0, properties, 0, property.length);
		properties[property.length] = p;
		property = properties;
	}

	public void addProperty(String namespace, String name, String value) {
		PropertyType p = new PropertyType();
		p.setNamespace(namespace);
		p.setName(name);
		p.set_value(value);
		addProperty(p);
	}

	/**
	 * The value of the first property with that namespace and local name, or null.
	 */
	public String getPropertyValue(String namespace, String name) {
		for (PropertyType p : property) {
			if (name.equals(p.getName()) && namespace.equals(p.getNamespace())) {
				return p.get_value();
			}
		}
		return null;
	}

	/**
	 * The first property with that namespace and local name, or null.
	 */
	public PropertyType getProperty(QName name) {
		for (PropertyType p : property) {
			if (name.getLocalPart().equals(p.getName()) && name.getNamespaceURI().equals(p.getNamespace())) {
				return p;
			}
		}
		return null;
	}
}
