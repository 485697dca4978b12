/*
 * Stand-in for the host application server's user management API (com.sap.security.api):
 * creates and finds groups by unique name. Not the real library.
 */
package com.sap.security.api;

public interface IGroupFactory {
	IGroup getGroupByUniqueName(String uniqueName) throws UMException;

	IGroup newGroup(String uniqueName) throws UMException;
}
