/*
 * Strips this application's wires from every live assignment of the default configuration
 * scenario. Each affected assignment is cloned and taken out of the scenario; the clone loses the
 * application's wires and is put back only if other wires remain, with its processing state reset
 * to INITIAL. The scenario is written back only when at least one assignment changed. Rollback
 * does nothing.
 */
package com.sap.esi.esp.service.server.deploy.sca.actions;

import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.sca.DeployContext;

/**
 * 
 * Removes wires from all assignments
 *
 */
public class RemoveWiresAction implements Action {
	
   /** the deploy context */
   private DeployContext ctx;

   /**
    *  ctor
    */
   public RemoveWiresAction(DeployContext ctx) {
      this.ctx = ctx;
   }

   /**
    * {@inheritDoc}
    */
   public boolean perform() throws ActionException {
      ConfigurationScenario defaultScenario;

      try {
         // Reads the whole default scenario once; all changes are made on this in-memory copy
         // until the single update at the end.
         defaultScenario = (ConfigurationScenario) ctx.getESPService().getSoaConfigurationManager().read(
               ConfigurationScenario.DEFAULT_SCENARIO);
      } catch (TechnicalException e) {
         throw new ActionException(e);
      }

      boolean isModified = false;
      
      for (ConfigurationElement assignment : defaultScenario.getAssignments()) {

         // Assignments marked as deleted or without wires from this application are left as they
         // are.
         if (assignment.notMarkedAsDeleted()
               && assignment.hasWiresFromApplication(ctx.getAppName())) {
            isModified = true;
            // clone for update
            assignment = assignment.cloneSOA();

            // remove from default scenario and add later
            defaultScenario.removeAssignment(assignment);

            // The clone is edited, and it replaces the original in the scenario.
            assignment.removeWiresFromApplication(ctx.getAppName());

            // An assignment whose only wires came from this application is dropped from the
            // scenario.
            if (assignment.hasWires()) {
                // update wires
                assignment.getInfo().getId().setProcessingState(SOAObjectId.ProcessingState.INITIAL);
                defaultScenario.addAssignment(assignment);
            }

         }
      }
      
      try {
    	  // Skips the write when nothing matched; both paths report success.
    	  if (isModified) {
    		  ctx.getESPService().getSoaConfigurationManager().update(defaultScenario);
    	  }
          return true;
      } catch (TechnicalException e) {
          throw new ActionException(e);
      }
   }

   /**
    * {@inheritDoc}
    */
   public void rollback() throws ActionException {
      return;
   }
}
