/*
 * Stand-in for the host server's deploy controller client API: looks up deployed components in
 * the deploy controller's repository, kept in memory. The host records the components it deploys
 * with addSda. Not the real library.
 */
package com.sap.engine.services.dc.api.explorer;

import com.sap.engine.services.dc.api.model.Sda;

import java.util.HashMap;
import java.util.Map;

public class RepositoryExplorer {
	private final Map<String, Sda> sdas = new HashMap<String, Sda>();

	/** The deployed component with this name and vendor, or null. */
	public synchronized Sda findSda(String name, String vendor) throws RepositoryExplorerException {
		return sdas.get(vendor + '/' + name);
	}

	/** Records a deployed component, replacing one with the same name and vendor. */
	public synchronized void addSda(Sda sda) {
		sdas.put(sda.getVendor() + '/' + sda.getName(), sda);
	}
}
