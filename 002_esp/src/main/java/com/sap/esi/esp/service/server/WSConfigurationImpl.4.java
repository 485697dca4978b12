package com.sap.esi.esp.service.server;
import com.sap.engine.services.webservices.espbase.espsrv.ESPServiceProxy;
import com.sap.esi.esp.interfaces.server.WSConfigurationInterface;
import com.sap.esi.esp.lib.ctc.CTCUtils;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.resources.LogResourceAccessor;
import com.sap.esi.esp.lib.mm.config.ConfigurationRoot;
import com.sap.esi.esp.lib.mm.config.SRConfigurationManager;
import com.sap.esi.esp.lib.mm.config.ShellConfigurationManager;
import com.sap.esi.esp.lib.mm.config.dependency.ConfigTypesLoader;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.ConfigType;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.ConfigTypeList;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.PType;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;
import com.sap.tc.logging.Location;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import javax.xml.namespace.QName;

/**
 * Endpoint and logical-port operations built on the runtime configurations read and written
 * through the inherited configuration-manager methods. Endpoints and ports are always found by
 * display name.
 */
public abstract class WSConfigurationImpl extends WSConfigManagerImpl implements WSConfigurationInterface, ShellConfigurationManager, SRConfigurationManager, ESPServiceProxy, CTCUtils {
	protected static final LogResourceAccessor logResourceAccessor = LogResourceAccessor.getResourceAccessor();
	protected static final Location LOCATION = Location.getLocation(WSConfigurationImpl.class);

	/**
	 * isApplicationRegistered answers from this set alone.
	 */
	protected java.util.Set<String> runningApplications = new java.util.HashSet<String>();

	/**
	 * Reconciles configured services with those deployed for this interface definition. Each
	 * deployed service can match at most one configured service. Configured services with no match
	 * have their runtime configuration deleted, and deployed services left unmatched are queued
	 * into newConfigurations.
	 */
	private void removeOrAddServicesForInterface(ConfigurationRoot configurationRoot, String applicationName, InterfaceDefinition interfaceDefinition, ArrayList<SingleService> configService, ArrayList<SingleService> newConfigurations) throws TechnicalException {
		com.sap.engine.services.webservices.espbase.configuration.Service[] deployedServices = (com.sap.engine.services.webservices.espbase.configuration.Service[]) configurationRoot.getWsServiceCtx().getServicesForInterfaceDefinition(applicationName, interfaceDefinition.getInternalInterfaceDefinition().getId(), 0);

		boolean found = true;
		SingleService confService;
		for (Iterator<SingleService> iterator = configService.iterator(); iterator.hasNext();) {
			confService = iterator.next();
			if (confService.isOverDeployedService() && isProperSingleService(confService)) {
				found = false;
				for (int i = 0; i < deployedServices.length; i++) {
					com.sap.engine.services.webservices.espbase.configuration.Service deployedService = deployedServices[i];
					if (deployedService != null && equalsByServiceIdentifier(confService, deployedService)) {
						// Clearing the slot marks the deployed service as matched, so it can't
						// match a second configured service and is skipped when queuing new
						// configurations.
						deployedServices[i] = null;
						found = true;
						break;
					}
				}
				if (!found) {
					deleteRTConfig(confService);
				}
			}
		}

		RuntimeConfiguration[] rtConfigurations = interfaceDefinition.getRuntimeConfigurations();

		for (int i = 0; i < deployedServices.length; i++) {
			if (deployedServices[i] != null) {
				for (RuntimeConfiguration rtConfiguration : rtConfigurations) {
					// This match ignores case, while the match against configured services in
					// equalsByServiceIdentifier is case-sensitive. A deployed service with no
					// runtime configuration of the same name is not queued.
					if (rtConfiguration.getName().equalsIgnoreCase(deployedServices[i].getName())) {
						newConfigurations.add(new SingleService(rtConfiguration));
						break;
					}
				}
			}
		}
	}

	private boolean equalsByServiceIdentifier(SingleService confSerivce, com.sap.engine.services.webservices.espbase.configuration.Service deployedService) {
		return deployedService.getName().equals(confSerivce.getRtConfigName());
	}

	/**
	 * Rejects types SingleService.isNotFull reports as not full. Entries marked for erase are
	 * accepted even without service data. Any other entry needs at least one binding data.
	 */
	private boolean isProperSingleService(SingleService singleService) {

		if (SingleService.isNotFull(singleService.getType())) {
			return false;
		}
		if (singleService.isErase()) {
			return true;
		}
		if (singleService.getService() == null) {
			return false;
		}
		if (singleService.getService().getBindingData() == null) {
			return false;
		}
		if (singleService.getService().getBindingData().length <= 0) {
			return false;
		}

		return true;
	}

