package com.sap.esi.esp.interfaces.server;

import com.sap.engine.interfaces.webservices.admin.saml.SAMLConfigManager;
import com.sap.engine.interfaces.webservices.admin.ui.UIMetaData;
import com.sap.engine.services.webservices.reverseproxy.WSReverseProxyConfiguration;
import com.sap.esi.esp.lib.mass.SOALocalSRPublisher;
import com.sap.esi.esp.lib.mm.config.BinaryPersistentHelper;
import com.sap.esi.esp.lib.mm.config.DestinationCreator;
import com.sap.esi.esp.lib.mm.config.ESPServiceListener;
import com.sap.esi.esp.lib.mm.config.SRConfigurationManager;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.dt.VariantID;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.service.server.ClusterComunicatorHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single-service configuration of the web services: interface definitions, their runtime
 * configurations (read, created, updated, locked, deleted), the service endpoints of provider
 * configurations and the logical ports of consumer configurations, with the helpers they are
 * stored and distributed through.
 * <p>
 * Endpoints and logical ports are found by display name. A runtime configuration must be locked
 * before it is deleted or updated through the RuntimeConfiguration-based methods.
 */
public interface WSConfigurationInterface {

	/** Version text of the configuration service. */
	public String getVersion() throws TechnicalException;

	/** UI metadata merged from all registered providers, in registration order. */
	public UIMetaData[] getUIMetaData() throws TechnicalException;

	/** Value of a property of the service, null if it is not set. */
	public String getServiceProperty(String key) throws TechnicalException;

	/** Search criteria with all keys known to getInterfaceDefinitions(boolean, Map) and no values. */
	public HashMap initEmptySearchCriteria();

	// ---------------- interface definitions ----------------

	public InterfaceDefinition getInterfaceDefinition(boolean consumer, String interfaceName)
			throws ObjectNotExistsException, TechnicalException;

	public InterfaceDefinition[] getInterfaceDefinitions(boolean consumer);

	public InterfaceDefinition[] getInterfaceDefinitions(boolean consumer, String applicationName)
			throws TechnicalException;

	public InterfaceDefinition[] getInterfaceDefinitions(boolean consumer, Map<String, String> searchCriteria)
			throws TechnicalException;

	/** Provider interface definitions that are not available for XI. */
	public List<InterfaceDefinition> getXIDisabledProviderInterfaceDefinitions();

	public boolean isApplicationRegistered(String applicationName) throws TechnicalException;

	// ---------------- runtime configurations ----------------

	public RuntimeConfiguration[] getRuntimeConfigurations(boolean consumer, String ifDefName)
			throws ObjectNotExistsException, TechnicalException;

	/** As getRuntimeConfigurations(boolean, String), for the given application and read mode. */
	public RuntimeConfiguration[] getRuntimeConfigurations(boolean consumer, String ifDefName, String appName,
			int mode) throws ObjectNotExistsException, TechnicalException;

	public RuntimeConfiguration readRuntimeConfiguration(boolean consumer, String rtConfigName, String ifDefName)
			throws ObjectNotExistsException, TechnicalException;

	public RuntimeConfiguration createRuntimeConfiguration(String rtConfigName, String ifDefName,
			ServiceData serviceData) throws ObjectExistsException, ObjectNotExistsException,
			ObjectLockedException, TechnicalException;

	public RuntimeConfiguration updateRuntimeConfiguration(boolean consumer, String rtConfigName, String ifDefName,
			ServiceData serviceData) throws ObjectNotExistsException, ObjectNotLockedException, TechnicalException;

	/**
	 * Updates one binding of the configuration: the binding named bindingName is taken from
	 * serviceData, or removed when remove is true. Returns the name of the binding stored.
	 */
	public String updateRuntimeConfiguration(boolean consumer, String rtConfigName, String ifDefName,
			ServiceData serviceData, String bindingName, Boolean remove) throws ObjectNotExistsException,
			ObjectNotLockedException, TechnicalException;

	public void deleteRuntimeConfiguration(boolean consumer, String rtConfigName, String ifDefName)
			throws ObjectNotLockedException, ObjectNotExistsException, TechnicalException;

