/*
 * Base logic for mass-configuration handlers: it searches configuration scenarios for assignments
 * that point to a given object, changes those assignments, and removes runtime configuration. The
 * find methods return maps from scenario to matching assignments, matching either on the source
 * object (service definitions, consumer groups) or on the destination object (provider systems).
 * Provider systems can also be reached indirectly through a profile version or a user account.
 * markAssignmentsForUpdate and markAssignmentsForDelete take such a map, change every assignment
 * in memory, save each scenario once, and may then start the batch job. All calls go through the
 * configuration manager of the inherited espService.
 */
package com.sap.esi.esp.service.server.mass;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.exception.ExtendedGenerationException;
import com.sap.esi.esp.lib.esb.exception.GenerationException;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.SOAObjectTypeHandler;
import com.sap.esi.esp.lib.mass.SOAPublicationObject;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mass.entity.ServiceDefinition;
import com.sap.esi.esp.lib.mass.entity.UserAccount;
import com.sap.esi.esp.lib.mass.entity.UserAccountAssignment;
import com.sap.esi.esp.lib.mm.config.exceptions.MergeTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.RuntimeConfigGeneratorImpl;
import com.sap.esi.esp.service.server.SOAConfigurationManagerImpl;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses supply getHandledType, delete and process from SOAObjectTypeHandler, and override the
 * processAsynch hooks only when they have deferred work.
 */
abstract public class AbstractHandler extends AbstractConfigurationsHelper implements SOAObjectTypeHandler {

    /**
     * The service is stored by the superclass; every configuration-manager call in this class
     * reaches it through the inherited espService field.
     */
    protected AbstractHandler(ESPServiceInterface espService) {
        super(espService);
    }

    /**
     * The batch job's deferred processing of all objects of the handled type. Handlers with no
     * deferred work keep this empty.
     */
    public void processAsynch() throws TechnicalException {
    }

    /**
     * The deferred processing of one object. Handlers with no deferred work keep this empty.
     */
    public void processAsynch(SOAObject soaObject) throws TechnicalException {
    }

    /**
     * Saves each scenario in the set through the configuration manager. A null set does nothing. A
     * failure for one scenario is logged with its trace id, and the loop goes on with the next
     * scenario.
     */
    protected void setInitalProcessingState(Set<ConfigurationScenario> scenarioSet) {
        if (scenarioSet != null) {
            for (ConfigurationScenario scenario : scenarioSet) {
                try {
                    // Each scenario has its own try block, so one failed save does not skip the
                    // scenarios after it.
                    getSOAConfigurationManager().update(scenario);
                } catch (TechnicalException e) {
                    // Exception will not prevent further processing
                    final LogRecord record = traceThrowable(Severity.ERROR, e.getMessage(), e);
                    // traceId stays an empty string when no log record or record id is returned,
                    // so the message can still be formatted.
                    String traceId = "";
                    if (record != null && record.getId() != null) { 
                        traceId = record.getId().toString();
                    }
    
                    String errorMessage =
                                          String.format("The following error: [%s] occurred while to updating the processing state of the configuration scenario: [%s]. The processing state was: [%s]. For more information refer to trace id: [%s]",
                                                        e.getMessage(), scenario.getInfo().getId().getKey(),
                                                        SOAObjectId.ProcessingState.INITIAL.toString(), traceId);
                    // Written to the location as well as the trace, so the error is visible
                    // without the throwable's trace entry.
                    getLocation().errorT(errorMessage);
                }
            }
        }
    }
    
    
    /**
     * Resets every assignment in the map to processing state INITIAL and saves its scenario. When
     * forSourceObject is false, the batch job is also started once at the end.
     */
    protected void markAssignmentsForUpdate(Map<ConfigurationScenario, ConfigurationElement[]> resultMap, boolean forSourceObject) throws MergeTechnicalException {
        processAllAssignments(resultMap, forSourceObject, ProcessingKind. UPDATE );
    }
    
