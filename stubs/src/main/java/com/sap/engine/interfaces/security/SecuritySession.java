/*
 * Stand-in for the host application server's security session: the principal it was opened for.
 * Not the real library.
 */
package com.sap.engine.interfaces.security;

import java.security.Principal;

public class SecuritySession {

	private final String userName;

	SecuritySession(String userName) {
		this.userName = userName;
	}

	public Principal getPrincipal() {
		return () -> userName;
	}
}
