/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.sap.esi.sea.api.currency.exception;

public class CurrencyNotFoundException extends Exception {

	private static final long serialVersionUID = 6489843861008033257L;

		public CurrencyNotFoundException(String message){
			super(message);
		}
}