    /**
     * Applies the delete rule of processConfigurationElement to every assignment in the map, then
     * saves each scenario. The batch job is started only when forSourceObject is false.
     */
    protected void markAssignmentsForDelete(Map<ConfigurationScenario, ConfigurationElement[]> resultMap, boolean forSourceObject) throws MergeTechnicalException {
        processAllAssignments(resultMap, forSourceObject, ProcessingKind. DELETE );
    }
    
    
	/**
	 * For each scenario, all of its assignments are mutated in memory first, then the scenario is
	 * saved once with state INITIAL. Every value in resultMap must be a non-null array, or the
	 * inner loop fails. A MergeTechnicalException ends the whole method, and scenarios already
	 * saved stay saved. Any other TechnicalException is logged and the next scenario is processed.
	 */
	private void processAllAssignments(Map<ConfigurationScenario, ConfigurationElement[]> resultMap,
                                       boolean forSourceObject, ProcessingKind processingKind) throws MergeTechnicalException {
        for (ConfigurationScenario scenario : resultMap.keySet()) {
            ConfigurationElement assignmentList[] = resultMap.get(scenario);
            for (ConfigurationElement assignment : assignmentList) {
                processConfigurationElement(scenario, assignment, processingKind, forSourceObject);
            }
            try {
                // This save skips the batch job, so the batch job is started at most once below,
                // after all scenarios have been saved, instead of once per scenario.
                getSOAConfigurationManager().updateWithoutCheckAndBatchJob(scenario, SOAObjectId.ProcessingState.INITIAL);
            } catch (MergeTechnicalException e) {
                getLocation().traceThrowableT(Severity.DEBUG, "Merge Exception during save of scenario " + scenario.getInfo().getDisplayName(), e);
                // Scenarios that come later in the map's iteration order are neither mutated nor
                // saved when this exception is thrown.
                throw e; // the merge exception is handled by the caller
            } catch (TechnicalException e) {
                // Exception does not prevent further processing
                final LogRecord record = traceThrowable(Severity.ERROR, e.getMessage(), e);
                String traceId = "";
                if (record != null && record.getId() != null) {
                    traceId = record.getId().toString();
                }

                String errorMessage = String.format("The following error: [%s] occurred while to updating the processing state of the configuration scenario: [%s]. The processing state was: [%s]. For more information refer to trace id: [%s]",
                                                    e.getMessage(), scenario.getInfo().getId().getKey(),
                                                    SOAObjectId.ProcessingState.INITIAL.toString(), traceId);
                getLocation().errorT(errorMessage);
            }
        }
                    
        // Only destination-driven calls start the batch job right away. A failure to start it is
        // traced but not thrown, so the scenario saves above still count as done.
        if (! forSourceObject) {
            try {
                getSOAConfigurationManager().getSoaBatchManipulator().startBatchJobNow("updating configuration scenarios", true, null);
            } catch (TechnicalException e) {
                // Only log the exception
                traceThrowable(Severity.ERROR, e.getMessage(), e);
            }
        }
	}
    
    
    /**
     * Selects how processConfigurationElement changes a single assignment.
     */
    private enum ProcessingKind {
        UPDATE,
        DELETE;
    }
    

    /**
     * DELETE on a destination-driven call replaces the assignment with a new one that copies only
     * its source object. The one exception is a scenario whose key is
     * COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO; there, as on every source-driven call, the
     * assignment is flagged for deletion instead. For example, when provider system PS1 goes away,
     * an assignment (SD1 to PS1) becomes a new assignment carrying SD1. UPDATE only resets the
     * processing state to INITIAL.
     */
    private void processConfigurationElement(ConfigurationScenario scenario, ConfigurationElement assignment,
                                             ProcessingKind kind, boolean forSourceObject) {
        switch (kind) {
        case DELETE: 
            if (!forSourceObject && !"COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO".equals(scenario.getInfo().getId().getKey())) {
                ConfigurationElement newAssignment = scenario.newAssignment();
                newAssignment.setSourceObject(assignment.getSourceObject());
                scenario.updateAssignment(assignment, newAssignment);
            } else {
                assignment.getInfo().getId().setDelete(true);
            }
            break;
        case UPDATE:
            assignment.getInfo().getId().setProcessingState(SOAObjectId.ProcessingState.INITIAL);
            break;
        // Cannot be reached with the two current constants. It makes a newly added ProcessingKind
        // fail loudly instead of being ignored.
        default:
            throw new IllegalStateException("Unsupported enumeration value:" + kind);
        }
    }
    

