package com.sap.esi.esp.service.server.mass;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.SOAObjectTypeHandler;

/**
 *         Handler for authentication profiles; delete and process do nothing.
 */
public class AuthenticationProfileHandler implements SOAObjectTypeHandler {

    // Constructors..................................................................................................................
    /**
     * Constructor; the ESP service is not used.
     * 
     * @param espService
     *            the ESP service
     */
    public AuthenticationProfileHandler(ESPServiceInterface espService) {
    }

    
    /**
     * Binds this handler to AUTH_PROFILE. With empty delete and process bodies, deleting or
     * processing such objects triggers no action.
     */
    @Override
	public SOAObjectType getHandledType() {
        return SOAObjectType.AUTH_PROFILE;
    }

    
    @Override
    public void delete(SOAObject soaObject) {
    
    }


    @Override
    public void process(SOAObject soaObject) {
    
    }

}
