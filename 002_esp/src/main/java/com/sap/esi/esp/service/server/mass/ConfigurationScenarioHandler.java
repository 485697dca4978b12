/*
 * Handles configuration scenario objects by removing or creating the runtime configurations of
 * their assignments. delete and the synchronous process only tear down: an inactive scenario loses
 * the configurations of all its assignments, while an active one removes the configurations and
 * the assignment itself for each assignment flagged for deletion. The asynchronous pass fetches
 * pending scenarios, locks and re-reads each one, creates configurations for an active scenario's
 * assignments, and stores a processing state. Every method folds failures into one
 * ExtendedGenerationException through handleException and calls rethrowException only after all
 * steps have been tried, so one bad assignment does not stop the rest.
 */
package com.sap.esi.esp.service.server.mass;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.exception.ExtendedGenerationException;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.ESPServiceInterfaceAbstract;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

public class ConfigurationScenarioHandler extends AbstractHandler {

    public static final Location BATCH_JOB_LOCATION = Location.getLocation("com.sap.esi.esp.service.server.mass.BatchJobRun");
    private static final Location SBJ_CONSUMER_LOCATION = Location.getLocation("com.sap.esi.esp.features.SOABatchJob.Consumers");

    private static final Location LOCATION = Location.getLocation(ConfigurationScenarioHandler.class);

    public ConfigurationScenarioHandler(final ESPServiceInterface espService) {
        super(espService);
    }

    @Override
    public SOAObjectType getHandledType() {
        return SOAObjectType.CONFIGURATION_SCENARIO;
    }

    @Override
    public void delete(final SOAObject object) throws TechnicalException {
        ConfigurationScenario scenario = (ConfigurationScenario) object;
        removeScenarioConfigurations(scenario);
    }

    @Override
    public void process(final SOAObject configurationScenario) throws TechnicalException {
        ConfigurationScenario scenario = (ConfigurationScenario) configurationScenario;

        ExtendedGenerationException ex = null;

        // An inactive scenario has the configurations of every assignment removed, whatever their
        // delete flag, but the assignments themselves are kept.
        if (SOAObjectInfo.ActivityStatus.INACTIVE.equals(scenario.getInfo().getActivityStatus())) {
            try {
                removeScenarioConfigurations(scenario);
            } catch (Exception e) {
                ex = handleException(ex, e);
            }
        } else {
            // Only assignments whose id carries the delete flag are acted on here; the others are
            // passed over by this method.
            ConfigurationElement[] assignmentsForProcessing = getAssignmentsForProcessing(scenario);

            for (ConfigurationElement assignment : assignmentsForProcessing) {
                if (assignment.getInfo().getId().getDelete()) {
                    // Configuration removal and assignment removal sit in separate try blocks, so
                    // the assignment is still removed when its configurations could not be.
                    try {
                        removeConfigurations(assignment);
                    } catch (Exception e) {
                        ex = handleException(ex, e);
                    }

                    try {
                        removeAssignment(scenario, assignment);
                    } catch (Exception e) {
                        ex = handleException(ex, e);
                    }

                }
            }
        }
        rethrowException(ex);
    }

    @Override
    public void processAsynch() throws TechnicalException {
        SOAObject[] soaObjects = getSOAConfigurationManager().getObjectsToProcess(SOAObjectType.CONFIGURATION_SCENARIO);
        ExtendedGenerationException ex = null;

        for (int i = 0; i < soaObjects.length; i++) {
            try {
                ((ESPServiceInterfaceAbstract) espService).getLockingHelper().lockSOAObject(soaObjects[i].getInfo().getId());
                // The array slot is replaced with the freshly read object, and that object is the
                // one processed and then unlocked.
                soaObjects[i] = getSOAConfigurationManager().read(soaObjects[i].getInfo().getId());
                processAsynch(soaObjects[i]);
            } catch (Exception e) {
                ex = handleException(ex, e);
            } finally {
                ((ESPServiceInterfaceAbstract) espService).getLockingHelper().unlockSOAObject(soaObjects[i].getInfo().getId());
            }
        }

        rethrowException(ex);
    }

    @Override
    public void processAsynch(final SOAObject configurationScenario) throws TechnicalException {
        ConfigurationScenario scenario = (ConfigurationScenario) configurationScenario;

        // The state starts as PROCESSED and drops to NOT_PROCESSED once any assignment fails. An
        // inactive scenario creates nothing and is still stored as PROCESSED.
        SOAObjectId.ProcessingState processingState = SOAObjectId.ProcessingState.PROCESSED;
        ExtendedGenerationException ex = null;
        if (SOAObjectInfo.ActivityStatus.ACTIVE.equals(scenario.getInfo().getActivityStatus())) {
            ConfigurationElement[] assignmentsForProcessing = getAssignmentsForProcessing(scenario);

            for (ConfigurationElement assignment : assignmentsForProcessing) {
                try {
                    createConfiguration(assignment, false);
                } catch (Exception e) {
                    ex = handleException(ex, e);
                    getLocation().traceThrowableT(Severity.ERROR, "", e);
                    processingState = SOAObjectId.ProcessingState.NOT_PROCESSED;
                }
            }

        }

        try {
            // The state is saved even after assignment failures, so a failed run is recorded as
            // NOT_PROCESSED rather than left unchanged.
            getSOAConfigurationManager().simpleUpdate(scenario, processingState);
        } catch (Exception e) {
            LogRecord record = traceThrowable(Severity.ERROR, e.getMessage(), e);

            // Falls back to an empty trace id when tracing returned no record or the record has no
            // id.
            String traceId = (record != null && record.getId() != null) ? record.getId().toString() : "";

            // The arguments fill the four placeholders in order: error message, object id,
            // intended processing state, trace id.
            String errorMessage = String.format(HandlersErrorMessages.UNABLE_TO_SET_PROCESSING_STATE_FOR_OBJECT, e.getMessage(),
                                                scenario.getInfo().getId(), processingState.toString(), traceId);

            getLocation().errorT(errorMessage);

            ex = handleException(ex, e);
        }

        rethrowException(ex);
    }

    private void removeScenarioConfigurations(final ConfigurationScenario scenario) throws ExtendedGenerationException {
        ExtendedGenerationException ex = null;

        // Walks every assignment of the scenario, not just the ones flagged for deletion.
        for (ConfigurationElement assignment : scenario.getAssignments()) {
            try {
                removeConfigurations(assignment);
            } catch (Exception e) {
                ex = handleException(ex, e);
            }
        }

        rethrowException(ex);
    }

    @Override
    protected Location getLocation() {
        return LOCATION;
    }
}