    /**
     * Looks up every object that matches the assignment's destination id, casts each one to
     * ProfileVersion, and removes the runtime configuration of the assignment for each. Failures
     * are collected so that all versions are tried before anything is thrown. An assignment with
     * no destination object does nothing.
     */
    private void removeProviderConfigurations(ConfigurationElement assignment)
                                                                              throws ExtendedGenerationException {
        // Start time for the elapsed milliseconds reported in the debug trace below.
        long enteringTime = System.currentTimeMillis();

        if (assignment.getDestinationObject() != null) {
            // Get all profile versions with the key of the profile we need
            SOAObject[] profileObjects;

            try {
                profileObjects = espService.getSoaConfigurationManager().findObjects(assignment.getDestinationObject());
            } catch (TechnicalException e) {
                String errorMessage = "";
                throw new ExtendedGenerationException(errorMessage, e);
            }

            // Each failure is passed to handleException together with the value gathered so far.
            // The loop then moves on, and the combined result is given to rethrowException after
            // the trace.
            ExtendedGenerationException ex = null;

            for (SOAObject profileObject : profileObjects) {
                try {
                    // If the lookup returns an object that is not a ProfileVersion, the
                    // ClassCastException is caught by the same catch and gathered like any other
                    // failure.
                    removeProviderConfiguration(assignment, (ProfileVersion)profileObject);
                } catch (Exception e) {
                    ex = handleException(ex, e);
                }
            }

            // The message is built only at debug level, so the string formatting costs nothing
            // otherwise.
            if (getLocation().beDebug()) {
                long elapsedTime = System.currentTimeMillis() - enteringTime;
                String sourceObject = "";
                String destinationObject = "null";
                if (assignment.getSourceObject() != null) {
                    sourceObject = assignment.getSourceObject().toString();
                }
                if (destinationObject != null) {
                    destinationObject = assignment.getDestinationObject().getKey().toString();
                }
            
                String message =
                                 String.format(" Removal of configurations for service definition [%s] assigned all active versions of profile [%s] in configuration scenario:[%s] was executed for [%s] ms",
                                               sourceObject, destinationObject,
                                               assignment.getInfo().getId().getKeyNamespace(), String.valueOf(elapsedTime));
                traceMessage(100, message, false);
            }

            // Called after the debug trace, so the elapsed time is logged even when some removals
            // failed.
            rethrowException(ex);
        }
    }
    

    /**
     * Asks for all active profiles with the same key, in any key namespace, and checks whether any
     * of them is not the given version. For example, no result gives false. One result equal to
     * the given id gives false, one result with a different id gives true, and two or more results
     * give true.
     */
    protected boolean hasOtherActiveProfileVersions(SOAObjectId profileVersionId) throws TechnicalException {
        SOAObjectQuery query = new SOAObjectQuery();
        query.setType(SOAObjectType.PROFILE);
        query.setActivityStatus(SOAObjectInfo.ActivityStatus.ACTIVE);
        query.setKey(profileVersionId.getKey());
        SOAObjectInfo[] profileInfo = getSOAConfigurationManager().find(query);
        if (profileInfo.length == 1) {
            return ! profileVersionId.equals(profileInfo[0].getId());
        } else {
            return profileInfo.length > 1; 
        }
    }


