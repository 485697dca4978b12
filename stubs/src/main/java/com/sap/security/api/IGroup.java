/*
 * Stand-in for the host application server's user management API (com.sap.security.api):
 * a group of the in-memory user store. Not the real library.
 */
package com.sap.security.api;

public interface IGroup {
	String getUniqueID();

	String getUniqueName();

	void addUserMember(String userUniqueId);
}
