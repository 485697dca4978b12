/*
 * Stand-in for the host server's deploy controller client API: the sign-in to the deploy
 * controller was refused. Not the real library.
 */
package com.sap.engine.services.dc.api;

public class AuthenticationException extends Exception {
	private static final long serialVersionUID = 1L;

	public AuthenticationException(String message) {
		super(message);
	}
}
