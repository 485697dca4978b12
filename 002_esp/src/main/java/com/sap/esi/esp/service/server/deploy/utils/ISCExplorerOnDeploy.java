/*
 * Declares lookups of a component name and vendor for an application name.
 */
package com.sap.esi.esp.service.server.deploy.utils;

public interface ISCExplorerOnDeploy {
	String getSCName(String applicationName);
	String getSCVendor(String applicationName);
}
