/*
 * Handles profile versions by adjusting the provider and consumer configuration assignments that
 * point at them. Provider assignments found through findAssignmentsByDestinationObject have their
 * configurations for this version removed when the version is deleted or inactive. The assignments
 * themselves are deleted only when no other active version of the profile remains, and are
 * otherwise marked for update. process also marks the consumer assignments tied to the version for
 * update, whatever its status.
 */
package com.sap.esi.esp.service.server.mass;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.exception.ExtendedGenerationException;
import com.sap.esi.esp.lib.esb.exception.GenerationException;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Location;

import java.util.Map;
import java.util.Set;

public class ProfileHandler extends AbstractHandler {

    private static final Location LOCATION = Location.getLocation(ProfileHandler.class);

    public ProfileHandler(final ESPServiceInterface espService) {
        super(espService);
    }

    @Override
    public SOAObjectType getHandledType() {
        return SOAObjectType.PROFILE;
    }

    @Override
    public void delete(final SOAObject profileObject) throws TechnicalException {

        Set<ConfigurationScenario> scenarioSet = findConfigurationScenarios();
        boolean hasOtherActiveProfileVersions = hasOtherActiveProfileVersions(profileObject.getInfo().getId());

        boolean deleteConfigurations = true;

        // Configurations for the deleted version always go. For example, with another active
        // version present, deleteAssignments is false and the assignments are only marked for
        // update so they can serve that version.
        boolean deleteAssignments = !hasOtherActiveProfileVersions; //if there are no other active profile versions - delete

        reprocessProviderAssignments((ProfileVersion) profileObject, scenarioSet, deleteConfigurations, deleteAssignments);

    }

    @Override
    public void process(final SOAObject profileVersion) throws TechnicalException {

        Set<ConfigurationScenario> scenarioSet = findConfigurationScenarios();

        boolean isCurrentVersionActive =
            SOAObjectInfo.ActivityStatus.ACTIVE.equals(profileVersion.getInfo().getActivityStatus());

        boolean hasOtherActiveProfileVersions = hasOtherActiveProfileVersions(profileVersion.getInfo().getId());

        // An active version (delete false, false) just refreshes its assignments. An inactive one
        // with other active versions (true, false) removes its configurations and updates the
        // assignments. An inactive one with no others (true, true) removes the configurations and
        // deletes the assignments.
        boolean deleteProviderConfigurations = !isCurrentVersionActive;

        boolean deleteProviderAssignments = !hasOtherActiveProfileVersions && !isCurrentVersionActive;
        reprocessProviderAssignments((ProfileVersion) profileVersion, scenarioSet, deleteProviderConfigurations, deleteProviderAssignments);
        // Consumer assignments are updated only when the provider step did not throw.
        reprocessConsumerAssignments(profileVersion, scenarioSet);
    }

    private void reprocessConsumerAssignments(final SOAObject profile, final Set<ConfigurationScenario> scenarioSet)
    throws TechnicalException {
        Map<ConfigurationScenario, ConfigurationElement[]> resultMap =
            findConsumerAssignmentsByProfileVersion((ProfileVersion) profile, scenarioSet);
        markAssignmentsForUpdate(resultMap, false);
    }

    private void reprocessProviderAssignments(final ProfileVersion profile, final Set<ConfigurationScenario> scenarioSet
                                              , final boolean deleteConfigurations, final boolean deleteAssignments)
    throws TechnicalException {
        Map<ConfigurationScenario, ConfigurationElement[]> resultMap =
            findAssignmentsByDestinationObject(scenarioSet, profile.getInfo().getId());

        ExtendedGenerationException ex = null;
        if (deleteConfigurations) {
            for (ConfigurationScenario scenario : resultMap.keySet()) {
                ConfigurationElement[] assignments = resultMap.get(scenario);
                for (ConfigurationElement assignment : assignments) {
                    // Only GenerationException is collected here so the loop can continue; any
                    // other exception leaves the method at once.
                    try {
                        removeProviderConfiguration(assignment, profile);
                    } catch (GenerationException e) {
                        ex = handleException(ex, e);
                    }
                }
            }
        }
        // Rethrowing before the marking step means the assignments are neither deleted nor updated
        // if any configuration removal failed.
        rethrowException(ex);

        if (deleteAssignments) {
            markAssignmentsForDelete(resultMap, false);
        } else {
            markAssignmentsForUpdate(resultMap, false);
        }
    }

    @Override
    protected Location getLocation() {
        return LOCATION;
    }
}
