/*
 * Migrates WSConsumer destinations with old-style names like appName//.../logicalPort into
 * destinations named through the base class's appName*appId*index scheme. For each matching name,
 * execute loads the destination and fills in missing metering and socket-timeout properties from
 * defaults. It then renames and retypes it, stores it and removes the old entry. Defaults come
 * from web services service properties or from a socket timeout configuration entry.
 */
package com.sap.esi.esp.service.server.conversion.convertors;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;
import com.sap.security.core.server.destinations.api.DestinationException;
import com.sap.security.core.server.destinations.api.WSConsumerDestinationInternal;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class Consumer04sConverter extends Base04sConverter {

	private static final String ID = "04s_consumers_migrated_flag";
	private static final String TC_JE_WEBSERVICES_SRV = "tc~je~webservices~srv";
	private static final String METERING_FEATURE_NS = "http://www.sap.com/webas/710/service/metering/";
	private static final String TRANSPORT_BINDING_FEATURE_NS = "http://www.sap.com/webas/710/soap/features/transportbinding/";
	private static final String METERING_LEVEL = "Level";
	private static final String METERING_PROTOCOL = "Protocol";
	private static final String SOCKET_TIMEOUT_ENTRY_NAME = "socketTimeout";
	private static final String TIMEOUT_ROOT = "WebServicesAddOn";
	private static final String TIMEOUT_SUBCONFIGURATION = "WSCSocketTimeout";
	private static final String METERING_ROOT = "cluster_config";

	public static final QName METRING_LEVEL_NAME = new QName(
			METERING_FEATURE_NS, METERING_LEVEL);
	public static final QName METRING_LEVEL_PROTOCOL_NAME = new QName(
			METERING_FEATURE_NS, METERING_PROTOCOL);
	public static final QName SOCKET_TIMEOUT_NAME = new QName(
			TRANSPORT_BINDING_FEATURE_NS, SOCKET_TIMEOUT_ENTRY_NAME);
	private static final String METERING_SUBCONFIGURATION = "system/instances/ID%s/cfg/services/"
			+ TC_JE_WEBSERVICES_SRV;
	/**
	 * Its keys are the properties that getMigratedPropertyList checks and fills with a default.
	 */
	private static final Map<QName, String> MAPPING_MAP = new HashMap<QName, String>();
	/**
	 * Maps the two metering properties to the service property names read in readDefaultValue; the
	 * socket-timeout entry is not looked up there.
	 */
	private static final Map<QName, String> PROPERTY_MAPPING;
	/**
	 * getApplicationServiceContext casts espService to ESPServiceInterfaceImpl, so construction
	 * fails for any other implementation.
	 */
	private final ApplicationServiceContext serviceContext = getApplicationServiceContext();

	static {
		MAPPING_MAP.put(METRING_LEVEL_NAME, METERING_ROOT + "/"
				+ METERING_SUBCONFIGURATION);
		MAPPING_MAP.put(METRING_LEVEL_PROTOCOL_NAME, METERING_ROOT + "/"
				+ METERING_SUBCONFIGURATION);
		MAPPING_MAP.put(SOCKET_TIMEOUT_NAME, TIMEOUT_ROOT + "/"
				+ TIMEOUT_SUBCONFIGURATION);

		PROPERTY_MAPPING = new HashMap<QName, String>();
		PROPERTY_MAPPING.put(METRING_LEVEL_NAME,
				"wsclients.metering.level");
		PROPERTY_MAPPING.put(METRING_LEVEL_PROTOCOL_NAME,
				"wsclients.metering.protocol");
		PROPERTY_MAPPING.put(SOCKET_TIMEOUT_NAME, "socketTimeout");
	}

	public Consumer04sConverter(ESPServiceInterface espService) {
		super(espService);
	}

	@Override
	public Set<String> dependsOnConvertors() {
		return null;
	}

	@Override
	public void execute() throws TechnicalException {
		List<String> dstNames = null;
		try {
			dstNames = destinationService.getDestinationNames("WSConsumer");
		} catch (DestinationException e) {
			throw new TechnicalException(e);
		} catch (RemoteException e) {
			throw new TechnicalException(e);
		}
		// A fresh map for each run, so each application name gets one id shared by all its
		// destinations in this run.
		applicationIds = new HashMap<String, String>();
		for (String oldName : dstNames) {
			// first check weather the name syntax is right
			int index = oldName.indexOf("//");
			// For example, "myapp//ns/Port1" has "//" at index 5, giving appName "myapp" and
			// logical port "Port1". Names without "//" and dynamic proxy names are left untouched.
			if (index != -1 && !oldName.startsWith("sap.com/DynamicWSProxies//")) {
				if (beDebug()) {
					traceDebug("will migrate 04s consumer configuration : "
							+ oldName);
				}
				int lpIndex = oldName.lastIndexOf('/');
				// True when the name ends in '/'. For example, in "myapp//" lpIndex is 6 and the
				// length is 7, leaving no port name.
				if (lpIndex + 1 >= oldName.length()) {
					// look like there is no logical port name in the
					// destination name, the syntax of the name looks totally
					// wrong, this should be in this case migrated manually
					traceDebug("not recognized destination name syntax : "
							+ oldName);
					continue;
				}
				String appName = oldName.substring(0, index);
				String appId = getOrCreateUniqueAppId(appName);
				String logicalPortName = oldName.substring(lpIndex + 1);
				// Names are checked against the store, so a second destination of the same
				// application gets the next index, e.g. "myapp*<id>*1".
				String newDestinationName = getNewUnusedDestinationName(
						appName, appId);
				try {
					WSConsumerDestinationInternal destinationTobeMigrated = (WSConsumerDestinationInternal) destinationService
							.getDestination("WSConsumer", oldName);
					migrateDestination(destinationTobeMigrated,
							newDestinationName, logicalPortName, appName);
					// The old entry is removed only after the migrated copy was stored. Any
					// destination error ends the whole run: earlier destinations stay migrated and
					// later ones are untouched.
					destinationService.removeDestination("WSConsumer", oldName);
				} catch (DestinationException e) {
					throw new TechnicalException(e);
				} catch (RemoteException e) {
					throw new TechnicalException(e);
				}
				if (beDebug()) {
					traceDebug("migration of 04s consumer configuration : "
							+ oldName + " finished successfully");
				}
			}
		}
	}

	@Override
	public String getId() {
		return ID;
	}

	private void migrateDestination(
			WSConsumerDestinationInternal destinationTobeMigrated,
			String newDestinationName, String logicalPortName,
			String applicationName) throws DestinationException,
			TechnicalException, RemoteException {

		// The property list is completed before any field changes, so a missing default throws
		// before the destination is renamed or stored.
		PropertyListType propertyList = getMigratedPropertyList(destinationTobeMigrated);

		// The loaded object itself is renamed and stored, and the old name stays in the store
		// until execute removes it.
		destinationTobeMigrated.setName(newDestinationName);
		destinationTobeMigrated.setApplicationName(applicationName);
		destinationTobeMigrated.setBindingName(logicalPortName);
		destinationTobeMigrated
				.setType(8);
		destinationTobeMigrated.setPropertyList(propertyList);
		destinationService.storeDestination("WSConsumer",
				destinationTobeMigrated);

	}

	private PropertyListType getMigratedPropertyList(
			WSConsumerDestinationInternal destinationToBeMigrated)
			throws DestinationException, TechnicalException {

		PropertyListType propertyList = (PropertyListType) (destinationToBeMigrated
				.getPropertyList());
		// fill in missing properties with their configured default values
		for (QName propertyName : MAPPING_MAP.keySet()) {
			// Only absent properties are filled; values already on the destination are kept.
			if (propertyList.getProperty(propertyName) == null) {
				try {
					String value = readDefaultValue(propertyName);
					if (value != null) {
						propertyList.addProperty(propertyName
								.getNamespaceURI(), propertyName.getLocalPart(),
								value);
					} else {
						// A missing default ends the whole migration rather than being skipped.
						// For example, a timeout configuration with no socketTimeout entry ends
						// here.
						throw new TechnicalException(
								"Unable to read default value for property:"
										+ propertyName);
					}
				} catch (ConfigurationException e) {
					throw new TechnicalException(
							"Error occured while reading default values for property: "
									+ propertyName, e);
				}
			}

		}
		return propertyList;
	}

	protected String readDefaultValue(QName propertyName)
			throws ConfigurationException {
		// Metering defaults are read as properties of the web services service through the system
		// monitor, using the names in PROPERTY_MAPPING.
		if (METRING_LEVEL_NAME.equals(propertyName)
				|| METRING_LEVEL_PROTOCOL_NAME.equals(propertyName)) {
			String name = PROPERTY_MAPPING.get(propertyName);
			return serviceContext.getContainerContext().getSystemMonitor()
					.getService(TC_JE_WEBSERVICES_SRV).getProperty(name);
		} else if (SOCKET_TIMEOUT_NAME.equals(propertyName)) {
			ClassLoader loader = Thread.currentThread()
					.getContextClassLoader();
			// The context class loader is set to this class's loader while the configuration is
			// read. The outer finally restores the caller's loader even when reading throws.
			Thread.currentThread().setContextClassLoader(
					this.getClass().getClassLoader());
			try {
				ConfigurationHandler handler = getConfigurationHandler();
				try {
					Configuration timeoutConfig = getSubConfiguration(handler,
							TIMEOUT_ROOT, TIMEOUT_SUBCONFIGURATION,
							0);
					// The value is converted with String.valueOf. If the entry is absent, null is
					// returned, which getMigratedPropertyList treats as an error.
					if (timeoutConfig
							.existsConfigEntry(SOCKET_TIMEOUT_ENTRY_NAME)) {
						return String.valueOf(timeoutConfig
								.getConfigEntry(SOCKET_TIMEOUT_ENTRY_NAME));
					}
				} finally {
					// Closes every configuration opened through this handler, whether or not the
					// entry was found.
					handler.closeAllConfigurations();
				}
			} finally {
				Thread.currentThread().setContextClassLoader(loader);
			}
		}
		// Also reached for any property name not handled above.
		return null;
	}

	protected ConfigurationHandler getConfigurationHandler()
			throws ConfigurationException {
		ConfigurationHandlerFactory factory = serviceContext.getCoreContext()
				.getConfigurationHandlerFactory();
		return factory.getConfigurationHandler();
	}

	protected Configuration getSubConfiguration(ConfigurationHandler handler,
			String parentConfigName, String subConfigName, int access)
			throws ConfigurationException {
		Configuration configuration = getConfiguration(handler,
				parentConfigName, access);
		// A null parent configuration yields null instead of a subconfiguration.
		if (configuration == null) {
			return null;
		}
		return configuration.getSubConfiguration(subConfigName);
	}

	protected Configuration getConfiguration(ConfigurationHandler handler,
			String configurationName, int access) throws ConfigurationException {
		return handler.openConfiguration(configurationName, access);
	}

	protected ApplicationServiceContext getApplicationServiceContext() {
		return ((ESPServiceInterfaceImpl) espService)
				.getApplicationServiceContext();
	}

	@Override
	public String getLocalaizableErrorMessage() {
		return "CONVERTOR_CONSUMER04S";
	}

	@Override
	public String getDestinationType() {
		return "WSConsumer";
	}
}
