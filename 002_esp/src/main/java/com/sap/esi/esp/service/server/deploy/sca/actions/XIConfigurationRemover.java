/*
 * Deletes the XI connectivity configurations of one stored service reference while keeping a
 * snapshot that rollback uses to rebuild them. The constructor obtains the binding data
 * manipulator and converts a NamingException into TechnicalException. perform first reads the
 * stored dynamic binding data, then removes every configuration found for the application and
 * reference id. rollback creates a new XI logical port from that snapshot.
 */
package com.sap.esi.esp.service.server.deploy.sca.actions;

import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;
import com.sap.esi.esp.lib.mass.LogicalPortInfo;
import com.sap.esi.esp.lib.mass.deploy.ServiceReference;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.DynamicBindingData;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.sca.DeployContext;
import com.sap.esi.esp.service.server.dynamic.DynamicBindingDataManipulator;

import java.util.Set;

import javax.naming.NamingException;

/**
 * Removes the XI connectivity configuration of a service reference; the stored
 * binding data is kept so that rollback can recreate the configuration.
 */
public class XIConfigurationRemover implements Action {
	
    /**
     * Set only by perform; rollback builds its logical port from it, so perform must have run
     * first.
     */
    private DynamicBindingData xiBD;
    private final DeployContext ctx;
    private final ServiceReference ref;
    private final DynamicBindingDataManipulator bdManipulator;
	
	public XIConfigurationRemover(DeployContext ctx, ServiceReference ref) throws TechnicalException {
		this.ctx = ctx;
		this.ref = ref;
		try {
		    bdManipulator = DynamicBindingDataManipulator.getInstance();
		}
		catch (NamingException ne) {
		    throw new TechnicalException(ne);
		}
	}
	
	public boolean perform() throws ActionException {
		try {
		    // The snapshot is taken before any configuration is removed, so it holds the state
		    // that rollback restores.
		    xiBD = bdManipulator.readDynamicBindingData(ctx.getAppName(), ref.getId());
		    Set<ESBConfigurationObject> esbConfigs = ctx.getESPService()
			    .getConnectivityConfigurationManager().readConfiguration(ctx.getAppName(), ref.getId());
	            // With no stored configuration, perform reports false and removes nothing,
	            // although the snapshot has already been read.
	            if (esbConfigs == null || esbConfigs.size() == 0) {
	                return false;
	            }
	
	            for (ESBConfigurationObject esbConfig : esbConfigs) {
	                ctx.getESPService().getWSManualConfigurator()
	                        .removeConfiguration(esbConfig);
                }
		    
		    return true;
		}
		catch (TechnicalException te) {
	            throw new ActionException("Removal of XI configuration failed. " + "Reference is [" + ref.getId() + "]", te);
		}
	}
	
	public void rollback() throws ActionException {
		// The port type is fixed to "XI". XIConfigurationsRemover only creates this action for
		// references whose type equals "XI", so this matches the reference.
		LogicalPortInfo xiLP = new LogicalPortInfo("XI");
	        xiLP.setApplicationName(ctx.getAppName());
	        xiLP.setDII();
	        xiLP.setSeName(ref.getId());
	        xiLP.setBindingData(xiBD);
		try {
		    ctx.getESPService().getWSManualConfigurator().createConfiguration(xiLP);
		}
		catch (TechnicalException te) {
		    // The reference id is included in the message so that a failed restore can be traced
		    // to its reference.
		    throw new ActionException("Rollback of XI configuration removal failed. "	+ "Reference is [" + ref.getId() + "]", te);
		}
	}
}
