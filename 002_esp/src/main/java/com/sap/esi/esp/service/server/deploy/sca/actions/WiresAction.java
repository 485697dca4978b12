/*
 * Merges SCA wire configuration into the default configuration scenario and can undo it. perform()
 * reads every consumer group that has a "Local" service reference. It maps each wire to the first
 * such group whose reference id ends with the wire's reference suffix and checks each wire's
 * target in the local service registry. It then adds the wires to that group's assignment, or to a
 * new assignment pointing at the local WS provider system, and strips this application's wires
 * from assignments that no wire matched any more. All changes are stored in one update, with
 * clones of the added and removed assignments kept so that rollback() can reverse them; rollback()
 * does nothing until perform() has stored something.
 */
package com.sap.esi.esp.service.server.deploy.sca.actions;

import com.sap.esi.esp.esregistry.types.ServiceDefinitionsList;
import com.sap.esi.esp.esregistry.types.TechnicalSearchAttributes;
import com.sap.esi.esp.lib.mass.SOALocalSRPublisher;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.WireInfo;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.InterfaceGroup;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.exceptions.MergeTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.SRTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.sca.DeployContext;
import com.sap.esi.esp.service.server.sr.local.SOALocalSRPublisherImpl;
import com.sap.esi.uddi.sr.ClassificationFactory;
import com.sap.esi.uddi.sr.api.types.Classifications;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Action responsible to update default scenario with wires configuration.
 * Expects a list of {@link WireInfo} objects and keeps the changed assignments
 * for backup purposes. As a result it updates the default scenario accordingly.
 *
 */
public class WiresAction implements Action {

    /** Deploy context to get required data for action */
    private final DeployContext ctx;
    /** List of wires to process */
    private final List < WireInfo > wires;

    /** Assignments modifications during this action are remembering in order
     * to support rollback scenario.
     */
    private List < ConfigurationElement > backupAddedAssignments;
    /**
     * Clones of assignments taken out of the default scenario; rollback re-adds them, while the
     * clones in backupAddedAssignments are the ones rollback removes again.
     */
    private List < ConfigurationElement > backupRemovedAssignments;
    /** indicates if changes on configuration scenario are stored */
    private boolean changesAreStored = false;

    /**
     * Constructs the WiresAction object with given wires and context.
     * 
     * @param wires
     *            to update in default scenario
     * @param ctx
     *            (@link DeployContext)
     */
    public WiresAction(List < WireInfo > wires, DeployContext ctx) {
        this.ctx = ctx;
        this.wires = wires;
        this.backupAddedAssignments = new ArrayList < ConfigurationElement >();
        this.backupRemovedAssignments = new ArrayList < ConfigurationElement >();
    }

    /**
     * {@inheritDoc}
     */
    public void rollback() throws ActionException {
        // The flag is set only after a successful store in perform, so a failed or update-free
        // perform leaves nothing to undo; it is cleared only after a successful restore, so a
        // rollback whose update failed can be run again.
        if (this.changesAreStored) {
            ConfigurationScenario defaultScenario = null;

            try {
                // The scenario is read afresh instead of reusing the object perform changed, so
                // the undo is applied to what is stored now.
                defaultScenario = (ConfigurationScenario)this.ctx.getESPService().getSoaConfigurationManager()
                        .read(ConfigurationScenario.DEFAULT_SCENARIO);
            } catch (TechnicalException e) {
                throw new ActionException(e);
            }

            // Remove added assignments
            for (ConfigurationElement addedAssignment : this.backupAddedAssignments) {
                // Added assignments are removed before removed ones are restored. For a group
                // whose assignment perform replaced, this takes out the new version first and then
                // puts the old one back.
                defaultScenario.removeAssignment(addedAssignment);
            }

            // Restore removed assignments
            for (ConfigurationElement removedAssignment : this.backupRemovedAssignments) {
                // Restored assignments get the INITIAL state, the same as perform sets on reused
                // assignments before adding them to the scenario.
                removedAssignment.getInfo().getId().setProcessingState(SOAObjectId.ProcessingState.INITIAL);
                defaultScenario.addAssignment(removedAssignment);
            }

            try {
                this.ctx.getESPService().getSoaConfigurationManager()
                        .updateWithoutRunBatchJob(defaultScenario, SOAObjectId.ProcessingState.INITIAL);
                this.changesAreStored = false;
            } catch (TechnicalException e) {
                throw new ActionException("Error while trying to restore the data for applcation: " + this.ctx.getAppName(), e);
            }
        }

    }

