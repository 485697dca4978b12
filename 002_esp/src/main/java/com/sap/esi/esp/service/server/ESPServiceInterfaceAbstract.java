/*
 * Abstract base that joins the WSConfigurationImpl implementation with the ESPServiceInterface and
 * ESPServiceProxy interfaces and adds no members of its own.
 */
package com.sap.esi.esp.service.server;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.ServiceException;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.ESPServiceProxy;
import com.sap.security.core.server.destinations.api.DestinationService;

/**
 * Base class for ESPServiceInterface. Just aggregates the server-facing and
 * client-facing interfaces.
 */
public abstract class ESPServiceInterfaceAbstract extends WSConfigurationImpl
        implements ESPServiceInterface, ESPServiceProxy {

    /**
     * Passes all three arguments unchanged to WSConfigurationImpl, and any ServiceException it
     * throws reaches the subclass.
     */
    protected ESPServiceInterfaceAbstract(EspServiceFrame serviceFrame,
            ApplicationServiceContext serviceContext,
            DestinationService destinationService) throws ServiceException {
        super(serviceFrame, serviceContext, destinationService);
    }
}
