/*
 * Stand-in for the host application server's user management API (com.sap.security.api):
 * a principal (user, group, role) of the in-memory user store (see UMFactory). Not the real library.
 */
package com.sap.security.api;

public interface IPrincipal {
	String getUniqueID();
}
