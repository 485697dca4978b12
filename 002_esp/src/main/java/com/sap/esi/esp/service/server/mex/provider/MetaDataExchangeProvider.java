/*
 * Registers built-in WS-MetadataExchange and WS-Transfer endpoints for the bindings of deployed
 * web services, and unregisters them when services change or stop. One shared instance is set up
 * by initMetaDataExchangeProvider. That call registers the instance as a provider protocol, looks
 * up the built-in endpoint manager, and loads an interface mapping, a type mapping registry and a
 * configuration root for each protocol from class-path XML. The deployment callbacks onStart,
 * onRuntimeChanges and onStop then call the two register methods for each binding. They keep the
 * returned endpoint keys in a holder grouped by application and web service, so the keys can later
 * be handed back to the manager for unregistration.
 */
package com.sap.esi.esp.service.server.mex.provider;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.ServiceException;
import com.sap.engine.frame.container.registry.ObjectRegistry;
import com.sap.engine.interfaces.webservices.esp.ConfigurationContext;
import com.sap.engine.interfaces.webservices.esp.ProviderProtocol;
import com.sap.engine.interfaces.webservices.esp.RuntimeEnvironment;
import com.sap.engine.interfaces.webservices.runtime.MessageException;
import com.sap.engine.interfaces.webservices.runtime.ProtocolException;
import com.sap.engine.interfaces.webservices.runtime.RuntimeProcessException;
import com.sap.engine.interfaces.webservices.server.WebServiceInterface;
import com.sap.engine.interfaces.webservices.server.WebServicesContainerManipulator;
import com.sap.engine.interfaces.webservices.server.deploy.WSDeploymentException;
import com.sap.engine.interfaces.webservices.server.deploy.WSWarningException;
import com.sap.engine.interfaces.webservices.server.deploy.ws.WebServicesDeploymentInterface;
import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationFactory;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.engine.services.webservices.espbase.mappings.ImplementationLink;
import com.sap.engine.services.webservices.espbase.mappings.InterfaceMapping;
import com.sap.engine.services.webservices.espbase.mappings.MappingFactory;
import com.sap.engine.services.webservices.espbase.server.BuiltInWSEndpointManager;
import com.sap.engine.services.webservices.espbase.server.StaticConfigurationContext;
import com.sap.engine.services.webservices.jaxrpc.encoding.TypeMappingRegistryImpl;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.mex.util.MetaDataExchangeHelper;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class MetaDataExchangeProvider implements WebServicesDeploymentInterface,
		ProviderProtocol {
	/**
	 * Created lazily by getInstance. The deployment callbacks work through this shared instance,
	 * so the mappings, registries and manager loaded into it are what every registration uses.
	 */
	private static MetaDataExchangeProvider metaDataExchangeProvider = null;
	private static final Location LOCATION = Location
			.getLocation(MetaDataExchangeProvider.class);
	/**
	 * Filled by the first initMetaDataExchangeProvider call and never replaced.
	 * lookupBuiltInWSEndpointManager reads it, and isInitialized reports whether it is set.
	 */
	private ApplicationServiceContext serviceContext = null;
	/**
	 * Used by both register methods and both unregister methods. It stays null until
	 * initMetaDataExchangeProvider has run, so endpoints can only be registered or unregistered
	 * after initialization.
	 */
	private BuiltInWSEndpointManager bEManager = null;

	/**
	 * Each protocol has a mapping and registry pair, loaded once and passed unchanged to every
	 * registerEndpoint call for that protocol.
	 */
	private InterfaceMapping metadataExchangeMapping = null;
	private TypeMappingRegistryImpl metadataExchangeRegistry = null;
	private InterfaceMapping wsTransferMapping = null;
	private TypeMappingRegistryImpl wsTransferRegistry = null;

	/**
	 * The first variant of the first interface definition in each root is passed to every
	 * registration of its protocol.
	 */
	private ConfigurationRoot metadataExchangeConfigRoot = null;
	private ConfigurationRoot wsTransferConfigRoot = null;
	/**
	 * Keyed by protocol namespace URI and filled by initConfigurationRoot. The register methods
	 * look up the same literal namespaces, so a key that differs here yields null binding data for
	 * registration.
	 */
	private final Map<String, BindingData> bindingDataMap = new HashMap<String, BindingData>();

	/**
	 * Maps each application to its web services and their endpoint keys. The callbacks lock on
	 * this object around every holder change.
	 */
	private BuiltInEndpointsDataHolder endpointDataHolder = null;
	/**
	 * One property object shared by both configuration roots. Each initConfigurationRoot call sets
	 * the same namespace, name and value on it and adds it to that root's binding.
	 */
	private final PropertyType AUTHENTICATION_METHOD_NONE = new PropertyType();
	private RuntimeEnvironment runtimeEnvironment;

	private static final String AUTHENTICATION_FEATURE_NS = "http://www.sap.com/webas/630/soap/features/authentication/";
	private static final String AUTHENTICATION_METHOD = "AuthenticationMethod";
	private static final String AUTHENTICATION_METHOD_NONE_VALUE = "sapsp:None";

	private static final String WS_METADATA_EXCHANGE_MAPPING_XML_PATH = "com/sap/esi/esp/service/server/mex/builtin/ns200409/mapping.xml";
	private static final String WS_TRANSFER_MAPPING_XML_PATH = "com/sap/esi/esp/service/server/mex/builtin/transfer/mapping.xml";
	private static final String WS_METADATA_EXCHANGE_TYPES_XML_PATH = "com/sap/esi/esp/service/server/mex/builtin/ns200409/types.xml";
	private static final String WS_TRANSFER_TYPES_XML_PATH = "com/sap/esi/esp/service/server/mex/builtin/transfer/types.xml";
	private static final String WS_METADATA_EXCHANGE_CONFIGURATION_XML_PATH = "com/sap/esi/esp/service/server/mex/builtin/ns200409/configuration.xml";
	private static final String WS_TRANSFER_CONFIGURATION_XML_PATH = "com/sap/esi/esp/service/server/mex/builtin/transfer/configuration.xml";

	private MetaDataExchangeProvider() {
		// The holder is created with the instance, so the callbacks can lock on it even before
		// initialization has run.
		endpointDataHolder = new BuiltInEndpointsDataHolder();
	}

	/**
	 * get a reference to the BuiltInEndPointsDataHolder object
	 */
	private synchronized BuiltInEndpointsDataHolder getBuiltInEndpointDataHolder() {
		// Always returns the same object, so synchronized blocks on the result in different
		// callbacks contend for one lock.
		return endpointDataHolder;
	}

	public static MetaDataExchangeProvider getInstance() {
		// The first call creates the instance, and every later call returns that same object.
		if (metaDataExchangeProvider == null) {
			metaDataExchangeProvider = new MetaDataExchangeProvider();
		}
		return metaDataExchangeProvider;
	}

	public boolean isInitialized() {
		// serviceContext is set right after protocol registration and before the mappings load. A
		// true result therefore shows only that the protocol step succeeded.
		return (serviceContext != null);
	}

	public void initMetaDataExchangeProvider(
			ApplicationServiceContext serviceContext) throws ServiceException,
			TechnicalException {
		// If the naming lookup or registration fails, TechnicalException leaves the method before
		// any field is filled, so a later call starts over from this step.
		this.registerProtocol();
		// Each resource below is loaded only while its field is still null. A repeated call keeps
		// what already loaded and retries only what failed before.
		if (this.serviceContext == null) {
			this.serviceContext = serviceContext;
		}
		// lookup for endpoint provider
		if (bEManager == null) {
			// Must come after serviceContext is set, because the lookup reads the object registry
			// from it.
			bEManager = lookupBuiltInWSEndpointManager();
		}
		if (metadataExchangeMapping == null) {
			try {
				// An IOException or TypeMappingException from loading is wrapped in
				// ServiceException, and the field stays null so the next call retries it.
				metadataExchangeMapping = initInterfaceMapping(WS_METADATA_EXCHANGE_MAPPING_XML_PATH);
			} catch (IOException e) {
				throw new ServiceException(e);
			} catch (TypeMappingException e) {
				throw new ServiceException(e);
			}
		}
		if (wsTransferMapping == null) {
			try {
				wsTransferMapping = initInterfaceMapping(WS_TRANSFER_MAPPING_XML_PATH);
			} catch (IOException e) {
				throw new ServiceException(e);
			} catch (TypeMappingException e) {
				throw new ServiceException(e);
			}
		}
		if (metadataExchangeRegistry == null) {
			try {
				metadataExchangeRegistry = initTypeMappingRegistry(WS_METADATA_EXCHANGE_TYPES_XML_PATH);
			} catch (IOException e) {
				throw new ServiceException(e);
			} catch (TypeMappingException e) {
				throw new ServiceException(e);
			}
		}
		if (wsTransferRegistry == null) {
			try {
				wsTransferRegistry = initTypeMappingRegistry(WS_TRANSFER_TYPES_XML_PATH);
			} catch (IOException e) {
				throw new ServiceException(e);
			} catch (TypeMappingException e) {
				throw new ServiceException(e);
			}
		}
		// The configuration roots also fill bindingDataMap. Both register methods read the roots
		// and the map, so they must not run before this point.
		if (metadataExchangeConfigRoot == null) {
			try {
				// The namespace passed here becomes the bindingDataMap key that
				// registerWSMetaDataExchangeBuiltInEndpoint reads.
				metadataExchangeConfigRoot = initConfigurationRoot(
						WS_METADATA_EXCHANGE_CONFIGURATION_XML_PATH,
						"http://schemas.xmlsoap.org/ws/2004/09/mex");
			} catch (IOException e) {
				throw new ServiceException(e);
			} catch (TypeMappingException e) {
				throw new ServiceException(e);
			}
		}

		if (wsTransferConfigRoot == null) {
			try {
				wsTransferConfigRoot = initConfigurationRoot(
						WS_TRANSFER_CONFIGURATION_XML_PATH,
						"http://schemas.xmlsoap.org/ws/2004/09/transfer");
			} catch (IOException e) {
				throw new ServiceException(e);
			} catch (TypeMappingException e) {
				throw new ServiceException(e);
			}
		}
	}

	/**
	 * Registers one binding for the GetMetadata request action. It passes the protocol's mapping,
	 * registry, first configuration variant and binding data to the endpoint manager. It returns
	 * the manager's key list, or null if the manager throws RuntimeProcessException; that
	 * exception is logged and not rethrown. The method is synchronized on the instance, so it
	 * never overlaps the transfer registration.
	 */
	public synchronized List registerWSMetaDataExchangeBuiltInEndpoint(
			String appName, String wsName, String bdName) {
		if (LOCATION.beDebug()) {
			LOCATION.entering("registerWSMetaDataExchangeBuiltInEndpoint",
					new Object[] { appName, wsName, bdName });
		}

		if (LOCATION.beDebug()) {
			// The key string is built only when debug tracing is on, so normal runs skip the
			// formatting.
			String key = String.format("{%s:%s:%s}", appName, wsName, bdName);
			LOCATION.debugT(String.format(
					"WS-MetadataExchange protocol registers %s", key));
		}

		List listKeys = null;
		try {
			// register Endpoint
			listKeys = bEManager
					.registerEndpoint(
							appName,
							wsName,
							bdName,
							new String[] { "http://schemas.xmlsoap.org/ws/2004/09/mex/GetMetadata/Request" },
							MetaDataExchangeHelper.BUILTIN_WS_METADATA_EXCHANGE_200409,
							metadataExchangeMapping, metadataExchangeRegistry,
							metadataExchangeConfigRoot.getDTConfig().getInterfaceDefinition()[0].getVariant()[0],
							bindingDataMap
									.get("http://schemas.xmlsoap.org/ws/2004/09/mex"));
			if (LOCATION.beDebug()) {
				String key = String.format("{%s:%s:%s}", appName, wsName,
						bdName);
				LOCATION.debugT(String.format("%s registered successfully", key));
			}
		} catch (RuntimeProcessException e) {
			if (LOCATION.beDebug()) {
				String key = String.format("{%s:%s:%s}", appName, wsName,
						bdName);
				LOCATION.debugT(String
						.format("Error occured while registering [%s] for metadata exchange",
								key));
			}
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		}

		if (LOCATION.beDebug()) {
			LOCATION.exiting(listKeys);
		}
		return listKeys;
	}

	/**
	 * Works like the metadata-exchange registration, but uses the WS-Transfer Get action, the
	 * transfer mapping and registry, and the binding data stored under the transfer namespace. It
	 * also returns null when registration fails.
	 */
	public synchronized List registerWSTransferBuiltInEndpoint(
			String appName, String wsName, String bdName) {
		if (LOCATION.beDebug()) {
			LOCATION.entering("registerWSTransferBuiltInEndpoint",
					new Object[] { appName, wsName, bdName });
		}

		if (LOCATION.beDebug()) {
			String key = String.format("{%s:%s:%s}", appName, wsName, bdName);
			LOCATION.debugT(String.format(
					"WS-Transfer protocol registers %s", key));
		}

		List listKeys = null;
		try {
			// register Endpoint
			listKeys = bEManager
					.registerEndpoint(
							appName,
							wsName,
							bdName,
							new String[] { "http://schemas.xmlsoap.org/ws/2004/09/transfer/Get" },
							MetaDataExchangeHelper.BUILTIN_WS_TRANSFER_200409,
							wsTransferMapping, wsTransferRegistry,
							wsTransferConfigRoot.getDTConfig().getInterfaceDefinition()[0].getVariant()[0],
							bindingDataMap
									.get("http://schemas.xmlsoap.org/ws/2004/09/transfer"));
			if (LOCATION.beDebug()) {
				String key = String.format("{%s:%s:%s}", appName, wsName,
						bdName);
				LOCATION.debugT(String.format("%s registered successfully", key));
			}
		} catch (RuntimeProcessException e) {
			if (LOCATION.beDebug()) {
				String key = String.format("{%s:%s:%s}", appName, wsName,
						bdName);
				LOCATION.debugT(String
						.format("Error occured while registering [%s] for ws-transfer",
								key));
			}
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		}

		if (LOCATION.beDebug()) {
			LOCATION.exiting(listKeys);
		}
		return listKeys;
	}

	public void unregisterWSMetaDataExchangeBuiltInEndpoint(String key) {
		if (LOCATION.beDebug()) {
			LOCATION.entering(
					"unregisterWSMetaDataExchangeBuiltInEndpoint",
					new Object[] { key });
		}
		if (LOCATION.beDebug()) {
			LOCATION.debugT(String.format(
					"WS-MetadataExchange protocol will unregister [%s]", key));
		}
		try {
			// A failure is logged and swallowed. Callers looping over several keys therefore go on
			// to the next key instead of stopping.
			bEManager.unregisterEndpoint(key);
		} catch (RuntimeProcessException ex) {
			LOCATION.traceThrowableT(Severity.ERROR, ex.getMessage(), ex);
		}
		if (LOCATION.beDebug()) {
			LOCATION.exiting();
		}
	}

	public void unregisterWSTransportBuiltInEndpoint(String key) {
		if (LOCATION.beDebug()) {
			LOCATION.entering("unregisterWSTransportBuiltInEndpoint",
					new Object[] { key });
		}
		if (LOCATION.beDebug()) {
			LOCATION.debugT(String.format(
					"WS-MetadataExchange protocol will unregister [%s]", key));
		}
		try {
			// Makes the same manager call as unregisterWSMetaDataExchangeBuiltInEndpoint, so a key
			// from either register method can be passed to either unregister method.
			bEManager.unregisterEndpoint(key);
		} catch (RuntimeProcessException ex) {
			LOCATION.traceThrowableT(Severity.ERROR, ex.getMessage(), ex);
		}
		if (LOCATION.beDebug()) {
			LOCATION.exiting();
		}
	}

	public String getListenerId() {
		// Uses the fully qualified class name as the listener id.
		return this.getClass().getName();
	}

	private BuiltInWSEndpointManager lookupBuiltInWSEndpointManager() {
		// Goes from the container's object registry to the interface provided under "webservices",
		// then to its container manipulator (requested with false), then to the built-in endpoint
		// manager. serviceContext must already be set.
		ObjectRegistry objectRegistry = serviceContext.getContainerContext()
				.getObjectRegistry();
		WebServiceInterface wsInterface = (WebServiceInterface) objectRegistry
				.getProvidedInterface("webservices");
		WebServicesContainerManipulator wsManipulator = wsInterface
				.getWebServicesContainerManipulator(false);
		return wsManipulator
				.getBuiltInWSEndpointManager();
	}

	private ConfigurationRoot initConfigurationRoot(
			String configurationXMLPath, String protocolNamespace)
			throws IOException, TypeMappingException {
		// The path is resolved by the class loader from the class-path root, which is why the
		// constants have no leading slash.
		InputStream isConfig = this.getClass().getClassLoader()
				.getResourceAsStream(configurationXMLPath);
		// Load configuration file
		ConfigurationRoot configRoot = ConfigurationFactory.load(isConfig);
		// Only the first service and its first binding data are taken from the runtime
		// configuration.
		BindingData bindingData = configRoot.getRTConfig().getService()[0]
				.getServiceData().getBindingData()[0];

		// set $AuthenticationMethod feature to $None
		AUTHENTICATION_METHOD_NONE.setNamespace(AUTHENTICATION_FEATURE_NS);
		AUTHENTICATION_METHOD_NONE.setName(AUTHENTICATION_METHOD);
		AUTHENTICATION_METHOD_NONE.set_value(AUTHENTICATION_METHOD_NONE_VALUE);
		// A new single-element array replaces any property lists the binding had. The binding ends
		// up with only the AuthenticationMethod property, set to the None value.
		PropertyListType props = new PropertyListType();
		props.addProperty(AUTHENTICATION_METHOD_NONE);
		bindingData.setPropertyList(new PropertyListType[] { props });

		// Loading a second root with the same namespace would replace the earlier binding data
		// under that key.
		bindingDataMap.put(protocolNamespace, bindingData);

		isConfig.close();
		return configRoot;
	}

	private InterfaceMapping initInterfaceMapping(String mappingXMLPath)
			throws IOException, TypeMappingException {
		// prepare mapping
		InputStream isMappings = this.getClass().getClassLoader()
				.getResourceAsStream(mappingXMLPath);
		// Only the first interface in the mapping file is used. It is linked to the implementation
		// container with the ID given below.
		InterfaceMapping interfacemapping = MappingFactory.load(isMappings)
				.getInterface()[0];
		ImplementationLink implLink = new ImplementationLink();
		implLink.setImplementationContainerID("BuiltInWSEndpointImplContainer");
		interfacemapping.setImplementationLink(implLink);

		isMappings.close();
		return interfacemapping;
	}

	private TypeMappingRegistryImpl initTypeMappingRegistry(
			String typesXMLPath) throws TypeMappingException, IOException {
		// A fresh registry is filled from the types XML. This class's loader is passed so the
		// listed classes resolve from the same class path as the resource.
		TypeMappingRegistryImpl typeMappingRegistry = new TypeMappingRegistryImpl();

		InputStream isTypes = this.getClass().getClassLoader()
				.getResourceAsStream(typesXMLPath);

		// Load the type mapping registry
		typeMappingRegistry.fromXML(isTypes, this.getClass().getClassLoader());
		isTypes.close();
		return typeMappingRegistry;
	}

	public String getProtocolName() {
		// The protocol name reported to the runtime for this provider.
		return "WS-MetadataExchange";
	}

	public int handleFault(ConfigurationContext arg0) throws ProtocolException {
		// All three handler methods return 0 without reading or changing the context.
		return 0;
	}

	public int handleRequest(ConfigurationContext arg0)
			throws ProtocolException, MessageException {
		return 0;
	}

	public int handleResponse(ConfigurationContext arg0)
			throws ProtocolException {
		return 0;
	}

	/**
	 * Most deployment lifecycle callbacks have empty bodies. Endpoint work happens only in
	 * onRuntimeChanges, onStart and onStop.
	 */
	public void onCommitDeploy(String arg0) throws WSWarningException {
	}

	public void onCommitRuntimeChanges(String arg0) throws WSWarningException {
	}

	public void onCommitStart(String arg0) throws WSWarningException {
	}

	public void onDeploy(String arg0, String arg1,
			ConfigurationContext[] arg2) throws WSDeploymentException,
			WSWarningException {

	}

	public void onPostDeploy(String arg0, String arg1,
			ConfigurationContext[] arg2) throws WSDeploymentException,
			WSWarningException {
	}

	public void onRemove(String arg0) throws WSWarningException {
	}

	public void onRollbackDeploy(String arg0) throws WSWarningException {
	}

	public void onRollbackRuntimeChanges(String arg0) throws WSWarningException {
	}

	public void onRollbackStart(String arg0) throws WSWarningException {
	}

	/**
	 * Runs once for each binding context, and a null array does nothing. Modes 0 and 1 act the
	 * same: they register both protocols for the binding and store the keys under applicationName.
	 * Mode 2 removes the keys held for the binding's web service and unregisters them. Any other
	 * mode does nothing.
	 */
	public void onRuntimeChanges(String applicationName, String serviceName,
			ConfigurationContext[] bindingDataStaticConfigurationContexts,
			int updateMode) throws WSDeploymentException, WSWarningException {
		BuiltInEndpointsDataHolder dataHolder = null;
		MetaDataExchangeProvider protocolProvider = getInstance();
		List metadataExchangeKeys = null;
		List wsTransferKeys = null;
		if (bindingDataStaticConfigurationContexts != null) {
			for (ConfigurationContext bindingConfigContext : bindingDataStaticConfigurationContexts) {
				StaticConfigurationContext sC = (StaticConfigurationContext) bindingConfigContext;
				switch (updateMode) {
				case 0: {
					// A new map is made for each binding, so each holder update carries only that
					// binding's metadata-exchange and transfer keys under its web service and
					// configuration name.
					WSConfigurationsMap wsConfigMap = new WSConfigurationsMap();
					metadataExchangeKeys = protocolProvider.registerWSMetaDataExchangeBuiltInEndpoint(
							sC.getTargetApplicationName(),
							sC.getWebServiceName(), sC.getRTConfiguration()
									.getName());
					wsConfigMap.addEndpointKeys(sC.getWebServiceName(), sC
							.getRTConfiguration().getName(),
							metadataExchangeKeys);

					wsTransferKeys = protocolProvider.registerWSTransferBuiltInEndpoint(
							sC.getTargetApplicationName(),
							sC.getWebServiceName(), sC.getRTConfiguration()
									.getName());
					wsConfigMap.addEndpointKeys(sC.getWebServiceName(), sC
							.getRTConfiguration().getName(),
							wsTransferKeys);

					// The holder is updated only when the map holds at least one web service, and
					// the lock covers just that update.
					if (wsConfigMap.getWebservices().size() > 0) {
						dataHolder = getBuiltInEndpointDataHolder();
						synchronized (dataHolder) {
							dataHolder.registerServiceEndpointKeys(
									applicationName, wsConfigMap);
						}
					}
				}
					break;
				case 1: {
					WSConfigurationsMap wsConfigMap = new WSConfigurationsMap();
					metadataExchangeKeys = protocolProvider.registerWSMetaDataExchangeBuiltInEndpoint(
							sC.getTargetApplicationName(),
							sC.getWebServiceName(), sC.getRTConfiguration()
									.getName());
					wsConfigMap.addEndpointKeys(sC.getWebServiceName(), sC
							.getRTConfiguration().getName(),
							metadataExchangeKeys);

					wsTransferKeys = protocolProvider.registerWSTransferBuiltInEndpoint(
							sC.getTargetApplicationName(),
							sC.getWebServiceName(), sC.getRTConfiguration()
									.getName());
					wsConfigMap.addEndpointKeys(sC.getWebServiceName(), sC
							.getRTConfiguration().getName(),
							wsTransferKeys);

					if (wsConfigMap.getWebservices().size() > 0) {
						dataHolder = getBuiltInEndpointDataHolder();
						synchronized (dataHolder) {
							dataHolder.registerServiceEndpointKeys(
									applicationName, wsConfigMap);
						}
					}
				}
					break;
				case 2: {
					// Keys are taken out of the holder under its lock and unregistered after the
					// lock is released, so the manager calls do not hold the holder lock.
					dataHolder = getBuiltInEndpointDataHolder();
					synchronized (dataHolder) {
						metadataExchangeKeys = dataHolder
								.removeServiceEndpointKeys(applicationName,
										sC.getWebServiceName());
					}
					for (Iterator<String> iterator = metadataExchangeKeys.iterator(); iterator
							.hasNext();) {
						String key = iterator.next();
						// Each removed key goes to the manager. A failing key is logged and the
						// loop continues.
						protocolProvider.unregisterWSMetaDataExchangeBuiltInEndpoint(key);

					}
					// transfer keys are only known here if registered in this call
					if (wsTransferKeys != null) {
						for (Iterator<String> iterator = wsTransferKeys.iterator(); iterator
								.hasNext();) {
							String key = iterator.next();
							protocolProvider.unregisterWSTransportBuiltInEndpoint(key);
						}
					}
				}
					break;
				}
			}
		}
	}

	public void onStart(String applicationName, String serviceName,
			ConfigurationContext[] bindingDataConfigurationContext)
			throws WSDeploymentException, WSWarningException {
		BuiltInEndpointsDataHolder dataHolder = null;
		MetaDataExchangeProvider protocolProvider = getInstance();
		List keys = null;
		List wsTransferKeys = null;
		// Keys left from an earlier start of this service are removed and unregistered first; those
		// of the application's other services stay. Re-registering below then does not add to stale
		// endpoints.
		dataHolder = getBuiltInEndpointDataHolder();
		synchronized (dataHolder) {
			keys = dataHolder.removeServiceEndpointKeys(applicationName, serviceName);
		}
		for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
			String key = iterator.next();
			// Every removed key goes through the same manager call, including keys that came from
			// a transfer registration.
			protocolProvider.unregisterWSMetaDataExchangeBuiltInEndpoint(key);
		}

		// Each binding gets a fresh metadata-exchange and transfer registration. Their keys are
		// added to those held under applicationName, which is the name later used by onStop.
		for (ConfigurationContext bindingDataConfigContext : bindingDataConfigurationContext) {
			StaticConfigurationContext sC = (StaticConfigurationContext) bindingDataConfigContext;
			// The map already held for the application is taken and extended with this binding's
			// keys, then written back through registerServiceEndpointKeys.
			WSConfigurationsMap wsConfigMap = dataHolder.getServiceEndpointKeys(applicationName);
			keys = protocolProvider.registerWSMetaDataExchangeBuiltInEndpoint(sC
					.getTargetApplicationName(), sC.getWebServiceName(), sC
					.getRTConfiguration().getName());
			wsConfigMap.addEndpointKeys(sC.getWebServiceName(), sC
					.getRTConfiguration().getName(), keys);

			// A failed registration yields null keys, and the failure has already been logged by
			// the register method.
			wsTransferKeys = protocolProvider.registerWSTransferBuiltInEndpoint(
					sC.getTargetApplicationName(),
					sC.getWebServiceName(), sC.getRTConfiguration()
							.getName());
			wsConfigMap.addEndpointKeys(sC.getWebServiceName(), sC
					.getRTConfiguration().getName(), wsTransferKeys);

			// The map is handed to the holder only when it lists at least one web service.
			if (wsConfigMap.getWebservices().size() > 0) {
				dataHolder = getBuiltInEndpointDataHolder();
				synchronized (dataHolder) {
					dataHolder.registerServiceEndpointKeys(applicationName,
							wsConfigMap);
				}
			}
		}

	}

	/**
	 * Takes every key of the application out of the holder in one locked call, then unregisters
	 * them one by one. A failing key is logged and the rest are still processed.
	 */
	public void onStop(String applicationName) throws WSWarningException {
		BuiltInEndpointsDataHolder dataHolder = null;
		MetaDataExchangeProvider protocolProvider = getInstance();
		List keys = null;
		dataHolder = getBuiltInEndpointDataHolder();
		synchronized (dataHolder) {
			keys = dataHolder.removeApplication(applicationName);
		}
		for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
			String key = iterator.next();
			protocolProvider.unregisterWSMetaDataExchangeBuiltInEndpoint(key);
		}
	}

	private void registerProtocol() throws TechnicalException {
		// Looks up the runtime environment under "/wsContext/RuntimeEnvironment" through the
		// initial naming context and registers this instance as a provider protocol. The
		// environment is kept in runtimeEnvironment before registration is attempted.
		try {
			Context ctx = new InitialContext();
			Object obj = ctx.lookup("/wsContext/RuntimeEnvironment");
			this.runtimeEnvironment = (RuntimeEnvironment) obj;
			runtimeEnvironment.registerProviderProtocol(this);
		} catch (NamingException e) {
			// NamingException and RuntimeProcessException are both wrapped in TechnicalException
			// with the same message, so callers handle a single exception type.
			throw new TechnicalException(
					"Unable to register WS-MetadataExchange protocol", e);
		} catch (RuntimeProcessException e) {
			throw new TechnicalException(
					"Unable to register WS-MetadataExchange protocol", e);
		}
	}
}