    /**
     * {@inheritDoc}
     */
    public boolean perform() throws ActionException {
        // Only groups with at least one reference of type "Local" are candidates for wires; other
        // consumer groups are never changed here.
        List < ConsumerGroup > scaServiceGroups = readSCAServiceGroups();

        ConfigurationScenario defaultScenario = null;

        try {
            defaultScenario = (ConfigurationScenario)
                this.ctx.getESPService().getSoaConfigurationManager().read(ConfigurationScenario.DEFAULT_SCENARIO);
        } catch (TechnicalException e) {
            throw new ActionException(e);
        }

        // Holds clones of the still-present assignments that carry wires of this application,
        // keyed by service group. Entries are removed as groups get matched by current wires, so
        // whatever remains afterwards is stale.
        Map < SOAObjectId, ConfigurationElement > assignmentsForOldWires = getAssignmentsForOldWires(defaultScenario);

        boolean hasUpdates = false;

        // Throws ActionException if any wire matches no group. That happens before the scenario is
        // changed, and since nothing is stored, rollback has nothing to undo.
        Map < SOAObjectId, List < WireInfo > > wiresToServiceGroups = mapWiresToServiceGroups(scaServiceGroups);

        for (SOAObjectId serviceGroupForWire : wiresToServiceGroups.keySet()) {

            List < WireInfo > wiresForSG = wiresToServiceGroups.get(serviceGroupForWire);

            // check for wires target
            checkWiresTarget(wiresForSG);

            // Prefers this application's previous assignment for the group; otherwise any
            // non-deleted assignment of the group, such as one holding other applications' wires;
            // otherwise null.
            ConfigurationElement existingAssignment = getExistingAssignment(defaultScenario,
                assignmentsForOldWires, serviceGroupForWire);

            ConfigurationElement assignmentForCurrentVersion = null;
            // Without an existing assignment the group is newly assigned to the local WS provider
            // system; otherwise a clone is changed, so the original stays available for removal
            // from the scenario.
            if (existingAssignment == null) {
                assignmentForCurrentVersion = this.createAssignment(serviceGroupForWire);
            } else {
                assignmentForCurrentVersion = existingAssignment.cloneSOA();
            }

            try {
                // When addWires returns false, neither the scenario nor the backups change for
                // this group.
                if (assignmentForCurrentVersion.addWires(wiresForSG)) {
                    hasUpdates = true;

                    if (existingAssignment != null) {
                        // The replacing clone gets the INITIAL state, and the old assignment is
                        // backed up as a clone before it is removed, so rollback can restore it.
                        assignmentForCurrentVersion.getInfo().getId().setProcessingState(SOAObjectId.ProcessingState.INITIAL);
                        this.backupRemovedAssignments.add(existingAssignment.cloneSOA());
                        defaultScenario.removeAssignment(existingAssignment);
                    }

                    defaultScenario.addAssignment(assignmentForCurrentVersion);
                    this.backupAddedAssignments.add(assignmentForCurrentVersion.cloneSOA());

                }
            } catch (TechnicalException e) {
                throw new ActionException(e.getMessage(), e);
            }
        }

        // assignmentsForOldWires now contains only assignments which store wires
        // of this application that are no longer linked to a SG from the new SCA file.
        // So we just remove them from the assignments
        if (assignmentsForOldWires.size() > 0) {
            // Leftover entries count as an update even if every matched group had no new wires, so
            // the stale wires are still removed and stored.
            hasUpdates = true;
            removeDeletedWires(defaultScenario, assignmentsForOldWires.values());
        }

        if (hasUpdates) {
            try {
                // All changes of this run are stored in a single update. A MergeTechnicalException
                // is reported as a parallel deployment conflict asking the user to deploy again.
                this.ctx.getESPService().getSoaConfigurationManager()
                        .updateWithoutRunBatchJob(defaultScenario, SOAObjectId.ProcessingState.INITIAL);
                this.changesAreStored = true;
            }
            catch (MergeTechnicalException e) {
                throw new ActionException(
                                          "More than one application tries to register extensions for one and the same extension point in parallel. Start deployment of application " + this.ctx.getAppName() + " again.", e);
            }
            catch (TechnicalException e) {
                throw new ActionException(e);
            }
        }

        return hasUpdates;
    }

    
    /**
     * Groups wires by the id of their selected service group and keeps input order within each
     * list. Example: if w1 and w3 select group A and w2 selects group B, the result is {A: [w1,
     * w3], B: [w2]}.
     */
    private Map < SOAObjectId, List < WireInfo > > mapWiresToServiceGroups(List < ConsumerGroup > scaServiceGroups)
    throws ActionException {

        Map < SOAObjectId, List < WireInfo > > result = new HashMap < SOAObjectId, List < WireInfo > >();

        for (WireInfo wire : this.wires) {
            ConsumerGroup serviceGroupForWire = selectServiceGroupForWire(wire, scaServiceGroups);
            List < WireInfo > wiresForSG = result.get(serviceGroupForWire.getInfo().getId());
            if (wiresForSG == null) {
                wiresForSG = new ArrayList < WireInfo >();
                result.put(serviceGroupForWire.getInfo().getId(), wiresForSG);
            }
            wiresForSG.add(wire);
        }

        return result;

    }