    /**
     * Reads the service definition named by the assignment's source object, then removes its
     * runtime configuration for this profile version. The assignment's key namespace is passed as
     * the scenario. A new generator is built on each call. A TechnicalException from reading or
     * removing is traced, logged as a message, and rethrown wrapped in a GenerationException.
     */
    protected void removeProviderConfiguration(ConfigurationElement assignment,
                                                       ProfileVersion profile) throws GenerationException {
        RuntimeConfigGeneratorImpl wsGenerator = new RuntimeConfigGeneratorImpl(espService);
    
        // Remove runtime configuration (e.g. web service endpoint)
        ServiceDefinition serviceDefinition = null;
        try {
            serviceDefinition = readServiceDefinition(assignment.getSourceObject());
            wsGenerator.removeRuntimeConfig(serviceDefinition, profile, assignment.getInfo().getId().getKeyNamespace());
            if (getLocation().beDebug()) {
                String sourceObject = "";
                if (assignment.getSourceObject() != null) {
                    sourceObject = assignment.getSourceObject().toString();
                }

                String message =
                    String.format("Configurations for service definition [%s] assigned to profile [%s] version: [%s] were removed",
                                  sourceObject, profile.getInfo().getId().getKey(), profile.getInfo().getId().getKeyNamespace());
                traceMessage(100, message, false);
            }
        } catch (TechnicalException e) {
            // Stays empty when reading the service definition itself failed, because
            // serviceDefinition is still null then.
            String serviceDefinitionId = "";
            if (serviceDefinition != null) {
                serviceDefinitionId = serviceDefinition.getInfo().getId().toString();
            }
    
            String errorMessage =
                                  String.format("Could not remove web service endpoint for service definition: [%s] assigned to profile: [%s] version: [%s] in configuration scenario: [%s]",
                                                serviceDefinitionId, profile.getInfo().getId().getKey(),
                                                profile.getInfo().getId().getKeyNamespace(),
                                                assignment.getInfo().getId().getKeyNamespace());
            traceMessage(500, errorMessage, false);
            traceThrowable(Severity.ERROR, e.getMessage(), e);
            throw new GenerationException(e.getMessage(), e);
        }
    }

    
    /**
     * Only INITIAL and NOT_PROCESSED count as pending; every other processing state is skipped.
     */
    private boolean isAssignmentForProcessing(ConfigurationElement assignment) {
        SOAObjectId.ProcessingState assignmentProcessingState = assignment.getInfo().getId().getProcessingState();
        return SOAObjectId.ProcessingState.INITIAL.equals(assignmentProcessingState) || SOAObjectId.ProcessingState.NOT_PROCESSED.equals(assignmentProcessingState);
    }
    

    /**
     * Returns the assignments to work on in a fixed order: deleted ones first, then provider ones,
     * then consumer ones. Assignments flagged for deletion are taken whatever their state. In an
     * inactive scenario, every assignment that is not deleted is taken. For example, an active
     * scenario with [C1 initial, P1 processed, D1 deleted, P2 initial] yields [D1, P2, C1].
     */
    protected ConfigurationElement[] getAssignmentsForProcessing(ConfigurationScenario scenario) {
        List<ConfigurationElement> assignmentList = new ArrayList<ConfigurationElement>();
    
        // Collect deleted, provider and consumer assignments separately;
        // they are returned in that order.
        List<ConfigurationElement> consumerAssignments = new ArrayList<ConfigurationElement>();
        List<ConfigurationElement> providerAssignments = new ArrayList<ConfigurationElement>();
        List<ConfigurationElement> deletedAssignments = new ArrayList<ConfigurationElement>();
        for (ConfigurationElement assignment : scenario.getAssignments()) {
            // Get all assignments which have to be deleted
            if (assignment.getInfo().getId().getDelete()) {
                deletedAssignments.add(assignment);
            } else if (isAssignmentForProcessing(assignment) || SOAObjectInfo.ActivityStatus.INACTIVE.equals(scenario.getInfo().getActivityStatus())) {  // Get all assignments which are initial or may be processed
                if (isConsumerAssignment(assignment)) {
                    consumerAssignments.add(assignment);
                } else {
                    providerAssignments.add(assignment);
                }
            }
        }
    
        // assignmentList is still empty here, so inserting at index 0 simply puts the deleted
        // assignments first.
        assignmentList.addAll(0, deletedAssignments);
        assignmentList.addAll(providerAssignments);
        assignmentList.addAll(consumerAssignments);
    
        return assignmentList.toArray(new ConfigurationElement[assignmentList.size()]);
    }
    

