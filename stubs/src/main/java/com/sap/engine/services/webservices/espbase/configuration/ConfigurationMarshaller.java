/*
 * Stand-in for the host application server's web-services framework: a feature that derives
 * configuration properties of an endpoint from the WSDL. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

public interface ConfigurationMarshaller {
	/**
	 * Adds to the binding data's first property list what the endpoint address implies.
	 */
	public void unmarshalProperties(String address, BindingData bindingData);
}
