package com.sap.esi.esp.service.server.deploy.cfgar;

/**
 * Implementations return the .confg paths separated by spaces, each including its location inside
 * the SCA.
 */
public interface Archive {
	/**
	 * Returns list of .confg files (which is space separated) along with the
	 * path inside SCA.
	 * 
	 * @return .confg file list.
	 */
	public abstract String configurationsAvailable();
}
