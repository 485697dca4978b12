package com.sap.esi.esp.lib.mm.config.types;

/**
 * Defines possible types of <code>SubjectNodes</code>.
 *
 */
public interface SubjectNodeType {
	
	/**
	 * SubjectNode defines configuration for the Interface itself
	 */
	public static final String INTERFACE = "IF";
	
	/**
	 * SubjectNode defines configuration for the Operation in the context of an Interface
	 */
	public static final String OPERATION = "OP";
	
	/**
	 * SubjectNode defines configuration for the Service itself
	 */
	public static final String SERVICE = "SV";
	
	/**
	 * SubjectNode defines configuration for the Binding itself
	 */
	public static final String BINDING = "BN";
	
	/**
	 * SubjectNode defines configuration for the Operation in the context of a Binding
	 */
	public static final String BINDING_OPERATION = "BO";

}
