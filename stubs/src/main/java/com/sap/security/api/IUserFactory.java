/*
 * Stand-in for the host application server's user management API (com.sap.security.api):
 * creates and finds users by logon ID. Not the real library.
 */
package com.sap.security.api;

public interface IUserFactory {
	IUser getUserByLogonID(String logonId) throws UMException;

	IUser newUser(String logonId) throws UMException;
}
