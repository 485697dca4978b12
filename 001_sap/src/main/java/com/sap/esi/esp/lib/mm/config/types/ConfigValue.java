package com.sap.esi.esp.lib.mm.config.types;

import javax.xml.namespace.QName;

/**
 * Holds a configuration value in the form of a name/value pair: the name is a <code>QName</code> and the value is a <code>String</code>
 *
 */
public interface ConfigValue {

	/**
	 * Returns configuration value's name as a <code>QName</code>
	 * @return configuration value's name
	 */
	public QName getName();
	
	/**
	 * Returns configuration value as a <code>String</code>
	 * @return configuration value
	 */
	public String getValue();
}
