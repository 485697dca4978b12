/*
 * Handles destination template (provider system) objects by changing the state of the
 * configuration assignments found through findAssignmentsByProviderSystem. delete marks those
 * assignments for deletion, retrying on a MergeTechnicalException, and then deletes the user
 * account assignments tied to the template's id. process marks the assignments for update while
 * the template is active and for deletion otherwise, with no retry.
 */
package com.sap.esi.esp.service.server.mass;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.UserAccountAssignment;
import com.sap.esi.esp.lib.mm.config.exceptions.MergeTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.Map;
import java.util.Set;

public class DestinationTemplateHandler extends AbstractHandler {

    private static final Location LOCATION = Location.getLocation(DestinationTemplateHandler.class);

    public DestinationTemplateHandler(final ESPServiceInterface espService) {
        super(espService);
    }

    @Override
    public SOAObjectType getHandledType() {
        return SOAObjectType.DESTINATION_TEMPLATE;
    }

    @Override
    public void delete(final SOAObject soaObject) throws TechnicalException {
        boolean done = false;
        // Lookup and marking are redone on every MergeTechnicalException, with no retry limit.
        // Only a success or another exception ends the loop.
        while (!done) {
            try {
                Map<ConfigurationScenario, ConfigurationElement[]> resultMap = findAssignmentsByProviderSystem((DestinationTemplate) soaObject);
                markAssignmentsForDelete(resultMap, false);
                done = true;
            } catch (MergeTechnicalException m) {
                LOCATION.traceThrowableT(Severity.WARNING, "Restarting Service Group Delete", m);
                done = false;
            }
        }
        // This is reached only after the assignments were marked successfully.
        Set<UserAccountAssignment> uaAssignments =
            getUserAccountAssignments(soaObject.getInfo().getId());
        deleteUserAccountAssignments(uaAssignments);
    }

    @Override
    public void process(final SOAObject soaObject) throws TechnicalException {
        Map<ConfigurationScenario, ConfigurationElement[]> resultMap = findAssignmentsByProviderSystem((DestinationTemplate) soaObject);

        // Any status other than ACTIVE, including a null one, leads to deletion.
        if (SOAObjectInfo.ActivityStatus.ACTIVE.equals(soaObject.getInfo().getActivityStatus())) {
            markAssignmentsForUpdate(resultMap, false);
        } else {
            markAssignmentsForDelete(resultMap, false);
        }
    }

    @Override
    protected Location getLocation() {
        return LOCATION;
    }
}
