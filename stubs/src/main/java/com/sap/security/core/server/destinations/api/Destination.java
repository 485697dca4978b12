/*
 * Stand-in for the host application server's destination service API
 * (com.sap.security.core.server.destinations.api): a named destination. Not the real library.
 */
package com.sap.security.core.server.destinations.api;

import java.util.Properties;

public interface Destination {

	String getName();

	void setName(String name);

	Properties getDestinationProperties();
}