    /**
     * Consumer assignments go to the inherited removeConsumerConfigurations; all others are
     * treated as provider assignments.
     */
    protected void removeConfigurations(ConfigurationElement assignment)
                                                                        throws ExtendedGenerationException {
        if (isConsumerAssignment(assignment)) {
            removeConsumerConfigurations(assignment);
        } else {
            removeProviderConfigurations(assignment);
        }
    }
    

    /**
     * An assignment matches when its source object has the same type, key and key namespace as the
     * given object's id. Only scenarios with at least one match become keys. A null set gives an
     * empty map.
     */
    protected Map<ConfigurationScenario, ConfigurationElement[]> findAssignmentsBySourceObject(Set<ConfigurationScenario> resultSet,
                                                                                               SOAObject sourceObjectId)
                                                                                                                        throws TechnicalException {
        Map<ConfigurationScenario, ConfigurationElement[]> affectedObjectsMap =
                                                                              new HashMap<ConfigurationScenario, ConfigurationElement[]>();
        if (resultSet != null) {
            for (ConfigurationScenario scenario : resultSet) {
                boolean isScenarioRelevant = false;
                List<ConfigurationElement> assignmentList = new ArrayList<ConfigurationElement>();
                for (ConfigurationElement assignment : scenario.getAssignments()) {
                    if (isRelevantAssignment(assignment, sourceObjectId.getInfo().getId(), true)) {
                        assignmentList.add(assignment);
                        isScenarioRelevant = true;
                    }
                }
    
                if (isScenarioRelevant) {
                    affectedObjectsMap.put(
                                           scenario,
                                           assignmentList.toArray(new ConfigurationElement[assignmentList.size()]));
                }
            }
        }
    
        return affectedObjectsMap;
    }
    

    /**
     * Matches on the destination object's type and key only. As a result, one id finds assignments
     * to every key namespace of that destination. A null set gives an empty map.
     */
    protected Map<ConfigurationScenario, ConfigurationElement[]> findAssignmentsByDestinationObject(Set<ConfigurationScenario> resultSet,
                                                                                               SOAObjectId destinationObjectId)
                                                                                                                        throws TechnicalException {
        Map<ConfigurationScenario, ConfigurationElement[]> affectedObjectsMap =
                                                                              new HashMap<ConfigurationScenario, ConfigurationElement[]>();
        if (resultSet != null) {
            for (ConfigurationScenario scenario : resultSet) {
                boolean isScenarioRelevant = false;
                List<ConfigurationElement> assignmentList = new ArrayList<ConfigurationElement>();
                for (ConfigurationElement assignment : scenario.getAssignments()) {
                    if (isRelevantAssignment(assignment, destinationObjectId, false)) {
                        assignmentList.add(assignment);
                        isScenarioRelevant = true;
                    }
                }
    
                if (isScenarioRelevant) {
                    affectedObjectsMap.put(
                                           scenario,
                                           assignmentList.toArray(new ConfigurationElement[assignmentList.size()]));
                }
            }
        }
    
        return affectedObjectsMap;
    }
    

    /**
     * Finds every provider system that uses the profile version, then gathers the assignments
     * pointing to each one. When two provider systems match in the same scenario, their arrays are
     * joined into one entry for that scenario.
     */
    protected Map<ConfigurationScenario, ConfigurationElement[]> findConsumerAssignmentsByProfileVersion(ProfileVersion profile,
                                                                                                         Set<ConfigurationScenario> resultSet)
                                                                                                                                              throws TechnicalException {
        Map<ConfigurationScenario, ConfigurationElement[]> consumerResultMap =
                                                                             new HashMap<ConfigurationScenario, ConfigurationElement[]>();
        // Get all provider systems that use the profile version
        Set<DestinationTemplate> providerSystemSet = findProviderSystemsByProfileVersion(profile);
        for (DestinationTemplate providerSystem : providerSystemSet) {
            Map<ConfigurationScenario, ConfigurationElement[]> resultMap =
                                                                         findAssignmentsByDestinationObject(resultSet, providerSystem
                                                                                                                  .getInfo().getId());
    
            for (ConfigurationScenario scenario : resultMap.keySet()) {
                if (consumerResultMap.containsKey(scenario)) {
                    List<ConfigurationElement> assignments =
                                                             new ArrayList<ConfigurationElement>(Arrays.asList(consumerResultMap
                                                                                                                       .get(scenario)));
                    assignments.addAll(Arrays.asList(resultMap.get(scenario)));
                    consumerResultMap.put(scenario,
                                          assignments.toArray(new ConfigurationElement[assignments.size()]));
                } else {
                    consumerResultMap.put(scenario, resultMap.get(scenario));
                }
            }
        }
    
        return consumerResultMap;
    }
    

