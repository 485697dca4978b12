/*
 * Stand-in for the host application server's security library (com.sap.engine.lib.security):
 * a principal of a javax.security.auth.Subject named by a user name. Not the real library.
 */
package com.sap.engine.lib.security;

import java.io.Serializable;

public class Principal implements java.security.Principal, Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;

	public Principal(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean equals(Object other) {
		return other instanceof Principal && String.valueOf(name).equals(String.valueOf(((Principal) other).name));
	}

	public int hashCode() {
		return String.valueOf(name).hashCode();
	}

	public String toString() {
		return name;
	}
}
