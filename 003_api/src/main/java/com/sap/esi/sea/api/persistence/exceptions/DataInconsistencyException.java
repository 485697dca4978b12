/*
 * Checked exception; @ApplicationException(rollback=true) makes the EJB container mark the current
 * transaction for rollback.
 */
package com.sap.esi.sea.api.persistence.exceptions;

import javax.ejb.ApplicationException;

@ApplicationException(rollback=true)
public class DataInconsistencyException extends Exception {

	private static final long serialVersionUID = 2237294734758388753L;

	public DataInconsistencyException(String message){
		super(message);
	}
}
