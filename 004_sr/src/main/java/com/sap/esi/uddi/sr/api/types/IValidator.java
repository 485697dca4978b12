package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.api.exceptions.SRValidationException;

/**
 * This is the interface to be used in Visitor pattern
 * implementation of the Service Registry entities validation.
 *  
 */

public interface IValidator {
	
    /**
     * Use passed validator to validate a registry entity.
     * 
     * @param validatable
     * @throws SRValidationException
     * @see IValidateable
     */
	void validate (IValidateable validatable) throws SRValidationException;
}