    private ConfigurationElement getExistingAssignment(
                                                       ConfigurationScenario defaultScenario,
                                                       Map < SOAObjectId, ConfigurationElement > assignmentsForOldWires,
                                                       SOAObjectId serviceGroupForWire) throws ActionException {
        // Taking the entry out of the map marks the previous assignment as still in use, so
        // removeDeletedWires will not strip it, even if addWires later reports no change.
        ConfigurationElement assignmentFromPreviousVersion = assignmentsForOldWires.remove(serviceGroupForWire);
        if (assignmentFromPreviousVersion == null) {
            return getServiceGroupAssignment(defaultScenario, serviceGroupForWire);
        } else {
            return assignmentFromPreviousVersion;
        }
    }

    /**
     * Each stale assignment is backed up and removed, then loses this application's wires. If
     * wires of other applications remain, it is added back with the INITIAL state and recorded as
     * added. Example: an assignment with wires of applications X and this one comes back holding
     * only X's wires, while one holding only this application's wires is just removed.
     */
    private void removeDeletedWires(
                                    ConfigurationScenario defaultScenario,
                                    Collection < ConfigurationElement > assignmentsForOldWires) {
        for (ConfigurationElement assignment : assignmentsForOldWires) {
            this.backupRemovedAssignments.add(assignment.cloneSOA());
            defaultScenario.removeAssignment(assignment);
            assignment.removeWiresFromApplication(this.ctx.getAppName());
            if (assignment.hasWires()) {
                assignment.getInfo().getId().setProcessingState(SOAObjectId.ProcessingState.INITIAL);
                defaultScenario.addAssignment(assignment);
                this.backupAddedAssignments.add(assignment.cloneSOA());
            }
        }
    }

    /**
     * Retrieves assignments with wires from this application stored in default
     * scenario. These assignments can be artifacts left for deleted wires.
     * 
     * @param defaultScenario
     *            where to look for assignments
     * @return {@link Map} of {@link SOAObjectId} of ConsumerGroup objects and
     *         copies of the assignment objects {@link ConfigurationElement} of
     *         the default scenario
     */
    private Map < SOAObjectId, ConfigurationElement > getAssignmentsForOldWires(final ConfigurationScenario defaultScenario) {

        // Assignments marked as deleted are skipped. Because the key is the source object, a later
        // assignment with the same source service group replaces an earlier one in the map.
        Map < SOAObjectId, ConfigurationElement > existingWires = new HashMap < SOAObjectId, ConfigurationElement >();

        for (ConfigurationElement assignment : defaultScenario.getAssignments()) {
            if (assignment.notMarkedAsDeleted() && assignment.hasWiresFromApplication(this.ctx.getAppName())) {
                existingWires.put(assignment.getSourceObject(), assignment.cloneSOA());
            }
        }

        return existingWires;
    }

    /**
     * The new assignment is not added to the scenario here; perform adds it only if addWires
     * reports a change.
     */
    private ConfigurationElement createAssignment(SOAObjectId serviceGroupId) {
        ConfigurationElement assignment = new ConfigurationElement();
        assignment.setSourceObject(serviceGroupId);
        assignToLocalSystem(assignment);
        return assignment;
    }

    private ConfigurationElement assignToLocalSystem(ConfigurationElement assignment) {
        // The destination is a query built from the type, key and namespace of the local WS
        // provider system id.
        SOAObjectQuery localSystemQuery = new SOAObjectQuery();
        localSystemQuery.setType(DestinationTemplate.LOCAL_WS_PROVIDER_SYSTEM_ID.getType());
        localSystemQuery.setKey(DestinationTemplate.LOCAL_WS_PROVIDER_SYSTEM_ID.getKey());
        localSystemQuery.setKeyNamespace(DestinationTemplate.LOCAL_WS_PROVIDER_SYSTEM_ID.getKeyNamespace());
        assignment.setDestinationObject(localSystemQuery);
        return assignment;
    }

