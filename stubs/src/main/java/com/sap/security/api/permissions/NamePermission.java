/*
 * Stand-in for the host application server's user management API (com.sap.security.api.permissions):
 * a permission identified by its name alone (java.security.BasicPermission, with "*" wildcards);
 * the action is ignored. Not the real library.
 */
package com.sap.security.api.permissions;

import java.security.BasicPermission;

public class NamePermission extends BasicPermission {
	private static final long serialVersionUID = 1L;

	public NamePermission(String name, String action) {
		super(name, action);
	}
}
