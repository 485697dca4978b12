package com.sap.esi.esp.service.server;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.ServiceException;
import com.sap.engine.frame.core.thread.ThreadSystem;
import com.sap.engine.interfaces.shell.Command;
import com.sap.engine.interfaces.webservices.server.WebServiceInterface;
import com.sap.engine.interfaces.webservices.server.deploy.WSWarningException;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.espsrv.ESPServiceProxy;
import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationsMetaData;
import com.sap.esi.esp.interfaces.server.WSConfigurationInterface;
import com.sap.esi.esp.lib.ctc.CTCUtils;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.SOALocalSRPublisher;
import com.sap.esi.esp.lib.mass.resources.LogResourceAccessor;
import com.sap.esi.esp.lib.mm.config.BinaryPersistentHelper;
import com.sap.esi.esp.lib.mm.config.ConfigurationRoot;
import com.sap.esi.esp.lib.mm.config.DestinationCreator;
import com.sap.esi.esp.lib.mm.config.ESPServiceListener;
import com.sap.esi.esp.lib.mm.config.SRConfigurationManager;
import com.sap.esi.esp.lib.mm.config.ShellConfigurationManager;
import com.sap.esi.esp.lib.mm.config.WebserviceHttpProxyHelper;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.dt.OperationData;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.BindingOperationData;
import com.sap.esi.esp.lib.mm.config.storage.WSDLStorage;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;
import com.sap.esi.esp.service.server.ctc.ServiceEndpointsConfiguratorImpl;
import com.sap.esi.esp.service.server.deploy.utils.ServiceUtils;
import com.sap.esi.esp.service.server.deploy.utils.WSSCExplorerOnDeploy;
import com.sap.esi.esp.service.server.deploy.ws.WSDeploymentPlugin;
import com.sap.esi.esp.service.server.mex.provider.MetaDataExchangeProvider;
import com.sap.esi.esp.service.server.query.discovery.resolver.ResolverFactoryImpl;
import com.sap.esi.esp.service.server.sr.local.SOALocalSRPublisherImpl;
import com.sap.esi.esp.service.server.storage.BinaryPersistentHelperImpl;
import com.sap.esi.esp.service.server.storage.WSDLStorageImpl;
import com.sap.security.core.server.destinations.api.DestinationService;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.namespace.QName;

