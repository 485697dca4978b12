package com.sap.esi.esp.lib.mm.config.types;

/**
 * Defines possible states of a <code>ConfigNode</code>
 *
 */
public interface ConfigState {

	/**
	 * The ConfigNode is active.
	 * @see com.sap.esi.esp.lib.mm.config.types.ConfigNode#getState
	 */
	public static final String ACTIVE = "A";

	/**
	 * The ConfigNode is inactive.
	 * @see com.sap.esi.esp.lib.mm.config.types.ConfigNode#getState
	 */
	public static final String INACTIVE = "I";

	/**
	 * The state of the ConfigNode is unknown.
	 */
	public static final String UNKNOWN = "U";

}
