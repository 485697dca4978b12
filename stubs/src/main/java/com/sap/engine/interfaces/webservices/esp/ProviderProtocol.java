/*
 * Stand-in for the host application server's web-services runtime: a protocol registered with the
 * runtime environment, called on the requests, responses and faults of the provider side. Not the
 * real library.
 */
package com.sap.engine.interfaces.webservices.esp;

import com.sap.engine.interfaces.webservices.runtime.MessageException;
import com.sap.engine.interfaces.webservices.runtime.ProtocolException;

public interface ProviderProtocol {

	public String getProtocolName();

	public int handleRequest(ConfigurationContext context) throws ProtocolException, MessageException;

	public int handleResponse(ConfigurationContext context) throws ProtocolException;

	public int handleFault(ConfigurationContext context) throws ProtocolException;
}
