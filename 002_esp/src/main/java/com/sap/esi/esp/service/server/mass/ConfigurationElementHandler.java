package com.sap.esi.esp.service.server.mass;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.SOAObjectTypeHandler;

/**
 *         Handler for configuration elements; delete and process do nothing.
 */
public class ConfigurationElementHandler implements SOAObjectTypeHandler {

    // Constructors..................................................................................................................
    /**
     * Constructor; the ESP service is not used.
     * 
     * @param espService
     *            the ESP Service
     */
    public ConfigurationElementHandler(ESPServiceInterface espService) {
    }

    
    /**
     * Binds this handler to CONFIGURATION_ELEMENT. With empty delete and process bodies, deleting
     * or processing such objects triggers no action.
     */
    @Override
	public SOAObjectType getHandledType() {
        return SOAObjectType.CONFIGURATION_ELEMENT;
    }

    
    @Override
    public void delete(SOAObject soaObject) {
    
    }


    @Override
    public void process(SOAObject soaObject) {
    
    }

}
