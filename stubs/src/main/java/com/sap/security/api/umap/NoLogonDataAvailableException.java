/*
 * Stand-in for the host application server's user mapping API (com.sap.security.api.umap):
 * a user has no logon data for a system. Not the real library.
 */
package com.sap.security.api.umap;

public class NoLogonDataAvailableException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoLogonDataAvailableException(String message) {
		super(message);
	}
}
