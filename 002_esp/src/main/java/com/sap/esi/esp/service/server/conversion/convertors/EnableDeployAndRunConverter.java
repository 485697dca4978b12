/*
 * Makes sure the default local service profile exists and that the local WS provider system is
 * bound to it. execute runs two steps in a fixed order: the profile is created first, because the
 * provider system then stores that profile's ID under its "WS" key. Each step first asks
 * soaManager whether its object exists. A rerun therefore creates nothing twice, and it rewrites
 * the system only when the system's "WS" profile is missing or different. All writes go through
 * soaManager methods that skip the batch job run.
 */
package com.sap.esi.esp.service.server.conversion.convertors;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.ProfileFactory;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.service.server.SOAConfigurationManagerImpl;
import com.sap.esi.esp.service.server.conversion.AbstractConvertor;
import com.sap.esi.esp.service.server.mass.SOAObjectAccessor;

import java.util.Set;

public class EnableDeployAndRunConverter extends AbstractConvertor {

    private final SOAConfigurationManagerImpl soaManager;

    private static final String ID = "LOCAL_SERVICE_PROFILE_CREATED";

    public EnableDeployAndRunConverter(ESPServiceInterface espService) {
        super(espService);
        // The cast ties this convertor to SOAConfigurationManagerImpl, whose batch-job-free create
        // and update methods are used below; any other manager implementation makes construction
        // fail with a ClassCastException.
        this.soaManager = (SOAConfigurationManagerImpl)espService.getSoaConfigurationManager();
    }

    @Override
    public Set<String> dependsOnConvertors() {
        // Returns null rather than a set of convertor IDs.
        return null;
    }

    @Override
    public void execute() throws TechnicalException {
        if (beDebug()) {
            traceDebug("Start execution of Enable Deploy And Run converter");
        }

        // Step 1. Create Local Service Profile, if does not exist.
        createLocalServiceProfile();


        // Step 2: Assign Local System with Local Service Profile, if such assignment does not exist.
        assignLocalProviderSystemToLocalProfile();


    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public String getLocalaizableErrorMessage() {
        return "CONVERTOR_ENABLE_DNR";
    }

    private void createLocalServiceProfile() throws ObjectExistsException, ObjectLockedException, TechnicalException {
        // The profile is built before the existence check, so it is built even when it is then
        // thrown away.
        final ProfileVersion localProfile = getProfileFactory().createLocalServiceProfile();

        {
            // The check goes by the fixed DEFAULT_LOCAL_SERVICE_PROFILE ID; a profile already
            // stored under it is left as it is, not replaced by the freshly built one.
            if (!soaManager.exists(ProfileVersion.DEFAULT_LOCAL_SERVICE_PROFILE)) {
                soaManager.createWithoutRunBatchJob(localProfile);
                if (beDebug()) {
                    traceDebug("Default Local Profile is successfully created.");
                }
            }
            else {
                if (beDebug()) {
                    traceDebug("Default Local Profile is already created.");
                }
            }
        }

    }

    private void assignLocalProviderSystemToLocalProfile() throws TechnicalException {
        if (!soaManager.exists(DestinationTemplate.LOCAL_WS_PROVIDER_SYSTEM_ID)) {
            DestinationTemplate localProviderSystem = null;
            {
                SOAObjectInfo info = new SOAObjectInfo();
                info.setDescription("Local provider system");
                info.setDisplayName("Local System");
                // Marked hidden and system, with the fixed LOCAL_WS_PROVIDER_SYSTEM_ID as its
                // identity, so the existence check above finds it on the next run.
                info.setIsHiddenObject(true);
                info.setIsSystemObject(true);
                info.setId(DestinationTemplate.LOCAL_WS_PROVIDER_SYSTEM_ID);

                localProviderSystem = new DestinationTemplate();
                localProviderSystem.setInfo(info);
                // The "WS" entry starts with no properties; only its profile reference is set.
                localProviderSystem.setProperties("WS",
                                                  new PropertyImpl[0]);
                localProviderSystem.setProfile("WS",
                                               ProfileVersion.DEFAULT_LOCAL_SERVICE_PROFILE);
            }
            {


                {
                    soaManager.createWithoutRunBatchJob(localProviderSystem);
                    if (beDebug()) {
                        traceDebug("Default Local Provider System is successfully created.");
                    }
                }

            }

        }
        else {

            final DestinationTemplate localProviderSystem = (DestinationTemplate)soaManager.read(DestinationTemplate.LOCAL_WS_PROVIDER_SYSTEM_ID);
            final SOAObjectId usedProfile = localProviderSystem.getProfile("WS");
            // A missing profile and a different profile both lead to reassignment; every other
            // setting of the stored template is written back unchanged.
            if (usedProfile == null || !usedProfile.equals(ProfileVersion.DEFAULT_LOCAL_SERVICE_PROFILE)) {
                localProviderSystem.setProfile("WS",
                                               ProfileVersion.DEFAULT_LOCAL_SERVICE_PROFILE);

                {
                    // Stored without the update check and batch job, with processing state
                    // INITIAL.
                    soaManager.updateWithoutCheckAndBatchJob(localProviderSystem,
                                                             SOAObjectId.ProcessingState.INITIAL);
                    if (beDebug()) {
                        traceDebug("Default Local Provider System is successfully updated with Default Local Profile.");
                    }
                }

            }
            else {
                if (beDebug()) {
                    traceDebug("Default Local Provider System is already created with Local Profile.");
                }
            }

        }


    }

    /**
     * A new factory on every call; protected so a subclass can supply its own.
     */
    protected ProfileFactory getProfileFactory() {
        return new ProfileFactory();
    }

    @Override
    protected SOAObjectAccessor getSOAObjectAccesssor() throws TechnicalException {
        // A new accessor bound to espService on every call.
        return new SOAObjectAccessor(espService);
    }





}
