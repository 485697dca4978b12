/*
 * Handles consumer (service) group objects by propagating their changes to the configuration
 * assignments and user account assignments that reference them. delete marks every assignment of
 * the group for deletion, deletes its user account assignments, and in a finally block withdraws
 * the group from the services registry if it was published. process marks the group's assignments
 * for update and deletes only the user account assignments whose service the group no longer
 * references. Failures in process are collected through handleException and rethrown after both
 * steps have run.
 */
package com.sap.esi.esp.service.server.mass;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.exception.ExtendedGenerationException;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.SOAPublicationObject;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.UserAccountAssignment;
import com.sap.esi.esp.lib.mm.config.exceptions.MergeTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.SRConnectionNotConfiguredException;
import com.sap.esi.esp.lib.mm.config.exceptions.SRTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ConsumerGroupHandler extends AbstractHandler {

    private static final Location LOCATION = Location.getLocation(ConsumerGroupHandler.class);

    public ConsumerGroupHandler(final ESPServiceInterface espService) {
        super(espService);
    }

    @Override
    public SOAObjectType getHandledType() {
        return SOAObjectType.CONSUMER_GROUP;
    }

    @Override
    public void delete(final SOAObject soaObject) throws TechnicalException {
        ConsumerGroup serviceGroup = (ConsumerGroup) soaObject;
        try {

            boolean done = false;

            // Finding and marking restart from scratch whenever a MergeTechnicalException is
            // thrown. The loop has no retry limit, so it ends only on success or on a different
            // exception.
            while (!done) {
                try {
                    Map<ConfigurationScenario, ConfigurationElement[]> resultMap = findAssignmentsByServiceGroup(serviceGroup);
                    markAssignmentsForDelete(resultMap, true);
                    done = true;
                } catch (MergeTechnicalException m) {
                    LOCATION.traceThrowableT(Severity.WARNING, "Restarting Service Group Delete", m);
                    done = false;
                }
            }

            // This runs only after the assignments were marked; any other exception in the loop
            // skips it and goes straight to the finally block.
            Set<UserAccountAssignment> uaAssignments =
                getUserAccountAssignments(serviceGroup.getInfo().getId());

            deleteUserAccountAssignments(uaAssignments);


        } finally {

            // The registry cleanup is in finally, so a published group is hidden even when the
            // local deletion threw.
            if (serviceGroup.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.PUBLISHED) {


                hideConsumerGroup(serviceGroup);
            }
        }
    }

    private void hideConsumerGroup(final ConsumerGroup consumerGroup) throws TechnicalException {
        // The status is checked a second time through isPublished, so the method also behaves
        // correctly when it is called on its own.
        if (isPublished(consumerGroup.getServiceRegistryStatus())) {

            if (LOCATION.beDebug()) {
                trace(Severity.DEBUG, String.format("Service group: %s has been published in SR, it should be unpublished",
                                         consumerGroup.getInfo().getId().toString()));
            }

            // The registry call takes an array of logical keys; here it holds only the key
            // generated from this group's id.
            String[] logicalKeys = new String[1];
            logicalKeys[0] = new String(espService.getSOACentralSRPublisher()
                                            .generateServiceGroupLogicalKey(consumerGroup.getInfo().getId()));


            try {
                espService.getSOACentralSRPublisher().hideConsumerGroups(logicalKeys);
            } catch (SRConnectionNotConfiguredException ex) {
                LOCATION.traceThrowableT(Severity.DEBUG, "ServiceGroup is published in ServicesRegistry, but currently no connection to ServicesRegistry" +
                        " or no write permission is available. " +
                        "ServiceGroup is deleted even it is not unpublished from the ServicesRegistry. " +
                        "Possible reason could be not available or changed connection to the ServicesRegistry.", ex);
            } catch (SRTechnicalException ex) {
                LOCATION.traceThrowableT(Severity.DEBUG, "ServiceGroup is published in ServicesRegistry, but currently no connection to ServicesRegistry" +
                        " or no write permission is available. " +
                        "ServiceGroup is deleted even it is not unpublished from the ServicesRegistry. " +
                        "Possible reason could be not available or changed connection to the ServicesRegistry.", ex);
            }

        } else if (LOCATION.beDebug()) {
            trace(Severity.DEBUG, String.format("Service group: %s has not been published in SR.",
                                     consumerGroup.getInfo().getId().toString()));
        }

    }

    @Override
    public void process(final SOAObject soaObject) throws TechnicalException {
        ConsumerGroup serviceGroup = (ConsumerGroup) soaObject;

        ExtendedGenerationException ex = null;

        // The two steps are in separate try blocks, so obsolete user account assignments are still
        // deleted when marking the assignments fails.
        try {
            Map<ConfigurationScenario, ConfigurationElement[]> resultMap = findAssignmentsByServiceGroup(serviceGroup);
            markAssignmentsForUpdate(resultMap, true);
        } catch (Exception e) {
            ex = handleException(ex, e);
        }

        try {
            Set<UserAccountAssignment> obsoleteUserAccountAssignments =
                getObsoleteUserAccountAssignments(serviceGroup);
            deleteUserAccountAssignments(obsoleteUserAccountAssignments);
        } catch (Exception e) {
            ex = handleException(ex, e);
        }

        rethrowException(ex);
    }

    /**
     * Returns the group's user account assignments minus any with a null service or a service the
     * group still references. For example, with service refs {A, B} and assignments for A, C and
     * null, only the one for C is returned and so deleted. Entries are dropped through the
     * iterator while iterating, which needs a mutable set.
     */
    private Set<UserAccountAssignment> getObsoleteUserAccountAssignments(final ConsumerGroup serviceGroup) throws TechnicalException {
        Set<UserAccountAssignment> uaAssignments = getUserAccountAssignments(serviceGroup.getInfo().getId());
        for (Iterator<UserAccountAssignment> iterator = uaAssignments.iterator(); iterator.hasNext();) {
            UserAccountAssignment uaAssignment = iterator.next();
            if (uaAssignment.getService() == null || serviceGroup.containsServiceRef(uaAssignment.getService())) {
                iterator.remove();
            }
        }

        return uaAssignments;
    }

    @Override
    protected Location getLocation() {
        return LOCATION;
    }
}
