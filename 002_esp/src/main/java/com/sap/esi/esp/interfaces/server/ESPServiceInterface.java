package com.sap.esi.esp.interfaces.server;

import com.sap.esi.esp.lib.esb.ConnectivityConfigurationManager;
import com.sap.esi.esp.lib.esb.ws.WSManualConfigurator;
import com.sap.esi.esp.lib.mass.SOACentralSRPublisher;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAConfigurationRegistry;
import com.sap.esi.esp.lib.mass.SOAReferenceFactory;
import com.sap.esi.esp.lib.mm.config.WSDeploymentDescriptionReader;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

/**
 * The service's interface ("tc~esi~esp~api", JNDI "tc~esi~esp~srv"): the single-service
 * configuration plus the mass configuration, the connectivity configurations and the services
 * registries built on it.
 */
public interface ESPServiceInterface extends WSConfigurationInterface {

	/** The mass-configuration manager; null until the service is initialised. */
	public SOAConfigurationManager getSoaConfigurationManager();

	/** The connectivity-configuration manager; null until the service is initialised. */
	public ConnectivityConfigurationManager getConnectivityConfigurationManager();

	/** The consumer-groups registry, created on first use. */
	public SOAConfigurationRegistry getSOAConfigurationRegistry();

	public SOAReferenceFactory getSOAReferenceFactory() throws TechnicalException;

	public WSManualConfigurator getWSManualConfigurator() throws TechnicalException;

	public SOACentralSRPublisher getSOACentralSRPublisher() throws TechnicalException;

	public WSDeploymentDescriptionReader getWSDeploymentDescriptorReader();

	/**
	 * True if the provider endpoint bdName of the configuration rtName of interface ifName was
	 * created from a profile (smart configuration).
	 */
	public boolean isSmartConfigurationEndpoint(String ifName, String rtName, String bdName)
			throws ObjectNotExistsException, TechnicalException;

	/** The consumer counterpart of isSmartConfigurationEndpoint, for logical ports. */
	public boolean isSmartConfigurationLogicalPort(String ifName, String rtName, String bdName)
			throws ObjectNotExistsException, TechnicalException;
}
