/*
 * Stand-in for the host application server's dynamic web-services client: the settings of the
 * service factory, by name (e.g. "DynamicProxy.EntityResolver", the resolver that downloads
 * WSDLs). Not the real library.
 */
package com.sap.engine.services.webservices.espbase.client.dynamic;

import java.util.HashMap;

public class ServiceFactoryConfig extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;
}
