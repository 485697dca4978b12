/*
 * Stand-in for the host application server's user management API (com.sap.security.api):
 * creates, finds and searches roles. Not the real library.
 */
package com.sap.security.api;

public interface IRoleFactory {
	IRole getRole(String uniqueId) throws UMException;

	IRole getRoleByUniqueName(String uniqueName) throws UMException;

	IRoleSearchFilter getRoleSearchFilter() throws UMException;

	/** Yields the unique IDs (Strings) of the matching roles. */
	ISearchResult searchRoles(IRoleSearchFilter filter) throws UMException;

	IRole newRole(String uniqueName) throws UMException;
}
