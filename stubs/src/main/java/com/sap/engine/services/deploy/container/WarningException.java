/*
 * Stand-in for the host server's deploy service: a container's step ended with warnings that do
 * not stop the deploy operation. Not the real library.
 */
package com.sap.engine.services.deploy.container;

import java.util.ArrayList;
import java.util.List;

public class WarningException extends Exception {
	private static final long serialVersionUID = 1L;

	private List<String> warnings = new ArrayList<String>();

	public WarningException() {
		super();
	}

	public WarningException(String message) {
		super(message);
	}

	public WarningException(String message, Throwable cause) {
		super(message, cause);
	}

	public List<String> getWarnings() {
		return warnings;
	}

	public void setWarnings(List<String> warnings) {
		this.warnings = warnings;
	}
}
