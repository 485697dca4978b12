/*
 * Stand-in for the host application server's web-services runtime: the WS-Addressing protocol of
 * the provider side; it reads the addressing headers of the current request. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.server.additions.wsa;

import com.sap.engine.services.webservices.espbase.server.ProviderContextHelper;

public class ProviderAddressingProtocol {

	public static final String PROTOCOL_NAME = "AddressingProtocol";

	/**
	 * The wsa:To of the request of the context; fails when there is none.
	 */
	public String getRequestTo(ProviderContextHelper context) throws WSAddressingException {
		String to = context == null ? null : ProviderContextHelper.requestToOf(context);
		if (to == null || to.length() == 0) {
			throw new WSAddressingException("The request has no wsa:To address");
		}
		return to;
	}
}
