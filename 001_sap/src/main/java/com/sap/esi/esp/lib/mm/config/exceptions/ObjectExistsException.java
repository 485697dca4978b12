/*
 * Message-only exception; construction forwards the text to TechnicalException and adds no state.
 */
package com.sap.esi.esp.lib.mm.config.exceptions;

public class ObjectExistsException extends TechnicalException {

	private static final long serialVersionUID = -4261470462694165174L;

	public ObjectExistsException(String message) {
		super(message);
	}

}
