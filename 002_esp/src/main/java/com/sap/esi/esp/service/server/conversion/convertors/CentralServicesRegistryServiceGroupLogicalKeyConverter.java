/*
 * Queries every consumer group through the SOA configuration manager and switches those whose
 * registry status is PUBLISHED to UPDATED. It then starts a batch job at once. The id from getId
 * and the message key identify this conversion.
 */
package com.sap.esi.esp.service.server.conversion.convertors;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.SOAPublicationObject;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.conversion.AbstractConvertor;

import java.util.Set;

/**
 * This conerter will force update of all the Consumer groups in Central
 * services registry, to fill logical key which identifies each consumer group
 * uniquely
 * 
 */
public class CentralServicesRegistryServiceGroupLogicalKeyConverter extends
		AbstractConvertor {

	private static final String ID = "MIGRATE_CENTRAL_SERVICES_REGISTRY_SG_LOGICAL_KEY";
	private final SOAConfigurationManager soaManager;

	public CentralServicesRegistryServiceGroupLogicalKeyConverter(
			ESPServiceInterface espService) {
		super(espService);
		soaManager = espService.getSoaConfigurationManager();
	}

	@Override
	public Set<String> dependsOnConvertors() {
		// Returns null rather than a set of convertor ids.
		return null;
	}

	@Override
	public void execute() throws TechnicalException {
		SOAObjectQuery query = new SOAObjectQuery();
		query.setType(SOAObjectType.CONSUMER_GROUP);
		SOAObject[] soaObjects = soaManager.findObjects(query);

		// The cast to ConsumerGroup relies on the query being limited to CONSUMER_GROUP objects.
		// Groups in any other registry status are left as they are.
		for (SOAObject object : soaObjects) {
			ConsumerGroup cg = (ConsumerGroup) object;
			if (cg.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.PUBLISHED) {
				soaManager.setPublicationStatus(cg,
						SOAPublicationObject.SERVICE_REGISTRY_STATUS.UPDATED);
			}
		}
		// The job is started once, after the loop, so the status changes for all groups come
		// before it. An exception from findObjects or setPublicationStatus ends execute before
		// this point, and no job is started.
		soaManager.getSoaBatchManipulator().startBatchJobNow(
				"Converting Service groups in central services registry",
				true, null);

	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public String getLocalaizableErrorMessage() {
		return "CONVERTOR_CENTRAL_SR_SG_LOGICAL_KEY";
	}
}
