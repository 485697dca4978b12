/*
 * Stand-in for the host application server's user management API (com.sap.security.api):
 * the checked exception of user-store calls. Not the real library.
 */
package com.sap.security.api;

public class UMException extends Exception {
	private static final long serialVersionUID = 1L;

	public UMException(String message) {
		super(message);
	}
}
