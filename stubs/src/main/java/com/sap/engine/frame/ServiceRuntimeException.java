/*
 * Stand-in for the host application server's service framework: an unchecked failure of a
 * service, e.g. while it stops. Not the real library.
 */
package com.sap.engine.frame;

public class ServiceRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ServiceRuntimeException(Throwable cause) {
		super(cause);
	}
}
