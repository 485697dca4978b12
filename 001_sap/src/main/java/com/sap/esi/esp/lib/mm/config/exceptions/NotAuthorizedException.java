/*
 * Exception type whose only constructor needs both a message and a cause, forwarding them to
 * TechnicalException.
 */
package com.sap.esi.esp.lib.mm.config.exceptions;

public class NotAuthorizedException extends TechnicalException {

	private static final long serialVersionUID = 3062453634522952630L;

	public NotAuthorizedException(String message, Throwable cause) {
		super(message, cause);
	}

}