    private ConfigurationElement getServiceGroupAssignment(
                                                           ConfigurationScenario defaultScenario,
                                                           SOAObjectId sgId) throws ActionException {
        // The first non-deleted assignment whose source is the group wins. A clone is returned, so
        // the scenario's own object can still be removed by perform.
        for (ConfigurationElement assignment : defaultScenario.getAssignments()) {
            if (assignment.getSourceObject() != null &&
                assignment.getSourceObject().equals(sgId) &&
                assignment.notMarkedAsDeleted()) {
                return assignment.cloneSOA();
            }
        }

        return null;
    }

    protected ConsumerGroup selectServiceGroupForWire(
                                                      WireInfo wire,
                                                      List < ConsumerGroup > serviceGroups) throws ActionException {
        // Groups are checked in list order and the first reference id ending with the wire's
        // suffix decides. So a suffix that ends several references in different groups always goes
        // to the earliest group.
        for (ConsumerGroup serviceGroup : serviceGroups) {

            for (InterfaceGroup intfGr : serviceGroup.getInterfaceGroups()) {
                for (ServiceReferenceExt srvRef : intfGr.getServiceReferences()) {
                    if (srvRef.getId().endsWith(wire.getReferenceSuffix())) {
                        return serviceGroup;
                    }
                }
            }
        }

        // A wire without a matching group aborts the whole perform, and the message names the
        // wire's source component and reference.
        String message = "Component : " + wire.getSourceComponent() + " with SCA reference : " +
            wire.getSourceReference() + " is not found on the server. ";
        throw new ActionException(message);
    }

    protected List < ConsumerGroup > readSCAServiceGroups() throws ActionException {
        SOAObjectQuery query = new SOAObjectQuery();
        query.setType(SOAObjectType.CONSUMER_GROUP);

        SOAObject[] soaObjects;

        try {
            // Finds every consumer group, then keeps only the SCA ones.
            soaObjects = this.ctx.getESPService().getSoaConfigurationManager().findObjects(query);
        } catch (TechnicalException e) {
            throw new ActionException(e);
        }

        List < ConsumerGroup > result = new ArrayList < ConsumerGroup >();

        for (SOAObject soaObj : soaObjects) {
            ConsumerGroup sg = (ConsumerGroup)soaObj;
            if (isSCAServiceGroup(sg)) {
                result.add(sg);
            }
        }

        return result;
    }

    private boolean isSCAServiceGroup(ConsumerGroup sg) {
        for (InterfaceGroup intfGr : sg.getInterfaceGroups()) {
            for (ServiceReferenceExt srvRef : intfGr.getServiceReferences()) {
                // A single "Local" reference anywhere in the group is enough to make it an SCA
                // group.
                if (srvRef.getType().equals("Local")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void checkWiresTarget(List < WireInfo > wires) throws ActionException {
        for (WireInfo wire : wires) {
            checkWireTarget(wire);
        }

    }

    private void checkWireTarget(WireInfo wire) throws ActionException {

        // The search accepts any physical system ("*"), and findInterfaceDefinitionsByName is
        // called with name "*", so only the classifications restrict the result.
        TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
        technicalSearchAttributes.setPhysicalSystemSldIDs(new String[] { "*" });

        // Classifications require the "SCDLDeployment" configuration flag together with the wire's
        // target component and target service, so only SCDL-deployed services of that component
        // match.
        Classifications classifications = ClassificationFactory
                .createClassifications(new QName[] { SOALocalSRPublisher.CONFIGURATION_FLAGS,
                                                    SOALocalSRPublisher.COMPONENT_NAME_KEY,
                                                    SOALocalSRPublisher.SCDL_SERVICE_NAME_KEY },
                                       new String[] { "SCDLDeployment", wire.getTargetComponent(),
                                                     wire.getTargetService() });

        SOALocalSRPublisherImpl lsr = (SOALocalSRPublisherImpl)ctx.getESPService().getSOALocalSRPublisher();
        ServiceDefinitionsList definitionsList = null;
        try {
            definitionsList =
                lsr.findInterfaceDefinitionsByName("*", classifications, technicalSearchAttributes, 0,
                                                   1000, false);
        } catch (SRTechnicalException e) {
            throw new ActionException("Error while trying to validate target service of wire [" +
                                      wire + "].", e);
        }
        // Only an empty result fails the check; any number of matching definitions passes.
        if (definitionsList.getServiceDefinitionInfos().length == 0) {
            String message =
                "Target service with name [" + wire.getTargetService() + "] and component[" + wire.getTargetComponent() + "] does not exist.";
            throw new ActionException(message);
        }

    }
}
