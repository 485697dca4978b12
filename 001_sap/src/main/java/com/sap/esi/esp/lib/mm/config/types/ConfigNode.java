package com.sap.esi.esp.lib.mm.config.types;

/**
 * <code>ConfigNode</code> represents the active part of a MassConfiguration: 
 * it supports access to <code>SubjectNodes</code> and information like the current business state.
 *
 */
public interface ConfigNode {

	/**
	 * Returns the description of the <code>ConfigNode</code> in the requested locale.
	 * @param locale requested locale
	 * @return description
	 */
	public String getDescription(String locale);

	/**
	 * Returns <code>ConfigNode</code>'s type.
	 * @see com.sap.esi.esp.lib.mm.config.types.ConfigType
	 * @return type of the <code>ConfigNode</code>
	 */
	public String getType();
	
	/**
	 * Returns the business state of the ConfigNode: 'A' (active), 'I'(inactive), 'U'(unknown).
	 * @see com.sap.esi.esp.lib.mm.config.types.ConfigState
	 * @return business state of the  <code>ConfigNode</code>
	 */
	public String getState();

	/**
	 * Returns the name of the ConfigNode.
	 * @return name of the ConfigNode
	 */
	public String getName();
	
	/**
	 * Returns all SubjectNodes of this ConfigNode.
	 * @return SubjectNodes of this ConfigNode
	 */
	public SubjectNode[] getSubjectNodes();
	
}
