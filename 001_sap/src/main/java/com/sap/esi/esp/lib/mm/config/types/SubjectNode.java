package com.sap.esi.esp.lib.mm.config.types;

import javax.xml.namespace.QName;

/**
 * 	An <code>SubjectNode</code> holds all configuration data of a "Setup configuration"-subject.<br/>
 *  <p>
 *  SubjectNode has getter methods for:</p>
 *  <ul>
 *  <li>Name</li>
 *  <li>Type: <code> com.sap.esi.esp.lib.mm.config.types.SubjectNodeType</code></li>
 *  <li>State: <code> com.sap.esi.esp.lib.mm.config.types.SubjectNodeState</code> </li>
 *  </ul> 
 *
 */
public interface SubjectNode {

	/**
	 * Returns SubjectNode's name as a <code>QName</code>.
	 * @return SubjectNode's name as a <code>QName</code>
	 */
	public QName getName();
	
	/**
	 * Returns SubjectNode's display name.
	 * @see com.sap.esi.esp.lib.mm.config.types.SubjectNode#getName()
	 * @return SubjectNode's display name
	 */
	public String getDisplayName();
	
	/**
	 * Returns SubjectNode's state. Possible values are defined in <code> com.sap.esi.esp.lib.mm.config.types.SubjectNodeState</code>
	 * @see com.sap.esi.esp.lib.mm.config.types.SubjectNodeState
	 * @return SubjectNode's state.
	 */
	public String getState();
	
	/**
	 * Returns SubjectNode's type. Possible values are defined in <code> com.sap.esi.esp.lib.mm.config.types.SubjectNodeType</code>
	 * @see com.sap.esi.esp.lib.mm.config.types.SubjectNodeType
	 * @return SubjectNode's type.
	 */
	public String getType();
	
	/**
	 * Returns all <code>PropertyLists</code> of this node's subject
	 * @return all <code>PropertyLists</code> of this node's subject
	 */
	public PropertyList[] getPropertyLists();
	
	/**
	 * Returns all <code>ConfigValue</code>s of this node's subject
	 * @return all <code>ConfigValue</code>s of this node's subject
	 */
	public ConfigValue[] getConfigValues();
}