	public boolean isApplicationRegistered(String applicationName) throws TechnicalException {
		return runningApplications.contains(applicationName);
	}

	public void createServiceEndpoint(String ifdefName, String rtConfigName, String serviceEndpointName, String[] authType) throws ObjectNotExistsException, TechnicalException {
		createServiceEndpoint(ifdefName, rtConfigName, serviceEndpointName, authType, false);
	}

	public void createServiceEndpoint(String ifdefName, String rtConfigName, String serviceEndpointName, String[] authType, boolean useHTTPS) throws ObjectNotExistsException, TechnicalException {
		// The log call and its argument array are skipped unless either category logs at info
		// level.
		if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()) {
			LOGManipulator.multipleCategoriesLog(300, LOGManipulator.CATEGORY_CONFIGURATION, LOGManipulator.CATEGORY_CHANGES, LOCATION, "Create service endpoint", new Object[] { ifdefName, rtConfigName, serviceEndpointName });
		}
		InterfaceDefinition interfaceDefinition = getInterfaceDefinition(false, ifdefName);
		RuntimeConfiguration[] rtConfigs = interfaceDefinition.getRuntimeConfigurations();
		RuntimeConfiguration rtConfig = null;
		for (int i = 0; i < rtConfigs.length; i++) {
			RuntimeConfiguration next = rtConfigs[i];
			if (next.getName().equals(rtConfigName)) {
				rtConfig = next;
				break;
			}
		}
		boolean createNewService = (rtConfig == null);

