package com.sap.esi.esp.lib.mm.config.types;

import java.util.List;

/**
 * A prioritized set of Property objects. setProperties, addProperties and removeSetupProperties
 * change only the in-memory list and write nothing back. The four URL local parts, each paired
 * with WS_QNAME_NAMESPACE, name the port URL fields. PropertyListImpl derives these fields from
 * the BindingData URL when the list has no URLPath field in that namespace.
 */
public interface PropertyList {

	/**
	 * This constant holds the namespace of <code>QNames</code> for <code>PropertyLists</code> which 
	 * represent configuration data. Basically this namespace is used to identify
	 * WS-Property fields and <code>BindingData</code> data.
	 * @see com.sap.esi.esp.lib.mm.config.types.Property
	 * @see com.sap.esi.esp.lib.mm.config.types.PropertyList
	 * <p>defines attribute constants local parts for: </p>
	 * <ul>
	 * <li>WS_QNAME_URLPath: constant local part for the port's URL path.</li>
	 * <li>WS_QNAME_URLProtocol: constant local part to define the port's URL protocol.</li>
	 * <li>WS_QNAME_URLHost: constant local part to define the port's URL host.</li>
	 * <li>WS_QNAME_URLPort: constant local part to define the port's URL port.</li>
	 * </ul>
	 */
	public static final String WS_QNAME_NAMESPACE = "http://www.sap.com/webas/710/soap/features/transportbinding/";

	
	/**
	 * Attribute for an Port's URLPath local part
	 */
	public static final String WS_QNAME_URLPath = "URLPath";
	
	/**
	 * Attribute to define an Port's URLProtocol local part
	 */
	public static final String WS_QNAME_URLProtocol = "URLProtocol";

	/**
	 * Attribute to define an Port's URLHost local part
	 */
	public static final String WS_QNAME_URLHost = "URLHost";

	/**
	 * Attribute to define an Port's URLPortNumber local part
	 */
	public static final String WS_QNAME_URLPort = "URLPort";

	/** 
	 * Returns a string representation of a PropertyList's state. 
	 * @see com.sap.esi.esp.lib.mm.config.types.PropertyListState
	 * @return a string representation of a PropertyList's state
	 */
	public String getState();
	
	/**
	 * Returns the preference.
	 * @return a number representing this property list's preference
	 */
	public int getPreference();
	
	/**
	 * Returns all properties contained in this property list.
	 * @return all properties contained in this property list
	 */
	public Property[] getProperties();
	
	/**
	 * Replaces all properties for this PropertyList in memory only.
	 * @param props properties to be set
	 */
	public void setProperties(Property[] props);
	
	/**
	 * Adds properties to the end of the list of properties which are contained in this property list in memory only.
	 * @param newProps properties to be added
	 */
	public void addProperties(List<Property> newProps);
	
	/**
	 * Removes setup configuration properties from the property list in memory only.
	 */
	public void removeSetupProperties();

}
