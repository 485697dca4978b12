/*
 * Reconciles the Service Groups read from an application's archive with those already registered
 * for that application during a redeploy. The constructor sorts every archived group into create
 * (id not known to the configuration manager) or update (id known). It starts from all groups
 * currently in the application's namespace as removal candidates and strikes out each one the
 * archive still contains. It then adds one child action per group to the composite, each keeping
 * enough state to undo its own change on rollback, and all children share the registry,
 * application name and referenced application names of the enclosing instance.
 */
package com.sap.esi.esp.service.server.deploy.cfgar.actions;

import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.CompositeAction;
import com.sap.esi.esp.service.server.deploy.cfgar.Archive;
import com.sap.esi.esp.service.server.deploy.cfgar.ConsumerGroupsRegistryImpl;
import com.sap.tc.logging.Location;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConsumerGroupsUpdater extends CompositeAction implements Archive {
	private static final Location LOCATION = Location.getLocation(ConsumerGroupsUpdater.class);
	private final ConsumerGroupsRegistryImpl cgReg;
	private final List<ConsumerGroup> readCGs;
	private final String appName;
	private final Set<String> refAppNames;
	private final Set<ConsumerGroup> createCGs;
	private final Set<ConsumerGroup> updateCGs;
	/**
	 * Not final because the constructor replaces the empty set with the registry's result;
	 * whatever remains after the archive loop is deleted.
	 */
	private Set<ConsumerGroup> removeCGs;
	private Map<SOAObjectId, ConfigurationElement> affectedAssignments;
	private final SOAConfigurationManager soaManager;
	
	public ConsumerGroupsUpdater(List<ConsumerGroup> _readCGs, ConsumerGroupsRegistryImpl _cgReg, String _appName, Set<String> _refAppNames) 
	throws TechnicalException
	{
		this.readCGs = _readCGs;
		this.cgReg = _cgReg;
		this.refAppNames = _refAppNames;

		this.appName = _appName;		
		this.createCGs = new HashSet<ConsumerGroup>();
		this.updateCGs = new HashSet<ConsumerGroup>();
		this.removeCGs = new HashSet<ConsumerGroup>();
		
		// Service Groups registered for the application before the update (re-deploy)
		// are candidates for removal
		soaManager = cgReg.getSOAConfigurationManager();
		try {
			this.removeCGs = cgReg.getConsumerGroupsByNamespace(this.appName);
		} catch (TechnicalException te) {
			// The failure is logged at debug level and rethrown unchanged, so the caller sees the
			// original TechnicalException.
			LOCATION.debugT("Exception has occurred during the update of application " + appName + ". Reason: failed to obtain previously registered Service Groups, " + te.getMessage());
			throw te;
		}
		
		// check the list with ConsumerGroups read from the archive
		for (ConsumerGroup cg : readCGs) {
			// Decided by the id in the configuration manager, not by membership in removeCGs.
			if (!soaManager.exists(cg.getInfo().getId())) {
				this.createCGs.add(cg);
			} else {
				this.updateCGs.add(cg);
				// Relies on ConsumerGroup equals and hashCode matching the archive object with the
				// one read from the registry; an unmatched old group remains a removal candidate.
				this.removeCGs.remove(cg);
			}					
		}
		
		// Called after the loop so only groups that will really be removed are looked up.
		loadAffectedAssignments(removeCGs);
		
		// Children are added in the order removers, updaters, creators.
		for (ConsumerGroup cg : removeCGs) {
			Remover r=new Remover(cg);
			this.addAction(r);
		}
		
		for (ConsumerGroup cg : updateCGs) {
			Updater u=new Updater(cg);
			this.addAction(u);
		}

		for (ConsumerGroup cg : createCGs) {
			Creater c = new Creater(cg);
			this.addAction(c);
		}

	}
	
	/**
	 * Returns "logical systems" when anything will be created or updated, otherwise null; removals
	 * alone give null, while one new and zero changed groups yields the string.
	 */
	public String configurationsAvailable() {
		String cfgType = null;
		if (createCGs.size() > 0 || updateCGs.size() > 0) cfgType = "logical systems";
		return cfgType;
	}	
	
	private void loadAffectedAssignments(Set<ConsumerGroup> serviceGroupList) throws TechnicalException {
		
		// Rebuilt on each call; the initial capacity is the number of groups, while the map may
		// end up holding more entries than that.
		affectedAssignments = new HashMap<SOAObjectId, ConfigurationElement>(serviceGroupList.size());
		
		SOAObjectQuery scenariosQuery = new SOAObjectQuery();
		scenariosQuery.setType(SOAObjectType.CONFIGURATION_SCENARIO);
		// All configuration scenarios are fetched once and reused for every group.
		SOAObjectInfo[] scenariosInfo = soaManager.find(scenariosQuery);
		
		//lookup assignments in all scenarios, for all serviceGroups
		for (ConsumerGroup serviceGroup : serviceGroupList) {
			for (SOAObjectInfo scenarioInfo : scenariosInfo) {
				String scenarioName = scenarioInfo.getId().getKey();			
				ConfigurationElement[] assignments = soaManager.findAssignments(scenarioName, serviceGroup.getInfo().getId()); 
				if (assignments.length > 0) {
					
					//add the found assignments to the map
					for (ConfigurationElement assignment : assignments) {
						// Keyed by source object, so a later assignment with the same source
						// replaces an earlier one.
						affectedAssignments.put(assignment.getSourceObject(), assignment);
					}
					
					// Only the first scenario that has any assignment for the group is recorded.
					// With scenarios A (none), B (two assignments) and C, both of B's are stored
					// and C is never searched for that group.
					break; //continue with the next serviceGroup
				}
			}
		}
	}	
   
	/**
	 * Updates one existing group in place, keeping the registry's prior version so rollback can
	 * write it back.
	 */
	private class Updater implements Action {
		/**
		 * Not final because it is filled during perform; it stays null until then.
		 */
		private ConsumerGroup oldCG;
		private final ConsumerGroup newCG;
		
		private final String namespace;
		private final String name;
		private boolean isUpdated;
		
		private Updater(ConsumerGroup _cg) 
		{
			this.newCG=_cg;
			this.namespace=this.newCG.getInfo().getId().getKeyNamespace();
			this.name=this.newCG.getInfo().getId().getKey();
		}

		public boolean perform() throws ActionException 
		{
			try {
				
				this.oldCG = cgReg.getConsumerGroupByQName(namespace, name);
				
				// Null-aware comparison: a change is seen when exactly one side is null, or both
				// are non-null and unequal, while both null means unchanged. Old null and new
				// "Orders" makes the first clause true.
				if ((oldCG.getDefaultDescription() == null && newCG.getDefaultDescription() != null) ||
			        (oldCG.getDefaultDescription() != null && newCG.getDefaultDescription() == null) ||
				    (oldCG.getDefaultDescription() != null && !oldCG.getDefaultDescription().equals(newCG.getDefaultDescription()))
				   ) {
					if (LOCATION.beDebug()) {
						LOCATION.debugT("Will update SG : " + oldCG.getInfo().getId().toString() + ", since its description was changed upon redeployment");
					}
					this.isUpdated=true;
				}

				if ((oldCG.getDescription() == null && newCG.getDescription() != null) ||
				    (oldCG.getDescription() != null && newCG.getDescription() == null) ||
				    (oldCG.getDescription() != null && !oldCG.getDescription().equals(newCG.getDescription()))
				   ) {
					if (LOCATION.beDebug()) {
						LOCATION.debugT("Will update SG : " + oldCG.getInfo().getId().toString() + ", since its description was changed upon redeployment");
					}
					this.isUpdated=true;
				}
				
				// Unlike the other fields, this comparison calls equals on the old logical system
				// directly, so it expects that value to be non-null.
				if (!oldCG.getLogicalSystem().equals(newCG.getLogicalSystem())) {
					if (LOCATION.beDebug()) {
						LOCATION.debugT("Will update SG : " + oldCG.getInfo().getId().toString() + ", since its logical system was changed upon redeployment");
					}
					this.isUpdated=true;
				}
				
				if ((oldCG.getClassifications() == null && newCG.getClassifications() != null) || 
					(oldCG.getClassifications() != null && newCG.getClassifications() == null) ||
					(oldCG.getClassifications() != null && !oldCG.getClassifications().equals(newCG.getClassifications()))) {
					if (LOCATION.beDebug()) {
						LOCATION.debugT("Will update SG : " + oldCG.getInfo().getId().toString() + ", since its classification was changed upon redeployment");
					}
					this.isUpdated=true;
				}

				// Any single differing field triggers one write with the archive's values; if none
				// differs, perform returns false without touching the registry.
				if (this.isUpdated) {
					cgReg.updateConsumerGroup(
							newCG.getInfo().getId().getKeyNamespace(), 
							newCG.getInfo().getId().getKey(), 
							newCG.getClassifications(), 
							newCG.getLogicalSystem(),
							newCG.getDefaultDescription(),
							newCG.getInfo().getIsHiddenObject());
					return true;
				}
				if (LOCATION.beDebug()) {
					LOCATION.debugT("Will not update SG : " + oldCG.getInfo().getId().toString() + ", since its classification and logical system was not changed upon redeployment");
				}
				return false;
			} catch ( TechnicalException te ) {
				// Wraps the registry error with its cause and names the group as {namespace}name.
				throw new ActionException("Exception has occurred during the update of Service Group " + 
						"{" + namespace + "}" + name + 
						" in application " + appName + ". Reason:" + te.getMessage(), te);
			}
		}

		public void rollback() throws ActionException {
			// Skipped when perform found no change, so an unchanged group is never rewritten on
			// rollback.
			if (this.isUpdated) {
				try {
					cgReg.updateConsumerGroup(
							oldCG.getInfo().getId().getKeyNamespace(), 
							oldCG.getInfo().getId().getKey(), 
							oldCG.getClassifications(), 
							oldCG.getLogicalSystem(),
							oldCG.getDefaultDescription(),
							oldCG.getInfo().getIsHiddenObject());
				}catch(TechnicalException te){
					throw new ActionException("Exception has occurred during the update of Service Group " + 
							"{" + namespace + "}" + name + 
							" in application " + appName + ". Reason:" + te.getMessage(), te);
				}
			}
		}
		
	}
	
	/**
	 * Adds a group whose id is not yet known to the configuration manager.
	 */
	private class Creater implements Action {
		
		private final ConsumerGroup newCG;
		private final String namespace;
		private final String name;
		/**
		 * True only after addConsumerGroup succeeded, so rollback deletes only a group this action
		 * created.
		 */
		private boolean isUpdated;
		
		private Creater(ConsumerGroup _cg) 
		{
			this.newCG=_cg;
			this.namespace=this.newCG.getInfo().getId().getKeyNamespace();
			this.name=this.newCG.getInfo().getId().getKey();
		}

		public boolean perform() throws ActionException 
		{
			try {
				// check if it is possible for new Service Group to be created,
				// i.e. if there exists a Service Group with same name
				// that is defined in application that is referred from the redeployed application.
				// Such Service Groups will be protected from creating to avoid
				// ambiguity during potential future references to the Service Group
				
				for (String refAppName : refAppNames) {
					if (cgReg.isConsumerGroupExisting(refAppName, this.name)) {
						throw new ActionException("ServiceGroup with name [" + this.name + "] is already defined by application [" +
								refAppName + "]. But the re-deployed application [" + appName + "] has reference to it, [" +
								refAppName + "]. This will causes ambiguity, if ServiceReference points to ServiceGroup with name <" + 
								this.name + "]. Possible solution is, to remove the ServiceGroup from the deployed application, i.e. only the ServiceGroup from " +
								"the referred aplication will be available, or to remove the ServiceGroup from the refered application and redeploy it, " +
								"i.e. only the ServiceGroup from the deployed application will be available, or to rename the ServiceGroup from the deployed " +
								"application, i.e. two different ServiceGroups will be created. After this update, the ServiceReferences should be " +
								"updated to point proper ServiceGroup.");
					}
				}
				
				cgReg.addConsumerGroup(newCG);
				this.isUpdated = true;

				return true;
			} catch ( TechnicalException te ) {
				throw new ActionException("Exception has occurred during the create of Service Group " + 
						"{" + namespace + "}" + name + 
						" in application " + appName + ". Reason:" + te.getMessage(), te);
			}
		}

		public void rollback() throws ActionException {
			if (this.isUpdated) {
				try {
				    cgReg.removeConsumerGroup(newCG);
				}catch(TechnicalException te){
					throw new ActionException("Exception has occurred during the remove of Service Group " + 
							"{" + namespace + "}" + name + 
							" in application " + appName + ". Reason:" + te.getMessage(), te);
				}
			}
		}
		
	}	

	/**
	 * Deletes a group that was registered before the redeploy but is absent from the archive;
	 * rollback re-adds the same object.
	 */
	private class Remover implements Action {
		
		private final ConsumerGroup oldCG;
		private final String namespace;
		private final String name;
		private boolean isUpdated;
		
		private Remover(ConsumerGroup _cg) 
		{
			this.oldCG=_cg;
			this.namespace=this.oldCG.getInfo().getId().getKeyNamespace();
			this.name=this.oldCG.getInfo().getId().getKey();
		}

		public boolean perform() throws ActionException 
		{
			try {
				cgReg.removeConsumerGroup(oldCG);
				// Set after removal succeeds, so a failed remove is not undone by re-adding.
				this.isUpdated = true;

				return true;
			} catch ( TechnicalException te ) {
				throw new ActionException("Exception has occurred during the create of Service Group " + 
						"{" + namespace + "}" + name + 
						" in application " + appName + ". Reason:" + te.getMessage(), te);
			}
		}

		public void rollback() throws ActionException {
			if (this.isUpdated) {
				try {
				    cgReg.addConsumerGroup(oldCG);
				}catch(TechnicalException te){
					throw new ActionException("Exception has occurred during the remove of Service Group " + 
							"{" + namespace + "}" + name + 
							" in application " + appName + ". Reason:" + te.getMessage(), te);
				}
			}
		}
		
	}	
}
