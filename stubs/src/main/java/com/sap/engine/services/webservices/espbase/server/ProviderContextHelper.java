/*
 * Stand-in for the host application server's web-services runtime: the configuration context of a
 * request on the provider side, with the protocols that process it (e.g. "AddressingProtocol").
 * Not the real library.
 */
package com.sap.engine.services.webservices.espbase.server;

import com.sap.engine.interfaces.webservices.esp.ConfigurationContext;
import com.sap.engine.services.webservices.espbase.server.additions.wsa.ProviderAddressingProtocol;

import java.util.HashMap;
import java.util.Map;

public class ProviderContextHelper implements ConfigurationContext {
	private final String requestTo;
	private final Map<String, Object> protocols = new HashMap<String, Object>();

	/**
	 * The context of a request addressed (wsa:To) to requestTo.
	 */
	public ProviderContextHelper(String requestTo) {
		this.requestTo = requestTo;
		protocols.put(ProviderAddressingProtocol.PROTOCOL_NAME, new ProviderAddressingProtocol());
	}

	/**
	 * The protocol of that name, null when the request has none.
	 */
	public Object getProtocol(String name) {
		return protocols.get(name);
	}

	/**
	 * For the protocols of the runtime: the address the request was sent to.
	 */
	public static String requestToOf(ProviderContextHelper context) {
		return context.requestTo;
	}
}
