package com.sap.esi.esp.service.server.deploy.sca.actions;

import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.InterfaceGroup;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.sca.DeployContext;
import com.sap.esi.esp.service.server.mass.SOAObjectAccessor;

import commonj.sdo.DataObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.osoa.sca.sdo.Composite;

/**
 * Deploy action that assigns every service group listed in the composite's
 * service-group-configuration to the local provider system. It records which scenario it changed
 * for each group so that rollback can undo exactly those changes.
 */
public class ServiceGroupsToLocalSystemAction extends SOAObjectAccessor implements Action {
    /**
     * Map keeping the Ids of ConsumerGroup objects and ConfigurationScenario
     * objects to which we assigned change list.
     * For more info see the javadoc in rollback method.
     */
    private Map<SOAObjectId, SOAObjectId> sgIdsAssignedInScenario;
    private SOAObjectQuery localSystemQuery = null;
    private String applicationName;
    private Composite composite;



    /**
     * The composite is resolved once, here. perform works on this snapshot.
     */
    public ServiceGroupsToLocalSystemAction(final QName compositeName, final DeployContext ctx) {
        super(ctx.getESPService());

        this.applicationName = ctx.getAppName();

        this.composite = ctx.getResolver().getComposite(compositeName);

        this.sgIdsAssignedInScenario = new HashMap<SOAObjectId, SOAObjectId>();
    }

    @SuppressWarnings("unchecked")
    public boolean perform() throws ActionException {
        List<DataObject> sgConfigList = ((DataObject)composite).getList("service-group-configuration");

        // A composite without service-group-configuration leaves everything unchanged, and false
        // reports that nothing was done.
        if (sgConfigList == null) {
            //consider when we want to notify the user
            return false;
        }

        if ((sgConfigList != null) && (!sgConfigList.isEmpty())) {
            for (DataObject sgConfig : sgConfigList) {
                String sgName = sgConfig.getString("serviceGroup");

                // The id uses this application's name as namespace, so a group name only matches
                // groups of the deploying application.
                SOAObjectId sgId = new SOAObjectId(this.applicationName, sgName, SOAObjectType.CONSUMER_GROUP);

                //consider actions to perform when read operation fails
                ConfigurationScenario scenarioSGToLS = getScenarioSGToLS(sgId);

                // Null means the group already has a destination, so this group is left untouched.
                if (scenarioSGToLS != null) {
                    try {
                        this.espService.getSoaConfigurationManager().updateWithoutRunBatchJob(scenarioSGToLS, SOAObjectId.ProcessingState.INITIAL);
                    } catch (TechnicalException te) {
                            throw new ActionException(te.getMessage(), te);
                    }

                    // The group is recorded only after its update succeeded, so rollback never
                    // reverts a change that was not stored. The map is keyed by group id, so a
                    // repeated group name keeps only its last scenario.
                    this.sgIdsAssignedInScenario.put(sgId, scenarioSGToLS.getInfo().getId());
                }
            }
        }


        // True only if at least one scenario was actually updated.
        return (sgIdsAssignedInScenario.size() > 0);
    }

    /**
     * In case some of the update calls during the perform of current action
     * fails then we must remove all the changes that this action has done.
     * For that purpose we use the structure
     * Map < SOAObjectId {ConsumerGroup Id}, SOAObjectId {ConfigurationScenario}>
     * Because in the ConfigurationScenario there are different scenarios (assignments)
     * for different ConsumerGroups (SG) our implementation of rollback will be as follows :
     *
     * for every entry in the structure we will get the id of the scenario and
     * find the assignment; in the default scenario the assignment is removed,
     * otherwise the assigned provider system is reverted to null. Then the
     * scenario is updated.
     *
     * If an exception happens, then we must not go ahead and undo all the
     * next changes, because the next ones may succeed while the current
     * one can fail.
     */
    public void rollback() throws ActionException {
        try {
            for (SOAObjectId sgId : this.sgIdsAssignedInScenario.keySet()) {
                SOAObjectId scenarioId = this.sgIdsAssignedInScenario.get(sgId);

                String scenarioName = scenarioId.getKey();

                ConfigurationElement assignment =
                    findAssignment(scenarioName, sgId);

                // The scenario is read fresh for each entry, so rollback edits the currently
                // stored state.
                ConfigurationScenario scenario =
                    (ConfigurationScenario)this.espService.getSoaConfigurationManager().read(scenarioId);

                // Only in this scenario was the assignment added by perform. In any other scenario
                // the assignment already existed and only its provider system was set.
                if (scenarioName.equals("COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO")) {
                    scenario.removeAssignment(assignment);
                } else {
                    updateProviderSystemInAssignment(scenario, assignment, null);
                }

                this.espService.getSoaConfigurationManager().updateWithoutRunBatchJob(scenario, SOAObjectId.ProcessingState.INITIAL);
            }
        } catch (TechnicalException e) {
            throw new ActionException(e.getMessage(), e);
        }
    }

