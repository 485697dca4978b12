/*
 * Exception type whose four constructors pass an optional message and cause unchanged to
 * TechnicalException, mirroring the standard Throwable constructor set.
 */
package com.sap.esi.esp.lib.mm.config.exceptions;

public class DependencyApplicatorException extends TechnicalException {

	private static final long serialVersionUID = -5396524199309873708L;

	/*
	 * DO NOT LOG while conctructing the Exception.
	 */

	public DependencyApplicatorException() {
		super();
	}

	public DependencyApplicatorException(String message, Throwable cause) {
		super(message, cause);
	}

	public DependencyApplicatorException(String message) {
		super(message);
	}

	/**
	 * How a cause-only instance builds its message is left entirely to TechnicalException.
	 */
	public DependencyApplicatorException(Throwable cause) {
		super(cause);
	}
}
