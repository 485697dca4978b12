package com.sap.esi.esp.service.server.conversion.convertors;

import com.sap.engine.services.webservices.espbase.sr.classifications.ClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.RootClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOALocalSRPublisher;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.conversion.AbstractConvertor;
import com.sap.esi.esp.service.server.sr.local.SOALocalSRPublisherImpl;

import java.util.Set;

/******************************************************************************************
 * Convertor that publishes the service references of all consumer service groups which are not yet classified as
 * deployed into the local services registry library.
 **********************************************************************************************/
public class LocalServicesRegistryServiceGroupsFromCfgrConverter extends AbstractConvertor {

    /**
     * Logical ID of the convertor.
     */
    private static final String ID = "MIGRATE_CFGAR_SERVICE_REFERENCES";

    /**
     * Object acting as a facade for the access of the local services registry library extended API
     */
    private final SOALocalSRPublisherImpl localSR;

    public LocalServicesRegistryServiceGroupsFromCfgrConverter(ESPServiceInterface espService) {
        super(espService);
        this.localSR = (SOALocalSRPublisherImpl)espService.getSOALocalSRPublisher();
    }

    @Override
    public Set<String> dependsOnConvertors() {
        return null;
    }

    @Override
    public void execute() throws TechnicalException {

        /*-
         * find all the consumer service groups without the deployment classification
         *  for each publish the references into the local SR
        */
        migrateServiceReferencesWithoutDeploymentClassification();

        if (beDebug()) {
            traceDebug("Migrating all service references defined in cfgar file completed.");
        }
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public String getLocalaizableErrorMessage() {
        return "CONVERTOR_LOCAL_SR_CFGAR_SERVICE_REFERENCES";
    }

    /**
     * A consumer group counts as deployed only if it carries a CONFIGURATION_FLAGS classification
     * with code "Deployable" or "SCDLDeployment". Every other group has its references published.
     */
    private void migrateServiceReferencesWithoutDeploymentClassification() throws TechnicalException {
        SOAObjectQuery query = new SOAObjectQuery();
        query.setType(SOAObjectType.CONSUMER_GROUP);

        final SOAObject[] soaObjects = espService.getSoaConfigurationManager().findObjects(query);
        for (final SOAObject object : soaObjects) {
            if (object instanceof ConsumerGroup) {
                boolean found = false;
                // step 1 - read the consumer group object and find if it is classified as deployed
                final SrPublicationData data = ((ConsumerGroup)object).getClassifications();
                // A null at any level of the classification tree (data, root or array) means not
                // deployed, so the group is published.
                if (data != null) {
                    final RootClassificationType root = data.getClassifications();
                    if (root != null) {
                        final ClassificationType[] arrcl = root.getClassification();
                        if (arrcl != null) {
                            for (ClassificationType cl : arrcl) {
                                // QName.toString() gives "{namespace}localPart", so equal strings
                                // mean the same namespace and local part.
                                if (cl.getQname().toString().equals(SOALocalSRPublisher.CONFIGURATION_FLAGS.toString())) {
                                    // Either code marks the group as deployed. The code is
                                    // expected to be non-null once the name matches.
                                    if (cl.getCode().equals("Deployable") || cl.getCode().equals("SCDLDeployment")) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // step 2 - if the classification is not found..publish the references
                if (!found) {
                    // Publishing happens per group, so a failure here stops the loop with the
                    // earlier groups already published.
                    localSR.publishReferencesPerSG((ConsumerGroup)object);
                }
            }
        }
    }

}
