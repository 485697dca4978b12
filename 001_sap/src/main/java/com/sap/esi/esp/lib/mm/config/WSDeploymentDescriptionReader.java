package com.sap.esi.esp.lib.mm.config;

import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

/**
 * A Helper interface to get the ID based on the logical key and vice-versa.
 */
public interface WSDeploymentDescriptionReader {

	/**
	 * Distinct int codes from 0 to 4. They fit the int type parameter of the lookups below.
	 */
	static final int SD = 0;
	static final int SE = 1;
	static final int SERVICE = 2;
	static final int ENDPOINT_BINDING_NAME = 3;
	static final int LONG_SD = 4;

	/**
	 * Kept as given. Nothing in this interface applies it itself.
	 */
	static final int KEY_LENGTH = 245;
	
	
	/**
	 * Each marker string is enclosed in '^' characters.
	 */
	static final String LONG_SD_STRING = "^LONG_SD^";
	static final String SD_STRING = "^SD^";
	static final String SE_STRING = "^SE^";
	static final String SERVICE_STRING = "^SERVICE^";
	static final String ENDPOINT_BINDING_NAME_STRING = "^ENDPOINT_BINDING_NAME^";

	/**
	 * Gets the logical key for the id of a service definition, service
	 * endpoint, service or endpoint binding name.
	 */
	String getLogicalKeyByID(String id, int type)	throws TechnicalException;

	/**
	 * Same as above, limited to a maximum length.
	 * 
	 * @param maxLength - ensures the final logical key is max this long
	 */
	String getLogicalKeyByID(String id, int type, int maxLength)
			throws TechnicalException; 

	/**
	 * Gets the id for the given logical key and type.
	 */
	String getIDByLogicalKey(String logicalKey, int type) throws TechnicalException;

}
