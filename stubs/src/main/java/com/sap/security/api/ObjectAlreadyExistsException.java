/*
 * Stand-in for the host application server's user management API (com.sap.security.api):
 * thrown when an object of the same unique name already exists. Not the real library.
 */
package com.sap.security.api;

public class ObjectAlreadyExistsException extends UMException {
	private static final long serialVersionUID = 1L;

	public ObjectAlreadyExistsException(String message) {
		super(message);
	}
}