    /**
     * Loads every destination template in key namespace "711" using the wildcard key, and keeps
     * those whose profile for the profile's connectivity type is this version.
     */
    private Set<DestinationTemplate> findProviderSystemsByProfileVersion(ProfileVersion profile)
                                                                                                throws TechnicalException {
        Set<DestinationTemplate> resultSet = new HashSet<DestinationTemplate>();
    
        SOAObjectQuery query = new SOAObjectQuery();
        query.setType(SOAObjectType.DESTINATION_TEMPLATE);
        query.setKeyNamespace("711"); // Provider System
        query.setKey("*");
    
        SOAObject[] resultObjects = getSOAConfigurationManager().findObjects(query);
        for (SOAObject providerSystemObject : resultObjects) {
            DestinationTemplate providerSystem = (DestinationTemplate)providerSystemObject;
            if (usesProfileVersion(providerSystem, profile)) {
                resultSet.add(providerSystem);
            }
        }
    
        return resultSet;
    }
    

    /**
     * True only when the provider system is in namespace "711" and the profile has a connectivity
     * type. The system's profile id for that type must also equal the version in both key and key
     * namespace. A null system, a null type or no profile for that type gives false.
     */
    private boolean usesProfileVersion(DestinationTemplate providerSystem, ProfileVersion profile) {
        SOAObjectId profileVersionId = profile.getInfo().getId();
        boolean result = false;
    
        if (providerSystem != null && "711".equals(providerSystem.getInfo().getId().getKeyNamespace())) {
            if (profile.getConnectivityType() != null) {
                if (providerSystem.getProfile(profile.getConnectivityType()) != null) {
                    SOAObjectId profileId = providerSystem.getProfile(profile.getConnectivityType());
                    return profileId.getKey().equals(profileVersionId.getKey()) && profileVersionId.getKeyNamespace().equals(profileId.getKeyNamespace());
                }
            }
        }
    
        return result;
    }


    /**
     * The cast fails with a ClassCastException if the service returns any other manager type.
     */
    protected SOAConfigurationManagerImpl getSOAConfigurationManager() {
        return (SOAConfigurationManagerImpl)espService.getSoaConfigurationManager();
    }
    

    /**
     * A missing source or destination object never matches. A source match compares the key
     * namespace as well, while a destination match does not.
     */
    private boolean isRelevantAssignment(ConfigurationElement assignment, SOAObjectId objectId,
                                         boolean checkSourceObject) {
        boolean result = false;
        if (checkSourceObject) {
            result =
                     assignment.getSourceObject() != null
                             && assignment.getSourceObject().getType().equals(objectId.getType())
                             && assignment.getSourceObject().getKey().equals(objectId.getKey())
                             && assignment.getSourceObject().getKeyNamespace().equals(objectId.getKeyNamespace());
        } else {
            // The key namespace of the destination object is not compared
            result =
                     assignment.getDestinationObject() != null
                             && assignment.getDestinationObject().getType().equals(objectId.getType())
                             && assignment.getDestinationObject().getKey().equals(objectId.getKey());
        }
        return result;
    }
    

