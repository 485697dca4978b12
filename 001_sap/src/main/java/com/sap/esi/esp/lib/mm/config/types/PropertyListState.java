package com.sap.esi.esp.lib.mm.config.types;

/**
 * Defines possible values for <code>com.sap.esi.esp.lib.mm.config.types.PropertyList.getState()</code>
 * @see com.sap.esi.esp.lib.mm.config.types.PropertyList#getState()
 *
 */
public interface PropertyListState {

	/**
	 * PropertyList is in the state UNKNOWN
	 */
	public static final String UNKNOWN = "U";
	
	/**
	 * PropertyList is INACTIVE
	 */
	public static final String INACTIVE = "I";
	
	/**
	 * PropertyList is active
	 */
	public static final String ACTIVE = "A";
	
	/**
	 * PropertyList is active and selected
	 */
	public static final String ACTIVE_AND_SELECTED = "S";
}
