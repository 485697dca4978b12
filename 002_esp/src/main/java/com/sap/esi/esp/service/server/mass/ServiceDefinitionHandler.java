/*
 * Handles service definition changes for the mass configuration. Both processing and deletion look
 * up the configuration scenario elements that use the definition, then mark them for update or for
 * delete respectively. Deletion also tries to withdraw a published definition from the services
 * registry. Registry failures are only traced, so they do not stop the deletion.
 */
package com.sap.esi.esp.service.server.mass;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.SOAPublicationObject;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ServiceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.SRConnectionNotConfiguredException;
import com.sap.esi.esp.lib.mm.config.exceptions.SRTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.Map;

public class ServiceDefinitionHandler extends AbstractHandler {
	private static final Location LOCATION = Location.getLocation(ServiceDefinitionHandler.class);

	public ServiceDefinitionHandler(ESPServiceInterface espService) {
		super(espService);
	}

	@Override
	public SOAObjectType getHandledType() {
		return SOAObjectType.SERVICE_DEFINITION;
	}

	/**
	 * Hiding runs in finally, so a published definition is withdrawn from the registry even when
	 * finding or marking the assignments throws; that exception still propagates afterwards.
	 */
	@Override
	public void delete(SOAObject soaObject) throws TechnicalException {
		ServiceDefinition serviceDefinition = (ServiceDefinition)soaObject;
		try {
			Map<ConfigurationScenario, ConfigurationElement[]> resultMap = findAssignmentsByServiceDefinition(serviceDefinition);
			markAssignmentsForDelete(resultMap, true);
		} finally {
			if (serviceDefinition.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.PUBLISHED) {
				hideServiceDefinition(serviceDefinition);
			}
		}
	}

	@Override
	public void process(SOAObject serviceDefinition) throws TechnicalException {
		Map<ConfigurationScenario, ConfigurationElement[]> resultMap = findAssignmentsByServiceDefinition((ServiceDefinition)serviceDefinition);
		markAssignmentsForUpdate(resultMap, true);
	}

	/**
	 * Asks the central registry publisher to hide the definition by its id key when isPublished
	 * accepts its status. A missing connection or a registry error is traced at debug level, and
	 * any other TechnicalException at error level. None of these propagates, so the caller's
	 * deletion never fails because of the registry.
	 */
	private void hideServiceDefinition(ServiceDefinition serviceDefinition) {
		try {
			if (isPublished(serviceDefinition.getServiceRegistryStatus())) {
				if (LOCATION.beDebug()) {
					LOCATION.debugT("service definition has been published in SR, it should be unpublished");
				}
				try {
					espService.getSOACentralSRPublisher().hideServiceDefinitionById(serviceDefinition.getInfo().getId().getKey());
				} catch (SRConnectionNotConfiguredException ex) {
					LOCATION.traceThrowableT(Severity.DEBUG, "ServiceDefinition is published in ServicesRegistry, but currently no connection to ServicesRegistry or no write permission is available. ServiceDefinition is deleted even it is not unpublished from the ServicesRegistry. Possible reason could be not available or changed connection to the ServicesRegistry.", ex);
				} catch (SRTechnicalException ex) {
			        LOCATION.traceThrowableT(Severity.DEBUG, "ServiceDefinition is published in ServicesRegistry, but currently no connection to ServicesRegistry or no write permission is available. ServiceDefinition is deleted even it is not unpublished from the ServicesRegistry. Possible reason could be not available or changed connection to the ServicesRegistry.", ex);
				}
			} else {
				if (LOCATION.beDebug()) {
					LOCATION.debugT("service definition not published in SR, so just remove it");
				}
			}
		} catch (TechnicalException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		}
	}

	/**
	 * Supplies this handler's own trace location to the shared handler logic.
	 */
	@Override
	protected Location getLocation() {
		return LOCATION;
	}

}
