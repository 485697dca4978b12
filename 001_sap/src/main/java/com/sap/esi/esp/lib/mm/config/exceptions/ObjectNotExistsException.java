package com.sap.esi.esp.lib.mm.config.exceptions;

/**
 * The requested configuration object does not exist; carries a message only.
 */
public class ObjectNotExistsException extends TechnicalException {

	private static final long serialVersionUID = -8311360584921036317L;

	public ObjectNotExistsException(String message) {
		super(message);
	}

}
