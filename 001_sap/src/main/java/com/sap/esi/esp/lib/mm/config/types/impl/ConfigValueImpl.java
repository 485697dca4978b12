/*
 * Immutable name/value pair behind the ConfigValue interface; both fields are set once in the
 * constructor and returned as given, null included.
 */
package com.sap.esi.esp.lib.mm.config.types.impl;

import com.sap.esi.esp.lib.mm.config.types.ConfigValue;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * Name/value pair of a configuration value, held in memory.
 */
public class ConfigValueImpl implements ConfigValue, Serializable {

	private static final long serialVersionUID = 6290318477365121085L;

	private final QName name;
	private final String value;

	public ConfigValueImpl(QName name, String value) {
		this.name = name;
		this.value = value;
	}

	public QName getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
