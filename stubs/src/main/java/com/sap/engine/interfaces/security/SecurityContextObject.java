/*
 * Stand-in for the host application server's security context of a thread: its session, whose
 * principal is the logged-in user. The stand-in host runs as the user named by the setting
 * "um.user" (else the system user), the same the user management stand-in
 * (com.sap.security.api.UMFactory) reads, at each call. Not the real library.
 */
package com.sap.engine.interfaces.security;

public class SecurityContextObject {

	public SecuritySession getSession() {
		return new SecuritySession(System.getProperty("um.user", System.getProperty("user.name")));
	}
}
