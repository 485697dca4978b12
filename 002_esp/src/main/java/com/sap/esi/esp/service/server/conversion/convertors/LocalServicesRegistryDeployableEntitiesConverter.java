package com.sap.esi.esp.service.server.conversion.convertors;

import com.sap.esi.esp.esregistry.types.ServiceDefinitionsList;
import com.sap.esi.esp.esregistry.types.TechnicalSearchAttributes;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOALocalSRPublisher;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.conversion.AbstractConvertor;
import com.sap.esi.esp.service.server.sr.local.SOALocalSRPublisherImpl;
import com.sap.esi.uddi.sr.api.types.ClassificationReference;
import com.sap.esi.uddi.sr.api.types.Classifications;
import com.sap.esi.uddi.sr.api.types.ServiceDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/******************************************************************************************
 * Convertor that classifies all local service definitions in the local services registry library as deployable,
 * unless they already carry a deployment flag.
 **********************************************************************************************/
public class LocalServicesRegistryDeployableEntitiesConverter extends AbstractConvertor {

    /**
     * Logical ID of the convertor
     */
    private static final String ID = "MIGRATE_DEPLOYABLE_ENTITIES";

    /**
     * Object acting as a facade for the access of the local services registry library extended API
     */
    private final SOALocalSRPublisherImpl localSR;

    public LocalServicesRegistryDeployableEntitiesConverter(ESPServiceInterface espService) {
        super(espService);
        this.localSR = (SOALocalSRPublisherImpl)espService.getSOALocalSRPublisher();
    }

    @Override
    public Set<String> dependsOnConvertors() {
        return null;
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public String getLocalaizableErrorMessage() {
        return "CONVERTOR_LOCAL_SR_DEPLOYABLE_ENTITIES";
    }

    @Override
    public void execute() throws TechnicalException {

        // Collects only the definitions that gain a flag. It is declared outside the try so the
        // finally trace can report its size.
        final List<ServiceDefinition> listSD = new ArrayList<ServiceDefinition>();



        long start = 0;
        try {
            // step 1 - find all existing local service definitions
            TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();

            // hack to find only local services
            technicalSearchAttributes.setPhysicalSystemSldIDs(new String[] {""});
            // The registry counts listHead from 1; offset counts the definitions read so far.
            List<String> keyList = new ArrayList<String>();
            int offset = 0;
            ServiceDefinitionsList definitionsList;
            do {
                definitionsList = localSR.findInterfaceDefinitionsByName("*",
                                                                         null,
                                                                         technicalSearchAttributes,
                                                                         offset + 1,
                                                                         1000);
                for (int i = 0; i < definitionsList.getServiceDefinitionInfos().length; i++) {
                    keyList.add(definitionsList.getServiceDefinitionInfos()[i].getKey());
                }
                offset += definitionsList.getServiceDefinitionInfos().length;
            } while (definitionsList.getServiceDefinitionInfos().length == 1000);


            // The keys keep the search result order, and all definitions are fetched in one call.
            String[] Keys = keyList.toArray(new String[keyList.size()]);

            ServiceDefinition[] serviceDefinitions = localSR.getServiceDefinitions(Keys);

            // step 2 - process each service definition
            for (ServiceDefinition sd : serviceDefinitions) {

                // step 2.1 - check that there is a deployment flag
                Classifications cls = sd.getClassifications();
                // The Classifications object is used without a null check. A null reference array
                // counts as "no deployment flag".
                final ClassificationReference[] arrCLRef = cls.getClassificationReferences();

                boolean foundDeploymentFlag = false;
                if (arrCLRef != null) {
                    // Namespace and local part are compared separately, so the prefix does not
                    // matter. Both "SCDLDeployment" and "Deployable" count as the flag; any other
                    // code does not.
                    for (ClassificationReference clRef : arrCLRef) {

                        // Deployment flag is present when the classification system is the same and the
                        // classification code has the proper value
                        if (clRef.getClassificationSystemKey().getQname().getLocalPart().equals(SOALocalSRPublisher.CONFIGURATION_FLAGS.getLocalPart()) &&
                            clRef.getClassificationSystemKey().getQname().getNamespaceURI().equals(SOALocalSRPublisher.CONFIGURATION_FLAGS.getNamespaceURI()) &&
                            (clRef.getValue().equals("SCDLDeployment") || clRef.getValue().equals("Deployable"))) {
                            foundDeploymentFlag = true;
                            break;
                        }
                    }
                }


                // step 2.2 - if deployment flag is not present, append a deployment flag to the classification
                // references and prepare the object for update in the repository
                if (!foundDeploymentFlag) {
                    // The returned Classifications replaces the old one and is set back on the
                    // definition, so it is written on publish.
                    cls = localSR.addNewClassification(cls,
                                                       SOALocalSRPublisher.CONFIGURATION_FLAGS,
                                                       "Deployable");

                    sd.setClassifications(cls);
                    listSD.add(sd);
                }

            }

            // Timing starts only here, so the finally trace measures the publish call.
            start = System.currentTimeMillis();
            if (beDebug()) {
                traceDebug("publishing " + listSD.size() + " service definitions");
            }
            // Only flagged definitions are republished. A second run finds them all flagged and
            // publishes an empty array.
            localSR.publishServiceDefinitionsOfSRType(listSD.toArray(new ServiceDefinition[listSD.size()]));

        }
        finally {
            if (beDebug()) {
                traceDebug("publication of " + listSD.size() + " service definitions finished for "
                           + (System.currentTimeMillis() - start) + " ms");
                start = System.currentTimeMillis();
            }
        }


    }



}
