/* Stand-in for the host application server's web-services framework (JAX-RPC client): an HTTP
 * response with a code other than the expected one. Not the real library. */
package com.sap.engine.services.webservices.jaxrpc.exceptions;

import java.io.IOException;
import java.util.Map;

public class InvalidResponseCodeException extends IOException {

	private static final long serialVersionUID = 1L;

	/**
	 * The message holds the response code and message, so callers can tell e.g. 401 from it.
	 */
	public InvalidResponseCodeException(int responseCode, String responseMessage, Map headers, String details) {
		super("Invalid response code (" + responseCode + ") " + responseMessage + ". " + details);
	}
}
