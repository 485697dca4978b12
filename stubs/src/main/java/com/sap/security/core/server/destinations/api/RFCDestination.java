/*
 * Stand-in for the host application server's destination service API
 * (com.sap.security.core.server.destinations.api): an RFC destination, the JCo connection
 * properties with the authentication, connection and pool modes. Not the real library.
 */
package com.sap.security.core.server.destinations.api;

import java.util.Properties;

public class RFCDestination extends DestinationBase {

	private static final long serialVersionUID = 1L;

	public static final String AUTHENTICATION_MODE = "AuthenticationMode";
	public static final String CONNECTION_MODE = "ConnectionMode";
	public static final String POOL_MODE = "PoolMode";

	/**
	 * Replaces the settings with the JCo properties and the three modes.
	 */
	public void setJcoProperties(String authenticationMode, String connectionMode, String poolMode, Properties jcoProperties) {
		properties.clear();
		if (jcoProperties != null) {
			for (String key : jcoProperties.stringPropertyNames()) {
				properties.setProperty(key, jcoProperties.getProperty(key));
			}
		}
		set(AUTHENTICATION_MODE, authenticationMode);
		set(CONNECTION_MODE, connectionMode);
		set(POOL_MODE, poolMode);
	}

	/** The JCo properties (the settings without the three modes). */
	public Properties getJcoProperties() {
		Properties jco = new Properties();
		for (String key : properties.stringPropertyNames()) {
			if (!key.equals(AUTHENTICATION_MODE) && !key.equals(CONNECTION_MODE) && !key.equals(POOL_MODE)) {
				jco.setProperty(key, properties.getProperty(key));
			}
		}
		return jco;
	}
}
