/*
 * Stand-in for the host application server's user management API (com.sap.security.api):
 * gives the user logged in to the current session. Not the real library.
 */
package com.sap.security.api;

public interface IAuthentication {
	IUser getLoggedInUser();
}
