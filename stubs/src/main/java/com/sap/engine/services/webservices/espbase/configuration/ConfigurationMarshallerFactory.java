/*
 * Stand-in for the host application server's web-services framework: the feature marshallers a
 * configuration builder applies, in registration order. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationMarshallerFactory {
	private final List<ConfigurationMarshaller> marshallers = new ArrayList<ConfigurationMarshaller>();

	public void registerMarshaller(ConfigurationMarshaller marshaller) {
		marshallers.add(marshaller);
	}

	List<ConfigurationMarshaller> getMarshallers() {
		return marshallers;
	}
}
