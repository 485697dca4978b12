/*
 * Feeds the generic service-reference updater with the service references held by the given
 * InitializeAuthTypeAction, instead of computing the references to create itself.
 */
package com.sap.esi.esp.service.server.deploy.cfgar.actions;

import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.service.server.deploy.cfgar.ConsumerGroupsRegistryImpl;

import java.util.Set;

public class ServiceReferencesUpdaterCFGAR extends AbstractServiceReferencesUpdater {

	private final InitializeAuthTypeAction initAuthTypeAction;

	public ServiceReferencesUpdaterCFGAR(
			InitializeAuthTypeAction _initAuthTypeAction,
			ConsumerGroupsRegistryImpl _cgReg, String _appName,
			Set<String> _thisAndRefAppNames) {
		super(_cgReg, _appName, _thisAndRefAppNames);
		initAuthTypeAction = _initAuthTypeAction;
	}

	@Override
	protected Set<ServiceReferenceExt> getSrvRefsForCreation() {
		return initAuthTypeAction.getSrvRefs();
	}
	
}
