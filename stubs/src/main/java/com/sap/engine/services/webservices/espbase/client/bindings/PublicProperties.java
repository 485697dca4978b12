/*
 * Stand-in for the host application server's web-services client: the names of the public
 * runtime properties of client bindings. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.client.bindings;

import javax.xml.namespace.QName;

public class PublicProperties {

	private static final String RUNTIME_NS = "http://www.sap.com/webas/710/soap/features/runtime/";
	private static final String AUTHENTICATION_NS = "http://www.sap.com/webas/630/soap/features/authentication/";

	/** The runtime environment of a binding ("XI" for XI connectivity). */
	public static final QName XI_RUNTIME_ENVIRONMENT_RT_PROP_NAME = new QName(RUNTIME_NS, "RuntimeEnvironment");

	/** The sender service of an XI binding. */
	public static final QName XI_SENDER_SERVICE_RT_PROP_NAME = new QName(RUNTIME_NS, "SenderService");

	/** The sender party of an XI binding. */
	public static final QName XI_SENDER_PARTY_NAME_RT_PROP_NAME = new QName(RUNTIME_NS, "SenderPartyName");

	/** "true" when the binding's authentication settings come from the WSDL. */
	public static final QName IS_AUTHENTICATION_FROM_WSDL = new QName(AUTHENTICATION_NS, "IsAuthenticationFromWSDL");
}
