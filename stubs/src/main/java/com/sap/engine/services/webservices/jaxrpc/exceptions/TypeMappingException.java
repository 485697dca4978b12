/* Stand-in for the host application server's web-services framework (JAX-RPC encoding): raised when
 * an object cannot be mapped to or from XML. Not the real library. */
package com.sap.engine.services.webservices.jaxrpc.exceptions;

public class TypeMappingException extends Exception {

	private static final long serialVersionUID = 1L;

	public TypeMappingException(String message) {
		super(message);
	}

	public TypeMappingException(String message, Throwable cause) {
		super(message, cause);
	}
}
