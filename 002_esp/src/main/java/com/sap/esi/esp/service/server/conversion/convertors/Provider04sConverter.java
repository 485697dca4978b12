/*
 * Migrates WSProvider destinations whose names still use the "app//service/binding" form. For each
 * such name it derives the application, service and binding names and obtains an application ID
 * keyed by application and service. It then chooses an unused new destination name, stores the
 * destination under it with the parsed fields, and removes the old entry. Names without "//" are
 * taken as already migrated and skipped. destinationService, applicationIds and the two naming
 * helpers are inherited from Base04sConverter.
 */
package com.sap.esi.esp.service.server.conversion.convertors;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.security.core.server.destinations.api.DestinationException;
import com.sap.security.core.server.destinations.api.WSProviderDestinationInternal;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class Provider04sConverter extends Base04sConverter {

    private static final String ID = "04s_providers_migrated_flag";

    public Provider04sConverter(ESPServiceInterface espService) {
        super(espService);
    }

    @Override
    public Set<String> dependsOnConvertors() {
        return null;
    }

    @Override
    public void execute() throws TechnicalException {
        List<String> dstNames = null;

        try {
            dstNames = destinationService.getDestinationNames("WSProvider");
        }
        catch (DestinationException e) {
            throw new TechnicalException(e);
        }
        catch (RemoteException e) {
            throw new TechnicalException(e);
        }

        // Resets the inherited applicationIds map at the start of each run.
        applicationIds = new HashMap<>();

        // for each ws provider destination
        for (String oldName : dstNames) {
            int index = oldName.indexOf("//");
            if (index == -1) {
                // skip this one, destination was already migrated
                continue;
            }
            if (beDebug()) {
                traceDebug("will migrate 04s provider configuration : " + oldName);
            }

            int seNameIndex = oldName.lastIndexOf('/');

            // The service part must start before the last slash. Example: "app//svc/bind" gives
            // index 3 and seNameIndex 8, so the application is "app", the service "svc", the
            // binding "bind" and the key "app*svc". By contrast, "app//bind" gives index 3 and
            // seNameIndex 4, and since 5 > 4 it is skipped.
            if ((index + 2) > seNameIndex) {
                // skip this entry, cannot be recognized
                traceDebug("not recognized destination name syntax : " + oldName);
                continue;
            }

            String appName = oldName.substring(0, index);
            String serviceName = oldName.substring(index + 2, seNameIndex);
            String bindingName = oldName.substring(seNameIndex + 1);
            String serviceNameKey = appName + '*' + serviceName;

            String appId = getOrCreateUniqueAppId(serviceNameKey);

            String newDestinationName = getNewUnusedDestinationName(appName, appId);

            WSProviderDestinationInternal destinationTobeMigrated = null;
            try {
                // The destination object read under the old name is changed in place and stored
                // again, with its fields taken from the parsed old name.
                destinationTobeMigrated = (WSProviderDestinationInternal)destinationService.getDestination("WSProvider",
                                                                                                           oldName);
                migrateDestination(destinationTobeMigrated,
                                   newDestinationName,
                                   bindingName,
                                   appName,
                                   serviceName);

                // The old destination is removed only after the new one is stored; if storing
                // throws, the old name stays and the loop stops.
                destinationService.removeDestination("WSProvider", oldName);
            }
            catch (DestinationException e) {
                // Both checked exceptions are wrapped, so the first failure ends the whole run
                // while destinations handled earlier stay migrated.
                throw new TechnicalException(e);
            }
            catch (RemoteException e) {
                throw new TechnicalException(e);
            }
            if (beDebug()) {
                traceDebug(new StringBuilder("migration of 04s provider configuration : ").append(oldName).append(" finished successfully. Converted name is:").append(newDestinationName).toString());
            }
        }
        if (beDebug()) {
            traceDebug("04s provider configurations finished migration");
        }
    }

    private void migrateDestination(WSProviderDestinationInternal destinationTobeMigrated, String newDestinationName,
                                    String bindingName, String applicationName, String serviceName) throws DestinationException,
        RemoteException {
        // migrate data mapped to fields already existing in 04s
        destinationTobeMigrated.setName(newDestinationName);
        destinationTobeMigrated.setApplicationName(applicationName);
        destinationTobeMigrated.setBindingName(bindingName);
        destinationTobeMigrated.setServiceName(serviceName);
        destinationTobeMigrated.setType(8);

        destinationService.storeDestination("WSProvider", destinationTobeMigrated);
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public String getLocalaizableErrorMessage() {
        return "CONVERTOR_PROVIDER04S";
    }

    /**
     * Same type string used for every destination call in this class.
     */
    @Override
    public String getDestinationType() {
        return "WSProvider";
    }
}