    /**
     * Works on a copy of the scenario's array and removes the first element that is equal to the
     * assignment, then writes the copy back. If the assignment is absent, the same contents are
     * written back. Nothing is saved here.
     */
    protected void removeAssignment(ConfigurationScenario configurationScenario, ConfigurationElement assignment)
                                                                                                                throws TechnicalException {
        List<ConfigurationElement> list = new ArrayList<>(Arrays.asList(configurationScenario.getAssignments()));
        list.remove(assignment);
        configurationScenario.simpleSetAssignments(list.toArray(new ConfigurationElement[list.size()]));
    }
    

    /**
     * Only UPDATED and PUBLISHED count as published; any other status, including null, gives
     * false.
     */
    protected boolean isPublished(SOAPublicationObject.SERVICE_REGISTRY_STATUS status) {
        return SOAPublicationObject.SERVICE_REGISTRY_STATUS.UPDATED.equals(status)
                || SOAPublicationObject.SERVICE_REGISTRY_STATUS.PUBLISHED.equals(status);
    }
    

    /**
     * Return a map of ConfigurationScenario objects and their assignments that refer to the given ServiceDefinition
     * 
     * @param serviceDefinition
     * @return
     * @throws TechnicalException
     */
    protected Map<ConfigurationScenario, ConfigurationElement[]> findAssignmentsByServiceDefinition(ServiceDefinition serviceDefinition)
                                                                                                                                       throws TechnicalException {
        // Searches every scenario returned by the inherited findConfigurationScenarios.
        Set<ConfigurationScenario> scenarioSet = findConfigurationScenarios();
        return findAssignmentsBySourceObject(scenarioSet, serviceDefinition);
    }
    

    /**
     * Return a map with the first ConfigurationScenario and its first non-deleted assignment that refers to the given
     * ConsumerGroup
     * 
     * @param consumerGroup
     * @return
     * @throws TechnicalException
     */
    protected Map<ConfigurationScenario, ConfigurationElement[]> findAssignmentsByServiceGroup(ConsumerGroup consumerGroup)
                                                                                                                           throws TechnicalException {
        // Stops at the first match, so the result holds at most one scenario with one assignment.
        // Which one is found first depends on the iteration order of the scenario set. Assignments
        // flagged for deletion are skipped.
        Set<ConfigurationScenario> scenarioSet = findConfigurationScenarios();
        Map<ConfigurationScenario, ConfigurationElement[]> resultMap =
                                                                     new HashMap<ConfigurationScenario, ConfigurationElement[]>();
        for (ConfigurationScenario scenario : scenarioSet) {
            for (ConfigurationElement assignment : scenario.getAssignments()) {
                if (assignment.getSourceObject().getType().equals(consumerGroup.getInfo().getId().getType())
                        && assignment.getSourceObject().getKeyNamespace()
                                     .equals(consumerGroup.getInfo().getId().getKeyNamespace())
                        && assignment.getSourceObject().getKey().equals(consumerGroup.getInfo().getId().getKey())
                        && !assignment.getInfo().getId().getDelete()) {
                    // Returned at once, so later scenarios are never scanned.
                    resultMap.put(scenario, new ConfigurationElement[] { assignment });
                    return resultMap;
                }
            }
        }
    
        return resultMap;
    }
    

    /**
     * Return a map of ConfigurationScenario objects and their assignments that refer to the given DestinationObject
     * 
     * @param providerSystem
     * @return
     * @throws TechnicalException
     */
    protected Map<ConfigurationScenario, ConfigurationElement[]> findAssignmentsByProviderSystem(DestinationTemplate providerSystem)
                                                                                                                                     throws TechnicalException {
        Set<ConfigurationScenario> scenarioSet = findConfigurationScenarios();
        // Matches the provider system's type and key against the destination objects of all
        // scenarios.
        return findAssignmentsByDestinationObject(scenarioSet, providerSystem.getInfo().getId());
    }
    