	public void deleteRuntimeConfiguration(RuntimeConfiguration rtConfig) throws ObjectNotLockedException,
			ObjectNotExistsException, TechnicalException;

	public void lockRuntimeConfiguration(RuntimeConfiguration rtConfig) throws ObjectLockedException,
			TechnicalException;

	public void unlockRuntimeConfiguration(RuntimeConfiguration rtConfig) throws ObjectNotLockedException,
			TechnicalException;

	public BindingData updateDefaultBinding(BindingData bindingData, VariantID variant) throws TechnicalException;

	/** The consumer configuration of a proxy definition of an application, null if there is none. */
	public SingleService getConsumerSingleService(String appName, String proxyDefId) throws TechnicalException;

	/** True if the binding bdName of the consumer configuration came with a deployed JEE5 client. */
	public boolean isJEE5DeployedConfigurationClient(String ifName, String rtName, String bdName)
			throws ObjectNotExistsException, TechnicalException;

	// ---------------- service endpoints ----------------

	public void createServiceEndpoint(String ifdefName, String rtConfigName, String serviceEndpointName,
			String[] authType) throws ObjectNotExistsException, TechnicalException;

	public void deleteServiceEndpoint(String ifdefName, String rtConfigName, String serviceEndpointName)
			throws ObjectNotExistsException, TechnicalException;

	public String[] getServiceEndpointNames(String ifdefName, String rtConfigName)
			throws ObjectNotExistsException, TechnicalException;

	public String[] getServiceEndpointAuthType(String ifdefName, String rtConfigName, String serviceEndpointName)
			throws ObjectNotExistsException, TechnicalException;

	// ---------------- logical ports ----------------

	public String[] getLogicalPortNames(String ifdefName) throws ObjectNotExistsException, TechnicalException;

	public String getDefaultLogicalPort(String ifdefName) throws ObjectNotExistsException, TechnicalException;

	public void setDefaultLogicalPort(String ifdefName, String logicalPortName) throws ObjectNotExistsException,
			TechnicalException;

	public void createLogicalPortNoAuth(String ifdefName, String logicalPortName, String endpointUrl)
			throws ObjectNotExistsException, TechnicalException;

	public void createLogicalPortUser(String ifdefName, String logicalPortName, String endpointUrl, String user,
			String pass) throws ObjectNotExistsException, TechnicalException;

	public void createLogicalPortSSO(String ifdefName, String logicalPortName, String endpointUrl)
			throws ObjectNotExistsException, TechnicalException;

	public void updateLogicalPortEndpoint(String ifdefName, String logicalPortName, String endpointUrl)
			throws ObjectNotExistsException, TechnicalException;

	public String getLogicalPortEnpointUrl(String ifdefName, String logicalPortName)
			throws ObjectNotExistsException, TechnicalException;

	/** As getLogicalPortEnpointUrl(String, String), for the given application and read mode. */
	public String getLogicalPortEnpointUrl(String ifdefName, String logicalPortName, String appName, int mode)
			throws ObjectNotExistsException, TechnicalException;

	public String getLogicalPortAuthType(String ifdefName, String logicalPortName)
			throws ObjectNotExistsException, TechnicalException;

	public void deleteLogicalPort(String ifdefName, String logicalPortName) throws ObjectNotExistsException,
			TechnicalException;

	/** As deleteLogicalPort(String, String), for the given application and read mode. */
	public void deleteLogicalPort(String ifdefName, String logicalPortName, String appName, int mode)
			throws ObjectNotExistsException, TechnicalException;

	// ---------------- helpers and listeners ----------------

	public SAMLConfigManager getSAMLConfigManager();

	public WSReverseProxyConfiguration getWsReverseProxyConfiguration() throws TechnicalException;

	public BinaryPersistentHelper getBinaryPersistentHelper();

	public ClusterComunicatorHelper getClusterComunicatorHelper();

	public DestinationCreator getDestinationCreator() throws TechnicalException;

	public SRConfigurationManager getSRConfigurationManager();

	public SOALocalSRPublisher getSOALocalSRPublisher();

	/** The listener is told of the events of the service's own objects until it is unregistered. */
	public void registerEventListener(ESPServiceListener listener);
}
