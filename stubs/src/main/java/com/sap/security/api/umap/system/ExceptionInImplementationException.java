/*
 * Stand-in for the host application server's system landscape API (com.sap.security.api.umap.system):
 * the landscape implementation failed. Not the real library.
 */
package com.sap.security.api.umap.system;

public class ExceptionInImplementationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ExceptionInImplementationException(String message, Throwable cause) {
		super(message, cause);
	}
}
