/*
 * Builds a composite action that deletes every Service Group registered under one application's
 * namespace. The constructor reads the groups from the registry once and wraps each in a
 * ConsumerGroupRemover, so the set of groups is fixed when the object is built. Each child removes
 * its group through the shared registry on perform and re-adds the same object on rollback. A flag
 * makes rollback touch only groups that were actually removed.
 */
package com.sap.esi.esp.service.server.deploy.cfgar.actions;

import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.InterfaceGroup;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.CompositeAction;
import com.sap.esi.esp.service.server.deploy.cfgar.ConsumerGroupsRegistryImpl;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.Set;

public class ConsumerGroupsRemover extends CompositeAction {
	private static final Location LOCATION = Location.getLocation(ConsumerGroupsRemover.class);

	private final String appName;
	private final ConsumerGroupsRegistryImpl cgReg;
	
	public ConsumerGroupsRemover(String _appName, ConsumerGroupsRegistryImpl _cgReg) 
	throws TechnicalException 
	{
		this.appName = _appName;
		this.cgReg = _cgReg;
		// A TechnicalException from this lookup propagates out of the constructor, so no action is
		// built when the current groups cannot be read.
		Set<ConsumerGroup> consumerGroups = cgReg.getConsumerGroupsByNamespace(appName);

		///log list of service groups
		if (LOCATION.beDebug()) {
			LOCATION.debugT("Service Groups in application <" + appName + "> will be removed: ");
			for (ConsumerGroup cg: consumerGroups) {
				LOCATION.debugT(" " + cg);
			}
		}
		
		// One child per group; a namespace with no groups yields a composite with no children.
		for (ConsumerGroup cg: consumerGroups) {
			ConsumerGroupRemover rem = new ConsumerGroupRemover(cg);
			this.addAction(rem);
		}		
	}
	
	/**
	 * Removes a single Consumer Group (Service Group). On rollback the Consumer Group information
	 * is just created (regenerated) again, without modifying any related Interface Groups (Service Interfaces)
	 * and/or assignments (endpoints).
	 */
	private class ConsumerGroupRemover implements Action {
		private final ConsumerGroup cg;
	    /**
	     * Set only after removeConsumerGroup returns normally; rollback reads it so a failed or
	     * never-run perform does not re-add a group.
	     */
	    private boolean isCGRemoved = false;
		
		private ConsumerGroupRemover(
				ConsumerGroup _cg) {
			this.cg = _cg;
			
			if (LOCATION.beDebug()) {
				LOCATION.debugT("Service Group in application <" + appName + "> will be removed  " + cg);
			}
		}
		
		public boolean perform() throws ActionException {
			if (LOCATION.beDebug()) {
				LOCATION.debugT("Enter ConsumerGroupRemover.perform(), Service Group <" + cg + ">");
				///report InterfaceGroups that are still related to the ConsumerGroup
				Set<InterfaceGroup> intfGroups = cg.getInterfaceGroups();
				// Leftover interface groups are reported at error severity only while debug is on,
				// and they never block the removal below.
				if (intfGroups.size() > 0) {
					LOCATION.logT(Severity.ERROR, 
							"Removing application <" + 
							appName + ">. It is expected that all InterfaceGroups related to Service Group <" + 
							cg + "> have already been removed. But there are " +  
							intfGroups.size() + " unremoved INTERFACE_GROUPS:");
					for (InterfaceGroup intfGr: intfGroups) {
						LOCATION.errorT(" " + intfGr);
					}
				}				
			}
			
			try {
				cgReg.removeConsumerGroup(cg);
				this.isCGRemoved = true;
			} catch (TechnicalException e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
				// Only the message of the TechnicalException goes into the ActionException; the
				// full stack trace is written to the log just above.
				throw new ActionException("Failed to remove Service Group " + cg + ". Reason:" + e.getMessage());
			}
			
			LOCATION.debugT("Exit ConsumerGroupRemover.perform(), Service Group <" + cg + ">");
			return true;
		}
		
		public void rollback() throws ActionException {
			if (LOCATION.beDebug()) {
				LOCATION.debugT("Enter ConsumerGroupRemover.rollback(), Service Group <" + cg + ">");
			}

			if (this.isCGRemoved) {
				try {
			        cgReg.addConsumerGroup(cg);
				} catch (TechnicalException e) {
					LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
					throw new ActionException("Failed to re-create Service Group " + cg + ". Reason:" + e.getMessage());
				}
			}
			
			if (LOCATION.beDebug()) {
				LOCATION.debugT("Exit ConsumerGroupRemover.rollback(), Service Group <" + cg + ">");
			}
		}
	}	
}
