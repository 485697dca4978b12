/*
 * Stand-in for the host server's SCA container: the provider the SCA runtime asks for the
 * connectivity configuration of a reference. Not the real library.
 */
package com.sap.engine.interfaces.sca.config;

import com.sap.engine.interfaces.sca.config.exception.ESBConfigurationException;

import javax.xml.namespace.QName;

public abstract class ESBConfigurationFactory {

	public abstract ESBConfigurationObject getConfiguration(String appName, QName composite, String component,
			String reference, String bindingType) throws ESBConfigurationException;

	public abstract QName getReferenceInterface(String appName, QName composite, String component,
			String reference, String bindingType) throws ESBConfigurationException;

	public abstract boolean isConnectivityRegistered(String type) throws ESBConfigurationException;

	public abstract String[] getConnectivityTypes() throws ESBConfigurationException;
}
