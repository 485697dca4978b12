/*
 * Stand-in for the host application server's dynamic web-services client: the configuration a
 * dynamic invocation runs with (the WSDL, the interface and the binding chosen for the call). Not
 * the real library.
 */
package com.sap.engine.services.webservices.espbase.client.dynamic.configuration;

import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.wsdl.Definitions;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

public interface DIIConfigurationContext {

	public Definitions getDefinitions();

	public String getWSDLUrl();

	public QName getInterfaceName() throws ServiceException;

	public BindingData selectBindingData(BindingData[] bindingData, String name) throws ServiceException;
}
