/*
 * Stand-in for the host application server's user management API (com.sap.security.api):
 * a user of the in-memory user store (see UMFactory). Not the real library.
 */
package com.sap.security.api;

import java.security.AccessControlException;
import java.security.Permission;
import java.util.Locale;

public interface IUser extends IPrincipal {
	String getUniqueID();

	String getDisplayName();

	Locale getLocale();

	/** True if a role the user belongs to (directly or through a group) grants the permission. */
	boolean hasPermission(Permission permission);

	void checkPermission(Permission permission) throws AccessControlException;

	/** recursive: also through a group that is a member of the role. */
	boolean isMemberOfRole(String roleUniqueId, boolean recursive);

	boolean isMemberOfGroup(String groupUniqueId, boolean recursive);
}
