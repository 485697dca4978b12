/*
 * Queries every service definition through the SOA configuration manager and switches those whose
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
import com.sap.esi.esp.lib.mass.entity.ServiceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.conversion.AbstractConvertor;

import java.util.Set;

/**
 * This converter will force update all service definitions which are in the
 * central services registry database
 * 
 */
public class CentralServicesRegistryServiceDefinitionLogicalKeyConverter
		extends AbstractConvertor {

	private static final String ID = "MIGRATE_CENTRAL_SERVICES_REGISTRY_SD_LOGICAL_KEY";
	private final SOAConfigurationManager soaManager;

	public CentralServicesRegistryServiceDefinitionLogicalKeyConverter(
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
		query.setType(SOAObjectType.SERVICE_DEFINITION);
		SOAObject[] soaObjects = soaManager.findObjects(query);

		// The cast to ServiceDefinition relies on the query being limited to SERVICE_DEFINITION
		// objects. Definitions in any other registry status are left as they are.
		for (SOAObject object : soaObjects) {
			ServiceDefinition sd = (ServiceDefinition) object;
			if (sd.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.PUBLISHED) {
				soaManager.setPublicationStatus(sd,
						SOAPublicationObject.SERVICE_REGISTRY_STATUS.UPDATED);
			}
		}
		// The job is started once, after the loop, so the status changes for all definitions come
		// before it. An exception from findObjects or setPublicationStatus ends execute before
		// this point, and no job is started.
		soaManager.getSoaBatchManipulator().startBatchJobNow(
				"Converting Service definitions in central services registry",
				true, null);

	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public String getLocalaizableErrorMessage() {
		return "CONVERTOR_CENTRAL_SR_SD_LOGICAL_KEY";
	}

}
