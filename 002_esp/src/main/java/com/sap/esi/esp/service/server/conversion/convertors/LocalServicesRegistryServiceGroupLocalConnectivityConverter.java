/*
 * Finds every stored consumer group and asks the local services registry publisher to generate
 * reference proxy definitions for each one. The query asks for SOAObjects of type CONSUMER_GROUP,
 * and only those that are actually ConsumerGroup instances are passed on. Completion is traced
 * only after all groups were processed.
 */
package com.sap.esi.esp.service.server.conversion.convertors;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.conversion.AbstractConvertor;
import com.sap.esi.esp.service.server.sr.local.SOALocalSRPublisherImpl;

import java.util.Set;

public class LocalServicesRegistryServiceGroupLocalConnectivityConverter extends AbstractConvertor {

    private static final String ID = "MIGRATE_SG_LOCAL_CONNECTIVITY_KEY";

    /**
     * Object acting as a facade for the access of the local services registry library extended API
     */
    private final SOALocalSRPublisherImpl localSR;

    public LocalServicesRegistryServiceGroupLocalConnectivityConverter(ESPServiceInterface espService) {
        super(espService);
        // The cast requires the publisher returned by espService to be SOALocalSRPublisherImpl;
        // any other publisher implementation makes construction fail with a ClassCastException.
        this.localSR = (SOALocalSRPublisherImpl)espService.getSOALocalSRPublisher();
    }

    @Override
    public Set<String> dependsOnConvertors() {
        return null;
    }

    @Override
    public void execute() throws TechnicalException {
        /*-
         * find all consumer service groups and generate
         * the reference proxy definitions for each of them
        */
        migrateLegacySGwithLocalConectivity();

        if (beDebug()) {
            traceDebug("Publishing of references of already deployed applications completed.");
        }
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public String getLocalaizableErrorMessage() {
        return "CONVERTOR_LOCAL_SR_SG_LOCAL_CONNECTIVITY_KEY";
    }

    private void migrateLegacySGwithLocalConectivity() throws TechnicalException {
        final SOAObjectQuery query = new SOAObjectQuery();
        query.setType(SOAObjectType.CONSUMER_GROUP);

        final SOAObject[] soaObjects = espService.getSoaConfigurationManager().findObjects(query);

        // A null result from findObjects is treated like an empty one, and nothing is generated.
        if (soaObjects != null) {
            for (final SOAObject object : soaObjects) {
                // Objects of another runtime class are skipped silently; an exception while
                // generating one group's definitions ends the run before the groups after it.
                if (object instanceof ConsumerGroup) {
                    localSR.generateReferenceProxyDefinitions((ConsumerGroup)object);
                }
            }
        }
    }
}
