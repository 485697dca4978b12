/*
 * Stand-in for the host application server's web-services runtime: the context of the web-service
 * call the current thread serves (JNDI "wsContext/ApplicationWebServiceContext"). The runtime sets
 * the call's configuration context before it calls the implementation and clears it afterwards.
 * Not the real library.
 */
package com.sap.engine.interfaces.webservices.esp;

public class ApplicationWebServiceContextExt {
	private static final ThreadLocal<ConfigurationContext> CURRENT = new ThreadLocal<ConfigurationContext>();

	/**
	 * The configuration context of the call on this thread, null outside a call.
	 */
	public ConfigurationContext getConfigurationContext() {
		return CURRENT.get();
	}

	/**
	 * Sets (or with null clears) the configuration context of the call on this thread.
	 */
	public static void setCurrentContext(ConfigurationContext context) {
		if (context == null) {
			CURRENT.remove();
		} else {
			CURRENT.set(context);
		}
	}
}
