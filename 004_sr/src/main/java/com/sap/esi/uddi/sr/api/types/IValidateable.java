package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.api.exceptions.SRValidationException;

/**
 * Interface to be implemented by Service Registry entities that can be
 * validated (either wholly or partially) by the service registry.
 */

public interface IValidateable {
    
    /**
     * Validate a Service Registry entity via a validator.
     * 
     * @param validator
     * @throws SRValidationException
     */
    void accept(IValidator validator) throws SRValidationException;
    
}