    /**
     * Returns null when no assignment exists and the single match when there is one. More than one
     * match fails with all matches listed in the message.
     */
    private ConfigurationElement findAssignment(String scenarioName, SOAObjectId sgId)
        throws TechnicalException {
        ConfigurationElement[] assignments =
            this.espService.getSoaConfigurationManager().findAssignments(scenarioName, sgId);

        if (assignments.length == 0) {
            return null;
        } else if (assignments.length == 1) {
            return assignments[0];
        } else {
            String str = "\n";

            for (ConfigurationElement assignment : assignments) {
                str += assignment + "\n";
            }

            //something unexpected indeed - we should consider how we notify our users
            throw new TechnicalException("There are more than one assignment for service group {" + sgId.getKeyNamespace() + "}" + sgId.getKey() + str);
        }
    }

    /**
     * Decides where the group gets the local system. The first non-null assignment found decides:
     * without a destination it is completed in its own scenario; with one, null is returned and
     * nothing changes. A group with no assignment anywhere gets a new one in the default scenario.
     * The returned scenario is modified only in memory.
     */
    private ConfigurationScenario getScenarioSGToLS(final SOAObjectId sgId)
    throws ActionException {
        SOAObjectQuery queryAllScenarios = new SOAObjectQuery();
        queryAllScenarios.setType(SOAObjectType.CONFIGURATION_SCENARIO);

        //if there are XI references and the SG is assigned to a local system
        //at design-time then throw exception and notify the user.
        checkServiceGroupForXIConnectivity(sgId);

        try {
            Map < ConfigurationScenario, List < ConfigurationElement > > serviceGroupAssignments =
                this.espService.getSoaConfigurationManager().findAssignments(sgId);

            for (ConfigurationScenario scenario : serviceGroupAssignments.keySet()) {
                for (ConfigurationElement assignment : serviceGroupAssignments.get(scenario)) {
                    if (assignment != null) {
                        if (assignment.getDestinationObject() == null) {
                            return prepareUpdatesInBusinessScenario(scenario, assignment);
                        } else {
                            //this may be the case where the user tries to redeploy the app
                            //and does not check again the local provider checkbox
                            //so that the service group is already assigned to
                            //local provider system.
                            return null;
                        }
                    }
                }
            }

            return prepareUpdatesInDefaultScenario(sgId);
        } catch (TechnicalException e) {
            throw new ActionException(e.getMessage(), e);
        }
    }

    /**
     * Fails on the first service reference of type "XI". A group that cannot be read also fails
     * the action, because the XI check could not be done.
     */
    private void checkServiceGroupForXIConnectivity(final SOAObjectId sgId)
    throws ActionException {
        try {
            ConsumerGroup serviceGroup = (ConsumerGroup)this.espService.getSoaConfigurationManager().read(sgId);

            for (InterfaceGroup interfaceGroup : serviceGroup.getInterfaceGroups()) {
                for (ServiceReferenceExt serviceRef : interfaceGroup.getServiceReferences()) {
                    if (serviceRef.getType().equals("XI")) {
                        throw new ActionException("Service Group " + sgId.getKey() + " contains XI references and is assigned to a local provider at design-time. " +
                            "This is not allowed, therefore uncheck the local provider checkbox at design-time and try again. " +
                            "The Service Group application is " + sgId.getKeyNamespace());
                    }
                }
            }
        } catch (ObjectNotExistsException e) {
            /* should not happen under normal circumstances */
            throw new ActionException(e);
        } catch (TechnicalException e) {
            /* can not check for XI references */
            throw new ActionException(e);
        }
    }

    private ConfigurationScenario prepareUpdatesInBusinessScenario(final ConfigurationScenario scenario,
                                                                   final ConfigurationElement assignment)
    throws TechnicalException {

        return updateProviderSystemInAssignment(scenario, assignment, getLocalSystemQuery());
 
    }
    
    /**
     * Replaces the assignment with a new one that keeps the same source and points to the given
     * provider system. Null clears it, which rollback relies on. This only changes the in-memory
     * scenario; the caller must persist it.
     */
    private ConfigurationScenario updateProviderSystemInAssignment(final ConfigurationScenario scenario,
			   													   final ConfigurationElement currentAssignment, 
			   													   final SOAObjectQuery providerSystemQuery) {
    	ConfigurationElement newAssignment = scenario.newAssignment();
        
        newAssignment.setSourceObject(currentAssignment.getSourceObject());
        newAssignment.setDestinationObject(providerSystemQuery);
        
        scenario.updateAssignment(currentAssignment, newAssignment);
        
        return scenario;
        
    }

    private ConfigurationScenario prepareUpdatesInDefaultScenario(SOAObjectId sgId) throws TechnicalException {
        ConfigurationScenario defaultScenario = this.getDefaultConfigScenario();

        ConfigurationElement assignment = defaultScenario.newAssignment();
        assignment.setSourceObject(sgId);
        assignment.setDestinationObject(getLocalSystemQuery());

        defaultScenario.addAssignment(assignment);

        return defaultScenario;
    }

    /**
     * The local provider system is looked up once per action instance and the query is reused for
     * all groups.
     */
    private SOAObjectQuery getLocalSystemQuery() throws TechnicalException {
        if (this.localSystemQuery == null) {
            SOAObjectId localSystemId = this.getLocalProviderSystem().getInfo().getId();

            this.localSystemQuery = this.createSOAObjectQuery(localSystemId.getType(), new QName(localSystemId.getKeyNamespace(), localSystemId.getKey()));
        }

        return this.localSystemQuery;
    }
}
