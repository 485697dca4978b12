/*
 * Stand-in for the host application server's system landscape API (com.sap.security.api.umap.system):
 * finds a system landscape by name. Not the real library.
 */
package com.sap.security.api.umap.system;

public interface ISystemLandscapeFactory {

	/** The landscape of that name, or null if there is none. */
	ISystemLandscape getLandscape(String name);
}