public abstract class WSConfigurationImpl extends WSConfigManagerImpl implements WSConfigurationInterface,
        ShellConfigurationManager, SRConfigurationManager, ESPServiceProxy, CTCUtils {

    //logging
    protected static final Category CONFIGURATION = Category.getCategory(
            Category.SYS_ENTERPRISE_SERVICES, "Configuration");

    protected static final QName SG_PROPERY_NAME  = new QName("http://www.sap.com/webas/2007/03/esoa/config/system","ServiceGroup");
    
    public static final String authenticationName = "AuthenticationMethod";
    
    public static final String authenticationValueNone = "sapsp:None";
    
    public static final String authenticationValueUser = "sapsp:HTTPBasic";
    
    public static final String authenticationValueSSO = "sapsp:HTTPSSO2";

    public static final String WSIL_APPLICATION_NAME = "sap.com/tc~esi~esp~wsil";

    //exceptions
    protected static final String EXCEPTION_CONSUMER_CONFIG = "Operation not supported for consumer runtime configuration";

    //SAML
    protected static final String SAML_LOCAL_ATTESTERS = "SAML_LOCAL_ATTESTERS";
    protected static final String SAML_ATTESTING_ENTITIES = "SAML_ATTESTING_ENTITIES";
    protected static final String SAML_ISSUERS = "SAML_ISSUERS";
    protected static final String SAML_DEFAULT_NAME = "DEFAULT_NAME";

    //WSDL parameters
    protected static final String WSDL_SUFFIX_RT_CONFIG = "?wsdl";
    protected static final String WSDL_SUFFIX_INTERFACE = "?wsdl=interface";
    protected static final String WSDL_SUFFIX_BINDING = "?wsdl=binding";
    /**
     * STYLE_SUFFIX_PARAMETER starts a query string. STYLE_SUFFIX and MODE_SUFFIX must follow an
     * existing query, e.g. "?wsdl" + "&style=" + a value.
     */
    protected static final String STYLE_SUFFIX_PARAMETER = "?style=";
    protected static final String STYLE_SUFFIX = "&style=";
    protected static final String MODE_SUFFIX = "&mode=";

    public static final String DESTINATION_IF_NAME = "-6dc9b5bd:10afa36b5b0:-7fff_{urn:DestinationSi}DestinationSi";
    public static final String DESTINATION_RT_NAME = "Destination";
    public static final String DESTINATION_APP_NAME = "sap.com/tc~esi~esp~destination~wsar";
    //SR search parameters
    protected static final String CASE_SENSITIVE = "http://sap.com/ws/admin/search/caseSensitive";
    protected static final String DISPLAY_NAME_PATTERN = "http://sap.com/ws/admin/search/displayNamePattern";
    protected static final String NAME_PATTERN = "http://sap.com/ws/admin/search/namePattern";

    //logging
    protected static final LogResourceAccessor logResourceAccessor = LogResourceAccessor.getResourceAccessor();
    protected static final Location LOCATION = Location.getLocation(WSConfigurationImpl.class);

    /**
     * Names of applications currently started through onCommitStart.
     */
    protected Set<String> runningApplications = new HashSet<String>();

    protected ConfigurationRoot consumerSet;
    public ConfigurationRoot providerSet;
    private ArrayList<SingleService> singleServices = null;
    protected BinaryPersistentHelper persistentManager;
    protected LockingHelper lockingManager;
    protected ClusterComunicatorHelper clusterManager;
    protected WSDeploymentPlugin deploymentEventListener;
    protected SAMLConfigManagerImpl samlConfigManager;
    protected String hostName;
    /**
     * -1 means the ports were not yet read from JMX. Both ports are always set together by
     * getHttpPort().
     */
    protected int httpPort = -1;
    protected int httpsPort = -1;
    protected static DestinationCreator destinationCreator;
    protected EspServiceFrame serviceFrame;
    protected static ThreadSystem threadSystem;
    protected MetaDataExchangeProvider metadataExchangeProvider;
    protected ApplicationServiceContext serviceContext;
    protected ArrayList<ESPServiceListener> listeners;
    protected SOALocalSRPublisherImpl localSRPublisher;
    private WSReverseProxyConfigurationImpl reverseProxyConfiguration;

    /**
     * The concrete subclass must be an ESPServiceInterfaceImpl. Several helpers below receive
     * "this" cast to that type, and any other subclass fails with a ClassCastException during
     * construction.
     */
    protected WSConfigurationImpl(EspServiceFrame serviceFrame, ApplicationServiceContext serviceContext,
            DestinationService destinationService) throws ServiceException {
        synchronized (this) {
            this.serviceFrame = serviceFrame;
            this.serviceContext = serviceContext;
            persistentManager = new BinaryPersistentHelperImpl((ESPServiceInterfaceImpl) this, destinationService);
            WSDLStorage.setInstance(new WSDLStorageImpl(serviceContext));
            ServiceEndpointsConfiguratorImpl.createInstance(this);
            ResolverFactoryImpl.createInstance();
            lockingManager = new LockingHelper(this.serviceContext.getCoreContext().getLockingContext());
            // threadSystem is static, so each constructed instance overwrites the value shared by
            // all instances.
            threadSystem = this.serviceContext.getCoreContext().getThreadSystem();
            try {
                clusterManager = new ClusterComunicatorHelper(serviceContext, (ESPServiceInterfaceImpl) this);
            } catch (TechnicalException e) {
                throw new ServiceException(LOCATION, e);
            }
            deploymentEventListener = new WSDeploymentPlugin((ESPServiceInterfaceImpl) this);
            reverseProxyConfiguration = new WSReverseProxyConfigurationImpl(this);
            Object interfaceObj = this.serviceContext.getContainerContext().getObjectRegistry().getProvidedInterface(
                    "webservices");
            // consumerSet and providerSet must be assigned before init() runs, because init()
            // lists the applications of both roots.
            consumerSet = getConfigRoot(interfaceObj, true);
            providerSet = getConfigRoot(interfaceObj, false);
            WSSCExplorerOnDeploy wsscExplorer = new WSSCExplorerOnDeploy(((WebServiceInterface) interfaceObj)
                    .getWebServicesContainerManipulator(true));
            ServiceUtils.registerOnDeployExplorer(wsscExplorer);
            try {
                // A TechnicalException from init() aborts service start as a ServiceException.
                // Per-application warnings, metadata-exchange failures and port lookup failures
                // inside init() are only traced.
                this.init();
            } catch (TechnicalException e) {
                throw new ServiceException(LOCATION, e);
            }
        }
    }

    /**
     * Metadata-exchange setup failures are traced and ignored, so the service still starts without
     * it.
     */
    protected synchronized void init() throws TechnicalException {
        metadataExchangeProvider = MetaDataExchangeProvider.getInstance();
        try {
            metadataExchangeProvider.initMetaDataExchangeProvider(serviceContext);
        } catch (TechnicalException te) {
            LOCATION.traceThrowableT(500, te.getMessage(), te);
        } catch (ServiceException se) {
            LOCATION.traceThrowableT(500, se.getMessage(), se);
        }

        // The ICM-facing access point of this group is preferred for the host name. If it cannot
        // be read, the cluster participant's own address is used instead, and WSDL URLs may then
        // carry a different host.
        int currentGroupId = serviceContext.getClusterContext().getClusterMonitor().getCurrentParticipant()
                .getGroupId();
        InetSocketAddress address = null;
        String errorMessage = "Could not read current hostname from ClusterManager. The hostname could be different from the ICM, this could lead to problems with wsdl urls.";
        try {
            address = serviceContext.getClusterContext().getClusterMonitor().getAccessPoint(currentGroupId, "j2ee");
        } catch (IllegalStateException e) {
            Location kernelLocation = Location.getLocation(serviceContext.getClusterContext().getClusterMonitor());
            kernelLocation.setCSNComponent("BC-JAS-COR");
            LOGManipulator.traceThrowable(500, kernelLocation, errorMessage, e);
        }
        if (address == null || address.getHostName() == null) {
            if (LOCATION.beDebug()) {
                LOCATION.debugT(errorMessage);
            }
            hostName = serviceContext.getClusterContext().getClusterMonitor().getCurrentParticipant().getAddress()
                    .getHostName();
        } else {
            hostName = address.getHostName();
        }

        if (LOCATION.beDebug()) {
            LOCATION.debugT("current server hostname is : " + hostName);
        }

        // load all running applications
        String[] apps = consumerSet.listApplications();
        for (int i = 0; i < apps.length; i++) {
            String app = apps[i];
            try {
                this.onCommitStart(app);
            } catch (WSWarningException e) {
                LOCATION.traceThrowableT(100, e.getMessage(), e);
            }
        }
        apps = providerSet.listApplications();
        for (int i = 0; i < apps.length; i++) {
            String app = apps[i];
            try {
                this.onCommitStart(app);
            } catch (WSWarningException e) {
                LOCATION.traceThrowableT(100, e.getMessage(), e);
            }
        }
        // The port is read last, and its failure is only traced. httpPort then stays -1 and is
        // read again on the next getHttpPort() call.
        try {
            httpPort = getHttpPort();
        } catch (TechnicalException e) {
            LOCATION.traceThrowableT(100, e.getMessage(), e);
        }

    }

    public SOALocalSRPublisher getSOALocalSRPublisher() {
        return localSRPublisher;
    }

    public WebserviceHttpProxyHelper getWebserviceHttpProxyHelper() throws TechnicalException {
        return new HttpProxyHelper();
    }

    public BinaryPersistentHelper getBinaryPersistentHelper() {
        return persistentManager;
    }

    public ClusterComunicatorHelper getClusterComunicatorHelper() {
        return clusterManager;
    }

    public LockingHelper getLockingHelper() {
        return lockingManager;
    }

    public String getServiceProperty(String key) throws TechnicalException {

        return serviceFrame.getServiceProperty(key);
    }

    /**
     * Both managers are implemented by this object itself, so the same instance is returned.
     */
    public ShellConfigurationManager getShellConfigurationManager() {
        return this;
    }

    public SRConfigurationManager getSRConfigurationManager() {
        return this;
    }

    public SrPublicationData getSrPublicationData(String serviceDefinitionId) throws TechnicalException {
        return providerSet.getSrPublicationData(serviceDefinitionId);
    }

    public SrPublicationData getSrPublicationDataOnDeploy(String appName, String serviceDefinitionId)
            throws TechnicalException {
        return providerSet.getSrPublicationDataOnDeploy(appName, serviceDefinitionId);
    }

    public ClassificationsMetaData[] getClassificationsMetaData(String appName) throws TechnicalException {
        return providerSet.getClassificationsMetaData(appName);
    }

    /**
     * Returns the help text of the first command with this exact name, or null if none matches or
     * no commands are registered.
     */
    public String getHelpMessage(String commandName) throws TechnicalException {
        Command commands[] = serviceFrame.getShellCommands();
        if (commands != null) {
            for (int i = 0; i < commands.length; i++) {
                Command command = commands[i];
                if (command.getName().equals(commandName)) {
                    return command.getHelpMessage();
                }
            }
        }
        return null;
    }

    public String[] getShellCommandNames() throws TechnicalException {
        Command commands[] = serviceFrame.getShellCommands();
        if (commands == null) {
            // An empty array rather than null when no commands are registered.
            return new String[0];
        }
        String returnValue[] = new String[commands.length];
        for (int i = 0; i < returnValue.length; i++) {
            returnValue[i] = commands[i].getName();
        }
        return returnValue;
    }

    /**
     * Runs the first command whose name matches and returns its output decoded as UTF-8. Returns
     * null if no command matches.
     */
    public String exec(String commandName, String[] params) throws TechnicalException {
        Command commands[] = serviceFrame.getShellCommands();
        if (commands != null) {
            for (int i = 0; i < commands.length; i++) {
                Command command = commands[i];
                if (command.getName().equals(commandName)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    command.exec(null, null, out, params);
                    try {
                        return out.toString("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // Every Java platform must support UTF-8, so this branch is not expected
                        // to run.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return null;
    }

    /**
     * This is null until setDestinationCreator has been called. The creator is static and shared
     * by all instances.
     */
    public DestinationCreator getDestinationCreator() throws TechnicalException {
        return destinationCreator;
    }

    public static void setDestinationCreator(DestinationCreator _destinationCreator) {
        destinationCreator = _destinationCreator;
    }

    public int getHttpsPort() throws TechnicalException {
        // The HTTPS port is only filled in as a side effect of reading the HTTP port. If the local
        // instance bean is missing, both stay -1 and -1 is returned.
        if (httpPort == -1) {
            getHttpPort();
        }
        return httpsPort;
    }

    public int getHttpPort() throws TechnicalException {
        // The result is cached only once the bean is found. While it is missing, every call
        // queries JMX again.
        if (httpPort == -1) {
            // read both ports of the local instance from its JMX bean
            try {
                Context ctx;
                ctx = new InitialContext();
                MBeanServer mbs = (MBeanServer) ctx.lookup("jmx");
                ObjectName localInstancePattern = new ObjectName("*:j2eeType=SAP_J2EEInstance,name=local,*");
                Set result = mbs.queryNames(localInstancePattern, null);
                if (!result.isEmpty()) {
                    // Only the first bean matching the pattern is used if several match.
                    ObjectName localInstanceON = (ObjectName) result.iterator().next();
                    httpPort = ((Integer) mbs.getAttribute(localInstanceON, "HttpPort")).intValue();
                    httpsPort = ((Integer) mbs.getAttribute(localInstanceON, "HttpsPort")).intValue();
                } else {
                    LOCATION.logT(100, "jmx mbean not found " + localInstancePattern.toString());
                }
            } catch (NamingException e) {
                LOCATION.traceThrowableT(500, e.getMessage(), e);
                // Every JMX or naming failure is traced and then rethrown wrapped in a
                // TechnicalException, leaving both ports at -1.
                throw new TechnicalException(e);
            } catch (MalformedObjectNameException e) {
                LOCATION.traceThrowableT(500, e.getMessage(), e);
                throw new TechnicalException(e);
            } catch (MBeanException e) {
                LOCATION.traceThrowableT(500, e.getMessage(), e);
                throw new TechnicalException(e);
            } catch (AttributeNotFoundException e) {
                LOCATION.traceThrowableT(500, e.getMessage(), e);
                throw new TechnicalException(e);
            } catch (InstanceNotFoundException e) {
                LOCATION.traceThrowableT(500, e.getMessage(), e);
                throw new TechnicalException(e);
            } catch (ReflectionException e) {
                LOCATION.traceThrowableT(500, e.getMessage(), e);
                throw new TechnicalException(e);
            }
        }
        return httpPort;
    }

    public String getHostName() {
        return hostName;
    }

    public ConfigurationRoot getConsumerConfigurationRoot() {
        return consumerSet;
    }

    public ConfigurationRoot getProviderConfigurationRoot() {
        return providerSet;
    }

    /**
     * Returns true when a stored, non-erased configuration no longer fits the new interface. It
     * does not fit if the first binding's operation count differs from the first variant's, or if
     * any new operation name has no stored operation. An empty list, or one holding only erased or
     * improper entries, gives false.
     */
    private boolean interfaceModified(InterfaceDefinition definition, ArrayList<SingleService> storedConfigurations) {
        // Only the first variant is compared. The definition must have at least one variant, and
        // each checked stored service at least one binding.
        int ifDataCount = definition.getVariants()[0].getInterfaceData().getOperationData().length;

        // there is already stored configuration
        // check if it is compatible with the new deployables
        for (int j = 0; j < storedConfigurations.size(); j++) {
            SingleService nextService = storedConfigurations.get(j);
            if (!isProperSingleService(nextService)) {
                continue;
            }
            if (nextService.isErase()) {
                continue;
            }
            int rtDataCount = nextService.getService().getBindingData()[0].getBindingOperationData().length;
            // A count mismatch ends the check at once, so later stored services are not examined.
            // For example, 3 new operations against 2 stored ones return true.
            if (rtDataCount != ifDataCount) {
                if (LOCATION.beDebug()) {
                    LOCATION
                            .debugT("The stored configuration is not compatible with the new deployables, for webservice interface : "
                                    + definition.getName()
                                    + "It has different operation count : "
                                    + ifDataCount
                                    + " than before : " + rtDataCount);
                }
                return true;
            }
            BindingOperationData[] oldOperations = nextService.getService().getBindingData()[0]
                    .getBindingOperationData();
            OperationData newOperations[] = definition.getVariants()[0].getInterfaceData().getOperationData();
            for (int k = 0; k < newOperations.length; k++) {
                OperationData newOperation = newOperations[k];
                // index stays -1 only when no stored operation has the same name, compared
                // case-sensitively.
                int index = -1;
                for (int l = 0; l < oldOperations.length; l++) {
                    BindingOperationData oldOperation = oldOperations[l];
                    if (newOperation.getName().equals(oldOperation.getName())) {
                        index = k;
                        break;
                    }
                }
                if (index == -1) {
                    if (LOCATION.beDebug()) {
                        LOCATION
                                .debugT("The stored configuration is not compatible with the new deployables, for webservice interface : "
                                        + definition.getName()
                                        + "It has different operation name : "
                                        + newOperations[k].getName());
                    }
                    return true;
                }
            }
        }
        return false;

    }

    public ApplicationServiceContext getServiceContext() {
        return serviceContext;
    }

    /**
     * This mutates the caller's list. Matching entries are moved into the returned list, keeping
     * their order.
     */
    private ArrayList<SingleService> extractConfigurationsPerInterfaceAndRemoveFromList(
            String interfaceDefinitionName, ArrayList<SingleService> storedConfigurations) {
        ArrayList<SingleService> storedConfigurationsPerInterface = new ArrayList<SingleService>();
        SingleService next;
        for (int k = 0; k < storedConfigurations.size(); k++) {
            next = storedConfigurations.get(k);
            if (next.getIfDefName().equals(interfaceDefinitionName)) {
                storedConfigurationsPerInterface.add(next);
                storedConfigurations.remove(k);
                // Stepping back re-checks the element that shifted into slot k. For example, [A,
                // B, A] filtered by A returns [A, A] and leaves [B].
                k--;
            }
        }
        return storedConfigurationsPerInterface;
    }

    /**
     * The result has the same length and order as the input, so an empty array gives an empty
     * array.
     */
    private PropertyList[] convertPropertyListArray(PropertyListType[] propertyListTypes) {
        PropertyList[] newPropertyLists = new PropertyList[propertyListTypes.length];
        for (int i = 0; i < propertyListTypes.length; i++) {
            newPropertyLists[i] = new PropertyListImpl(propertyListTypes[i]);
        }
        return newPropertyLists;
    }

    /**
     * Binding-level data (display name, configuration id, name, property lists, profile, interface
     * and mapping ids) is kept from the stored service. The operation list and operation property
     * lists are replaced by those of the new deployment.
     */
    private void updateStoredServiceWithNewOperationsAndKeepBindingDataProperties(SingleService storedService,
                    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition) {
        
        com.sap.engine.services.webservices.espbase.configuration.OperationData[] newOperations = internalInterfaceDefinition.getVariant()[0]
                .getInterfaceData().getOperation();
        // One array is built and then shared by every rebuilt binding, so all bindings end up with
        // the same operation objects.
        BindingOperationData[] newBindingOperationData = new BindingOperationData[newOperations.length];
        // for each operation
        for (int k = 0; k < newOperations.length; k++) {
            com.sap.engine.services.webservices.espbase.configuration.OperationData newOperation = newOperations[k];
            // The operation QName is built from the local name only, with no namespace.
            QName operationName = new QName(newOperation.getName());

            // get property lists from new deployment unit
            PropertyListType[] propertyListTypes = newOperation.getPropertyList();
            PropertyList[] newPropertyLists = convertPropertyListArray(propertyListTypes);
            newBindingOperationData[k] = new BindingOperationData(newPropertyLists, operationName);
        }
        BindingData[] storedBindings = storedService.getService().getBindingData();
        // The binding count stays as stored. New bindings in the deployment are not added here.
        BindingData[] newBindings = new BindingData[storedBindings.length];

        // for each old binding
        for (int k = 0; k < storedBindings.length; k++) {
            BindingData storedBinding = storedBindings[k];
            BindingData bd = new BindingData(false, storedBinding.getDisplayName(), storedBinding.getConfigurationId(),
                    storedBinding.getName(), storedBinding.getPropertyLists(), newBindingOperationData);
            bd.setProfileVersionId(storedBinding.getProfileVersionId());
            bd.setInterfaceId(storedBinding.getInterfaceId());
            bd.setInterfaceMappingId(storedBinding.getInterfaceMappingId());
            newBindings[k] = bd;
        }
        storedService.getService().setBindingData(newBindings);

        // fill in the internal deploy data
        storedService.updateInternalServiceData(internalInterfaceDefinition);

    }

    /**
     * Builds a new list in the original order and leaves the input unchanged. Capacity is sized
     * for the full input, since all entries may match.
     */
    private static ArrayList<SingleService> filterConfigurationsByConsumerFlag(boolean consumer,
            ArrayList<SingleService> configurations) {
        ArrayList<SingleService> newList = new ArrayList<SingleService>(configurations.size());
        for (SingleService singleService : configurations) {
            if (singleService.isConsumer() == consumer) {
                newList.add(singleService);
            }
        }
        return newList;
    }

}
