package com.sap.esi.esp.service.server.deploy;

import java.util.Vector;

/**
 * Thrown when an {@link Action} cannot be performed or rolled back. A rollback that goes on after
 * single failures throws one exception carrying the collected warnings.
 */
public class ActionException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The warnings collected during the action; empty when none were given.
	 */
	private final Vector<String> warnings;

	public ActionException(String message) {
		super(message);
		this.warnings = new Vector<String>();
	}

	public ActionException(Throwable cause) {
		super(cause);
		this.warnings = new Vector<String>();
	}

	public ActionException(String message, Throwable cause) {
		super(message, cause);
		this.warnings = new Vector<String>();
	}

	/**
	 * The message is the warnings, one a line.
	 */
	public ActionException(Vector<String> warnings) {
		super(String.join("\r\n", warnings));
		this.warnings = warnings;
	}

	public Vector<String> getWarnings() {
		return warnings;
	}
}
