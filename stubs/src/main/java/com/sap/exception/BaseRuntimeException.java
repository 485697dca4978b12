/*
 * Stand-in for the host application server's unchecked exception base (com.sap.exception),
 * raised at a trace location. Not the real library.
 */
package com.sap.exception;

import com.sap.tc.logging.Location;

public class BaseRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BaseRuntimeException(Location location, Throwable cause) {
		super(cause == null ? null : cause.toString());
		if (cause != null) {
			initCause(cause);
		}
	}
}