		BindingData[] serviceEndpoints;
		// With no runtime configuration of that name, the endpoint is built from an empty list and
		// a new runtime configuration is created instead of updated.
		if (createNewService) {
			serviceEndpoints = new BindingData[0];
		} else {
			serviceEndpoints = rtConfig.getServiceData().getBindingData();
		}
		int index = -1;
		for (int i = 0; i < serviceEndpoints.length; i++) {
			BindingData serviceEndpoint = serviceEndpoints[i];
			if (serviceEndpoint.getDisplayName().equals(serviceEndpointName)) {
				index = i;
				break;
			}
		}
		BindingData[] newDatas;
		// A new name is appended and an existing one is replaced in place. With two endpoints and
		// an unknown name, newDatas has length 3 and index is 2.
		if (index == -1) {
			newDatas = new BindingData[serviceEndpoints.length + 1];
			index = serviceEndpoints.length;
		} else {
			newDatas = new BindingData[serviceEndpoints.length];
		}
		System.arraycopy(serviceEndpoints, 0, newDatas, 0, serviceEndpoints.length);
		// Holds one AuthenticationMethod property per entry of authType, and the last slot is
		// always the TLSType property. An empty authType yields only the TLSType property.
		Property[] profileFrops = new Property[authType.length + 1];
		for (int i = 0; i < authType.length; i++) {
			String s = authType[i];
			profileFrops[i] = new PropertyImpl(new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod"), s);
		}

		if (useHTTPS) {
			profileFrops[profileFrops.length - 1] = new PropertyImpl(new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "TLSType"), "sapsp:HTTPS");
		} else {
			profileFrops[profileFrops.length - 1] = new PropertyImpl(new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "TLSType"), "sapsp:HTTP");
		}

		ConfigTypeList pCfgList;
		try {
			pCfgList = ConfigTypesLoader.loadProviderConfigTypeList();
		} catch (Exception e) {
			throw new TechnicalException("Failed to load service_cfg_types.xml, with configuration types for provider endpoints in it.", e);
		}

		ConfigType[] pCfgTypes = pCfgList.getConfigType();
		// The first provider config type for which createProviderBindingData returns an endpoint
		// wins. If none does, the slot keeps the copied endpoint when replacing, or stays null
		// when appending.
		for (int i = 0; i < pCfgTypes.length; i++) {
			PType[] rtProps = pCfgTypes[i].getProperty();

			// Example: an interface namespace "urn:a" and endpoint "EP1" give the binding
			// namespace "urn:a/binding/EP1". Only the first variant is consulted.
			String bindingNamespace = interfaceDefinition.getInternalInterfaceDefinition().getVariant()[0].getInterfaceData().getNamespace() + "/binding/" + serviceEndpointName;
			QName bindingQName = new QName(bindingNamespace, serviceEndpointName);

			BindingData endpoint = createProviderBindingData(interfaceDefinition.getInternalInterfaceDefinition(), bindingQName, serviceEndpointName, profileFrops, rtProps, true);
			if (endpoint != null) {
				newDatas[index] = endpoint;
				break;
			}
		}

		if (createNewService) {
			// The new service is named rtConfigName, in the namespace of the first variant's
			// interface name.
			ServiceData newServiceData = new ServiceData(newDatas, new QName(interfaceDefinition.getVariants()[0].getInterfaceData().getName().getNamespaceURI(), rtConfigName), new PropertyList[0]);
			createRuntimeConfiguration(rtConfigName, ifdefName, newServiceData);
		} else {
			ServiceData newServiceData = new ServiceData(newDatas, rtConfig.getServiceData().getName(), rtConfig.getServiceData().getPropertyLists());
			Object[] arguments = new Object[] { rtConfigName, ifdefName };

			String message = logResourceAccessor.getMessageText(Locale.getDefault(), "CONFIG_INFO_SIGNLE_CONFIG_ENDPOINT_CREATED");
			LOGManipulator.multipleCategoriesLog(300, LOGManipulator.CATEGORY_CONFIGURATION, null, LOCATION, "SOA.cfg.000032", message + "{0}", arguments);

			updateRuntimeConfiguration(false, rtConfigName, ifdefName, newServiceData, serviceEndpointName, Boolean.FALSE);
		}
	}

	public String[] getServiceEndpointAuthType(String ifdefName, String rtConfigName, String serviceEndpointName) throws ObjectNotExistsException, TechnicalException {
		RuntimeConfiguration rtConfig = readRuntimeConfiguration(false, rtConfigName, ifdefName);
		BindingData[] datas = rtConfig.getServiceData().getBindingData();
		int index = -1;
		for (int i = 0; i < datas.length; i++) {
			BindingData data = datas[i];
			if (data.getDisplayName().equals(serviceEndpointName)) {
				index = i;
				break;
			}
		}
		if (index == -1) {
			throw new ObjectNotExistsException("no such endpoint :" + serviceEndpointName + " in service:" + rtConfig.getLockName());
		}
		// Only the first property list of the endpoint is read. Values come back in stored order,
		// and an endpoint with no AuthenticationMethod gives an empty array.
		Property[] props = datas[index].getPropertyLists()[0].getProperties();
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < props.length; i++) {
			Property prop = props[i];
			if (prop.getName().getNamespaceURI().equals("http://www.sap.com/webas/630/soap/features/authentication/") && prop.getName().getLocalPart().equals("AuthenticationMethod")) {
				result.add(prop.getValue());
			}
		}
		return result.toArray(new String[result.size()]);

	}

	public void deleteServiceEndpoint(String ifdefName, String rtConfigName, String serviceEndpointName) throws ObjectNotExistsException, TechnicalException {
		if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()) {
			LOGManipulator.multipleCategoriesLog(300, LOGManipulator.CATEGORY_CONFIGURATION, LOGManipulator.CATEGORY_CHANGES, LOCATION, "Delete service endpoint", new Object[] { ifdefName, rtConfigName, serviceEndpointName });
		}
		RuntimeConfiguration rtConfig = readRuntimeConfiguration(false, rtConfigName, ifdefName);
		BindingData[] datas = rtConfig.getServiceData().getBindingData();
		int index = -1;
		for (int i = 0; i < datas.length; i++) {
			BindingData data = datas[i];
			if (data.getDisplayName().equals(serviceEndpointName)) {
				index = i;
				break;
			}
		}
		if (index == -1) {
			throw new ObjectNotExistsException("no such endpoint :" + serviceEndpointName + " in service:" + rtConfig.getLockName());
		}
		// Removing the only endpoint deletes the whole runtime configuration rather than storing
		// one with no endpoints.
		if (datas.length == 1) {
			deleteRuntimeConfiguration(false, rtConfigName, ifdefName);
		} else {
			BindingData[] newDatas = new BindingData[datas.length - 1];
			// Copies every endpoint except the one at index: when j reaches index, i is stepped
			// back so the next copy fills the same slot. For three endpoints with index 1,
			// newDatas becomes [d0, d2].
			for (int i = 0, j = 0; i < newDatas.length; i++, j++) {
				if (j == index) {
					i--;
				} else {
					newDatas[i] = datas[j];
				}
			}
			Object[] arguments = new Object[] { ifdefName };
			String message = logResourceAccessor.getMessageText(Locale.getDefault(), "CONFIG_INFO_SIGNLE_CONFIG_ENDPOINT_REMOVED");
			LOGManipulator.multipleCategoriesLog(300, LOGManipulator.CATEGORY_CONFIGURATION, null, LOCATION, "SOA.cfg.000036", message + "{0}", arguments);
			ServiceData serviceData = new ServiceData(newDatas, rtConfig.getServiceData().getName(), rtConfig.getServiceData().getPropertyLists());

			updateRuntimeConfiguration(false, rtConfigName, ifdefName, serviceData, serviceEndpointName, Boolean.TRUE);

		}

	}

	/**
	 * Names are returned in the stored endpoint order.
	 */
	public String[] getServiceEndpointNames(String ifdefName, String rtConfigName) throws ObjectNotExistsException, TechnicalException {
		RuntimeConfiguration rtConfig = readRuntimeConfiguration(false, rtConfigName, ifdefName);
		BindingData[] datas = rtConfig.getServiceData().getBindingData();
		String[] result = new String[datas.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = datas[i].getDisplayName();
		}
		return result;
	}

	public int getTimeoutLogicalPort(String ifdefName, String logicalPortName) throws ObjectNotExistsException, TechnicalException {
		if (LOCATION.beDebug()) {
			LOCATION.entering("getTimeoutLogicalPort(\"" + ifdefName + "\",\"" + logicalPortName + "\")");
		}
		RuntimeConfiguration[] rtConfigs = getRuntimeConfigurations(true, ifdefName);
		// Exactly one runtime configuration is required; both zero and several are rejected.
		if (rtConfigs == null || rtConfigs.length == 0 || rtConfigs.length > 1) {
			if (LOCATION.beDebug()) {
				LOCATION.debugT("not expected runtime configurations were found. rtConfigs: " + (rtConfigs == null ? null : rtConfigs.length) + ", ifDef: " + ifdefName);
			}
			throw new TechnicalException("not expected result :" + (rtConfigs == null ? null : rtConfigs.length) + ", ifDef: " + ifdefName);
		}

		BindingData[] logicalPorts = rtConfigs[0].getServiceData().getBindingData();
		int portIndex = -1;
		for (int i = 0; i < logicalPorts.length; i++) {
			if (logicalPorts[i].getDisplayName().equals(logicalPortName)) {
				portIndex = i;
				break;
			}
		}
		if (portIndex == -1) {
			if (LOCATION.beDebug()) {
				LOCATION.debugT(logicalPortName + " not found");
			}
			throw new ObjectNotExistsException("Logical Port <" + logicalPortName + "> for Proxy Definition <" + ifdefName + ">");
		}
		Property[] oldProps = logicalPorts[portIndex].getPropertyLists()[0].getProperties();
		// Only the first socketTimeout property in the first property list counts. A non-numeric
		// value or a missing property both lead to the default below.
		for (int i = 0; i < oldProps.length; i++) {
			if (oldProps[i].getName().getNamespaceURI().equals("http://www.sap.com/webas/710/soap/features/transportbinding/") && oldProps[i].getName().getLocalPart().equals("socketTimeout")) {
				String value = oldProps[i].getValue();
				try {
					return Integer.parseInt(value);
				} catch (NumberFormatException e) {
					if (LOCATION.beDebug()) {
						LOCATION.debugT(logicalPortName + " has illegal value for timeout : " + value);
					}
					break; //will return default value
				}
			}
		}
		int defaultResult = 60000;
		if (LOCATION.beDebug()) {
			LOCATION.debugT(logicalPortName + " has no explicit value for timeout, will use the default one : " + defaultResult);
		}
		return defaultResult;
	}

	public void setTimeoutLogicalPort(String ifdefName, String logicalPortName, int timeout) throws ObjectNotExistsException, TechnicalException {
		if (LOCATION.beDebug()) {
			LOCATION.entering("setTimeoutLogicalPort(\"" + ifdefName + "\",\"" + logicalPortName + "\")");
		}
		RuntimeConfiguration[] rtConfigs = getRuntimeConfigurations(true, ifdefName);
		if (rtConfigs == null || rtConfigs.length == 0 || rtConfigs.length > 1) {
			if (LOCATION.beDebug()) {
				LOCATION.debugT("not expected runtime configurations were found. rtConfigs: " + (rtConfigs == null ? null : rtConfigs.length) + ", ifDef: " + ifdefName);
			}
			throw new TechnicalException("not expected result :" + (rtConfigs == null ? null : rtConfigs.length) + ", ifDef: " + ifdefName);
		}

		BindingData[] logicalPorts = rtConfigs[0].getServiceData().getBindingData();
		int portIndex = -1;
		for (int i = 0; i < logicalPorts.length; i++) {
			if (logicalPorts[i].getDisplayName().equals(logicalPortName)) {
				portIndex = i;
				break;
			}
		}
		if (portIndex == -1) {
			if (LOCATION.beDebug()) {
				LOCATION.debugT(logicalPortName + " not found");
			}
			throw new ObjectNotExistsException("Logical Port <" + logicalPortName + "> for Proxy Definition <" + ifdefName + ">");
		}
		// No new ServiceData is built here. The replaced port is written into the array read from
		// rtConfigs[0]'s service data, and that same service data is then passed on.
		logicalPorts[portIndex] = getTimeoutLPBindingData(logicalPorts[portIndex], timeout);
		updateRuntimeConfiguration(true, rtConfigs[0].getName(), ifdefName, rtConfigs[0].getServiceData(), logicalPortName, Boolean.FALSE);
	}

	public void setDefaultLogicalPort(String ifdefName, String logicalPortName) throws ObjectNotExistsException, TechnicalException {
		if (LOCATION.beDebug()) {
			LOCATION.entering("setDefaultLogicalPort(\"" + ifdefName + "\",\"" + logicalPortName + "\")");
		}
		RuntimeConfiguration[] rtConfigs = getRuntimeConfigurations(true, ifdefName);
		// Exactly one runtime configuration is required here too.
		if (rtConfigs == null || rtConfigs.length == 0 || rtConfigs.length > 1) {
			if (LOCATION.beDebug()) {
				LOCATION.debugT("No runtime configurations were found. rtConfigs: "+rtConfigs);
			}
			throw new TechnicalException("not expected result :"+rtConfigs);
		}
		BindingData[] logicalPorts = rtConfigs[0].getServiceData().getBindingData();

		boolean found = false;
		for (int i = 0; i < logicalPorts.length; i++) {
			if (logicalPorts[i].getDisplayName().equals(logicalPortName)) {
				found = true;
				break;
			}
		}
		if (!found) {
			if (LOCATION.beDebug()) {
				LOCATION.debugT(logicalPortName + " not found");
			}
			throw new ObjectNotExistsException("Logical Port <" + logicalPortName + "> for Proxy Definition <" + ifdefName + ">");
		}
		BindingData[] newDatas = new BindingData[logicalPorts.length];
		for (int i = 0; i < logicalPorts.length; i++) {
			Property[] props = logicalPorts[i].getPropertyLists()[0].getProperties();
			// The named port gets default-lp appended, and every other port has its default-lp
			// property removed. Ports without the property are reused unchanged.
			if (!logicalPorts[i].getDisplayName().equals(logicalPortName)) {

				int index = -1;
				for (int j = 0; j < props.length; j++) {
					if (props[j].getName().getNamespaceURI().equals("http://www.sap.com/webas/java/webservices/framework/") && props[j].getName().getLocalPart().equals("default-lp")) {
						index = j;
						break;
					}
				}
				if (index == -1) {
					newDatas[i] = logicalPorts[i];
				} else {
					newDatas[i] = getDefaultLPBindingData(logicalPorts[i], index);
				}
			} else {
				newDatas[i] = getDefaultLPBindingData(logicalPorts[i], -1);
			}
		}
		ServiceData newServiceData = new ServiceData(newDatas, rtConfigs[0].getServiceData().getName(), rtConfigs[0].getServiceData().getPropertyLists());
		updateRuntimeConfiguration(true, rtConfigs[0].getName(), ifdefName, newServiceData);
	}

	/**
	 * An index of -1 appends default-lp="true" at the end. Any other index drops the property at
	 * that position. Only the first property list of oldData is carried over, and any further
	 * lists are not copied.
	 */
	private BindingData getDefaultLPBindingData(BindingData oldData, int index) {
		List<Property> array = new ArrayList<Property>();
		Property[] oldProps = oldData.getPropertyLists()[0].getProperties();
		for (int i = 0; i < oldProps.length; i++) {
			if (i != index) {
				array.add(oldProps[i]);
			}
		}
		if (index == -1) {
			// The third argument is the number of kept properties, i.e. the position the new
			// property takes in the list.
			Property defaultProperty = new PropertyImpl(new QName("http://www.sap.com/webas/java/webservices/framework/", "default-lp"), "true", array.size());
			array.add(defaultProperty);
		}
		PropertyList list = new PropertyListImpl(0, array.toArray(new Property[array.size()]));
		BindingData result = new BindingData(true, oldData.getDisplayName(), oldData.getConfigurationId(), oldData.getName(), new PropertyList[] { list }, oldData.getBindingOperationData());
		return result;
	}
}
