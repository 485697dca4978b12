package com.sap.esi.esp.lib.mm.config.types;

import javax.xml.namespace.QName;

/**
 * A configuration property: a name as a <code>QName</code>, its value, a display name, a state
 * ("D" for a plain value, "E" for an encrypted one) and its position in its <code>PropertyList</code>.
 * @see com.sap.esi.esp.lib.mm.config.types.PropertyList
 */
public interface Property {

	/**
	 * Returns the property's name as a <code>QName</code>
	 * @return the property's name
	 */
	public QName getName();

	/**
	 * Returns the property's display name
	 * @return the property's display name
	 */
	public String getDisplayName();

	/**
	 * Returns the property's state: "D" plain, "E" encrypted
	 * @return the property's state
	 */
	public String getState();

	/**
	 * Returns the property's value
	 * @return the property's value
	 */
	public String getValue();

	/**
	 * Sets the property's value
	 * @param value the property's value
	 */
	public void setValue(String value);

	/**
	 * Returns the property's position in its property list
	 * @return the property's ID
	 */
	public int getID();
}
