/*
 * Stand-in for the host application server's user mapping API (com.sap.security.api.umap):
 * the logon data a user has for a back-end system. Not the real library.
 */
package com.sap.security.api.umap;

import java.util.Map;

public interface IUserMappingData {

	/**
	 * Puts the mapped logon data into the map: "user" (the mapped user) and "mappedpassword".
	 *
	 * @throws NoLogonDataAvailableException if the user has no logon data for the system
	 */
	void enrich(Map map) throws NoLogonDataAvailableException;
}
