/*
 * Stand-in for the host application server's user management API (com.sap.security.api):
 * criteria of a role search; a cleared filter matches every role. Not the real library.
 */
package com.sap.security.api;

public interface IRoleSearchFilter {
	void setUniqueName(String uniqueName);

	void clear();
}
