/*
 * Message-only exception type; its constructor forwards the text unchanged to TechnicalException
 * without a cause.
 */
package com.sap.esi.esp.lib.mm.config.exceptions;

public class MergeTechnicalException extends TechnicalException {

	private static final long serialVersionUID = -2554486273816921448L;

	public MergeTechnicalException(String message) {
		super(message);
	}

}
