/*
 * Checked exception; @ApplicationException(rollback=true) makes the EJB container mark the current
 * transaction for rollback.
 */
package com.sap.esi.sea.api.persistence.exceptions;

import javax.ejb.ApplicationException;

@ApplicationException(rollback=true)
public class SeaEntityNotFoundException extends Exception {

		private static final long serialVersionUID = 279220209700010171L;

		public SeaEntityNotFoundException(String message){
			super(message);
		}
}
