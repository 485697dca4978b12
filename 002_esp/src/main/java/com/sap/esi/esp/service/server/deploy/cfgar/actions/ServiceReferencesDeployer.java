/*
 * Registers the service references read from an archive for one application through the
 * consumer-group registry, and removes them again for that application on rollback.
 */
package com.sap.esi.esp.service.server.deploy.cfgar.actions;

import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.cfgar.Archive;
import com.sap.esi.esp.service.server.deploy.cfgar.ConsumerGroupsRegistryImpl;

import java.util.Set;

public class ServiceReferencesDeployer implements Action, Archive {

	private ConsumerGroupsRegistryImpl cgReg;
	private String appName;
	private Set<String> thisAndRefAppNames;
	private Set<ServiceReferenceExt> readSrvRefs;

	public ServiceReferencesDeployer(Set<ServiceReferenceExt> _readSrvRefs,
			ConsumerGroupsRegistryImpl _cgReg, String _appName, Set<String> _thisAndRefAppNames) {
		this.cgReg = _cgReg;
		this.appName = _appName;
		this.readSrvRefs = _readSrvRefs;
		this.thisAndRefAppNames = _thisAndRefAppNames;
	}

	public boolean perform() throws ActionException {
		// A null or empty set returns false and registers nothing.
		if ((readSrvRefs == null) || (readSrvRefs.size() ==0)) return false; // nothing to do
		try {
			if (readSrvRefs.size() > 0) 
			    cgReg.addServiceReferences(this.thisAndRefAppNames, this.appName,this.readSrvRefs);
			return true;
		} catch (TechnicalException te) {
			throw new ActionException(
					"Exception has occured during deployment of application "
							+ this.appName, te);
		}
	}

	public void rollback() throws ActionException {
		// Returns early on an empty set; otherwise it removes the whole archive set for appName
		// without checking whether perform ran.
		if (readSrvRefs.size() == 0) return;
		try {
			cgReg.removeServiceReferences(appName, readSrvRefs);
		} catch (TechnicalException te) {
			// Registry failures keep the TechnicalException as cause and use the same message as
			// perform.
			throw new ActionException(
					"Exception has occured during deployment of application "
							+ appName, te);
		}
	}	
	
	/**
	 * Returns "service references" when there is at least one, else null.
	 */
	public String configurationsAvailable() {
		String cfgStr = null;
		if ((readSrvRefs != null) && (readSrvRefs.size() > 0)) cfgStr = "service references";
		return cfgStr;
	}
}
