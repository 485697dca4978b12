/*
 * Registers the consumer groups read from an application's archives as one deploy step, and undoes
 * that on rollback. perform walks the list in order, replaces any group left over from an earlier
 * deployment of the same application, rejects a group whose name a referenced application already
 * defines, and records the index of the last group added. rollback uses that index to unregister
 * exactly the groups added, and configurationsAvailable reports a label once at least one was
 * added.
 */
package com.sap.esi.esp.service.server.deploy.cfgar.actions;

import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.cfgar.Archive;
import com.sap.esi.esp.service.server.deploy.cfgar.ConsumerGroupsRegistryImpl;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.List;
import java.util.Set;
import java.util.Vector;

public class ConsumerGroupsDeployer implements Action, Archive {

  private static final Location LOCATION = Location.getLocation(ConsumerGroupsDeployer.class);

  private ConsumerGroupsRegistryImpl cgReg;
  
  private String appName;
  
  private List<ConsumerGroup> readCGs;
  
  private Set<String> refAppNames;

  /**
   * Index of the last group added by perform; -1 means none. Groups 0 through this index are the
   * ones rollback removes.
   */
  private int createdCGsIndex = -1;

  public ConsumerGroupsDeployer(List<ConsumerGroup> _readCGs, String _appName,
      ConsumerGroupsRegistryImpl _cgReg, Set<String> _refAppNames) {
    cgReg = _cgReg;
    readCGs = _readCGs;
    appName = _appName;
	refAppNames = _refAppNames;
  }

  public boolean perform() throws ActionException {

	  // Nothing to deploy: returns false and leaves createdCGsIndex at -1, so rollback does
	  // nothing and no label is reported.
	  if (readCGs == null || readCGs.size() == 0) { 
    	return false;
	  }
	  
      try {
		  SOAConfigurationManager soaManager = cgReg.getSOAConfigurationManager();
		  
		  for  (int i = 0; i < readCGs.size(); i++) {
	          ConsumerGroup cg = readCGs.get(i);
	          
          	  //check for re-deploy of the same application
          	  if (soaManager.exists(cg.getInfo().getId())) {
          		// A group with the same id already stored is removed before being added again, so
          		// a redeploy overwrites it; this is logged at debug level only.
          		cgReg.removeConsumerGroup(cg);
          		
          		LOCATION.debugT("During deployment of application " + appName +
          			", CONSUMER_GROUP {" + appName + "}" + cg.getInfo().getId().getKey() +
          			" with the same identifier is already existing in the SOA storage. " + 
          			"Possible reason for this could be an abnormal termination during previous undeployments of the application." + 
          			"The old version of the CONSUMER_GROUP is overwritten.");
          	  }
	      	
	          String cgName = cg.getInfo().getId().getKey();
	      	  // A name clash with any referenced application aborts perform. Example: with groups
	      	  // A, B, C and a clash on C, A and B are added, createdCGsIndex is 1, and rollback
	      	  // removes B then A.
	      	  for (String refAppName : refAppNames) {
	      		 
	      		if (cgReg.isConsumerGroupExisting(refAppName, cgName)) {
		      		 throw new ActionException(
		      		   "ServiceGroup with name [" + cgName + "] is already defined by application [" + refAppName + "]. But the re-deployed application [" + appName + 
					   "] has reference to it, [" + refAppName + "]. This will causes ambiguity, if ServiceReference points to ServiceGroup with name [" + 
					   cgName + "]. Possible solution is, to remove the ServiceGroup from the deployed application, i.e. only the ServiceGroup from " + 
					   "the referred aplication will be available, or to remove the ServiceGroup from the refered application and redeploy it, " + 
					   "i.e. only the ServiceGroup from the deployed application will be available, or to rename the ServiceGroup from the deployed " + 
					   "application, i.e. two different ServiceGroups will be created. After this update, the ServiceReferences should be " + 
					   "updated to point proper ServiceGroup.");
	      		}
		      }

	      	  cgReg.addConsumerGroup(cg);
			
		      // Updated only after addConsumerGroup returns, so a group whose add failed is not
		      // counted.
		      createdCGsIndex = i;
          }
    	          
          return true;
          
      } catch (TechnicalException e) {
    	LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
        throw new ActionException("Exception has occurred during deployment of Service Group " +
            "in ConfigurationsContainer, application " + appName , e);
      }
  }

  public void rollback() throws ActionException {
    Vector<String> warnings = new Vector<String>();
    // Walks back from the last added group to index 0; a failed removal is collected as a warning
    // and the loop goes on, so every group is tried before one ActionException carries all
    // warnings.
    for (int i = createdCGsIndex; i>-1; i--) {
      ConsumerGroup cg = readCGs.get(i);
      try {
		  cgReg.removeConsumerGroup(cg);
      } catch (TechnicalException e) {
        warnings.add("Failed to unregister service group [" + cg + "]" +
          ". Reason " + e.getMessage());
        LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
      }
    }
    if (warnings.size()>0) {
      throw new ActionException(warnings);
    }
  }

  /**
   * Returns the label once at least one group was added, otherwise null.
   */
  public String configurationsAvailable() {
    String cfgType = null;
    if (createdCGsIndex > -1) {
      cfgType = "logical systems";
    }
    return cfgType;
  }
}
