/*
 * Stand-in for the host application server's system landscape API (com.sap.security.api.umap.system):
 * a back-end system of a landscape. Not the real library.
 */
package com.sap.security.api.umap.system;

public interface ISystemLandscapeObject {
	String getAlias();
}
