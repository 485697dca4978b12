/* Stand-in for the host application server's web-services framework (JAX-RPC encoding): raised when
 * an XML document does not fit the type it is read into. Not the real library. */
package com.sap.engine.services.webservices.jaxrpc.exceptions;

public class XmlUnmarshalException extends TypeMappingException {

	private static final long serialVersionUID = 1L;

	public XmlUnmarshalException(String message) {
		super(message);
	}

	public XmlUnmarshalException(String message, Throwable cause) {
		super(message, cause);
	}
}
