/*
 * Stand-in for the host server's deploy controller client API: the repository could not be read.
 * Not the real library.
 */
package com.sap.engine.services.dc.api.explorer;

public class RepositoryExplorerException extends Exception {
	private static final long serialVersionUID = 1L;

	public RepositoryExplorerException(String message) {
		super(message);
	}
}
