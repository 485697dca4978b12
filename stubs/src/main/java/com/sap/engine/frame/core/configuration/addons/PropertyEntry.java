/*
 * Stand-in for the host application server's configuration manager: a property entry of a
 * property sheet, with a default value and an optional custom value, plain or secure. Not the real
 * library.
 */
package com.sap.engine.frame.core.configuration.addons;

public class PropertyEntry {

	private final String name;

	private final Object defaultValue;

	private final String description;

	private final boolean secure;

	private Object customValue;

	private Runnable onChange;

	PropertyEntry(String name, Object defaultValue, String description, boolean secure) {
		this.name = name;
		this.defaultValue = defaultValue;
		this.description = description;
		this.secure = secure;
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
		PropertyEntry copy = new PropertyEntry(name, defaultValue, description, secure);
		copy.customValue = customValue;
		return copy;
	}

	PropertyEntry attach(Runnable onChange) {
		this.onChange = onChange;
		return this;
	}
}
