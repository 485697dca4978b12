package com.sap.esi.esp.service.server;

import com.sap.engine.services.webservices.espbase.espsrv.ESPServiceProxy;
import com.sap.esi.esp.interfaces.server.WSConfigurationInterface;
import com.sap.esi.esp.lib.ctc.CTCUtils;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.resources.LogResourceAccessor;
import com.sap.esi.esp.lib.mm.config.ConfigurationRoot;
import com.sap.esi.esp.lib.mm.config.ESPServiceListener;
import com.sap.esi.esp.lib.mm.config.SRConfigurationManager;
import com.sap.esi.esp.lib.mm.config.ShellConfigurationManager;
import com.sap.esi.esp.lib.mm.config.Utility;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.dt.VariantID;
import com.sap.esi.esp.lib.mm.config.exceptions.ExistsAsDefaultObjectException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.WSTechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract base for web service configuration that works on two roots, consumerSet for consumer
 * definitions and providerSet for provider definitions. Changes to a runtime configuration are
 * guarded by a named lock from lockingManager and are passed on to other nodes through
 * clusterManager.
 */
public abstract class WSConfigurationImpl extends WSConfigManagerImpl implements
    WSConfigurationInterface,
    ShellConfigurationManager,
    SRConfigurationManager,
    ESPServiceProxy,
    CTCUtils {
    
//  Instance of Logging Categories to be used for logging purposes
    protected static final Category CONFIGURATION = Category.getCategory(Category.SYS_ENTERPRISE_SERVICES,
    "Configuration");
    protected static final LogResourceAccessor logResourceAccessor = LogResourceAccessor.getResourceAccessor();

    protected static final Location LOCATION = Location.getLocation(WSConfigurationImpl.class);
    protected ConfigurationRoot consumerSet;
    public ConfigurationRoot providerSet;
    protected LockingHelper lockingManager;
    protected ClusterComunicatorHelper clusterManager;
    
    /**
     * Returns the endpoint URL of the named logical port, or "" when the port holds no URL
     * properties. Throws ObjectNotExistsException when the definition has no runtime configuration
     * or no port with that display name.
     */
    private String getLogicalPortEndpointUrlInner(String ifdefName, String logicalPortName, InterfaceDefinition interfaceDefinition)
            throws ObjectNotExistsException, TechnicalException {
        RuntimeConfiguration[] rtConfigs = interfaceDefinition.getRuntimeConfigurations();
        if (rtConfigs.length == 0) {
            throw new ObjectNotExistsException("Runtime Configuration for Proxy Definition : " + ifdefName);
        }
        // Only the first runtime configuration is searched, and the first logical port whose
        // display name matches wins.
        BindingData[] logicalPorts = rtConfigs[0].getServiceData().getBindingData();
        int index = -1;
        for (int i = 0; i < logicalPorts.length; i++) {
            BindingData logicalPort = logicalPorts[i];
            if (logicalPort.getDisplayName().equals(logicalPortName)) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            throw new ObjectNotExistsException("Logical port <" + logicalPortName + "> for Proxy Definition <"
                    + ifdefName + ">");
        }
        // Only the first property list of the port is read.
        Property[] props = logicalPorts[index].getPropertyLists()[0].getProperties();
        String protocol = null;
        String host = null;
        int port = 0;
        String path = null;
        boolean urlAsProperties = false;
        // Only properties in the transport binding namespace are used. Finding any one of the four
        // URL local parts switches the result from "" to a built URL.
        for (int i = 0; i < props.length; i++) {
            Property prop = props[i];
            String namespace = prop.getName().getNamespaceURI();
            if (namespace.equals("http://www.sap.com/webas/710/soap/features/transportbinding/")) {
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
                        LOCATION.traceThrowableT(100, e.getMessage(), e);
                        // The binding does not hold its URL as properties; an empty string is returned.
                        urlAsProperties = false;
                        // Properties after an unparsable URLPort are not read.
                        break;
                    }
                } else if (localPart.equals("URLPath")) {
                    urlAsProperties = true;
                    path = prop.getValue();
                }
            }

        }

        if (!urlAsProperties) {
            return "";
        }
        URL bindingDataURL;
        try {
            bindingDataURL = new URL(protocol, host, port, path);
        } catch (MalformedURLException e) {
            throw new TechnicalException(e);
        }
        return bindingDataURL.toString();
    }

    public void deleteLogicalPort(String ifdefName, String logicalPortName) throws ObjectNotExistsException,
            TechnicalException {
        deleteLogicalPorts(ifdefName, new String[] { logicalPortName });
    }

    public void deleteLogicalPort(String ifdefName, String logicalPortName, String appName, int mode) throws ObjectNotExistsException,
            TechnicalException {
        deleteLogicalPorts(ifdefName, new String[] { logicalPortName }, appName, mode);
    }
    public String getLogicalPortAuthType(String ifdefName, String logicalPortName) throws ObjectNotExistsException,
            TechnicalException {
        InterfaceDefinition interfaceDefinition = getInterfaceDefinition(true, ifdefName);
        RuntimeConfiguration[] rtConfigs = interfaceDefinition.getRuntimeConfigurations();
        if (rtConfigs.length == 0) {
            throw new ObjectNotExistsException("Runtime Configuration for Proxy Definition : " + ifdefName);
        }
        BindingData[] logicalPorts = rtConfigs[0].getServiceData().getBindingData();
        for (int i = 0; i < logicalPorts.length; i++) {
            BindingData logicalPort = logicalPorts[i];
            if (logicalPort.getDisplayName().equals(logicalPortName)) {
                Property[] props = logicalPort.getPropertyLists()[0].getProperties();
                for (int j = 0; j < props.length; j++) {
                    Property prop = props[j];
                    if (prop.getName().getNamespaceURI().equals(
                            "http://www.sap.com/webas/630/soap/features/authentication/")
                            && prop.getName().getLocalPart().equals("AuthenticationMethod")) {
                        // Maps the three known authentication methods to their AUTH_ names. Any
                        // other value does not end the scan, and the method falls back to
                        // AUTH_NONE.
                        if (prop.getValue().equals("sapsp:None"))
                            return "AUTH_NONE";
                        if (prop.getValue().equals("sapsp:HTTPBasic"))
                            return "AUTH_USER";
                        if (prop.getValue().equals("sapsp:HTTPSSO2"))
                            return "AUTH_SSO";
                    }
                }
                // A matching port with no recognised authentication property counts as
                // unauthenticated.
                return "AUTH_NONE";
            }
        }
        throw new ObjectNotExistsException("Logical Port <" + logicalPortName + "> for Proxy Definition <" + ifdefName
                + ">");
    }

    public String[] getLogicalPortNames(String ifdefName) throws ObjectNotExistsException, TechnicalException {
        InterfaceDefinition interfaceDefinition = getInterfaceDefinition(true, ifdefName);
        RuntimeConfiguration[] rtConfigs = interfaceDefinition.getRuntimeConfigurations();
        if (rtConfigs.length == 0) {
            throw new ObjectNotExistsException("Runtime Configuration for Proxy Definition : " + ifdefName);
        }
        BindingData[] logicalPorts = rtConfigs[0].getServiceData().getBindingData();
        // Names come back in binding order. A configuration with no bindings gives an empty array,
        // not an exception.
        String[] result = new String[logicalPorts.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = logicalPorts[i].getDisplayName();
        }

        return result;
    }

    public String getVersion() throws TechnicalException {
        return "711";
    }

    public InterfaceDefinition getInterfaceDefinition(boolean consumer, String interfaceName)
            throws ObjectNotExistsException, TechnicalException {
        try {
            // On a miss the owning application is started once and the lookup is repeated. If the
            // repeat also misses, its ObjectNotExistsException propagates. If the start fails, the
            // first exception is rethrown.
            return (consumer ? consumerSet.getInterfaceDefinition(interfaceName) : providerSet
                    .getInterfaceDefinition(interfaceName));
        } catch (ObjectNotExistsException e) {
            LOCATION.traceThrowableT(100, e.getMessage(), e);
            if (startApplication(consumer, interfaceName)) {
                if (consumer) {
                    return consumerSet.getInterfaceDefinition(interfaceName);
                } else {
                    return providerSet.getInterfaceDefinition(interfaceName);
                }
            } else
                throw e;
        }
    }

    public InterfaceDefinition[] getInterfaceDefinitions(boolean consumer, String applicationName)
            throws TechnicalException {
        InterfaceDefinition[] result = consumer ? consumerSet.getInterfaceDefinitons(applicationName) : providerSet
                .getInterfaceDefinitons(applicationName);
        // An empty result triggers one application start and one re-read. The start outcome is not
        // checked, so the method can still return an empty array.
        if (result.length == 0) {

            startApplication(applicationName);
            result = consumer ? consumerSet.getInterfaceDefinitons(applicationName) : providerSet
                    .getInterfaceDefinitons(applicationName);
        }
        return result;

    }

    public InterfaceDefinition[] getInterfaceDefinitions(boolean consumer) {
        return consumer ? consumerSet.getInterfaceDefinitons() : providerSet.getInterfaceDefinitons();
    }
    
    /**
     * A WSTechnicalException is turned into an empty list, so callers cannot tell a failure from
     * having no such definitions.
     */
    public List<InterfaceDefinition> getXIDisabledProviderInterfaceDefinitions() {
        try {
            return providerSet.getXIDisabledInterfaceDefinitions();
        } catch (WSTechnicalException e) {
            return Collections.<InterfaceDefinition>emptyList();
        }
    }

    public InterfaceDefinition[] getInterfaceDefinitions(boolean consumer, Map<String,String> searchCriteria)
            throws TechnicalException {
        List<InterfaceDefinition> mmInterfaceDefinitions = consumer ? consumerSet.getInterfaceDefinitions(searchCriteria) : providerSet
                .getInterfaceDefinitions(searchCriteria);
        // The array keeps the order of the list returned by the root.
        return mmInterfaceDefinitions.toArray(new InterfaceDefinition[mmInterfaceDefinitions.size()]);
    }

    public void lockRuntimeConfiguration(RuntimeConfiguration rtConfig) throws ObjectLockedException,
            TechnicalException {

    }

    /**
     * The lock is taken by the configuration's lock name, so every caller using the same name
     * shares one lock.
     */
    public void lockRuntimeConfigurationInternal(RuntimeConfiguration rtConfig) throws ObjectLockedException,
            TechnicalException {
        String lockName = rtConfig.getLockName();
        lockingManager.lockRuntimeConfiguration(lockName);
    }

    public void unlockRuntimeConfiguration(RuntimeConfiguration rtConfig) throws ObjectNotLockedException,
            TechnicalException {
    }

    public void unlockRuntimeConfigurationInternal(RuntimeConfiguration rtConfig) throws ObjectNotLockedException,
            TechnicalException {
        String lockName = rtConfig.getLockName();
        lockingManager.unlockRuntimeConfiguration(lockName);
    }

    public RuntimeConfiguration[] getRuntimeConfigurations(boolean consumer, String ifDefName)
            throws ObjectNotExistsException, TechnicalException {
        
        RuntimeConfiguration[] result;
        try {
            // Follows the same start-and-retry-once rule as getInterfaceDefinition.
            result = consumer ? consumerSet.getRuntimeConfigurations(ifDefName) : providerSet
                    .getRuntimeConfigurations(ifDefName);
        } catch (ObjectNotExistsException e) {
            LOCATION.traceThrowableT(100, e.getMessage(), e);
            if (startApplication(consumer, ifDefName)) {
                result = consumer ? consumerSet.getRuntimeConfigurations(ifDefName) : providerSet
                        .getRuntimeConfigurations(ifDefName);
            } else
                throw e;
        }
        return result;
    }

    public RuntimeConfiguration readRuntimeConfiguration(boolean consumer, String rtConfigName, String ifDefName)
            throws ObjectNotExistsException, TechnicalException {
        RuntimeConfiguration result;
        try {
            if (consumer) {
                result = consumerSet.getRuntimeConfiguration(ifDefName, rtConfigName);
            } else {
                result = providerSet.getRuntimeConfiguration(ifDefName, rtConfigName);
            }
        } catch (ObjectNotExistsException e) {
            LOCATION.traceThrowableT(100, e.getMessage(), e);
            if (startApplication(consumer, ifDefName)) {
                if (consumer) {
                    result = consumerSet.getRuntimeConfiguration(ifDefName, rtConfigName);
                } else {
                    result = providerSet.getRuntimeConfiguration(ifDefName, rtConfigName);
                }
            } else
                throw e;
        }
        return result;
    }
    
    public synchronized RuntimeConfiguration createRuntimeConfiguration(String rtConfigName, String ifDefName,
            ServiceData serviceData) throws ObjectExistsException, ObjectNotExistsException, ObjectLockedException,
            TechnicalException {
        if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()){
            LOGManipulator.multipleCategoriesLog(300, LOGManipulator.CATEGORY_CONFIGURATION, LOGManipulator.CATEGORY_CHANGES, LOCATION, "Create ws configuration", new Object[]{ifDefName, rtConfigName});
        }
        // Only provider configurations are created here. The lock name and the SingleService are
        // both built with consumer set to false.
        boolean consumer = false;

        ConfigurationRoot wsroot = providerSet;

        InterfaceDefinition ifDefinition = null;
        try {
            ifDefinition = wsroot.getInterfaceDefinition(ifDefName);
        } catch (ObjectNotExistsException e) {
            if (startApplication(false,ifDefName)) {
                ifDefinition = wsroot.getInterfaceDefinition(ifDefName);
            } else
                throw e;
        }

        // Existence and name checks run before the lock is taken. The method is synchronized,
        // which serialises callers on this instance only.
        if (wsroot.existsRuntimeConfiguration(ifDefName, rtConfigName)) {
            // A name taken by a default service gets its own exception type, so callers can tell a
            // reserved name from an ordinary duplicate.
            if (wsroot.isDefaultService(ifDefName, rtConfigName)) {
                String description = "Service " + rtConfigName
                        + " already exists. It is an internal name and cannot be used because name is reserved. Try using another one";
                throw new ExistsAsDefaultObjectException(description);
            } else {
                throw new ObjectExistsException(rtConfigName);
            }
        }
        int illegalCharacter;
        // A result of -1 means the name is a valid NCName. Any other value rejects it.
        illegalCharacter = Utility.checkNCName(rtConfigName);

        if (illegalCharacter != -1) {
            throw new TechnicalException("service name is illegal : " + rtConfigName);
        }

        // Every binding display name must also be an NCName. The first bad one aborts the call
        // before anything is locked or stored.
        BindingData[] bindingDatas = serviceData.getBindingData();
        for (int i = 0; i < bindingDatas.length; i++) {
            BindingData bindingData = bindingDatas[i];
            illegalCharacter = Utility.checkNCName(bindingData.getDisplayName());

            if (illegalCharacter != -1) {
                throw new TechnicalException("binding name is illegal : " + bindingData.getDisplayName());
            }

        }

        String lockName = RuntimeConfiguration
                .getLockName(consumer, rtConfigName, ifDefName);

        // Everything from here until the finally block runs under the lock, and the lock is
        // released even when a step throws.
        lockingManager.lockRuntimeConfiguration(lockName);
        String applicationName = "";
        String endpointName = "";
        ArrayList<String> endpointList = new ArrayList<String>();
        try {

            applicationName = ifDefinition.getApplicationName();
            
            SingleService previous = getSingleService(consumer, rtConfigName, ifDefName);
            if (previous != null) {
                // An entry marked for erasure is reused. It is updated, stored and announced to
                // the cluster as an update, not created anew. A live entry with the same name ends
                // in a TechnicalException.
                if (previous.isErase()) {
                    SingleService newService = new SingleService(applicationName, consumer, ifDefName, rtConfigName,
                            serviceData, true);
                    updateSingleServiceLocal(previous, newService);
                    storeRTConfig(previous);
                    clusterManager.updateRuntimeConfiguration(consumer, rtConfigName, ifDefName);
                    
                } else {
                    throw new TechnicalException();
                }
            } else {
                SingleService newService = new SingleService(applicationName, consumer, ifDefName, rtConfigName,
                        serviceData, false);
                createSingleServiceLocal(newService, true, false);
                // Order is local create, then persist, then cluster notification.
                storeRTConfig(newService);
                clusterManager.createRuntimeConfiguration(rtConfigName, ifDefName, false);
                // Endpoint logging part
                // endpointName still contains emtpy string

                if (newService.getService().getBindingData().length > 0) {
                    // endpointName is the local part of the first binding's qualified name, not
                    // its display name. It stays "" on the reuse path and when there are no
                    // bindings.
                    endpointName = newService.getService().getBindingData()[0].getName().getLocalPart();
                    for (int j = 0; j < newService.getService().getBindingData().length; j++) {
                        endpointList.add(newService.getService().getBindingData()[j].getDisplayName());
                    }
                }

            }
            // Endpoint logging part
            if (CONFIGURATION.beInfo()) {
                Object[] arguments = new Object[] { endpointName, ifDefinition.getDisplayName() };
                String message = logResourceAccessor.getMessageText(Locale.getDefault(),
                        "CONFIG_INFO_SIGNLE_CONFIG_ENDPOINT_CREATED");
                LOGManipulator.multipleCategoriesLog(300, LOGManipulator.CATEGORY_CONFIGURATION, null, LOCATION, "SOA.cfg.000031",
                        message + "{0}", arguments);
            }
        } finally {
            lockingManager.unlockRuntimeConfiguration(lockName);
        }

        // The result is read and the CREATED event is sent only after the lock has been released.
        RuntimeConfiguration result = wsroot.getRuntimeConfiguration(ifDefName, rtConfigName);
        sendESPServiceEvent(ESPServiceListener.EVENT_TYPE.CREATED, ESPServiceListener.OBJECT_TYPE.WS_SERVICE, result);
        return result;
    }

    public void deleteRuntimeConfiguration(boolean consumer, String rtConfigName, String ifDefName)
            throws ObjectNotLockedException, ObjectNotExistsException, TechnicalException {

        // The lookup may start the application, following the rule in readRuntimeConfiguration.
        RuntimeConfiguration rtConfig = readRuntimeConfiguration(consumer, rtConfigName, ifDefName);
        deleteRuntimeConfiguration(rtConfig);
    }

    public synchronized void deleteRuntimeConfiguration(RuntimeConfiguration rtConfig) throws ObjectNotLockedException,
            ObjectNotExistsException, TechnicalException {
        if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()){
            LOGManipulator.multipleCategoriesLog(300, LOGManipulator.CATEGORY_CONFIGURATION, LOGManipulator.CATEGORY_CHANGES, 
                    LOCATION, "Delete ws configuration", new Object[]{rtConfig.getInterfaceDefinitionName(), rtConfig.getName()});
        }
        // Consumer configurations are rejected before any lock is taken.
        if (rtConfig.isClient()) {
            throw new TechnicalException("Operation not supported for consumer runtime configuration");
        } else {
            ConfigurationRoot providerSet_ = providerSet;
            // The application is started first so that the existence check sees configurations it
            // deploys.
            startApplication(rtConfig.getInterfaceDefinition().getApplicationName());
            if (!providerSet_.existsRuntimeConfiguration(rtConfig.getInterfaceDefinitionName(), rtConfig.getName())) {
                throw new ObjectNotExistsException("Runtime Configuration : " + rtConfig.getLockName());
            }
        }
        String lockName = rtConfig.getLockName();
        lockingManager.lockRuntimeConfiguration(lockName);
        try {
            SingleService previous = getSingleService(rtConfig.isClient(), rtConfig.getName(), rtConfig
                    .getInterfaceDefinitionName());

            // A missing persistent entry is logged and rebuilt from rtConfig, so the deletion
            // still goes ahead.
            if (previous == null) {
                LOCATION.errorT("not found persistent object for configuration " + rtConfig.getLockName()
                        + " in method");
                LOCATION.errorT("deleteRuntimeConfiguration(RuntimeConfiguration rtConfig)");
                previous = new SingleService(rtConfig);
            }
            // A service that was over-deployed is not removed. It is replaced by an entry built
            // without service data, and the cluster is told of an update.
            if (previous.isOverDeployedService()) {
                SingleService newService = new SingleService(rtConfig.getInterfaceDefinition().getApplicationName(),
                        rtConfig.isClient(), rtConfig.getInterfaceDefinitionName(), rtConfig.getName());
                updateSingleServiceLocal(previous, newService);
                storeRTConfig(previous);
                clusterManager.updateRuntimeConfiguration(rtConfig.isClient(), rtConfig.getName(), rtConfig
                        .getInterfaceDefinitionName());
                
            } else {
                deleteSingleServiceLocal(previous);
                deleteRTConfig(previous);
                // Inside this branch isOverDeployedService() is always false.
                clusterManager.deleteRuntimeConfiguration(rtConfig.getName(), rtConfig.getInterfaceDefinitionName(),
                        previous.isOverDeployedService());
                
                // Endpoint Log part
                if (CONFIGURATION.beInfo()) {
                    // A single arguments array is reused for every binding, and slot 0 is
                    // overwritten before each log entry. The bindings are read from rtConfig, not
                    // from the persistent entry.
                    Object[] arguments = new Object[] { "", rtConfig.getInterfaceDefinition().getInternalInterfaceDefinition().getName() 
                    };
                    for (BindingData bindingData : rtConfig.getServiceData().getBindingData()) {
                        arguments[0] = bindingData.getDisplayName();
                        String message = logResourceAccessor.getMessageText(Locale.getDefault(),
                                "CONFIG_INFO_SIGNLE_CONFIG_ENDPOINT_REMOVED");
                        LOGManipulator.multipleCategoriesLog(300, LOGManipulator.CATEGORY_CONFIGURATION, null, LOCATION, "SOA.cfg.000035",
                                message + "{0}", arguments);
                    }
                }
            }
        } finally {
            lockingManager.unlockRuntimeConfiguration(lockName);
        }
        // The DELETED event is sent after unlocking on both paths, including the over-deployed
        // update.
        sendESPServiceEvent(ESPServiceListener.EVENT_TYPE.DELETED, ESPServiceListener.OBJECT_TYPE.WS_SERVICE, rtConfig);
    }

    public BindingData updateDefaultBinding(BindingData bindingData, VariantID variant) throws TechnicalException {
        return providerSet.updateBindingDataWithDefaults(bindingData, variant);
    }

    public RuntimeConfiguration updateRuntimeConfiguration(boolean consumer, String rtConfigName, String ifDefName,
            ServiceData serviceData) throws ObjectNotExistsException, ObjectNotLockedException, TechnicalException {
        // Delegates with null for the last two arguments, then re-reads so that the returned
        // object reflects the stored state.
        updateRuntimeConfiguration(consumer, rtConfigName, ifDefName, serviceData, (String)null, null);
        return readRuntimeConfiguration(consumer, rtConfigName, ifDefName);
    }

    
}
