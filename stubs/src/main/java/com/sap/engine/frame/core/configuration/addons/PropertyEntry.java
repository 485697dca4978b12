/*
 * Stand-in for the host application server's configuration manager: a property entry of a
 * property sheet, with a default value and an optional custom value; a secure one is kept as a plain
 * one and its description is not kept, as nothing reads them. Not the real library.
 */
package com.sap.engine.frame.core.configuration.addons;

public class PropertyEntry {

	private final String name;

	private final Object defaultValue;

	private Object customValue;

	private Runnable onChange;

	PropertyEntry(String name, Object defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	/**
	 * The custom value if one is set, else the default.
	 */
	public Object getValue() {
		return customValue != null ? customValue : defaultValue;
	}

	public void setValue(Object value) {
		this.customValue = value;
		if (onChange != null) {
			onChange.run();
		}
	}

	/**
	 * A copy for another handler's view of the configuration.
	 */
	public PropertyEntry copy() {
		PropertyEntry copy = new PropertyEntry(name, defaultValue);
		copy.customValue = customValue;
		return copy;
	}

	PropertyEntry attach(Runnable onChange) {
		this.onChange = onChange;
		return this;
	}
}
