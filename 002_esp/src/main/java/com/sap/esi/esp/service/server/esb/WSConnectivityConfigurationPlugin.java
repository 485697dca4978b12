/*
 * Plugs the web service connectivity type into the plugin framework. Each constructor hands the
 * service to the parent and builds one WSConfigurationGenerator from the same arguments: default,
 * an explicit removal mode, or a configuration element. getConfigurationGenerator returns that
 * generator, and the other methods return fixed identifier and descriptor strings.
 */
package com.sap.esi.esp.service.server.esb;

import com.sap.esi.esp.lib.esb.ConfigurationGenerator;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;

public class WSConnectivityConfigurationPlugin extends AbstractConnectivityConfigurationPlugin
{
	/**
	 * Created once in the constructor; every call to getConfigurationGenerator returns this same
	 * instance.
	 */
	private WSConfigurationGenerator generator;

	public WSConnectivityConfigurationPlugin(ESPServiceInterfaceImpl espService) throws TechnicalException
	{
		super(espService);
		generator = new WSConfigurationGenerator(espService);
	}
	
	/**
	 * mode is passed unchanged to the generator, where it controls how logical ports are deleted
	 * on removal.
	 */
	public WSConnectivityConfigurationPlugin(ESPServiceInterfaceImpl espService, int mode)
			throws TechnicalException
	{
		super(espService);
		generator = new WSConfigurationGenerator(espService, mode);
	}

	public WSConnectivityConfigurationPlugin(ESPServiceInterfaceImpl espService, ConfigurationElement assignment)
			throws TechnicalException
	{
		super(espService);
		generator = new WSConfigurationGenerator(espService, assignment);
	}

	public String getType()
	{
		return "WS";
	}

	public String getDescription()
	{
		return "WS Connectivity Configurator";
	}

	public ConfigurationGenerator getConfigurationGenerator()
	{
		return generator;
	}

	public String getPhysicalConnectionDescriptor() throws TechnicalException
	{
		return "URN:SAP-COM:SOAP:RUNTIME:WS:CONNECTIVITY";
	}

	public String getProfileDescriptor() throws TechnicalException
	{
		return "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:PROFILE";
	}

}
