package com.sap.esi.esp.lib.mm.config.types;

/**
 * Defines possible states of a <code>SubjectNode</code>.
 *
 */
public interface SubjectNodeState {

	/**
	 *  The SubjectNode is active.
	 *  @see com.sap.esi.esp.lib.mm.config.types.SubjectNode#getState()
	 */
	public static final String ACTIVE = "A";

	/**
	 * The SubjectNode is inactive.
	 * @see com.sap.esi.esp.lib.mm.config.types.SubjectNode#getState() 
	 */
	public static final String INACTIVE = "I";

	/**
	 * The state of the SubjectNode is unknown.
	 * @see com.sap.esi.esp.lib.mm.config.types.SubjectNode#getState()
	 */
	public static final String UNKNOWN = "U";

}
