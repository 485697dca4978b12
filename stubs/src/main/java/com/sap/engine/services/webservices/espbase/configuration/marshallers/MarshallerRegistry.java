/*
 * Stand-in for the host application server's web-services framework: hands out marshaller
 * factories. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration.marshallers;

import com.sap.engine.services.webservices.espbase.configuration.ConfigurationMarshallerFactory;

public class MarshallerRegistry {
	/**
	 * A new factory on each call, so marshallers registered on one do not reach others.
	 */
	public static ConfigurationMarshallerFactory getInitializedFactory() {
		return new ConfigurationMarshallerFactory();
	}
}
