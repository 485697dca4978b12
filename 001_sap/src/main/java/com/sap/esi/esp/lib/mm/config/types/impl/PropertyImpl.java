package com.sap.esi.esp.lib.mm.config.types.impl;

import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.esi.esp.lib.mm.config.types.Property;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * Property held in memory. Two properties are equal when name and value are equal; display name,
 * state and ID are not compared.
 */
public class PropertyImpl implements Property, Serializable {

	private static final long serialVersionUID = -3155284612948212657L;

	/**
	 * State of a plain (not encrypted) value.
	 */
	private static final String DEFAULT_STATE = "D";

	private final QName name;
	private final String displayName;
	private final String state;
	private String value;
	private int id;

	public PropertyImpl(QName name, String displayName, String state, String value, int id) {
		this.name = name;
		this.displayName = displayName;
		this.state = state;
		this.value = value;
		this.id = id;
	}

	public PropertyImpl(QName name, String value, int id) {
		this(name, "", DEFAULT_STATE, value, id);
	}

	public PropertyImpl(QName name, String value) {
		this(name, value, 0);
	}

	/**
	 * Copies name, namespace and value of a runtime configuration property.
	 * @param property property of the runtime configuration
	 * @param id position in the property list
	 */
	public PropertyImpl(PropertyType property, int id) {
		this(new QName(property.getNamespace(), property.getName()), property.get_value(), id);
	}

	public QName getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getState() {
		return state;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getID() {
		return id;
	}

	public void setID(int id) {
		this.id = id;
	}

	@Override
	public PropertyImpl clone() {
		return new PropertyImpl(name, displayName, state, value, id);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PropertyImpl)) {
			return false;
		}
		PropertyImpl other = (PropertyImpl) o;
		return equal(name, other.name) && equal(value, other.value);
	}

	private static boolean equal(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		return (name == null ? 0 : name.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
	}

	@Override
	public String toString() {
		return name + "=" + ("E".equals(state) ? "*****" : value);
	}
}
