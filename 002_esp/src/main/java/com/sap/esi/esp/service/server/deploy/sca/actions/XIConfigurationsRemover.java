/*
 * Queues removal actions for each stored service reference of the application whose type is
 * exactly "XI" (a case-sensitive match); references of other types are skipped. For each such
 * reference, the WSDL data remover is added before the configuration remover, so the composite
 * runs them in that order.
 */
package com.sap.esi.esp.service.server.deploy.sca.actions;

import com.sap.esi.esp.lib.mass.deploy.ServiceReference;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.CompositeAction;
import com.sap.esi.esp.service.server.deploy.cfgar.actions.AbstractServiceReferencesUpdater;
import com.sap.esi.esp.service.server.deploy.sca.DeployContext;

public class XIConfigurationsRemover extends CompositeAction {
	
	public XIConfigurationsRemover(DeployContext ctx) throws TechnicalException {
	    ServiceReference[] storedRefs = ctx.getServiceGroupsRegistry().getServiceReferences(ctx.getAppName()).getReference();
            for (ServiceReferenceExt srvRefForDeletion : AbstractServiceReferencesUpdater.convertSrvRefs(storedRefs)) {
                if (!srvRefForDeletion.getType().equals("XI")) {
                    continue;
                }
                addAction(new XIReferenceDataRemover(ctx.getAppName(), srvRefForDeletion.getId()));
                addAction(new XIConfigurationRemover(ctx, srvRefForDeletion));
            }
	}
}
