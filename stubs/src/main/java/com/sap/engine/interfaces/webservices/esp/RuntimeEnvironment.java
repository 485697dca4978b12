/*
 * Stand-in for the host application server's web-services runtime: the environment (JNDI
 * "wsContext/RuntimeEnvironment") provider protocols register with. Not the real library.
 */
package com.sap.engine.interfaces.webservices.esp;

import com.sap.engine.interfaces.webservices.runtime.RuntimeProcessException;

public interface RuntimeEnvironment {

	/**
	 * A second protocol of a registered name is refused.
	 */
	public void registerProviderProtocol(ProviderProtocol protocol) throws RuntimeProcessException;

	/**
	 * An unknown name is refused.
	 */
	public void unregisterProviderProtocol(String protocolName) throws RuntimeProcessException;
}
