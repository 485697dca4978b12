/*
 * Stand-in for the host application server's destination service API
 * (com.sap.security.core.server.destinations.api): a web-service destination of type "WSConsumer".
 * Not the real library.
 */
package com.sap.security.core.server.destinations.api;

public class WSConsumerDestinationInternal extends WSDestinationInternal {

	private static final long serialVersionUID = 1L;
}
