/*
 * Stand-in for the host application server's system landscape API (com.sap.security.api.umap.system):
 * a named set of back-end systems found by alias. Not the real library.
 */
package com.sap.security.api.umap.system;

public interface ISystemLandscape {

	/** The system with that alias, or null if the landscape has none. */
	ISystemLandscapeObject getSystemByAlias(String alias) throws ExceptionInImplementationException;
}
