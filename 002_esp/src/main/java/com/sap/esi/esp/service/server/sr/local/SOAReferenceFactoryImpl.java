/*
 * Turns service definitions held in the local services registry into SOAReference objects, looked
 * up either by logical key alone or by application name plus logical key. The registry publisher
 * is fetched from the ESP service once, in the constructor, and used by both string-based lookups.
 * Each of those lookups ends by delegating to the ServiceDefinition overload, which only wraps the
 * definition. Registry errors during lookup are traced rather than rethrown, so a failed query
 * surfaces to callers as ObjectNotExistsException.
 */
package com.sap.esi.esp.service.server.sr.local;

import com.sap.esi.esp.esregistry.types.ServiceDefinitionsList;
import com.sap.esi.esp.esregistry.types.TechnicalSearchAttributes;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAReferenceFactory;
import com.sap.esi.esp.lib.mass.entity.SOAReference;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.SRTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.sca.SCDLHelper;
import com.sap.esi.uddi.sr.api.types.ClassificationReference;
import com.sap.esi.uddi.sr.api.types.ClassificationReferenceGroup;
import com.sap.esi.uddi.sr.api.types.ServiceDefinition;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

public class SOAReferenceFactoryImpl implements SOAReferenceFactory {

    private final ESPServiceInterface espService;
    private final SOALocalSRPublisherImpl localSRPublisher;
    private static final Location LOCATION = Location.getLocation(SOAReferenceFactoryImpl.class);

    public SOAReferenceFactoryImpl(ESPServiceInterface espService) {
        // The cast requires the ESP service to hand back a SOALocalSRPublisherImpl; any other
        // implementation fails construction with a ClassCastException.
        localSRPublisher = (SOALocalSRPublisherImpl) espService.getSOALocalSRPublisher();
        this.espService = espService;
    }

    public SOAReference findReference(String logicalKey) throws ObjectNotExistsException, TechnicalException {
        ServiceDefinition[] serviceDefinitions = null;
        try {
            serviceDefinitions = localSRPublisher.getServiceDefinitionsByLogicalKey(new String[]{logicalKey});
        } catch (SRTechnicalException e) {
            LOCATION.traceThrowableT(Severity.INFO, "Logical key " + logicalKey + " not found in the Local SR(LOG)", e);
        }

        if (serviceDefinitions == null) {
            throw new ObjectNotExistsException("interface definition with logical key : "
                    + logicalKey + " not found");
        }

        // A logical key must resolve to exactly one definition; two matches, for example, produce
        // the message "2 Interface Definition found in the Local SR for logical key : ...".
        if (serviceDefinitions.length > 1) {
            throw new TechnicalException(serviceDefinitions.length + " Interface Definition found in the Local SR for logical key : " + logicalKey);
        }
        return findReference(serviceDefinitions[0]);
    }

    public SOAReference findReference(ServiceDefinition serviceDefinition) throws ObjectNotExistsException,
            TechnicalException {

        // No registry access happens here, so neither declared exception is raised by this
        // overload.
        return new SOAReference(serviceDefinition);
    }

    public SOAReference findReference(String applicationName, String logicalKey) throws ObjectNotExistsException,
            TechnicalException {

        ServiceDefinition serviceDefinition = null;
        try {
            TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
            technicalSearchAttributes.setPhysicalSystemSldIDs(new String[]{""});

            // Queries interface definitions with the wildcard name "*" and the range arguments 0
            // and 1000; the result holds only summary infos, so full definitions are fetched
            // afterwards by key.
            ServiceDefinitionsList definitionsList = localSRPublisher.findInterfaceDefinitionsByName(
                    "*",
                    null,
                    technicalSearchAttributes,
                    0, 1000);

            ServiceDefinition[] serviceDefinitions = null;

            // Collects the key of every summary info so that all full definitions can be loaded in
            // a single getServiceDefinitions call.
            String[] Keys = new String[definitionsList.getServiceDefinitionInfos().length];
            for (int i = 0; i < definitionsList.getServiceDefinitionInfos().length; i++) {
                Keys[i] = definitionsList.getServiceDefinitionInfos()[i].getKey();
            }

            serviceDefinitions = localSRPublisher.getServiceDefinitions(Keys);

            // Prefer the definition with the matching logical key that is also classified with the application name
            for (ServiceDefinition definition : serviceDefinitions) {
                // Set when any classification in any group has a system whose qualified-name local
                // part is "ApplicationName" and whose value equals applicationName.
                boolean appNameFound = false;
                ClassificationReferenceGroup[] clRefGroups = definition.getClassifications().getClassificationReferenceGroups();
                for (ClassificationReferenceGroup clRefGroup : clRefGroups) {
                	ClassificationReference[] clRefs = clRefGroup.getClassificationReferences(); 
	                for (ClassificationReference clRef : clRefs) {
                        if (clRef.getClassificationSystemKey().getQname().getLocalPart().equals("ApplicationName")) {
                            if (applicationName.equals(clRef.getValue())) {
                                appNameFound = true;
                            }
                        }
                    }
                }
                // Every logical-key match becomes the current candidate, and later matches
                // overwrite earlier ones; only a match that also carries the application name
                // stops the scan. With definitions A (key K, app X) then B (key K, no app), asking
                // for app X returns A; asking for app Y returns B.
                if (logicalKey.equals(definition.getServiceDefinitionKey().getLogicalKey())) {
                    serviceDefinition = definition;
                    if (appNameFound) {
                        break;
                    }
                }
            }
        } catch (SRTechnicalException e) {
            // Errors are traced at ERROR level and the method falls through to the not-found
            // check, unless a candidate had already been chosen before the failure.
            LOCATION.traceThrowableT(Severity.ERROR,e.getMessage(),e);
        }


        if (serviceDefinition == null) {
            throw new ObjectNotExistsException("interface definition with logical key : "
                    + logicalKey + " not found");
        }
        return findReference(serviceDefinition);
    }

    public String generateLogicalKeyByAppNameAndLogicalKey(String applicationName, String logicalKey, boolean consumer) throws TechnicalException {
        SCDLHelper scdlHelper = new SCDLHelper();
        // A new SCDLHelper is created on every call and is given the ESP service to build the key
        // from the application name and logical key.
        return scdlHelper.generateSCDLLogicalKey(applicationName, logicalKey, true, espService);
    }
}
