/*
 * Stand-in for the host application server's user management API (com.sap.security.api):
 * a role of the in-memory user store: its user and group members and the permissions it grants.
 * Not the real library.
 */
package com.sap.security.api;

import java.security.Permission;
import java.util.Iterator;

public interface IRole {
	String getUniqueID();

	String getUniqueName();

	/** Unique IDs of the users; recursive adds the users of member groups. */
	Iterator<String> getUserMembers(boolean recursive);

	void addUserMember(String userUniqueId);

	void addGroupMember(String groupUniqueId);

	void addPermission(Permission permission);
}
