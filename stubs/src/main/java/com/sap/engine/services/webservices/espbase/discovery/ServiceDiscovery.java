/*
 * Stand-in for the host application server's web-services discovery API: finds the WSDL of a port
 * type behind a logical target; the configuration service plugs its implementation into the
 * dynamic client. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.discovery;

import java.io.IOException;

import javax.xml.namespace.QName;

public interface ServiceDiscovery {

	public ServiceDiscovery newInstance();

	public String getWSDLUrl(String ltName, QName portTypeName)
			throws TargetNotMappedException, IOException, TargetConfigurationException;
}
