/*
 * Hands out one DependencyApplicator per SOAP application id, creating it on first request and
 * caching it in a static map; synchronization makes concurrent first requests for the same id
 * share a single instance.
 */
package com.sap.esi.esp.lib.mm.config.dependency;

import com.sap.esi.esp.lib.mm.config.exceptions.DependencyApplicatorException;

import java.util.HashMap;
import java.util.Map;

public class DependencyApplicatorRegistry {
	// applicators cached per SOAP application id
	private static Map<String, DependencyApplicator> domainApplicators = new HashMap<String, DependencyApplicator>();					
	public static synchronized DependencyApplicator getDomainApplicator(String soapAppId) throws DependencyApplicatorException {
		DependencyApplicator da = domainApplicators.get(soapAppId);
		if(da == null) {
			da = new DependencyApplicator(soapAppId);
			domainApplicators.put(soapAppId, da);
		}		
		return da;
	}			
}
