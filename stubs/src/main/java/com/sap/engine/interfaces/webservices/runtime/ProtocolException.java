/*
 * Stand-in for the host application server's web-services runtime: a failure of a protocol handling a message. Not the real library.
 */
package com.sap.engine.interfaces.webservices.runtime;

public class ProtocolException extends Exception {

	private static final long serialVersionUID = 1L;
}
