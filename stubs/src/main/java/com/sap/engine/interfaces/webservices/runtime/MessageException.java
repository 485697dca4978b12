/*
 * Stand-in for the host application server's web-services runtime: a message that cannot be processed. Not the real library.
 */
package com.sap.engine.interfaces.webservices.runtime;

public class MessageException extends Exception {

	private static final long serialVersionUID = 1L;
}