    /**
     * Returns a map of ConfigurationScenario objects that may contain assignments representing the user account
     * assignment to it
     *
     * @param uaAssignment the user account assignment
     * @return the map of the configuration scenarios and assignments
     * @throws TechnicalException
     */
    protected Map<ConfigurationScenario, ConfigurationElement[]> findAssignmentsByUserAccountAssignment(UserAccountAssignment uaAssignment) throws TechnicalException {
        // Builds a destination-template id in namespace "711" from the user account assignment's
        // key. Destination matching ignores the namespace, so in practice only the type and key
        // decide which assignments match.
        Set<ConfigurationScenario> scenarioSet = findConfigurationScenarios();

        return findAssignmentsByDestinationObject(scenarioSet,
                                              new SOAObjectId("711", uaAssignment.getInfo().getId().getKey(), SOAObjectType.DESTINATION_TEMPLATE));
    }

    /**
     * Returns a map of ConfigurationScenario objects that may contain assignments representing the user account
     * assignment to it. The passed set of configuration scenarios will be considered.
     *
     * @param scenarioSet the scope of the search
     * @param uaAssignment the user account assignment
     * @return the map of the configuration scenarios and assignments
     * @throws TechnicalException
     */
    private Map<ConfigurationScenario, ConfigurationElement[]> findAssignmentsByUserAccountAssignment(Set<ConfigurationScenario> scenarioSet, UserAccountAssignment uaAssignment) throws TechnicalException {
          // Same lookup as the public overload, but over the scenario set the caller passes in, so
          // the scenarios are loaded only once for many assignments.
          return findAssignmentsByDestinationObject(scenarioSet,
                                                new SOAObjectId("711", uaAssignment.getInfo().getId().getKey(), SOAObjectType.DESTINATION_TEMPLATE));
    }

    /**
	 * Return a map of ConfigurationScenario objects and their assignments that
	 * represent a user account assignment that was used for connection to a
	 * destination object
	 * 
	 * @param userAccount
	 * @return
	 * @throws TechnicalException
	 */
	protected Map<ConfigurationScenario, ConfigurationElement[]> findAssignmentsByUserAccount(
			UserAccount userAccount) throws TechnicalException {
		// Finds the user account assignments of the account through the inherited
		// getUserAccountAssignments. Scenarios are loaded only when at least one exists, and each
		// assignment's matches are merged into one map with add.
		Set<UserAccountAssignment> uaAssignments = null;
		Map<ConfigurationScenario, ConfigurationElement[]> resultMap = new HashMap<ConfigurationScenario, ConfigurationElement[]>();
		uaAssignments = getUserAccountAssignments(userAccount.getInfo().getId());
		// With no user account assignments, the scenario load is skipped and an empty map is
		// returned.
		if (uaAssignments.size() > 0) {
			// Finds all configuration scenarios
			Set<ConfigurationScenario> scenarioSet = findConfigurationScenarios();
			for (UserAccountAssignment uaAssignment : uaAssignments) {
				Map<ConfigurationScenario, ConfigurationElement[]> currentResultMap = findAssignmentsByUserAccountAssignment(scenarioSet, uaAssignment);
				add(resultMap, currentResultMap);
			}
		}

		return resultMap;
	}

    /**
     * Merges map2 into map1, changing map1. A scenario that is new to map1 takes map2's array as
     * it is. For a scenario in both maps, the two arrays are joined through a HashSet, so an
     * element that is equal in both appears once, and the order of the result is not defined. For
     * example, [A,B] and [B,C] become three elements A, B and C in some order.
     */
    private void add(Map<ConfigurationScenario, ConfigurationElement[]> map1, Map<ConfigurationScenario, ConfigurationElement[]> map2) {
        for (ConfigurationScenario scenario2 : map2.keySet()) {
            ConfigurationElement[] assignments2 = map2.get(scenario2);
            ConfigurationElement[] assignments1 = map1.get(scenario2);
            if (assignments1 == null) {
                // Simple:
                map1.put(scenario2, assignments2);
            } else {
                // Otherwise need to pick off duplicates.
                Set<ConfigurationElement> assignments = new HashSet<ConfigurationElement>();
                assignments.addAll(Arrays.asList(assignments1));
                assignments.addAll(Arrays.asList(assignments2));
                map1.put(scenario2, assignments.toArray(new ConfigurationElement[assignments.size()]));
            }
        }
    }
    
}
