package com.sap.esi.esp.service.server;
import com.sap.engine.interfaces.webservices.runtime.HTTPProxy;
import com.sap.engine.interfaces.webservices.runtime.WSDLInfo;
import com.sap.engine.services.webservices.espbase.espsrv.ESPServiceProxy;
import com.sap.engine.services.webservices.espbase.espsrv.ESPTechnicalException;
import com.sap.engine.services.webservices.espbase.espsrv.ESPWSReverseProxyConfiguration;
import com.sap.engine.services.webservices.espbase.espsrv.ESPWebserviceHttpProxyHelper;
import com.sap.engine.services.webservices.espbase.espsrv.proxy.WSMappingResult;
import com.sap.esi.esp.interfaces.server.WSConfigurationInterface;
import com.sap.esi.esp.lib.ctc.CTCUtils;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.resources.LogResourceAccessor;
import com.sap.esi.esp.lib.mm.config.ConfigurationRoot;
import com.sap.esi.esp.lib.mm.config.ESPServiceListener;
import com.sap.esi.esp.lib.mm.config.LogicalPortInfo;
import com.sap.esi.esp.lib.mm.config.SRConfigurationManager;
import com.sap.esi.esp.lib.mm.config.ShellConfigurationManager;
import com.sap.esi.esp.lib.mm.config.Utility;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.service.server.deploy.ws.WSDeploymentPlugin;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public abstract class WSConfigurationImpl extends WSConfigManagerImpl implements
		WSConfigurationInterface, ShellConfigurationManager,
		SRConfigurationManager, ESPServiceProxy, CTCUtils {

	protected final static Category CONFIGURATION = Category.getCategory(
			Category.SYS_ENTERPRISE_SERVICES, "Configuration");

	protected static final LogResourceAccessor logResourceAccessor = LogResourceAccessor
			.getResourceAccessor();

	protected final static Location LOCATION = Location.getLocation(WSConfigurationImpl.class);

	/** Single services list which keep last configuration state */
	private ArrayList<SingleService> singleServices = null;

	/** Manager for cluster message communication */
	protected ClusterComunicatorHelper clusterManager;

	/** interface for deployment events */
	protected WSDeploymentPlugin deploymentEventListener;

	/** reverse proxy configuration used for WSDL retrieval */
	private WSReverseProxyConfigurationImpl reverseProxyConfiguration;

	/**
	 * Updates the runtime configuration for a single binding and returns the
	 * first resulting destination name, or null.
	 * 
	 * @param consumer
	 * @param rtConfigName
	 * @param ifDefName
	 * @param serviceData
	 * @param bindingName
	 * @param remove
	 * @return
	 */
	public synchronized String updateRuntimeConfiguration(boolean consumer,
			String rtConfigName, String ifDefName, ServiceData serviceData,
			String bindingName, Boolean remove)
			throws ObjectNotExistsException, ObjectNotLockedException,
			TechnicalException {
		// This wraps a single binding name in an array and returns the first destination name. It
		// returns null when the array call returns null or an empty array.
		String[] destNames = updateRuntimeConfiguration(consumer, rtConfigName,
				ifDefName, serviceData, new String[] { bindingName }, remove);
		if (destNames != null && destNames.length > 0) {
			return destNames[0];
		}
		return null;
	}

	/**
	 * Reads the runtime configuration by name and updates it.
	 * 
	 * @param consumer
	 * @param rtConfigName
	 * @param ifDefName
	 * @param serviceData
	 * @param bindingNames
	 * @param remove
	 * @return
	 */
	public synchronized String[] updateRuntimeConfiguration(boolean consumer,
			String rtConfigName, String ifDefName, ServiceData serviceData,
			String[] bindingNames, Boolean remove)
			throws ObjectNotExistsException, ObjectNotLockedException,
			TechnicalException {
		// This looks the runtime configuration up by name. Lookup failures surface as the declared
		// exceptions before any lock is taken.
		RuntimeConfiguration rtConfig = readRuntimeConfiguration(consumer,
				rtConfigName, ifDefName);
		return updateRuntimeConfiguration(consumer, rtConfig, ifDefName,
				serviceData, bindingNames, remove);
	}

	/**
	 * Method updates runtime configuration data.
	 * 
	 * @param consumer
	 *            indicates if configuration is client or provider
	 * @param rtConfig
	 *            runtime configuration to update
	 * @param ifDefName
	 *            interface definition name
	 * @param serviceData
	 *            ServiceData which contain ServiceName and BindingData list
	 * @param bindingNames
	 *            binding display names
	 * @param remove
	 *            flag passed on when storing the given bindings
	 * @return destination names, or null
	 */
	public synchronized String[] updateRuntimeConfiguration(boolean consumer,
			RuntimeConfiguration rtConfig, String ifDefName,
			ServiceData serviceData, String[] bindingNames, Boolean remove)
			throws ObjectNotExistsException, ObjectNotLockedException,
			TechnicalException {
		InterfaceDefinition ifDef = rtConfig.getInterfaceDefinition();
		String rtConfigName = rtConfig.getName();
		// The update is logged at info when either the configuration or the changes category has
		// info enabled.
		if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo()
				|| LOGManipulator.CATEGORY_CHANGES.beInfo()) {
			LOGManipulator.multipleCategoriesLog(300,
					LOGManipulator.CATEGORY_CONFIGURATION,
					LOGManipulator.CATEGORY_CHANGES, LOCATION,
					"Update ws configuration", new Object[] {
							Boolean.valueOf(consumer), ifDefName, rtConfigName });
		}

		// Illegal character check
		// For provider (BindingDatas of consumer are just for WSDL mapping)
		String[] destinationNames = null;
		BindingData[] bindingDatas = serviceData.getBindingData();
		// Every binding display name must be a valid NCName. Only a provider fails with
		// TechnicalException on a bad name; for a consumer the problem is only written to debug
		// trace.
		for (int i = 0; i < bindingDatas.length; i++) {
			BindingData bindingData = bindingDatas[i];
			String bdataName = bindingData.getDisplayName();
			int illegalCharacter = Utility.checkNCName(bdataName);
			if (illegalCharacter != -1) {
				String illegalString = ((consumer) ? "consumer" : "provider")
						+ " binding display name is illegal : " + bdataName
						+ ", illegal character : "
						+ bdataName.charAt(illegalCharacter);
				if (LOCATION.beDebug())
					LOCATION.debugT(illegalString);
				if (!consumer)
					// do not throw exception for consumer
					throw new TechnicalException(illegalString);
			}
		}

		// The lock is held for the whole read-modify-store sequence. The finally block releases it
		// even when the erase check or the store throws.
		lockRuntimeConfigurationInternal(rtConfig);
		try {
			SingleService oldService = getSingleService(rtConfig.isClient(),
					rtConfig.getName(), rtConfig.getInterfaceDefinitionName());
			// A missing persisted service is logged as an error, and processing continues with one
			// built from rtConfig. The copy loop below then reads the current config's own
			// bindings as the old ones.
			if (oldService == null) { // if there is no old service, create a
				// fake one, to avoid NPE
				LOCATION.errorT("not found persistent object for configuration "
						+ rtConfig.getLockName()
						+ " in method");
				LOCATION.errorT("updateRuntimeConfiguration(boolean consumer, String rtConfigName, String ifDefName, ServiceData serviceData)");
				oldService = new SingleService(rtConfig);
			}
			// A service flagged for erasure cannot be updated. The exception is raised inside the
			// try, so the lock is still released.
			if (oldService.isErase()) {
				throw new TechnicalException();
			}
			SingleService newService = new SingleService(rtConfig
					.getInterfaceDefinition().getApplicationName(), consumer,
					ifDefName, rtConfigName, serviceData, oldService
							.isOverDeployedService());
			// Copy profile version ids to the new binding data
			BindingData[] newDatas = serviceData.getBindingData();
			// This is filled only when CONFIGURATION info logging is on, and only the logging
			// block below reads it. An old binding counts as processed only if it had a profile
			// version id and a new binding shared its display name.
			ArrayList<Integer> proccessedOldBindingsIndex = new ArrayList<Integer>();

			BindingData[] oldDatas = oldService.getService().getBindingData();
			for (int i = 0; i < oldDatas.length; i++) {
				BindingData oldData = oldDatas[i];
				SOAObjectId pvId = oldData.getProfileVersionId();
				// The label lets break i leave the inner search as soon as a new binding with the
				// same display name takes over the old profile version id. Only the first such new
				// binding receives it. Old bindings without a profile version id are never matched
				// here.
				i: if (pvId != null) {
					for (int j = 0; j < newDatas.length; j++) {
						BindingData newData = newDatas[j];
						if (newData.getDisplayName().equals(
								oldData.getDisplayName())) {
							newData.setProfileVersionId(pvId);
							if (CONFIGURATION.beInfo())
								proccessedOldBindingsIndex.add(i);
							break i;
						}
					}
				}
			}
			// The whole change-summary block is skipped unless CONFIGURATION info is on. In that
			// case the processed-index list was never filled either.
			if (CONFIGURATION.beInfo()) {
				String messageCode = "";
				Object[] arguments = new Object[2];
				arguments[0] = "";
				arguments[1] = rtConfig.getInterfaceDefinition()
						.getInternalInterfaceDefinition().getName();
				// The case is chosen by array length alone. Each old binding not marked as
				// processed above is logged as removed, one message per binding.
				if (oldDatas.length > newDatas.length) // remove binding
														// case
				{
					for (int i = 0; i < oldDatas.length; i++) {
						if (!proccessedOldBindingsIndex.contains(i)) {
							if (consumer) { // client's side
								arguments[0] = oldDatas[i].getDisplayName();
								messageCode = logResourceAccessor.getMessageText(
										Locale.getDefault(),
										"CONFIG_INFO_SIGNLE_LOGICAL_PORT_REMOVED");
							} else { // providers's side
								arguments[0] = oldDatas[i].getDisplayName();
								messageCode = logResourceAccessor.getMessageText(
										Locale.getDefault(),
										"CONFIG_INFO_SIGNLE_CONFIG_ENDPOINT_REMOVED");
							}
							LOGManipulator.multipleCategoriesLog(300,
									LOGManipulator.CATEGORY_CONFIGURATION,
									null, LOCATION,
									"SOA.cfg.000037",
									messageCode + "{0}",
									arguments);

						}
					}
				} else if (oldDatas.length == newDatas.length) {
					if (consumer) { // client's side
						messageCode = logResourceAccessor.getMessageText(
								Locale.getDefault(),
								"CONFIG_INFO_SIGNLE_LOGICAL_PORT_UPDATED");
					} else { // providers's side
						messageCode = logResourceAccessor.getMessageText(
								Locale.getDefault(),
								"CONFIG_INFO_SIGNLE_CONFIG_ENDPOINT_UPDATED");
					}
					// arguments[0] ends up holding the display name of the last old binding that
					// differs from the new one at the same index. If none differ, it stays "".
					for (int i = 0; i < oldDatas.length; i++) {
						if (!oldDatas[i].equals(newDatas[i])) {
							arguments[0] = oldDatas[i].getDisplayName();
						}
					}
					LOGManipulator.multipleCategoriesLog(300,
							LOGManipulator.CATEGORY_CONFIGURATION, null,
							LOCATION, "SOA.cfg.000038",
							messageCode + "{0}", arguments);
				} else if (newDatas.length > oldDatas.length) // creation case
				{
					if (consumer) { // client's side
						messageCode = logResourceAccessor.getMessageText(
								Locale.getDefault(),
								"CONFIG_INFO_SIGNLE_LOGICAL_PORT_CREATED");
					} else { // providers's side
						messageCode = logResourceAccessor.getMessageText(
								Locale.getDefault(),
								"CONFIG_INFO_SIGNLE_CONFIG_ENDPOINT_CREATED");
					}
					// A new binding counts as created when no old binding has the same name local
					// part. If several are new, only the last one's name is logged.
					for (int i = 0; i < newDatas.length; i++) {
						boolean found = false;
						for (int j = 0; j < oldDatas.length; j++) {
							if (newDatas[i].getName().getLocalPart().equals(
									oldDatas[j].getName().getLocalPart())) {
								found = true;
								break;
							}
						}
						if (!found) {
							arguments[0] = newDatas[i].getName().getLocalPart();
						}
					}
					LOGManipulator.multipleCategoriesLog(300,
							LOGManipulator.CATEGORY_CONFIGURATION, null,
							LOCATION, "SOA.cfg.000039",
							messageCode + "{0}", arguments);
				}
			}
			// Consumer binding data is marked for mass configuration before the new service is
			// stored.
			if (consumer) {
				markConsumerBindingDataForMassConfig(newService, ifDef);
			}

			// The local single-service state is replaced before storing, so storeRTConfig works on
			// oldService after it has been updated with newService.
			updateSingleServiceLocal(oldService, newService);
			// Only when both remove and bindingNames are given are just those bindings stored and
			// destination names returned. Otherwise the whole configuration is stored and the
			// method returns null.
			if (remove != null && bindingNames != null) {
				destinationNames = storeRTConfig(oldService, bindingNames,
						remove);
			} else {
				storeRTConfig(oldService);
			}

			// Only provider configurations fire an ESP service event. The cluster is notified for
			// both sides.
			if (!consumer) {
				sendESPServiceEvent(ESPServiceListener.EVENT_TYPE.UPDATED,
						ESPServiceListener.OBJECT_TYPE.WS_SERVICE, rtConfig);
			}
			// Other cluster nodes are told after the local store, while this node still holds the
			// lock.
			clusterManager.updateRuntimeConfiguration(rtConfig.isClient(),
					rtConfig.getName(), rtConfig.getInterfaceDefinitionName());
		} finally {
			unlockRuntimeConfigurationInternal(rtConfig);
		}
		return destinationNames;
	}

	public HashMap initEmptySearchCriteria() {
		HashMap<String, String> searchCriteriaHash = new HashMap<String, String>();
		// The "*" patterns match every name and display name, and "0" turns off case sensitivity.
		// The component filters are set to null, which HashMap accepts as a value.
		searchCriteriaHash.put(
				"http://sap.com/ws/admin/search/namePattern", "*"); // add all names
		searchCriteriaHash.put(
				"http://sap.com/ws/admin/search/displayNamePattern", "*");
		searchCriteriaHash.put(
				"http://sap.com/ws/admin/search/caseSensitive", "0");
		searchCriteriaHash.put(
				"http://sap.com/ws/admin/dc/name",
				null);
		searchCriteriaHash
				.put(
						"http://sap.com/ws/admin/dc/provider",
						null);
		searchCriteriaHash
				.put(
						"http://sap.com/ws/admin/sc/name",
						null);
		return searchCriteriaHash;
	}

	public WSDLInfo[] getInterfaceWSDL(String ifDefName)
			throws ObjectNotExistsException, TechnicalException {
		return getInterfaceWSDL(ifDefName, null);
	}

	public WSDLInfo[] getInterfaceWSDL(String ifDefName, Integer port)
			throws ObjectNotExistsException, TechnicalException {
		// A null requested hostname is passed along with the final flag false, as in the other
		// WSDL lookups below.
		return this.reverseProxyConfiguration.getInterfaceWSDL(null, port,
				ifDefName, false);
	}

	public WSDLInfo[] getRTConfigWSDL(String rtConfigName, String ifDefName)
			throws ObjectNotExistsException, TechnicalException {
		return getRTConfigWSDL(rtConfigName, ifDefName, null);
	}

	public WSDLInfo[] getRTConfigWSDL(String rtConfigName, String ifDefName,
			Integer port) throws ObjectNotExistsException, TechnicalException {
		return this.reverseProxyConfiguration.getRTConfigWSDL(null, port,
				rtConfigName, ifDefName, false);
	}

	public WSDLInfo[] getBindingWSDL(String bindingDisplayName,
			String rtConfigName, String ifDefName)
			throws ObjectNotExistsException, TechnicalException {
		return getBindingWSDL(bindingDisplayName, rtConfigName, ifDefName, null);
	}

	public WSDLInfo[] getBindingWSDL(String bindingDisplayName,
			String rtConfigName, String ifDefName, Integer port)
			throws ObjectNotExistsException, TechnicalException {
		return this.reverseProxyConfiguration.getBindingWSDL(null, port,
				bindingDisplayName, rtConfigName, ifDefName, false);
	}

	public String getInspectionWsilUrl() throws TechnicalException {
		try {
			return new URL("http", getHostName(), getHttpPort(),
					"/inspection.wsil").toExternalForm();
		} catch (MalformedURLException e) {
			throw new TechnicalException(e);
		}
	}

	/**
	 * Invalidate all internal initialized objects
	 * 
	 * @throws TechnicalException
	 */
	protected void invalidate() throws TechnicalException {
		// The cluster manager is invalidated before the deployment listener. Both must have been
		// set, or this call fails.
		this.clusterManager.invalidate();
		this.deploymentEventListener.invalidate();
	}

	/**
	 * Returns instance of configuration support for Reverse Proxy.
	 * 
	 * @return ESPWSReverseProxyConfiguration
	 */
	public ESPWSReverseProxyConfiguration getESPWSReverseProxyConfiguration() {
		// Each call returns a new adapter that delegates to the current reverse proxy
		// configuration and rethrows TechnicalException as ESPTechnicalException.
		return new ESPWSReverseProxyConfiguration() {
			/**
			 * @see com.sap.engine.services.webservices.espbase.espsrv.ESPWSReverseProxyConfiguration#getEndpointURL (java.lang.String,
			 *      java.lang.Integer, java.lang.String, java.lang.String,
			 *      boolean)
			 */
			public String getEndpointURL(String requestedHostname,
					Integer requestedPort, String bindingDisplayName,
					String rtConfigName, String ifDefName, String style,
					boolean srPublish) throws ESPTechnicalException {
				try {
					// The style argument is not passed on to the delegate.
					return getWsReverseProxyConfiguration().getEndpointURL(
							requestedHostname, requestedPort,
							bindingDisplayName, rtConfigName, ifDefName,
							srPublish);
				} catch (TechnicalException e) {
					throw new ESPTechnicalException(e);
				}
			}

			/**
			 * @see com.sap.engine.services.webservices.espbase.espsrv.ESPWSReverseProxyConfiguration#getTransportMapping (java.lang.String,
			 *      java.lang.String, java.lang.Integer, boolean)
			 */
			public WSMappingResult getTransportMapping(
					String bdataScheme, String requestedHostname,
					Integer requestedPort, boolean srPublish)
					throws ESPTechnicalException {
				try {
					com.sap.engine.services.webservices.reverseproxy.WSMappingResult result = getWsReverseProxyConfiguration()
							.getTransportMapping(bdataScheme, requestedHostname,
									requestedPort, srPublish);
					// This copies the mapping result from the reverseproxy result type into the
					// espsrv result type that the interface declares.
					WSMappingResult mappedResult = new WSMappingResult();
					mappedResult.setMapped(result.isMapped());
					mappedResult.setTransportMapping(result
							.getTransportMapping());
					return mappedResult;
				} catch (TechnicalException e) {
					throw new ESPTechnicalException(e);
				}
			}

			/**
			 * @see com.sap.engine.services.webservices.espbase.espsrv.ESPWSReverseProxyConfiguration#getURIMapping (java.lang.String,
			 *      boolean, boolean)
			 */
			public String getURIMapping(String bdataUri, boolean wsdl,
					boolean transportMapped) throws ESPTechnicalException {
				try {
					return getWsReverseProxyConfiguration().getURIMapping(
							bdataUri, wsdl, transportMapped);
				} catch (TechnicalException e) {
					throw new ESPTechnicalException(e);
				}
			}
		};
	}

	/**
	 * Returns instance of web service proxy helper for proxy settings
	 * configuration.
	 * 
	 * @return ESPWebserviceHttpProxyHelper
	 */
	public ESPWebserviceHttpProxyHelper getESPWebserviceHttpProxyHelper() {
		// Each call returns a new adapter over the current HTTP proxy helper, converting
		// TechnicalException into ESPTechnicalException.
		return new ESPWebserviceHttpProxyHelper() {

			/**
			 * @see com.sap.engine.services.webservices.espbase.espsrv.ESPWebserviceHttpProxyHelper#getWebserviceHTTPProxy()
			 */
			public HTTPProxy getWebserviceHTTPProxy()
					throws ESPTechnicalException {
				try {
					return getWebserviceHttpProxyHelper()
							.getWebserviceHTTPProxy();
				} catch (TechnicalException e) {
					throw new ESPTechnicalException(e);
				}
			}

			/**
			 * @see com.sap.engine.services.webservices.espbase.espsrv.ESPWebserviceHttpProxyHelper#saveWebserviceHTTPProxy(com.sap.engine.interfaces.webservices.runtime.HTTPProxy)
			 */
			public void saveWebserviceHTTPProxy(HTTPProxy httpProxy)
					throws ESPTechnicalException {
				try {
					getWebserviceHttpProxyHelper().saveWebserviceHTTPProxy(
							httpProxy);
				} catch (TechnicalException e) {
					throw new ESPTechnicalException(e);
				}

			}
		};
	}

	/**
	 * Determines whether the named binding of the consumer runtime
	 * configuration has configuration type 0
	 * @param ifName
	 * @param rtName
	 * @param bdName
	 * @return
	 */
	public boolean isJEE5DeployedConfigurationClient(String ifName,
			String rtName, String bdName) throws ObjectNotExistsException,
			TechnicalException {
		// Only the first consumer service matching rtName and ifName is examined. The loop stops
		// after it whether or not the binding is found there.
		List<SingleService> singleServices = getSingleServices();
		SingleService ss = null;
		for (int i = 0; i < singleServices.size(); i++) {
			ss = singleServices.get(i);
			if (ss.isConsumer() && rtName.equals(ss.getRtConfigName())
					&& ifName.equals(ss.getIfDefName())) {
				ConfigurationRoot configurationRoot = getConsumerConfigurationRoot();
				com.sap.engine.services.webservices.espbase.configuration.BindingData[] bd = ss
						.getRuntimeService(configurationRoot).getServiceData()
						.getBindingData();
				for (int k = 0; k < bd.length; k++) {
					// A binding qualifies only if its name equals bdName and its configuration
					// type is 0.
					if (bd[k].getName().equals(bdName)
							&& bd[k].getConfigurationType() == 0) {
						return true;
					}
				}
				break;
			}
		}
		return false;
	}

	/**
	 * Return information for Logical port
	 * 
	 * @param ifdefName
	 *            proxy definition name
	 * @param logicalPortName
	 *            logical port name
	 * @return LogicalPortInfo
	 * @throws ObjectNotExistsException
	 * @throws TechnicalException
	 */
	public LogicalPortInfo getLogicalPort(String ifdefName,
			String logicalPortName) throws ObjectNotExistsException,
			TechnicalException {
		LogicalPortInfo logicalPortInfo = new LogicalPortInfo();

		String authType = null;
		String endpointURL = null;
		String user = null, pass = null; 

		InterfaceDefinition interfaceDefinition = getInterfaceDefinition(true,
				ifdefName);
		RuntimeConfiguration[] rtConfigs = interfaceDefinition
				.getRuntimeConfigurations();
		// A proxy definition with no runtime configuration is reported as not existing. Otherwise
		// only the first runtime configuration is searched.
		if (rtConfigs.length == 0) {
			throw new ObjectNotExistsException(
					"Runtime Configuration for Proxy Definition : " + ifdefName);
		}
		BindingData[] logicalPorts = rtConfigs[0].getServiceData()
				.getBindingData();

		// find index of wanted logical port
		int index = -1;
		for (int i = 0; i < logicalPorts.length; i++) {
			BindingData logicalPort = logicalPorts[i];
			if (logicalPort.getDisplayName().equals(logicalPortName)) {
				index = i;
				break;
			}
		}
		if (index == -1) { // logical port not exists
			throw new ObjectNotExistsException("Logical port <"
					+ logicalPortName + "> for Proxy Definition <" + ifdefName
					+ ">");
		}

		// Only the first property list of the logical port is read.
		Property[] props = logicalPorts[index].getPropertyLists()[0]
				.getProperties();
		String protocol = null;
		String host = null;
		int port = 0;
		String path = null;
		boolean urlAsProperties = false;
		for (int i = 0; i < props.length; i++) {
			Property prop = props[i];
			String namespace = prop.getName().getNamespaceURI();
			// Any transport-binding URL property switches the endpoint to be built from the parts.
			// Parts that are not set keep their defaults: null, or port 0.
			if (namespace
					.equals("http://www.sap.com/webas/710/soap/features/transportbinding/")) {
				String localPart = prop.getName().getLocalPart();
				if (localPart.equals("URLProtocol")) {
					urlAsProperties = true;
					protocol = prop.getValue();
				} else if (localPart.equals("URLHost")) {
					urlAsProperties = true;
					host = prop.getValue();
				} else if (localPart.equals("URLPort")) {
					urlAsProperties = true;
					try {
						port = Integer.parseInt(prop.getValue());
					} catch (NumberFormatException e) {
						LOCATION.traceThrowableT(100, e
								.getMessage(), e);
						urlAsProperties = false;
						break;
					}
				} else if (localPart.equals("URLPath")) {
					urlAsProperties = true;
					path = prop.getValue();
				}
			}
			else if (props[i].getDisplayName().equals("AuthenticationMethod")) {
				if (props[i].getValue().equals("sapsp:None")) {
					authType =  "AUTH_NONE";
				} else if (props[i].getValue().equals("sapsp:HTTPBasic") ) {
					authType = "AUTH_USER";
				} else if(props[i].getValue().equals("sapsp:HTTPSSO2")){
					authType = "AUTH_SSO";
				}
			} else if (props[i].getDisplayName().equals("AuthenticationMethod.Basic.Username")) 
				user = props[i].getValue();
			
			else if (props[i].getDisplayName().equals("AuthenticationMethod.Basic.Password")) 
				pass = props[i].getValue();
		}
		if (urlAsProperties) {
			URL bindingDataURL;
			try {
				bindingDataURL = new URL(protocol, host, port, path);
				endpointURL = bindingDataURL.toString();
			} catch (MalformedURLException e) {
					throw new TechnicalException(e);
			}
		} else {
			// Without URL properties, the endpoint is reported as an empty string rather than
			// null.
			endpointURL = "";
		}
	
		logicalPortInfo.setAuthType(authType);
		logicalPortInfo.setEndpointURL(endpointURL);
		logicalPortInfo.setLpName(logicalPortName);
		logicalPortInfo.setUser(user);
		logicalPortInfo.setPass(pass);
		return logicalPortInfo;
	}

}
