/*
 * Keeps the web service runtime configurations of one server node, for both consumers and
 * providers, and holds each stored configuration as a SingleService in a list. That list is loaded
 * lazily by getSingleServices, kept in step with the binary persistence helper and scanned
 * linearly by every lookup. A change made on this node goes through the *SingleServiceLocal
 * methods, is written with storeRTConfig or deleteRTConfig, and is then sent to the other nodes.
 * The *ClusterCall methods are the receiving side: they reread a service from persistence and
 * apply it to the local roots without locking or sending anything on. Lookups that fail with
 * ObjectNotExistsException may start the owning application and retry once. At deploy time,
 * createConfigurations decides for each interface whether stored configurations are kept,
 * adjusted, dropped or newly created.
 */
package com.sap.esi.esp.service.server;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.ServiceException;
import com.sap.engine.frame.core.thread.ThreadSystem;
import com.sap.engine.interfaces.security.SecurityContextObject;
import com.sap.engine.interfaces.shell.Command;
import com.sap.engine.interfaces.webservices.admin.saml.SAMLConfigManager;
import com.sap.engine.interfaces.webservices.runtime.HTTPProxy;
import com.sap.engine.interfaces.webservices.runtime.WSDLInfo;
import com.sap.engine.interfaces.webservices.server.WebServiceInterface;
import com.sap.engine.interfaces.webservices.server.deploy.WSWarningException;
import com.sap.engine.services.dc.api.Client;
import com.sap.engine.services.dc.api.ClientFactory;
import com.sap.engine.services.dc.api.lcm.LCMStatus;
import com.sap.engine.services.dc.api.lcm.LifeCycleManager;
import com.sap.engine.services.webservices.espbase.configuration.BuiltInConfigurationConstants;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceData;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.espsrv.ESPServiceProxy;
import com.sap.engine.services.webservices.espbase.espsrv.ESPTechnicalException;
import com.sap.engine.services.webservices.espbase.espsrv.ESPWSReverseProxyConfiguration;
import com.sap.engine.services.webservices.espbase.espsrv.ESPWebserviceHttpProxyHelper;
import com.sap.engine.services.webservices.espbase.espsrv.proxy.WSMappingResult;
import com.sap.engine.services.webservices.espbase.query.WSQuery;
import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationsMetaData;
import com.sap.engine.services.webservices.reverseproxy.WSReverseProxy;
import com.sap.engine.services.webservices.reverseproxy.WSReverseProxyConfiguration;
import com.sap.esi.esp.esregistry.types.ServiceDefinitionsList;
import com.sap.esi.esp.esregistry.types.TechnicalSearchAttributes;
import com.sap.esi.esp.interfaces.server.WSConfigurationInterface;
import com.sap.esi.esp.lib.ctc.CTCUtils;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.SOALocalSRPublisher;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.deploy.DeployStatus;
import com.sap.esi.esp.lib.mass.resources.LogResourceAccessor;
import com.sap.esi.esp.lib.mm.config.BinaryPersistentHelper;
import com.sap.esi.esp.lib.mm.config.ConfigurationRoot;
import com.sap.esi.esp.lib.mm.config.DestinationCreator;
import com.sap.esi.esp.lib.mm.config.ESPServiceListener;
import com.sap.esi.esp.lib.mm.config.LogicalPortInfo;
import com.sap.esi.esp.lib.mm.config.SRConfigurationManager;
import com.sap.esi.esp.lib.mm.config.ShellConfigurationManager;
import com.sap.esi.esp.lib.mm.config.Utility;
import com.sap.esi.esp.lib.mm.config.WebserviceHttpProxyHelper;
import com.sap.esi.esp.lib.mm.config.dependency.ConfigTypesLoader;
import com.sap.esi.esp.lib.mm.config.dependency.DependencyApplicator;
import com.sap.esi.esp.lib.mm.config.dependency.DependencyApplicatorRegistry;
import com.sap.esi.esp.lib.mm.config.dependency.SoapApplicationRegistry;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.ConfigType;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.ConfigTypeList;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.PType;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.dt.OperationData;
import com.sap.esi.esp.lib.mm.config.dt.VariantID;
import com.sap.esi.esp.lib.mm.config.exceptions.ExistsAsDefaultObjectException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.SRTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.WSTechnicalException;
import com.sap.esi.esp.lib.mm.config.impl.ConfigurationRootImpl;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.BindingOperationData;
import com.sap.esi.esp.lib.mm.config.rt.DynamicBindingData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.lib.mm.config.storage.WSDLStorage;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;
import com.sap.esi.esp.service.server.ctc.ServiceEndpointsConfiguratorImpl;
import com.sap.esi.esp.service.server.deploy.utils.ServiceUtils;
import com.sap.esi.esp.service.server.deploy.utils.WSSCExplorerOnDeploy;
import com.sap.esi.esp.service.server.deploy.ws.WSDeploymentPlugin;
import com.sap.esi.esp.service.server.mex.provider.MetaDataExchangeProvider;
import com.sap.esi.esp.service.server.query.LocalWSQuery;
import com.sap.esi.esp.service.server.query.discovery.resolver.ResolverFactoryImpl;
import com.sap.esi.esp.service.server.sr.local.SOALocalSRPublisherImpl;
import com.sap.esi.esp.service.server.storage.BinaryPersistentHelperImpl;
import com.sap.esi.esp.service.server.storage.WSDLStorageImpl;
import com.sap.esi.uddi.sr.ClassificationFactory;
import com.sap.esi.uddi.sr.api.types.Classifications;
import com.sap.esi.uddi.sr.api.types.ServiceDefinition;
import com.sap.security.api.IAuthentication;
import com.sap.security.api.IUser;
import com.sap.security.api.UMException;
import com.sap.security.api.UMFactory;
import com.sap.security.api.permissions.ActionPermission;
import com.sap.security.core.server.destinations.api.DestinationService;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessControlException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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

/**
 * Implementation of <code>WSConfigurationInterface</code>.<br>
 * It is for implementing the persistence for the webservices configurations.
 * <p>
 * Endpoint and logical-port operations built on the runtime configurations read and written
 * through the inherited configuration-manager methods. Endpoints and ports are always found by
 * display name.
 * <p>
 * Edits the logical ports, held as BindingData, of the first runtime configuration of an interface
 * definition. Each change is stored by building a new ServiceData and passing it to
 * updateRuntimeConfiguration.
 * <p>
 * Abstract base for web service configuration that works on two roots, consumerSet for consumer
 * definitions and providerSet for provider definitions. Changes to a runtime configuration are
 * guarded by a named lock from lockingManager and are passed on to other nodes through
 * clusterManager.
 */
public abstract class WSConfigurationImpl extends WSConfigManagerImpl implements WSConfigurationInterface,
        ShellConfigurationManager, SRConfigurationManager, ESPServiceProxy, CTCUtils {
    
//  Instance of Logging Categories to be used for logging purposes
    protected static final Category CONFIGURATION = Category.getCategory(Category.SYS_ENTERPRISE_SERVICES,
    "Configuration");

  /**
   * Name of the binding data property that lists the service groups of a consumer application.
   */
  protected static final QName SG_PROPERY_NAME = new QName("http://www.sap.com/webas/2007/03/esoa/config/system", "ServiceGroup");// $JL-CONST
    
    /**
     * Local part of the authentication property; the logical-port and endpoint methods below write
     * and match the same local part as a literal, so changing this constant does not change what
     * they read or write.
     */
    public static final String authenticationName = "AuthenticationMethod";
    
    /**
     * Value that getLogicalPortAuthType and getLogicalPort turn into "AUTH_NONE", and that the
     * deprecated createConsumerBindingData writes for that auth type.
     */
    public static final String authenticationValueNone = "sapsp:None";
    
    /**
     * Value that getLogicalPortAuthType and getLogicalPort turn into "AUTH_USER"; the deprecated
     * createConsumerBindingData writes it together with the basic username and password
     * properties.
     */
    public static final String authenticationValueUser = "sapsp:HTTPBasic";
    
    /**
     * Value that getLogicalPortAuthType and getLogicalPort turn into "AUTH_SSO"; the deprecated
     * createConsumerBindingData writes it for that auth type.
     */
    public static final String authenticationValueSSO = "sapsp:HTTPSSO2";

    /**
     * startApplication compares against the same application name written as a literal, and does
     * not start that application again while its life-cycle status is STARTING.
     */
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
    /**
     * Suffixes that getWSDLDefault appends to a binding URI; the three get*WSDLDefault methods
     * pass the same literals directly rather than these constants.
     */
    protected static final String WSDL_SUFFIX_INTERFACE = "?wsdl=interface";
    protected static final String WSDL_SUFFIX_BINDING = "?wsdl=binding";
    protected static final String STYLE_SUFFIX_PARAMETER = "?style=";
    protected static final String STYLE_SUFFIX = "&style=";
    protected static final String MODE_SUFFIX = "&mode=";

    public static final String DESTINATION_IF_NAME = "-6dc9b5bd:10afa36b5b0:-7fff_{urn:DestinationSi}DestinationSi";
    public static final String DESTINATION_RT_NAME = "Destination";
    public static final String DESTINATION_APP_NAME = "sap.com/tc~esi~esp~destination~wsar";
    //SR search parameters
    protected static final String CASE_SENSITIVE = "http://sap.com/ws/admin/search/caseSensitive";
    /**
     * Keys of the search-criteria map. initEmptySearchCriteria sets both name patterns to "*" and
     * case sensitivity to "0", and searchInterfaceDefinitionsInternal overwrites only the name
     * pattern with the caller's mask.
     */
    protected static final String DISPLAY_NAME_PATTERN = "http://sap.com/ws/admin/search/displayNamePattern";
    protected static final String NAME_PATTERN = "http://sap.com/ws/admin/search/namePattern";

    //logging
    protected static final LogResourceAccessor logResourceAccessor = LogResourceAccessor.getResourceAccessor();

  protected static final Location LOCATION = Location.getLocation(WSConfigurationImpl.class);// $JL-CONST

	/**
	 * Applications this node treats as running. addApplicationToRunning adds names and onStop
	 * removes them. createSingleServiceLocal and deleteSingleServiceLocal change the configuration
	 * roots only for services whose application is in this set; for any other service they change
	 * the list alone.
	 */
	protected Set<String> runningApplications = new HashSet<String>();

    /**
     * Consumer-side root, built in the constructor from the "webservices" interface with the
     * consumer flag true; every lookup and change with consumer true goes here.
     */
    protected ConfigurationRoot consumerSet;
    /**
     * Provider-side root, built from the same interface with the consumer flag false; endpoint
     * creation and deletion, reverse-proxy WSDLs and SR publication data all read it.
     */
    public ConfigurationRoot providerSet;

	/**
	 * List of every stored SingleService. It stays null until getSingleServices first loads it
	 * from persistence, and after that the same list object is changed in place. Entries are
	 * replaced where indexOf, that is SingleService.equals, finds a match, and appended otherwise.
	 */
	private java.util.ArrayList<SingleService> singleServices = null;
    /**
     * Persistence for runtime configurations, whole applications and the reverse proxy; writes go
     * here before the in-memory list is updated.
     */
    protected BinaryPersistentHelper persistentManager;
    /**
     * Hands out named locks, one per runtime configuration lock name, around create, update and
     * delete of a runtime configuration.
     */
    protected LockingHelper lockingManager;

	/** Manager for cluster message communication */
	protected ClusterComunicatorHelper clusterManager;

	/** interface for deployment events */
	protected WSDeploymentPlugin deploymentEventListener;
    /**
     * Created only by getSAMLConfigManager; updateSAMLClusterCall and changeNameSAML use the field
     * directly, so they need getSAMLConfigManager to have run on this node first.
     */
    protected SAMLConfigManagerImpl samlConfigManager;
    /**
     * Host used for every generated WSDL and inspection URL; init sets it from the cluster access
     * point and falls back to the participant address.
     */
    protected String hostName;
    /**
     * -1 means the port has not been read yet; getHttpPort fills it and httpsPort from the local
     * instance's JMX bean and keeps the values afterwards.
     */
    protected int httpPort = -1;
    /**
     * Written only together with httpPort, so it stays -1 whenever httpPort does.
     */
    protected int httpsPort = -1;
    /**
     * Static, so the creator set through setDestinationCreator is shared by every instance;
     * getDestinationCreator returns null until it is set.
     */
    protected static DestinationCreator destinationCreator;
    protected EspServiceFrame serviceFrame;
    /**
     * Static and reassigned by each constructor run, so the last instance built decides which
     * thread system this field holds.
     */
    protected static ThreadSystem threadSystem;
    /**
     * Filled by init from MetaDataExchangeProvider.getInstance before the provider is initialised
     * with the service context.
     */
    protected MetaDataExchangeProvider metadataExchangeProvider;
    protected ApplicationServiceContext serviceContext;
  
  /**
   * the list of listeners for the internal ESP fw events
   */
  protected ArrayList<ESPServiceListener> listeners;
    /**
     * Returned by getSOALocalSRPublisher; getServiceGroupNames casts it back to
     * SOALocalSRPublisherImpl to search the local registry for reference proxies.
     */
    protected SOALocalSRPublisherImpl localSRPublisher;
  
  /**
   * the configuration of the reverse proxy related to this server
   */
  private WSReverseProxyConfigurationImpl reverseProxyConfiguration;

    /**
     * Builds the helpers in dependency order, then both configuration roots from the registered
     * "webservices" interface, and calls init last because init lists applications from both
     * roots. A TechnicalException from the cluster helper or from init is rethrown as a
     * ServiceException, so the service start fails.
     */
    protected WSConfigurationImpl(EspServiceFrame serviceFrame, ApplicationServiceContext serviceContext,
            DestinationService destinationService) throws ServiceException {
        // Holds the instance monitor for the whole setup. Since this object is handed to several
        // helpers before setup ends, any call those helpers make into a synchronized method waits
        // until every field is assigned.
        synchronized (this) {
            this.serviceFrame = serviceFrame;
            this.serviceContext = serviceContext;
            // The cast means only a subclass that is an ESPServiceInterfaceImpl can be built; any
            // other subclass fails here with ClassCastException.
            persistentManager = new BinaryPersistentHelperImpl((ESPServiceInterfaceImpl) this, destinationService);
            // Replaces the process-wide WSDL storage instance with one bound to this service
            // context.
            WSDLStorage.setInstance(new WSDLStorageImpl(serviceContext));
            ServiceEndpointsConfiguratorImpl.createInstance(this);
            ResolverFactoryImpl.createInstance();
            // Locks come from the engine's locking context, so the lock names used by create,
            // update and delete are coordinated through that context.
            lockingManager = new LockingHelper(this.serviceContext.getCoreContext().getLockingContext());
            // Caches the thread system in the static field that checkSecurity reads through
            // ESPServiceInterfaceImpl.threadSystem.
            threadSystem = this.serviceContext.getCoreContext().getThreadSystem();
            try {
                // Cluster communication is set up before the roots exist; a failure here stops
                // construction before any configuration is loaded.
                clusterManager = new ClusterComunicatorHelper(serviceContext, (ESPServiceInterfaceImpl) this);
            } catch (TechnicalException e) {
                throw new ServiceException(LOCATION, e);
            }
            // Deployment plugin that invalidate later shuts down together with the cluster helper.
            deploymentEventListener = new WSDeploymentPlugin((ESPServiceInterfaceImpl) this);
            reverseProxyConfiguration = new WSReverseProxyConfigurationImpl(this);
            // Object registered under "webservices"; getConfigRoot and the explorer below cast it
            // to WebServiceInterface, so it must implement that interface.
            Object interfaceObj = this.serviceContext.getContainerContext().getObjectRegistry().getProvidedInterface(
                    "webservices");
            // Consumer root first, then provider root; both must exist before init, which lists
            // their applications.
            consumerSet = getConfigRoot(interfaceObj, true);
            providerSet = getConfigRoot(interfaceObj, false);
            // Explorer over the provider-side container manipulator (flag true here) registered
            // for deploy-time exploration.
            WSSCExplorerOnDeploy wsscExplorer = new WSSCExplorerOnDeploy(((WebServiceInterface) interfaceObj)
                    .getWebServicesContainerManipulator(true));
            ServiceUtils.registerOnDeployExplorer(wsscExplorer);
            try {
                // Runs last, under the same monitor, once every field it reads has been set.
                this.init();
            } catch (TechnicalException e) {
                throw new ServiceException(LOCATION, e);
            }
        }
    }

    /**
     * Finishes start-up: initialises metadata exchange and only traces its failures, resolves the
     * host name used in generated URLs, calls onCommitStart for every application listed in either
     * root, and tries to cache the HTTP port. None of these steps throws, so construction
     * continues even when one of them fails.
     */
    protected synchronized void init() throws TechnicalException {
        metadataExchangeProvider = MetaDataExchangeProvider.getInstance();
        try {
            // Both TechnicalException and ServiceException are traced at error level and
            // swallowed, so a broken metadata exchange provider does not stop the configuration
            // service.
            metadataExchangeProvider.initMetaDataExchangeProvider(serviceContext);
        } catch (TechnicalException te) {
            LOCATION.traceThrowableT(Severity.ERROR, te.getMessage(), te);
        } catch (ServiceException se) {
            LOCATION.traceThrowableT(Severity.ERROR, se.getMessage(), se);
        }

        // Group id of this cluster participant, used to ask the cluster monitor for its "j2ee"
        // access point.
        int currentGroupId = serviceContext.getClusterContext().getClusterMonitor().getCurrentParticipant()
                .getGroupId();
        InetSocketAddress address = null;
        String errorMessage = "Could not read current hostname from ClusterManager. The hostname could be different from the ICM, this could lead to problems with wsdl urls.";
        try {
            address = serviceContext.getClusterContext().getClusterMonitor().getAccessPoint(currentGroupId, "j2ee");
        } catch (IllegalStateException e) {
            // The access-point failure is traced under the cluster monitor's location with its own
            // component tag, and the method goes on to the fallback below.
            Location kernelLocation = Location.getLocation(serviceContext.getClusterContext().getClusterMonitor());
            kernelLocation.setCSNComponent("BC-JAS-COR");
            LOGManipulator.traceThrowable(Severity.ERROR, kernelLocation, errorMessage, e);
        }
        // Falls back to the participant's own address when the access point is missing or has no
        // host name; the debug message warns that this host can differ from the one clients see.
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
        // An application listed in both roots gets onCommitStart twice, once per root; a
        // WSWarningException is traced at debug level and the loop continues.
        for (int i = 0; i < apps.length; i++) {
            String app = apps[i];
            try {
                this.onCommitStart(app);
            } catch (WSWarningException e) {
                LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
            }
        }
        apps = providerSet.listApplications();
        for (int i = 0; i < apps.length; i++) {
            String app = apps[i];
            try {
                this.onCommitStart(app);
            } catch (WSWarningException e) {
                LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
            }
        }
        // A failure only leaves httpPort at -1, so the next getHttpPort or getHttpsPort call
        // retries the JMX lookup.
        try {
            httpPort = getHttpPort();
        } catch (TechnicalException e) {
            LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
        }

    }

    public SOALocalSRPublisher getSOALocalSRPublisher() {
        return localSRPublisher;
    }

    /**
     * Each call returns a new HttpProxyHelper, so no proxy settings are cached here between calls.
     */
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

    /**
     * Delegates to the service frame, which holds the service properties.
     */
    public String getServiceProperty(String key) throws TechnicalException {

        return serviceFrame.getServiceProperty(key);
    }

    /**
     * Returns this object itself, which implements ShellConfigurationManager.
     */
    public ShellConfigurationManager getShellConfigurationManager() {
        return this;
    }

    /**
     * Returns this object itself, which implements SRConfigurationManager.
     */
    public SRConfigurationManager getSRConfigurationManager() {
        return this;
    }

    /**
     * SR publication data is read from the provider root only; consumer definitions are never
     * consulted.
     */
    public SrPublicationData getSrPublicationData(String serviceDefinitionId) throws TechnicalException {
        return providerSet.getSrPublicationData(serviceDefinitionId);
    }

    public SrPublicationData getSrPublicationDataOnDeploy(String appName, String serviceDefinitionId)
            throws TechnicalException {
        return providerSet.getSrPublicationDataOnDeploy(appName, serviceDefinitionId);
    }

    /**
     * Classification metadata likewise comes only from the provider root for the given
     * application.
     */
    public ClassificationsMetaData[] getClassificationsMetaData(String appName) throws TechnicalException {
        return providerSet.getClassificationsMetaData(appName);
    }

    /**
     * Linear search by exact, case-sensitive command name; returns null when the frame has no
     * commands or none matches.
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

    /**
     * Returns an empty array rather than null when the frame has no shell commands, and otherwise
     * the names in the frame's order.
     */
    public String[] getShellCommandNames() throws TechnicalException {
        Command commands[] = serviceFrame.getShellCommands();
        if (commands == null) {
            return new String[0];
        }
        String returnValue[] = new String[commands.length];
        for (int i = 0; i < returnValue.length; i++) {
            returnValue[i] = commands[i].getName();
        }
        return returnValue;
    }

    /**
     * Runs the first command whose name matches exactly, passing null for the first two arguments,
     * and returns everything it wrote decoded as UTF-8. Returns null when no command matches.
     */
    public String exec(String commandName, String[] params) throws TechnicalException {
        Command commands[] = serviceFrame.getShellCommands();
        if (commands != null) {
            for (int i = 0; i < commands.length; i++) {
                Command command = commands[i];
                if (command.getName().equals(commandName)) {
                    // Output is buffered in memory, so a command's whole output is held until it
                    // returns.
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    command.exec(null, null, out, params);
                    try {
                        return out.toString("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // Every Java platform must support UTF-8, so this branch is not expected
                        // to run; it is rethrown unchecked rather than declared.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return null;
    }

    public DestinationCreator getDestinationCreator() throws TechnicalException {
        return destinationCreator;
    }

    /**
     * Static setter, so it affects every instance and every later getDestinationCreator call.
     */
    public static void setDestinationCreator(DestinationCreator _destinationCreator) {
        destinationCreator = _destinationCreator;
    }

    /**
     * Reads both ports through getHttpPort only while httpPort is -1. Once httpPort is known, the
     * cached httpsPort is returned, which is -1 if the JMX bean did not exist when the ports were
     * read.
     */
    public int getHttpsPort() throws TechnicalException {
        if (httpPort == -1) {
            getHttpPort();
        }
        return httpsPort;
    }

    /**
     * Reads the HTTP and HTTPS ports of the local instance once through JMX and caches them. If no
     * matching bean exists, it logs, leaves both at -1 and returns -1, so the next call tries
     * again. Every JNDI and JMX failure is traced and rethrown as TechnicalException.
     */
    public int getHttpPort() throws TechnicalException {
        if (httpPort == -1) {
            // read both ports of the local instance from its JMX bean
            try {
                Context ctx;
                ctx = new InitialContext();
                // The MBean server is found through JNDI under the name "jmx" on each uncached
                // call.
                MBeanServer mbs = (MBeanServer) ctx.lookup("jmx");
                // In a JMX pattern a leading "*" matches any domain and a trailing ",*" allows
                // further key properties, so any bean whose type and name keys match is returned.
                ObjectName localInstancePattern = new ObjectName("*:j2eeType=SAP_J2EEInstance,name=local,*");
                Set result = mbs.queryNames(localInstancePattern, null);
                if (!result.isEmpty()) {
                    // Only the first name of the result set is used; if several beans matched, the
                    // set's iteration order decides which one.
                    ObjectName localInstanceON = (ObjectName) result.iterator().next();
                    // The attributes are cast to Integer; httpsPort is set in the same step, which
                    // is why getHttpsPort relies on httpPort.
                    httpPort = ((Integer) mbs.getAttribute(localInstanceON, "HttpPort")).intValue();
                    httpsPort = ((Integer) mbs.getAttribute(localInstanceON, "HttpsPort")).intValue();
                } else {
                    LOCATION.logT(Severity.DEBUG, "jmx mbean not found " + localInstancePattern.toString());
                }
            } catch (NamingException e) {
                LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
                throw new TechnicalException(e);
            } catch (MalformedObjectNameException e) {
                LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
                throw new TechnicalException(e);
            } catch (MBeanException e) {
                LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
                throw new TechnicalException(e);
            } catch (AttributeNotFoundException e) {
                LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
                throw new TechnicalException(e);
            } catch (InstanceNotFoundException e) {
                LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
                throw new TechnicalException(e);
            } catch (ReflectionException e) {
                LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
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
     * Returns true when stored configurations no longer fit the redeployed interface: some proper,
     * non-erased stored service has a different operation count in its first binding than the
     * definition's first variant, or lacks an operation name the new definition has. Example: new
     * operations {a, b} and stored {a, c}: both counts are 2, a is found, b is not, so the result
     * is true. Only names and counts are compared.
     */
    private boolean interfaceModified(InterfaceDefinition definition, ArrayList<SingleService> storedConfigurations) {
        // Only the first variant of the new definition is considered.
        int ifDataCount = definition.getVariants()[0].getInterfaceData().getOperationData().length;

        // there is already stored configuration
        // check if it is compatible with the new deployables
        for (int j = 0; j < storedConfigurations.size(); j++) {
            SingleService nextService = storedConfigurations.get(j);
            // Entries rejected by isProperSingleService, and erased ones, never make the interface
            // count as modified.
            if (!isProperSingleService(nextService)) {
                continue;
            }
            if (nextService.isErase()) {
                continue;
            }
            // Safe to index [0]: a proper, non-erased service has service data with at least one
            // binding, and only the first binding's operations are compared.
            int rtDataCount = nextService.getService().getBindingData()[0].getBindingOperationData().length;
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
            // Every new operation name must appear among the stored ones; since the counts are
            // already equal, this means the name sets match whenever names are unique.
            for (int k = 0; k < newOperations.length; k++) {
                OperationData newOperation = newOperations[k];
                // Serves only as a found marker: any value other than -1 means the name was
                // matched.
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
     * Moves every entry whose interface name matches out of the given list into a new list. The
     * caller's list is changed, which createConfigurations relies on: what remains afterwards
     * belongs to interfaces that are no longer deployed.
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
                // Steps back after remove(k) because the following entries shifted left; without
                // it the element right after a removed one would be skipped.
                k--;
            }
        }
        return storedConfigurationsPerInterface;
    }

    /**
     * Wraps each PropertyListType in a PropertyListImpl in the same order; an empty input gives an
     * empty array.
     */
    private PropertyList[] convertPropertyListArray(PropertyListType[] propertyListTypes) {
        PropertyList[] newPropertyLists = new PropertyList[propertyListTypes.length];
        for (int i = 0; i < propertyListTypes.length; i++) {
            newPropertyLists[i] = new PropertyListImpl(propertyListTypes[i]);
        }
        return newPropertyLists;
    }

    /**
     * Rebuilds every binding of the stored service with operation data from the new internal
     * definition's first variant, keeping the binding's own property lists, names, configuration
     * id, profile version, interface id and interface mapping id. Each operation takes the
     * property lists the new deployment declares. Then the service's internal deploy data is
     * refreshed from the same definition.
     */
    private void updateStoredServiceWithNewOperationsAndKeepBindingDataProperties(SingleService storedService,
                    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition) {
        
        com.sap.engine.services.webservices.espbase.configuration.OperationData[] newOperations = internalInterfaceDefinition.getVariant()[0]
                .getInterfaceData().getOperation();
        BindingOperationData[] newBindingOperationData = new BindingOperationData[newOperations.length];
        // for each operation
        for (int k = 0; k < newOperations.length; k++) {
            com.sap.engine.services.webservices.espbase.configuration.OperationData newOperation = newOperations[k];
            // Built from the bare operation name, so the QName has an empty namespace.
            QName operationName = new QName(newOperation.getName());

            // get property lists from new deployment unit
            PropertyListType[] propertyListTypes = newOperation.getPropertyList();
            PropertyList[] newPropertyLists = convertPropertyListArray(propertyListTypes);
            // All rebuilt bindings receive this same BindingOperationData array instance.
            newBindingOperationData[k] = new BindingOperationData(newPropertyLists, operationName);
        }
        BindingData[] storedBindings = storedService.getService().getBindingData();
        BindingData[] newBindings = new BindingData[storedBindings.length];

        // for each old binding
        for (int k = 0; k < storedBindings.length; k++) {
            BindingData storedBinding = storedBindings[k];
            BindingData bd = new BindingData(false, storedBinding.getDisplayName(), storedBinding.getConfigurationId(),
                    storedBinding.getName(), storedBinding.getPropertyLists(), newBindingOperationData);
            // These three ids are not constructor arguments, so they are copied separately;
            // without them the rebuilt binding would lose its profile version and interface links.
            bd.setProfileVersionId(storedBinding.getProfileVersionId());
            bd.setInterfaceId(storedBinding.getInterfaceId());
            bd.setInterfaceMappingId(storedBinding.getInterfaceMappingId());
            newBindings[k] = bd;
        }
        // Replaces the binding array of the stored service object itself; the caller then persists
        // that same object.
        storedService.getService().setBindingData(newBindings);

        // fill in the internal deploy data
        storedService.updateInternalServiceData(internalInterfaceDefinition);

    }

    /**
     * Returns a new list holding only the entries whose consumer flag equals the argument, in
     * their original order; the input list is not changed.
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

	/**
	 * Removes the stored configurations of interfaces that no longer exist.
	 * Consumer configurations with dynamic binding data are kept.
	 * 
	 * @throws TechnicalException
	 */
	private void removeConfigurationsForDeletedInterfaces(List<SingleService> storedConfigurations) throws TechnicalException {
		for (int i = 0; i < storedConfigurations.size(); i++) {
			SingleService next = storedConfigurations.get(i);
			if (LOCATION.beDebug()) {
				LOCATION
						.debugT("Interface : "
								+ next.getIfDefName()
								+ ", consumer: "
								+ next.isConsumer()
								+ " does not exist in the new application version and its configurations will be removed");
        }
      // A consumer with no bindings at all is deleted too, because the length test then makes the
      // condition true.
      if (next.isConsumer()) {
        BindingData[] bdatas = next.getService().getBindingData();
        if (!(bdatas.length > 0) || !(bdatas[0] instanceof DynamicBindingData)) {
          // deleteRTConfig removes from persistence and from the in-memory list. The list looped
          // over here is the filtered copy made by createConfigurations, so those removals do not
          // shift this loop.
          deleteRTConfig(next);
        }
      } else {
        deleteRTConfig(next);
      }
		}
	}

	/**
	 * Takes all runtime configurations and updates them according
	 * internalInterfaceDefinition
	 * 
	 * @throws TechnicalException
	 * 
	 */
	private void updateOperationsDataWithNewOperations(
			InterfaceDefinition interfaceDefinition,
			java.util.ArrayList<SingleService> storedConfigurationsPerInterface)
			throws TechnicalException {
		// Only the debug message is conditional; every stored configuration passed in is adjusted.
		if (LOCATION.beDebug()) {
			LOCATION
					.debugT("configurations for interface : "
							+ interfaceDefinition.getName()
							+ " are not compatible and will be adjust");
		}

		// The engine-level definition supplies the new operations and their property lists for
		// every stored service of this interface.
		com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition = interfaceDefinition
				.getInternalInterfaceDefinition();

		for (int j = 0; j < storedConfigurationsPerInterface.size(); j++) {
			SingleService storedService = storedConfigurationsPerInterface
					.get(j);

			updateStoredServiceWithNewOperationsAndKeepBindingDataProperties(
					storedService, internalInterfaceDefinition);

			// Stores each adjusted service right away and updates the in-memory entry through
			// indexOf, one service at a time.
			storeRTConfig(storedService);
		}
	}

	/**
	 * {@inheritDoc}Also process interfaces delete
	 */
	public void createConfigurations(boolean consumer,
			String applicationName,
			ArrayList<SingleService> storedConfigurations,
			ArrayList<SingleService> newConfigurations)
			throws TechnicalException {

		// Works on a filtered copy, so the extraction below does not change the caller's
		// storedConfigurations. newConfigurations is the caller's own list and receives every
		// SingleService still to be created. Example: stored services for interfaces A and C,
		// deployed interfaces A and B: A is reconciled, B gets new services, and C's leftovers are
		// removed at the end.
		storedConfigurations = filterConfigurationsByConsumerFlag(consumer,
				storedConfigurations);
		// Consumer calls work only with consumerSet and provider calls only with providerSet.
		ConfigurationRoot configurationRoot = consumer ? consumerSet : providerSet;

		// Reads the application's deployed interface definitions with mode 0.
		InterfaceDefinition[] definitions = configurationRoot.getInterfaceDefinitons(
				applicationName, 0);

		for (int i = 0; i < definitions.length; i++) {
			InterfaceDefinition interfaceDefinition = definitions[i];
			// After the loop, storedConfigurations holds only entries whose interface is missing
			// from the new application version.
			ArrayList<com.sap.esi.esp.lib.mm.config.profiles.SingleService> storedConfigurationsPerInterface = extractConfigurationsPerInterfaceAndRemoveFromList(
					interfaceDefinition.getName(), storedConfigurations);

			// there are configurations for this interface
			if (storedConfigurationsPerInterface.size() > 0) {
				// First reconciles over-deployed services with what is deployed now: stored ones
				// no longer deployed are deleted, and newly deployed ones are queued into
				// newConfigurations.
				removeOrAddServicesForInterface(configurationRoot, applicationName,
						interfaceDefinition, storedConfigurationsPerInterface,
						newConfigurations);

				// The compatibility check runs on the stored services left after that
				// reconciliation; compatible ones are kept untouched.
				if (!interfaceModified(interfaceDefinition,
						storedConfigurationsPerInterface)) {
					LOCATION.debugT(
							"configurations for interface: {0} are compatible and will be kept",
							interfaceDefinition.getName());
				} else {
					// Incompatible ones keep their binding settings but get the new operation
					// list, and are stored again.
					updateOperationsDataWithNewOperations(interfaceDefinition,
							storedConfigurationsPerInterface);
				}
			} else { // there are no configurations for this interface. Add new
						// one
				RuntimeConfiguration[] configurations = interfaceDefinition.getRuntimeConfigurations();

				for (int j = 0; j < configurations.length; j++) {
					RuntimeConfiguration configuration = configurations[j];
					// An interface with nothing stored gets one new SingleService per runtime
					// configuration of the deployment, for the caller to create.
					newConfigurations.add(new SingleService(configuration));
					if (LOCATION.beDebug()) {
						LOCATION
								.debugT(
										"creating configurations for interface: {0}, service : {1}",
										new Object[] {
												interfaceDefinition.getName(),
												configuration.getName() });
					}
				}

			}
		}

		// Runs last, so only services of interfaces absent from every definition above are
		// deleted.
		removeConfigurationsForDeletedInterfaces(storedConfigurations);
	}

	/**
	 * {@inheritDoc} Does nothing
	 */
	public synchronized void onCommitStart(String applicationName) throws WSWarningException {

	}

	/**
	 * {@inheritDoc} Frees memory for running and cached configurations of the
	 * stopped application.
	 */
	public synchronized void onStop(String applicationName)
			throws WSWarningException {
		// A stop for an application never marked as started is only logged; the set and the
		// in-memory list stay untouched.
		if (!runningApplications.contains(applicationName)) {
			LOCATION
					.errorT("Received application stop for application that was not marked as started : "
							+ applicationName);
			return;
		}

		if (LOCATION.beDebug()) {
			LOCATION.debugT("application is stopped : " + applicationName);
		}

		// The name leaves the running set before the in-memory entries are dropped, so it is gone
		// even if clearing them fails.
		runningApplications.remove(applicationName);

		try {
			// Only memory is cleared; persisted configurations stay and are read again by
			// readConfigurationsDB when needed.
			deleteConfigurationsMemory(applicationName);
		} catch (TechnicalException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e
					.getMessage(), e);
		}
	}
	
	
    /**
	 * {@inheritDoc}New runtime configuration is created on ESP cluster.
	 * 
	 * @param rtConfigName
	 *            Name of the runtime configuration.
	 * @param ifDefName
	 *            Name of the interface definition.
	 * @param updatePrevious
	 *            When creating the new runtime configuration to be read from
	 *            DB, update previous configuration with same name.
	 *            Otherwise creation fails in case configuration already exists.
	 */
	protected synchronized void createRuntimeConfigurationClusterCall(
			String rtConfigName, String ifDefName, boolean updatePrevious)
			throws ObjectNotExistsException, TechnicalException {
		// Always reads a provider service (consumer false); readServiceFromDB throws
		// TechnicalException when nothing is stored.
		SingleService singleService = readServiceFromDB(false, rtConfigName, ifDefName);

		if (singleService == null) {
			throw new ObjectNotExistsException("Service <"
					+ RuntimeConfiguration.getLockName(false, rtConfigName,
							ifDefName) + "> for Service Definition <"
					+ ifDefName + ">");
		}

		// addInSet is false so the service is not appended here; the lines below replace an
		// existing equal entry instead, which avoids a duplicate when the service was already held
		// in memory.
		createSingleServiceLocal(singleService, false,updatePrevious);

		List<SingleService> singleServices = getSingleServices();

		// Finds an entry equal to the reread service, as SingleService.equals decides, and
		// replaces it; otherwise the service is appended.
		int index = singleServices.indexOf(singleService);
		if (index == -1) {
			singleServices.add(singleService);
		} else {
			singleServices.set(index, singleService);
		}
	}
	
	/**
	 * {@inheritDoc} Deletes the provider runtime configuration locally.
	 */
	protected synchronized void deleteRuntimeConfigurationClusterCall(
			String rtConfigName, String ifDefName)
			throws ObjectNotExistsException, TechnicalException {

		// Only the in-memory provider entry is consulted; if this node has none,
		// ObjectNotExistsException is thrown and nothing is removed.
		SingleService service = getSingleService(false, rtConfigName, ifDefName);

		if (service == null) {
			throw new ObjectNotExistsException("Service <"
					+ RuntimeConfiguration.getLockName(false, rtConfigName,
							ifDefName) + "> for Service Definition <"
					+ ifDefName + ">");
		}

		// Removes the service from providerSet when its application runs and it was created, and
		// always drops it from the list; persistence is not touched here.
		deleteSingleServiceLocal(service);

	}

	protected synchronized void updateSAMLClusterCall(
			int samlEntitiesType) throws TechnicalException {
		// Requires samlConfigManager to exist already; the update is applied to this node only.
		samlConfigManager.getSAMLModifyManager().updateSAMLClusterCall(samlEntitiesType);
	}

	protected synchronized void changeNameSAML(String name) throws TechnicalException{
		// Sets the default local attester name on this node only, through the same SAML modify
		// manager.
		samlConfigManager.getSAMLModifyManager().setDefaultLocalAttesterNameLocal(name);
	}
	
	/**
	 * Applies a service to a configuration root only when its application is running and it is not
	 * a dynamic client; otherwise it is at most added to the list and stays not created. addInSet
	 * appends to the list without checking for an equal entry. updatePrevious decides between
	 * update and create for provider services only.
	 */
	public void createSingleServiceLocal(SingleService singleService, boolean addInSet, boolean updatePrevious) throws ObjectNotExistsException, TechnicalException {
		if (this.runningApplications.contains(singleService.getApplicationName()) && !singleService.isDynamicClient())
	    {			
			// An erased service removes the existing provider configuration of that name from
			// providerSet, if present, instead of creating anything.
			if (singleService.isErase()){
				ConfigurationRoot wsroot = providerSet;
				if (wsroot.existsRuntimeConfiguration(singleService.getIfDefName(), singleService.getRtConfigName())){
					RuntimeConfiguration rtConfig = readRuntimeConfiguration(singleService.isConsumer(), singleService.getRtConfigName(), singleService.getIfDefName());
					wsroot.removeService(rtConfig.getInternalService(), singleService.getApplicationName(), singleService.getIfDefName());
		        }
			} else {
				// Consumers always go through updateService, whatever updatePrevious says.
				if (singleService.isConsumer()) {
					ConfigurationRoot wsroot = consumerSet;
					wsroot.updateService(
							singleService.getIfDefName(),
							singleService.createRuntimeService(wsroot),
							singleService.getApplicationName());
				} else {
					ConfigurationRoot wsroot = providerSet;
					// With updatePrevious the existing provider configuration of the same name is
					// overwritten; without it createService is used, which the cluster-call
					// javadoc says fails when the configuration already exists.
					if (updatePrevious) {
						wsroot.updateService(
								singleService.getIfDefName(),
								singleService.createRuntimeService(wsroot),
								singleService.getApplicationName());
					} else {
					wsroot.createService(
								singleService.getIfDefName(),
								singleService.createRuntimeService(wsroot),
								singleService.getApplicationName());
					}
				}				
			}
			
			// Marks the service as present in the root; deleteSingleServiceLocal and
			// updateSingleServiceLocal remove or update the root only for created services.
			singleService.setCreated(true);
		}
		
		if (addInSet) {
			getSingleServices().add(singleService);
		}
	      
	}

	protected void deleteSingleServiceLocal(SingleService service)
			throws TechnicalException {
		try {
			// For an application that is not running, nothing is removed from the root and only
			// the list entry is dropped.
			if (this.runningApplications.contains(service.getApplicationName())) {
				ConfigurationRoot wsroot = providerSet;
				if (service.isCreated()) {
					// delete from config set
					wsroot.removeService(service.getRuntimeService(wsroot),
							service.getApplicationName(), service
									.getIfDefName());
				}
			}			

		} finally {
			// In finally, so the entry leaves the list even when removal from the root throws.
			getSingleServices().remove(service);
		}
	}

	/**
	 * Update configuration
	 * 
	 * @param oldService
	 *            old runtime configuration.
	 * @param newService
	 *            new runtime configuration
	 * 
	 * @throws ObjectNotExistsException
	 * @throws TechnicalException
	 */
	public void updateSingleServiceLocal(SingleService oldService,SingleService newService) throws ObjectNotExistsException, TechnicalException 
	{    
	  // Dynamic clients are left untouched, including the final copy. Cases: old and new both
	  // erased throws TechnicalException; old erased and new normal creates the new one; old
	  // normal and new erased removes the old one from providerSet if it was created; both normal
	  // updates the root only if the old one was created.
	  if (!oldService.isDynamicClient()) {
  		if (oldService.isErase()) {
  			if (newService.isErase()){
  				throw new TechnicalException();
  			} 			
  			// Applied as a fresh creation with updatePrevious false and not added to the list; the
  			// old object already sits there and takes over the new state at the end.
  			createSingleServiceLocal(newService, false,false);
  		}
  		else if (newService.isErase()) {
  			if (oldService.isErase()){
  				throw new TechnicalException();
  			}
  			// An old service never created in the root needs no removal.
  			if (!oldService.isCreated()){
  				
  			} else {
  				ConfigurationRoot wsroot = providerSet;
  				wsroot.removeService(oldService.getRuntimeService(wsroot), oldService.getApplicationName(), oldService.getIfDefName());
                newService.setCreated(true);
  			}      
  		} else {
  			ConfigurationRoot wsroot;
  			// Only this case picks the root by the new service's consumer flag; the erase paths
  			// always use providerSet.
  			if (newService.isConsumer()){
  				wsroot = consumerSet;
  			} else {
  				wsroot = providerSet;
  			}
  			if (oldService.isCreated()){
  				// An old service never created in the root is not pushed into it; only its data is
  				// taken over below.
  				wsroot.updateService(newService.getIfDefName(), newService.createRuntimeService(wsroot), newService.getApplicationName());
                newService.setCreated(true);
  			}      
  		}
  		// Callers store oldService afterwards, not newService, so the object already in the list
  		// carries the update.
  		oldService.copyFrom(newService);
	  }
	}
   

	/**
	 * Get from a Webservice Interface a Configuration
	 * 
	 * @param webServiceInterface
	 *            - The Interface of respective Service.
	 * @param consumer
	 *            - true for the consumer side, false for the provider side.
	 * @return The Configuration Root
	 */
	protected ConfigurationRoot getConfigRoot(Object webServiceInterface,boolean consumer) {
		// The consumer flag picks which container manipulator the root wraps; the argument must be
		// a WebServiceInterface.
		return new ConfigurationRootImpl(((WebServiceInterface) webServiceInterface).
						getWebServicesContainerManipulator(consumer), consumer);
	}
	
	
	/**
	 * Get the value of singleServices.
	 * @return Value of singleServices.
	 */
	public java.util.List<SingleService> getSingleServices() throws TechnicalException {
		// The first call loads every stored service from persistence; later calls return that same
		// list, which the methods here change in place.
		if (this.singleServices == null) {
			this.singleServices = persistentManager.getAllServicesFromDB();
		}
		return this.singleServices;
	}

	

	/**
	 * {@inheritDoc}
	 */
	public java.util.List<SingleService> getApplicationServicesFromDB(
			String applicationName) throws TechnicalException {

		// readConfigurationsDB serves from memory first and falls back to persistence; the filter
		// below over the in-memory list runs only for a null result.
		List<SingleService> listOfSs = readConfigurationsDB(applicationName);
		List<SingleService> singleServices = getSingleServices();
		if (listOfSs == null) {
			listOfSs = new ArrayList<SingleService>();
			for (SingleService ss:singleServices) {
				if (ss.getApplicationName().equals(applicationName)) {
					listOfSs.add(ss);
				}
			}
		}
		return listOfSs;
		
	}

	
	
	
	/**
	 * {@inheritDoc}
	 */
	public java.util.ArrayList<com.sap.esi.esp.lib.mm.config.profiles.SingleService> readConfigurationsDB(String applicationName)
			throws TechnicalException {

		// Collects the in-memory entries of the application. Only when there are none does it read
		// the application from persistence and add the matching services to the list. An
		// application with nothing stored at all is therefore read from persistence again on every
		// call.
		ArrayList<SingleService> applicationServices = null;
		List<SingleService> singleServices = getSingleServices();
		for (int i=0;i< singleServices.size();i++) {
			if (singleServices.get(i).getApplicationName().equals(applicationName)) {
				// The result list is created lazily, so null after the loop means no in-memory
				// entry matched.
				if (applicationServices == null) {
					applicationServices = new ArrayList<SingleService>();
				}
				applicationServices.add(singleServices.get(i));
			}
		}

		//nothing cached for this application, read it from the DB and add it to the cache
		if (applicationServices == null) {
			applicationServices = persistentManager.readApplication(applicationName);
			for (int i = 0; i < applicationServices.size(); i++) {
				// Only services whose application name matches are added to the in-memory list,
				// even though the whole result is returned.
				if (applicationServices.get(i).getApplicationName().equals(applicationName)) {
					singleServices.add(applicationServices.get(i));
		        }
			}
		}
		return applicationServices;

	}
	
	/**
	 * Reads the single service denoted by the parameter values from the DB.
	 * @param consumer
	 *            Type Consumer or Provider service.
	 * @param rtConfigName
	 *            Runtime Configuration name.
	 * @param ifDefName
	 *            Interface Definition Name.
	 * @return the singleservice read from DB
	 * 
	 */
	protected SingleService readServiceFromDB(boolean consumer, String rtConfigName, String ifDefName)
			throws TechnicalException {
		// The application is resolved through the root of the requested side by interface name,
		// then passed to the persistence read.
		String applicationName = null;
		if (consumer) {
			applicationName = consumerSet.getApplicationName(ifDefName);
		} else {
			applicationName = providerSet.getApplicationName(ifDefName);
		}

		SingleService singleService = persistentManager.readRTConfig(
				applicationName, consumer, rtConfigName, ifDefName);

		// Callers never receive null: a missing configuration raises a TechnicalException with no
		// message.
		if (singleService == null) {
			throw new TechnicalException();
		}
		
		return singleService;
	}

	protected synchronized void updateReverseProxyConfigurationClusterCall() throws TechnicalException {
		// The whole reverse-proxy configuration is reread from persistence and handed over to
		// replace the local one.
		WSReverseProxy newInstance = readReverseProxyFromDB();
		reverseProxyConfiguration.updateReverseProxyConfigurationLocalCall(newInstance);
	}
	
	public WSReverseProxy readReverseProxyFromDB() throws TechnicalException {
		return persistentManager.readReverseProxy();
	}
	

	protected void storeReverseProxyToDB (WSReverseProxy reverseProxy) throws TechnicalException {	
		persistentManager.storeReverseProxy(reverseProxy);
	}

	/**
	 * Receiving side of an update: rereads the service from persistence, applies it over the old
	 * in-memory one through updateSingleServiceLocal, and then puts the reread object into the
	 * list in place of the equal entry, or appends it.
	 */
	protected synchronized void updateRuntimeConfigurationClusterCall(boolean consumer, String rtConfigName, String ifDefName)
	throws ObjectNotExistsException, TechnicalException {
	
		SingleService newService = readServiceFromDB(consumer, rtConfigName, ifDefName);
		if (newService == null) {
			throw new ObjectNotExistsException("Service <"
				              + RuntimeConfiguration.getLockName(consumer, rtConfigName, ifDefName)
							  + "> for Interface Definition <" + ifDefName + ">");
		}
		
		// Cleared before applying so the reread service does not keep its deploy-time creation
		// flag.
		newService.setLeaveCreationOnDeploy(false);
		SingleService oldService = getSingleService(consumer, rtConfigName, ifDefName);
		// An update for a configuration this node does not hold in memory fails with
		// ObjectNotExistsException and changes nothing.
		if (oldService == null) {
			throw new ObjectNotExistsException("Service <"                   
				              + RuntimeConfiguration.getLockName(consumer, rtConfigName, ifDefName)
							  + "> for Interface Definition <" + ifDefName + ">");
		}

		updateSingleServiceLocal(oldService, newService);

		List<SingleService> singleServices = getSingleServices();
		
		//update cache from new data
		int index = singleServices.indexOf(newService);
		if (index == -1) {
			singleServices.add(newService);
		} else {
			singleServices.set(index, newService);
		}

	}


	/**
	 * Stores the runtime configuration in the DB and updates the cache.
	 */
	protected void storeRTConfig(SingleService singleService)
			throws TechnicalException {
		// Persists first; if the write throws, the in-memory list is left unchanged.
		persistentManager.storeRTConfig(singleService);
		List<SingleService> singleServices = getSingleServices();
		// Replaces the equal entry or appends, so a service stored twice appears only once in
		// memory.
		int index = singleServices.indexOf(singleService);
		if (index == -1) {
			singleServices.add(singleService);
		} else {
			singleServices.set(index, singleService);
		}
	}
	
	/**
	 * Persists only the named bindings: with remove true they are deleted from persistence,
	 * otherwise they are stored and the destination names are returned. remove must be non-null;
	 * updateRuntimeConfiguration calls this overload only when both remove and bindingNames are
	 * set.
	 */
	protected String[] storeRTConfig(SingleService singleService, String[] bindingNames, Boolean remove) throws TechnicalException {
		String[] result = null;
		try {
			if (remove) {
				persistentManager.deleteRTConfigBindings(singleService, bindingNames);
			} else {
				result = persistentManager.storeRTConfigBindings(singleService, bindingNames);
			}
		
			// The in-memory update runs only after the persistence call succeeded.
			List<SingleService> singleServices = getSingleServices();
			int index = singleServices.indexOf(singleService);
			if (index == -1) {
				singleServices.add(singleService);
			} else {
				singleServices.set(index, singleService);
			}
			return result;
		} catch (RuntimeException e) {
			// Unchecked failures from persistence are traced and rethrown as TechnicalException,
			// so callers see the declared exception type.
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			throw new TechnicalException(e.getMessage(), e);
		}
	}	
	
	

	
	public void storeApplication(String applicationName,
					java.util.ArrayList<com.sap.esi.esp.lib.mm.config.profiles.SingleService> params)
					throws TechnicalException {

		// The whole application is written in one call before any entry is touched in memory.
		persistentManager.storeApplication(applicationName, params);
		for (int i = 0; i < params.size(); i++) {
			// Each service is appended without the indexOf lookup that storeRTConfig does.
			getSingleServices().add(params.get(i));
		}

	}

	/**
	 * {@inheritDoc}
	 */
	public void deleteConfigurationsMemory(String applicationName) throws TechnicalException {
		// Drops every in-memory entry of the application; persistence is not touched.
		List<SingleService> singleServices = getSingleServices();
		for (int i=0;i< singleServices.size();i++) {
			SingleService s = singleServices.get(i);
			if (applicationName.equals(s.getApplicationName())) {
				// Removes by object and steps back one index. Example: [a1, a2, b] for application
				// a: a1 is removed at i=0, i drops to -1 and then 0, a2 is removed the same way,
				// and b stays.
				singleServices.remove(s);
				i--;
			}
		}

	}
		
	/**
	 *{@inheritDoc} 
	 */
	public void deleteConfigurationsDB(String applicationName) throws TechnicalException {
		// Deletes the application from persistence only; in-memory entries are dropped separately
		// by deleteConfigurationsMemory.
		persistentManager.deleteApplication(applicationName);
	}

	/**
	 * Delete runtime configuration from DB and from cache
	 * @param singleService
	 * @throws TechnicalException
	 */
	protected void deleteRTConfig(SingleService singleService) throws TechnicalException {
		// Persistence first, then removal of the equal entry from the in-memory list.
		persistentManager.deleteRTConfig(singleService);
		getSingleServices().remove(singleService);		
	}


	/**
	 * Searches for runtime configuration in existing cache
	 * @param consumer
	 * @param rtConfigName
	 * @param ifDefName
	 * @return the cached configuration or null if there is none
	 * @throws TechnicalException
	 */
	public SingleService getSingleService(boolean consumer,
			String rtConfigName, String ifDefName) throws TechnicalException {
		// Returns the first in-memory entry matching side, runtime configuration name and
		// interface name, all compared exactly and case-sensitively; persistence is not consulted.
		List<SingleService> array = getSingleServices();
		
		for (int i = 0; i < array.size(); i++) {
			SingleService next = array.get(i);
			if (next.isConsumer() == consumer
					&& next.getRtConfigName().equals(rtConfigName)
					&& next.getIfDefName().equals(ifDefName)) {
				return next;
			}
		}
		return null;
	}

	
	/**
	 * Getter SAMLConfigManager
	 */	
	public SAMLConfigManager getSAMLConfigManager() {
		// Created on first use and reused afterwards; the SAML cluster calls depend on this having
		// run.
		if (samlConfigManager == null) {
			samlConfigManager = new SAMLConfigManagerImpl(this);
		}
		return samlConfigManager;
	}

	/**
	 * Tries to find the application for the given interface and starts it if it
	 * is not started. Makes inner search, then searches in the application
	 * configuration db
	 * 
	 * @param consumer
	 *            - if true looks for consumers, if false looks for providers
	 * @param interfaceName
	 *            -interface definition name
	 * @return true if the application is started because of this call, false if
	 *         not necessary (no running service or the application is already
	 *         started)
	 * @throws TechnicalException
	 */
	public boolean startApplication(boolean consumer, String interfaceName)
			throws TechnicalException {

		// Looks at in-memory services first and then at persistence, but decides on the first
		// service found with the given side and interface name. Persistence is not consulted once
		// memory has a match, even if that application is already running.
		List<SingleService> singleServices = getSingleServices();
		//try from cache
		for (int i = 0; i < singleServices.size(); i++) {
			SingleService nextService = singleServices.get(i);
			if (nextService.isConsumer() == consumer
					&& nextService.getIfDefName().equals(interfaceName)) {

				String applicationName = nextService.getApplicationName();
				if (!isApplicationStarted(applicationName)) {
					// Starting is delegated to startApplication(String), which does nothing during
					// a deploy transaction; true is still returned in that case.
					startApplication(applicationName);
					return true;
				}
				return false;
			}
		}

		//try from DB
		singleServices = persistentManager.getAllServicesFromDB();
		// Reads every service from persistence again on each call; the result is not kept in
		// memory.
		for (int i = 0; i < singleServices.size(); i++) {
			SingleService nextService = singleServices.get(i);
			if (nextService.isConsumer() == consumer
					&& nextService.getIfDefName().equals(interfaceName)) {

				String applicationName = nextService.getApplicationName();
				if (!isApplicationStarted(applicationName)) {
					startApplication(applicationName);
					return true;
				}
				return false;
			}
			
		}

		return false;
	}

	/**
	 * Checks the same set as isApplicationRegistered; both report only what this node has
	 * recorded.
	 */
	public boolean isApplicationStarted(String applicationName) {
		return runningApplications.contains(applicationName);
	}

	public void addApplicationToRunning(String applicationName) {
		// The set would ignore a duplicate anyway; the explicit check only avoids the call.
		if (!runningApplications.contains(applicationName)) {
			runningApplications.add(applicationName);
		}
	}

	/**
	 * Starts the application with the given name (vendor/application_name)
	 * if it is not running.
	 * 
	 * @param applicationName
	 * @throws TechnicalException
	 */
	public void startApplication(String applicationName)
			throws TechnicalException {

		// When DeployStatus reports 0, the start is skipped and logged as triggered during the
		// deploy transaction.
		if (DeployStatus.get() == 0) {
			LOCATION
					.debugT("The starting of the application "
							+ applicationName
							+ " was skipped because the start was triggered during the deploy transaction");
			return;
		}

		// Skips applications already in runningApplications. This method never adds the name
		// itself; addApplicationToRunning does that.
		if (!this.runningApplications.contains(applicationName)) {

			// Splits at the first slash: "vendor/app" gives vendor "vendor" and name "app", and
			// "a/b/c" gives vendor "a" and name "b/c". A name without a slash is rejected.
			int index = applicationName.indexOf("/");
			if (index < 0) {
				throw new TechnicalException(
						"Application name is with wrong format. Expected format is vendor/application_name. Application name is: "
								+ applicationName);
			}

			String vendor = applicationName.substring(0, index);
			String appName = applicationName.substring(index + 1);

			try {
				ClientFactory cFactory = ClientFactory.getInstance();
				Client client = cFactory.createClient();
				LifeCycleManager lifecycle = client.getLifeCycleManager();
				// Asks the deploy controller's life-cycle manager for the current status; any
				// status other than STARTED leads to a start request.
				LCMStatus status = lifecycle.getLCMStatus(appName, vendor);

				if (!status.equals(com.sap.engine.services.dc.api.lcm.LCMStatus.STARTED)) {
					
					// the WSIL application is not started again while it is still starting
					if (!(applicationName.equals("sap.com/tc~esi~esp~wsil") && 
							status.equals(com.sap.engine.services.dc.api.lcm.LCMStatus.STARTING))) {
						// The WSIL application is not started again while its status is STARTING;
						// every other application not yet started is started.
						lifecycle.start(appName, vendor);						
					}
				}

			} catch (Exception e) {
				LogRecord logRecord = LOCATION.traceThrowableT(Severity.ERROR, e
						.getMessage(), e);
				// Any failure, including one from the start itself, becomes a TechnicalException;
				// the message carries the trace record id when tracing produced one.
				StringBuffer buffer = new StringBuffer(
						"Error starting application : ");
				buffer.append(applicationName);
				if (logRecord != null) {
					buffer
							.append(". For more details check default trace : ");
					buffer.append(logRecord.getId());
				}
				throw new TechnicalException(buffer.toString(), e);
			}
		}

	}

	/**
	 * Returns the application of the first in-memory service with that interface name, whether
	 * consumer or provider; null when none matches.
	 */
	public String getApplicationName(String ifName) throws TechnicalException {
		List<SingleService> singleServices = getSingleServices();
		for (int i=0; i< singleServices.size();i++) {
			SingleService nextService = singleServices.get(i);
			if (ifName.equals(nextService.getIfDefName())) {
				return nextService.getApplicationName();
			}
		}
		return null;
	}
  
  /**
   * Binding-level WSDL URL: same host and port as the other defaults, with the binding suffix.
   */
  public WSDLInfo getBindingWSDLDefault(String bdataUri) throws TechnicalException {
    return getWSDLDefault(bdataUri, "?wsdl=binding");
  }
  
  /**
   * Runtime-configuration WSDL URL uses the plain suffix.
   */
  public WSDLInfo getRTConfigWSDLDefault(String bdataUri) throws TechnicalException {
    return getWSDLDefault(bdataUri, "?wsdl");
  }
  
  /**
   * Interface WSDL URL uses the interface suffix.
   */
  public WSDLInfo getInterfaceWSDLDefault(String bdataUri) throws TechnicalException {
    return getWSDLDefault(bdataUri, "?wsdl=interface");
  }
  
  /**
   * Computes the default wsdl URL based on provided bdata URI and wsdl specific suffix.
   *
   * @param bdataUri the corresponding binding data URI
   * @param wsdlSuffix specific wsdl suffix like "?wsdl", "?wsdl=interface", "?wsdl=binding"
   * @return the full url for the wsdl document
   */
  private WSDLInfo getWSDLDefault(String bdataUri, String wsdlSuffix) throws TechnicalException {
    try {
      // Always HTTP, with the host from init and the cached HTTP port; the suffix is appended to
      // the URI as the file part. If the port is still -1, java.net.URL leaves the port out of the
      // external form.
      String fullURL=new URL("http", getHostName(), getHttpPort(), bdataUri + wsdlSuffix).toExternalForm();
      // The two fixed strings are the WSDL type and style recorded in the result.
      return new WSDLInfo("sap_wsdl", "document", fullURL);
    } catch (MalformedURLException e) {
      throw new TechnicalException(e);
    }      
  }
    
	/**
	 * Creates a new bindingData that is filled with all needed properties in order
	 * to publish a SOAP application.
	 *   
	 * @param bindingQName - the default QName of the binding
	 * @param applySecuritySoapApp - when true not only the provider specific SoapApplication will be applied
	 * but also the security-specific one.
	 */
	public static BindingData createProviderBindingData(com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition intfDef, QName bindingQName, String endpointName, Property[] props, PType[] rtProps, boolean applySecuritySoapApp) throws ObjectNotExistsException, TechnicalException {
    // The soap application id is looked up for the provider role (false).
    String soapAppId = SoapApplicationRegistry.getSoapApplicationId(intfDef, false);
		InterfaceData wsDTProps = intfDef.getVariant()[0].getInterfaceData();
		// Built as a provider binding with no engine-level binding data, using the first variant's
		// interface data and the given properties and runtime properties.
		return createBindingData(soapAppId, wsDTProps, null, false, bindingQName, endpointName, props, rtProps, applySecuritySoapApp);
	}
	
	/**
	 * Creates a new bindingData that is filled with all needed properties in order
	 * to consume a SOAP application.
	 *   
	 * @param bindingName - the name of the issued binding
	 * @param user user that should be used for authentication
	 * @param pass password that should be used for authentication
	 * @param authType Authentication Type (none, basic auth, sso2, x509)
	 */
  @Deprecated 
	public static BindingData createConsumerBindingData(com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition intfDef, String bindingName, String endpointName, Property[] props, String endpointUrl, String user, String passwd, String authType, int timeout) throws ObjectNotExistsException, TechnicalException {
	  // This path never applies the security soap application.
	  boolean applySecuritySoapApp=false;
    String soapAppId = SoapApplicationRegistry.getSoapApplicationId(intfDef, true);
    
		InterfaceData wsDTProps = intfDef.getVariant()[0].getInterfaceData();
    // Example: interface namespace "urn:a" and binding "LP1" give the binding QName local part
    // "LP1" in namespace "urn:a/binding/LP1".
    String bindingNamespace = wsDTProps.getNamespace() + "/binding/" + bindingName;
    QName bindingQName = new QName(bindingNamespace, bindingName);    
		BindingData bd = createBindingData(soapAppId, wsDTProps, null ,true, bindingQName, endpointName, props, null, applySecuritySoapApp);
		
		// applies the long polling timeout, if one is configured
		if (timeout > 0) {
		  // Only a positive timeout is applied; it replaces any socketTimeout property in the
		  // first property list.
		  bd = getTimeoutLPBindingData(bd, timeout);
		}
		
		// adds the endpoint URL properties
		fillPropertyLists(intfDef, bd, endpointUrl, user, passwd, authType);
		
		/*
		 * As a special case, if the endpoint URL starts with https, we set by default
		 * the SSLServerCerts.IgnoreSSLServerCerts property to false.
		 * This should be done EVEN if we don't use authentication in the binding.
		 */
		if (endpointUrl != null && endpointUrl.startsWith("https://")) {
      // Only the first property list is checked for the transport-guarantee setting.
      props = bd.getPropertyLists()[0].getProperties();
      boolean found = false;
      final String NS = "http://www.sap.com/webas/630/soap/features/transportguarantee/";
      final String NAME = "SSLServerCerts.IgnoreSSLServerCerts";
      final String VALUE = "false";
      for (int i=0; i<props.length; i++) {
        Property p = props[i];
        if (p.getName().getNamespaceURI().equals(NS) && p.getName().getLocalPart().equals(NAME)) {
          found = true;
          break;
        }
      }
      if (!found) { // add the property to the existing
        Property[] newProps = new Property[props.length+1];
        System.arraycopy(props, 0, newProps, 0, props.length);
        newProps[props.length] = new PropertyImpl(new QName(NS, NAME), VALUE);
        
        PropertyList[] propList=new PropertyList[1];
        propList[0]=new PropertyListImpl(0, newProps);
        // The binding is rebuilt with this single list as its only property list, and the consumer
        // flag is set.
        bd = new BindingData(true, bd.getDisplayName(), bd.getConfigurationId(), bd.getName(), propList, bd.getBindingOperationData());    
      }
		}
	  //now check if authentication is set
		if (authType!=null) {
		  // With an auth type given, every property in the authentication namespace is dropped
		  // from the first list and the properties for the chosen type are added. Each property is
		  // given list.size() as its third argument, so the numbers run 0, 1, 2 and so on without
		  // gaps.
		  props = bd.getPropertyLists()[0].getProperties();
		  ArrayList<Property> list = new ArrayList<Property>(props.length);
		  for (int i=0; i<props.length; i++) {//filter out the authentication properties
		    if (!props[i].getName().getNamespaceURI().equals("http://www.sap.com/webas/630/soap/features/authentication/")) {
		      list.add(new PropertyImpl(
		          new QName(props[i].getName().getNamespaceURI(), props[i].getName().getLocalPart()),
		          props[i].getValue(), list.size())
		      );
		    }
		  }
		  //if no authentication is set
	    if (authType.equals("AUTH_NONE")) {
	      // AUTH_NONE writes only the method; AUTH_USER adds username and password from user and
	      // passwd; AUTH_SSO writes only the method; LP_AUTH_HTTPX509 stores user as the keystore
	      // view and passwd as the keystore alias. Any other value throws
	      // ObjectNotExistsException.
	      Property p1 = new PropertyImpl(
	          new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod"),
	          "sapsp:None", list.size());
	      list.add(p1);
	    } else if (authType.equals("AUTH_USER")) { //in that case basic auth will be used
        Property p1 = new PropertyImpl(
            new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod"),
            "sapsp:HTTPBasic", list.size());
        list.add(p1);
        
        Property p1user = new PropertyImpl(
            new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod.Basic.Username"),
            user, list.size());
        list.add(p1user);
        
        Property p1pass = new PropertyImpl(
            new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod.Basic.Password"),
            passwd, list.size());
        list.add(p1pass);
      //in that case sso2 will be used
	    } else if (authType.equals("AUTH_SSO")) {
        Property p1 = new PropertyImpl(
            new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod"),
            "sapsp:HTTPSSO2", list.size());
        list.add(p1);
      } else if (authType.equals("LP_AUTH_HTTPX509")) {//in that case X.509 client certificate auth will be used
        Property p1 = new PropertyImpl(
            new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod"),
            "sapsp:HTTPX509", list.size());
        list.add(p1);
        
        Property p1view = new PropertyImpl(
            new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod.X509.Keystore.View"),
            user, list.size());
        list.add(p1view);
        
        Property p1alias = new PropertyImpl(
            new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod.X509.Keystore.Alias"),
            passwd, list.size());
        list.add(p1alias);
      } else {
	      // A null auth type skips this whole block; only a non-null unknown value ends here.
	      throw new ObjectNotExistsException("Authentication Type <"+authType+"> for Interface Definition <"+intfDef.getName());
	    }
	    props = list.toArray(new Property[list.size()]);
	    PropertyList[] propList=new PropertyList[1];
	    propList[0]=new PropertyListImpl(0, props);
      // Replaces the binding with one holding only the rebuilt first list.
      bd = new BindingData(true, bd.getDisplayName(), bd.getConfigurationId(), bd.getName(), propList, bd.getBindingOperationData());  
		}
		return bd;
	}
	
	/**
	 * Adds the endpoint URL properties to the first property list of the binding data
	 */
  @Deprecated 
	private static void fillPropertyLists(com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition interfaceDefinition, BindingData rt, String endpointUrl, String user, String pass, String authType) throws ObjectNotExistsException, TechnicalException {
	  // Does nothing for a null or empty URL; a malformed one raises TechnicalException. The four
	  // URL parts are added to the first property list in place, and existing URL properties are
	  // not removed.
	  if (endpointUrl!=null && endpointUrl.length()>0) {
	    URL bindingDataURL;
      try {
        bindingDataURL = new URL(endpointUrl);
      } 
      catch (MalformedURLException ex) {
        throw new TechnicalException(ex);
      }
      // getFile keeps the query string, so it ends up inside URLPath.
      final String urlPath = bindingDataURL.getFile();
      final String urlProtocol = bindingDataURL.getProtocol();
      final String urlHost = bindingDataURL.getHost();
      // A URL without an explicit port stores "-1".
      final String urlPort = String.valueOf(bindingDataURL.getPort());
      
      //now let's create the new endpoint URL properties
      List<Property>tempPropsList = new ArrayList<Property>(4);
      tempPropsList.add(new PropertyImpl(
          new QName("http://www.sap.com/webas/710/soap/features/transportbinding/", "URLProtocol"),
          urlProtocol));
      
      tempPropsList.add(new PropertyImpl(
          new QName("http://www.sap.com/webas/710/soap/features/transportbinding/", "URLHost"),
          urlHost));
      
      tempPropsList.add(new PropertyImpl(
          new QName("http://www.sap.com/webas/710/soap/features/transportbinding/", "URLPort"),
          urlPort));
      
      tempPropsList.add(new PropertyImpl(
          new QName("http://www.sap.com/webas/710/soap/features/transportbinding/", "URLPath"),
          urlPath));
      
      rt.getPropertyLists()[0].addProperties(tempPropsList);
	  }
	}

	/**
	 * Creates a consumer binding data
	 */
  public static BindingData createConsumerBindingData(String soapAppId, InterfaceData wsDTProps, com.sap.engine.services.webservices.espbase.configuration.BindingData wsRTProps, QName bindingQName, String endpointName, Property[] props,String endpointUrl, boolean applySecuritySoapApp) throws ObjectNotExistsException, TechnicalException {
    // Unlike the deprecated overload, the URL parts go in as runtime properties before the
    // applicators run, instead of being appended afterwards.
    PType[] lpProps = getEndpointURLProps(endpointUrl);
    BindingData bd = createBindingData(soapAppId, wsDTProps, wsRTProps ,true, bindingQName, endpointName, props, lpProps, applySecuritySoapApp);
    if (bd==null)
      return null;
    // Returns a new BindingData built from the same display name, configuration id, name, property
    // lists and operation data, with the consumer flag true.
    return new BindingData(true, bd.getDisplayName(), bd.getConfigurationId(), bd.getName(), bd.getPropertyLists(), bd.getBindingOperationData());
  }
  
  /**
   * Creates consumer/provider binding data
   * @param wsDTProps interface data that will be used for construction of the binding data
   * @param isConsumer true for consumer; false - for provider
   * @param rtPTypeProps the properties that will be put in the first property list in the binding data
   */
  private static BindingData createBindingData(String soapAppId, InterfaceData wsDTProps, com.sap.engine.services.webservices.espbase.configuration.BindingData wsRTProps, boolean isConsumer, QName bindingQName, String endpointName, Property[] props, PType[] rtPTypeProps, boolean applySecuritySoapApp) throws TechnicalException {
    // Gives each operation of the interface data one empty property list, puts the runtime
    // properties into the binding's first list, and uses an empty configuration id. The security
    // applicator runs first when asked for, then the soap application applicator. Setup properties
    // are stripped from the first list at the end.
    com.sap.engine.services.webservices.espbase.configuration.OperationData[] dtOpData = wsDTProps.getOperation();
    BindingOperationData[] rtOpData = new BindingOperationData[dtOpData.length];
    for (int i=0; i<dtOpData.length; i++) {
      // The operation QName is built from the bare operation name, so its namespace is empty.
      QName name = new QName(dtOpData[i].getName());
      PropertyList propList = new PropertyListImpl(0, new Property[] {});
      PropertyList propLists[] = new PropertyList[] { propList };
      rtOpData[i] = new BindingOperationData(propLists, name);
    }

    PropertyList propLists[] = new PropertyList[] { convertPTypeList(rtPTypeProps) };
    BindingData outRTProps = new BindingData(isConsumer, endpointName, "", bindingQName, propLists, rtOpData);

    // applies the security related props of the security soap application for the given role
    if (applySecuritySoapApp) {
      String secSoapAppId = SoapApplicationRegistry.getSecuritySoapApplicationId(isConsumer);
      DependencyApplicator securityAppDa = DependencyApplicatorRegistry.getDomainApplicator(secSoapAppId);
      // Applied before the soap application, so the soap applicator runs on a binding that already
      // carries the security properties.
      securityAppDa.applyProps(wsDTProps, outRTProps, wsRTProps, props);  
    }
    
    
    // A null soap application id is derived from the provider's soapApplication property: the
    // extended service id gives the extended client id, and any other value or none gives the
    // plain client id.
    if (soapAppId == null) {
      // the client soap application is derived from the provider's soap application
      String provderSoapAppId = wsDTProps.getSinglePropertyList().getPropertyValue(
          BuiltInConfigurationConstants.SOAPAPPLICATION_PROPERTY_QNAME.getNamespaceURI(), 
          BuiltInConfigurationConstants.SOAPAPPLICATION_PROPERTY_QNAME.getLocalPart());
      
      if (provderSoapAppId != null && provderSoapAppId.equals("URN:SAP-COM:SOAP:RUNTIME:APPLICATION:SERVICE:EXTENDED"))
        soapAppId = "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:CLIENT:EXTENDED";
      else
        soapAppId = "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:CLIENT";
    }

    //  proceed with the soap application
    DependencyApplicator soapAppDa = DependencyApplicatorRegistry.getDomainApplicator(soapAppId);
    // Applies the soap application's dependent properties to the new binding, using the interface
    // data, the optional engine-level binding and the given properties.
    soapAppDa.applyProps(wsDTProps, outRTProps, wsRTProps, props);

    // Setup properties left by the applicators are removed, so they are not stored with the
    // binding.
    outRTProps.getPropertyLists()[0].removeSetupProperties();
    
    return outRTProps;
  }
  
  /**
   * Converts array of PType to an PropertyList
   */
  private static PropertyList convertPTypeList(PType[] rtPTypeProps) {
    final PropertyList propList;
    // Null input yields an empty first list rather than null, so callers can always index [0].
    if (rtPTypeProps==null)
      propList = new PropertyListImpl(0, new Property []{});
    else {
      Property[] rtProps = new Property[rtPTypeProps.length];
      for (int i=0; i<rtProps.length; i++) {
        QName qname = new QName(rtPTypeProps[i].getNamespace(), rtPTypeProps[i].getName());
        String value = rtPTypeProps[i].getValue();
        // Each property is numbered by its position in the input array.
        rtProps[i] = new PropertyImpl(qname, value, i);
      }
      propList = new PropertyListImpl(0, rtProps);
    }
    return propList;
  }
  
  private static PType[] getEndpointURLProps(String endpointUrl) throws ObjectNotExistsException, TechnicalException {
    PType[] props;
    // A null or empty URL gives no URL properties at all.
    if (endpointUrl==null || endpointUrl.length()==0) {
      props = new PType[0];
    }
    else {
      URL bindingDataURL;
      try {
        bindingDataURL = new URL(endpointUrl);
      } 
      catch (MalformedURLException ex) {
        throw new TechnicalException(ex);
      }
      final String urlPath = bindingDataURL.getFile();
      final String urlProtocol = bindingDataURL.getProtocol();
      final String urlHost = bindingDataURL.getHost();
      final String urlPort = String.valueOf(bindingDataURL.getPort());

      // Four properties in a fixed order: protocol, host, port (as a string, "-1" when absent) and
      // file path including any query.
      props = new PType[4];
      
      props[0] = new PType();
      props[0].setNamespace("http://www.sap.com/webas/710/soap/features/transportbinding/");
      props[0].setName("URLProtocol");
      props[0].setValue(urlProtocol);
      
      props[1] = new PType();
      props[1].setNamespace("http://www.sap.com/webas/710/soap/features/transportbinding/");
      props[1].setName("URLHost");
      props[1].setValue(urlHost);
      
      props[2] = new PType();
      props[2].setNamespace("http://www.sap.com/webas/710/soap/features/transportbinding/");
      props[2].setName("URLPort");
      props[2].setValue(urlPort);
      
      props[3] = new PType();
      props[3].setNamespace("http://www.sap.com/webas/710/soap/features/transportbinding/");
      props[3].setName("URLPath");
      props[3].setValue(urlPath);
    }
  
    return props;
  }
  
  public WSQuery getLocalWSQuery() throws com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException {
    // A new LocalWSQuery over this object is built on every call.
    return new LocalWSQuery((ESPServiceInterfaceImpl) this);
  }
	
  public synchronized void registerEventListener(ESPServiceListener listener) {
    // The list is created by the first registration.
    if (listeners == null) {
      listeners = new ArrayList<ESPServiceListener>();
    }
    for (int i = 0; i < listeners.size(); i++) {
      ESPServiceListener next = listeners.get(i);
      // Listeners are told apart by listener id; a second registration with the same id is ignored
      // and the first listener stays.
      if (listener.getListenerId().equals(next.getListenerId())) {
        if (LOCATION.beDebug()) {
          LOCATION.debugT("listener is already registered " + listener.getListenerId());
        }
        return;
      }
    }
    if (LOCATION.beDebug()) {
      LOCATION.debugT("listener will be registered " + listener.getListenerId());
    }
    listeners.add(listener);
  }

  public synchronized void unregisterEventListener(ESPServiceListener listener) {
    // Removes the first entry with the same listener id; a listener not found is only logged at
    // debug level.
    for (int i = 0; i < listeners.size(); i++) {
      ESPServiceListener next = listeners.get(i);
      if (listener.getListenerId().equals(next.getListenerId())) {
        listeners.remove(i);
        if (LOCATION.beDebug()) {
          LOCATION.debugT("listener will be unregistered " + listener.getListenerId());
        }
        return;
      }
    }
    if (LOCATION.beDebug()) {
      LOCATION.debugT("such listener not found for unregister " + listener.getListenerId());
    }
  }
  
  /**
   * notifies all registered listeners
   */
  public void sendESPServiceEvent(ESPServiceListener.EVENT_TYPE eventType, ESPServiceListener.OBJECT_TYPE objectType, Object obj, Object... additionalParams) throws TechnicalException {
    // Listeners are called in registration order; one that throws stops the loop, so later
    // listeners are not notified and the exception reaches the caller.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).receive(eventType, objectType, obj, additionalParams);
    }
  }
  
  public WSReverseProxyConfiguration getWsReverseProxyConfiguration() throws TechnicalException {
    return reverseProxyConfiguration;
   }
  
  public SingleService getConsumerSingleService(String appName, String proxyDefId) throws TechnicalException {
    try {
      // The in-memory list is tried first; on a miss the whole application is read from
      // persistence and searched, without adding the result to memory.
      return getConsumerSingleService(appName, proxyDefId, getSingleServices());
    } catch (ObjectNotExistsException e) {
      List<SingleService> listOfSS = persistentManager.readApplication(appName);
      // If persistence has no match either, the ObjectNotExistsException from this second search
      // reaches the caller.
      return getConsumerSingleService(appName, proxyDefId, listOfSS);        
    }
  }
  
  private SingleService getConsumerSingleService(String appName, String proxyDefId, List<SingleService> listOfSS) throws ObjectNotExistsException {
    // Returns the first consumer service matching both application and interface name exactly;
    // provider services with the same names are skipped.
    for (SingleService ss : listOfSS) {
      if (ss.getApplicationName().equals(appName) && ss.getIfDefName().equals(proxyDefId) && ss.isConsumer()) {
        return ss;
      }
    }
    throw new ObjectNotExistsException("SingleService object for application [" + appName + "] and proxy definition [" + proxyDefId +"] wasn't found.");
  }
  
  public String getServerState() {
    return serviceContext.getClusterContext().getClusterMonitor().getCurrentParticipant().getStateString();
  }
  
  public ThreadSystem getThreadSystem() {
    return serviceContext.getCoreContext().getThreadSystem();
  }

	/**
	 * Reconciles the over-deployed stored services of one interface with the services deployed
	 * now. Each proper over-deployed stored service claims the deployed service with the same
	 * name; unmatched ones are deleted and dropped from configService. Deployed services left
	 * unclaimed are queued as new. Example: stored S1 and S2, deployed S1 and S3: S1 matches, S2
	 * is deleted, S3 is queued.
	 */
	private void removeOrAddServicesForInterface(ConfigurationRoot configurationRoot, String applicationName, InterfaceDefinition interfaceDefinition, ArrayList<SingleService> configService, ArrayList<SingleService> newConfigurations) throws TechnicalException {
		// Services deployed for this interface id in the application, read with mode 0.
		com.sap.engine.services.webservices.espbase.configuration.Service[] deployedServices = (com.sap.engine.services.webservices.espbase.configuration.Service[]) configurationRoot.getWsServiceCtx().getServicesForInterfaceDefinition(applicationName, interfaceDefinition.getInternalInterfaceDefinition().getId(), 0);

		boolean found = true;
		SingleService confService;
		for (Iterator<SingleService> iterator = configService.iterator(); iterator.hasNext();) {
			confService = iterator.next();
			// Stored services that are not over-deployed are never matched, so a deployed service
			// with the same name stays unclaimed and is queued as well.
			if (confService.isOverDeployedService() && isProperSingleService(confService)) {
				found = false;
				for (int i = 0; i < deployedServices.length; i++) {
					com.sap.engine.services.webservices.espbase.configuration.Service deployedService = deployedServices[i];
					if (deployedService != null && equalsByServiceIdentifier(confService, deployedService)) {
						// The claimed slot is set to null so each deployed service can be matched
						// by only one stored service.
						deployedServices[i] = null;
						found = true;
						break;
					}
				}
				if (!found) {
					deleteRTConfig(confService);
					// Removing through the iterator keeps the loop valid and shrinks the caller's
					// list, so later steps in createConfigurations no longer see the deleted
					// service.
					iterator.remove();
				}
			}
		}

		RuntimeConfiguration[] rtConfigurations = interfaceDefinition.getRuntimeConfigurations();

		for (int i = 0; i < deployedServices.length; i++) {
			if (deployedServices[i] != null) {
				for (RuntimeConfiguration rtConfiguration : rtConfigurations) {
					// Matched against the definition's runtime configurations ignoring case,
					// whereas claiming above compares names exactly.
					if (rtConfiguration.getName().equalsIgnoreCase(deployedServices[i].getName())) {
						newConfigurations.add(new SingleService(rtConfiguration));
						break;
					}
				}
			}
		}
	}

	private boolean equalsByServiceIdentifier(SingleService confSerivce, com.sap.engine.services.webservices.espbase.configuration.Service deployedService) {
		// Matching is by exact, case-sensitive name only.
		return deployedService.getName().equals(confSerivce.getRtConfigName());
	}

	private boolean isProperSingleService(SingleService singleService) {

		// Services whose type isNotFull are never proper.
		if (SingleService.isNotFull(singleService.getType())) {
			return false;
		}
		// An erased service counts as proper even without service data, since it has no bindings
		// to check.
		if (singleService.isErase()) {
			return true;
		}
		// Otherwise it needs service data with at least one binding, which lets callers index the
		// first binding.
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
		// Plain HTTP is the default transport guarantee.
		createServiceEndpoint(ifdefName, rtConfigName, serviceEndpointName, authType, false);
	}

	public void createServiceEndpoint(String ifdefName, String rtConfigName, String serviceEndpointName, String[] authType, boolean useHTTPS) throws ObjectNotExistsException, TechnicalException {
		if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()) {
			LOGManipulator.multipleCategoriesLog(Severity.INFO, LOGManipulator.CATEGORY_CONFIGURATION, LOGManipulator.CATEGORY_CHANGES, LOCATION, "Create service endpoint", new Object[] { ifdefName, rtConfigName, serviceEndpointName });
		}
		// Provider definition, with the start-and-retry fallback of getInterfaceDefinition.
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
		// No runtime configuration with that exact name means a new one will be created holding
		// only this endpoint.
		boolean createNewService = (rtConfig == null);

		BindingData[] serviceEndpoints;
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
		// An endpoint with the same display name is replaced at its index; otherwise the array
		// grows by one and the new endpoint goes last.
		if (index == -1) {
			newDatas = new BindingData[serviceEndpoints.length + 1];
			index = serviceEndpoints.length;
		} else {
			newDatas = new BindingData[serviceEndpoints.length];
		}
		System.arraycopy(serviceEndpoints, 0, newDatas, 0, serviceEndpoints.length);
		// One authentication property per authType entry plus a last slot for the transport
		// guarantee. Example: one auth value and useHTTPS false give two properties, the auth one
		// and the plain HTTP one.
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
			// The provider configuration types are loaded from their definition file on each call;
			// any failure becomes a TechnicalException.
			pCfgList = ConfigTypesLoader.loadProviderConfigTypeList();
		} catch (Exception e) {
			throw new TechnicalException("Failed to load service_cfg_types.xml, with configuration types for provider endpoints in it.", e);
		}

		ConfigType[] pCfgTypes = pCfgList.getConfigType();
		// Types are tried in order, and the loop stops at the first one for which
		// createProviderBindingData returns a binding.
		for (int i = 0; i < pCfgTypes.length; i++) {
			PType[] rtProps = pCfgTypes[i].getProperty();

			// Binding namespace is the interface namespace plus "/binding/" plus the endpoint
			// name, and the local part is the endpoint name.
			String bindingNamespace = interfaceDefinition.getInternalInterfaceDefinition().getVariant()[0].getInterfaceData().getNamespace() + "/binding/" + serviceEndpointName;
			QName bindingQName = new QName(bindingNamespace, serviceEndpointName);

			BindingData endpoint = createProviderBindingData(interfaceDefinition.getInternalInterfaceDefinition(), bindingQName, serviceEndpointName, profileFrops, rtProps, true);
			if (endpoint != null) {
				newDatas[index] = endpoint;
				break;
			}
		}

		if (createNewService) {
			// A new service is named by the interface namespace and the runtime configuration name
			// and has no property lists; createRuntimeConfiguration locks, stores and propagates
			// it.
			ServiceData newServiceData = new ServiceData(newDatas, new QName(interfaceDefinition.getVariants()[0].getInterfaceData().getName().getNamespaceURI(), rtConfigName), new PropertyList[0]);
			createRuntimeConfiguration(rtConfigName, ifdefName, newServiceData);
		} else {
			ServiceData newServiceData = new ServiceData(newDatas, rtConfig.getServiceData().getName(), rtConfig.getServiceData().getPropertyLists());
			Object[] arguments = new Object[] { rtConfigName, ifdefName };

			String message = logResourceAccessor.getMessageText(Locale.getDefault(), "CONFIG_INFO_SIGNLE_CONFIG_ENDPOINT_CREATED");
			LOGManipulator.multipleCategoriesLog(Severity.INFO, LOGManipulator.CATEGORY_CONFIGURATION, null, LOCATION, "SOA.cfg.000032", message + "{0}", arguments);

			// Only the named endpoint is stored (remove FALSE), together with the rebuilt service
			// data that keeps the existing service name and property lists.
			updateRuntimeConfiguration(false, rtConfigName, ifdefName, newServiceData, serviceEndpointName, Boolean.FALSE);
		}
	}

	public String[] getServiceEndpointAuthType(String ifdefName, String rtConfigName, String serviceEndpointName) throws ObjectNotExistsException, TechnicalException {
		// Provider side; an unknown runtime configuration may trigger the start-and-retry fallback
		// of readRuntimeConfiguration.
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
		Property[] props = datas[index].getPropertyLists()[0].getProperties();
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < props.length; i++) {
			Property prop = props[i];
			// Collects every authentication method value from the first property list in stored
			// order; an endpoint with none gives an empty array.
			if (prop.getName().getNamespaceURI().equals("http://www.sap.com/webas/630/soap/features/authentication/") && prop.getName().getLocalPart().equals("AuthenticationMethod")) {
				result.add(prop.getValue());
			}
		}
		return result.toArray(new String[result.size()]);

	}

	public void deleteServiceEndpoint(String ifdefName, String rtConfigName, String serviceEndpointName) throws ObjectNotExistsException, TechnicalException {
		if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()) {
			LOGManipulator.multipleCategoriesLog(Severity.INFO, LOGManipulator.CATEGORY_CONFIGURATION, LOGManipulator.CATEGORY_CHANGES, LOCATION, "Delete service endpoint", new Object[] { ifdefName, rtConfigName, serviceEndpointName });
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
		// Removing the last remaining endpoint deletes the whole runtime configuration.
		if (datas.length == 1) {
			deleteRuntimeConfiguration(false, rtConfigName, ifdefName);
		} else {
			BindingData[] newDatas = new BindingData[datas.length - 1];
			// Copies all endpoints but the one at index. Example: [A, B, C] with index 1: j=0
			// copies A, j=1 steps i back, j=2 copies C, giving [A, C].
			for (int i = 0, j = 0; i < newDatas.length; i++, j++) {
				if (j == index) {
					i--;
				} else {
					newDatas[i] = datas[j];
				}
			}
			Object[] arguments = new Object[] { ifdefName };
			String message = logResourceAccessor.getMessageText(Locale.getDefault(), "CONFIG_INFO_SIGNLE_CONFIG_ENDPOINT_REMOVED");
			LOGManipulator.multipleCategoriesLog(Severity.INFO, LOGManipulator.CATEGORY_CONFIGURATION, null, LOCATION, "SOA.cfg.000036", message + "{0}", arguments);
			ServiceData serviceData = new ServiceData(newDatas, rtConfig.getServiceData().getName(), rtConfig.getServiceData().getPropertyLists());

			// Passes the removed endpoint's name with remove TRUE, so persistence deletes that
			// binding.
			updateRuntimeConfiguration(false, rtConfigName, ifdefName, serviceData, serviceEndpointName, Boolean.TRUE);

		}

	}

	public String[] getServiceEndpointNames(String ifdefName, String rtConfigName) throws ObjectNotExistsException, TechnicalException {
		// Provider side; the names are returned in binding order.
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
		// Consumer side; exactly one runtime configuration must exist, otherwise a
		// TechnicalException is thrown.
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
		Property[] oldProps = logicalPorts[portIndex].getPropertyLists()[0].getProperties();
		for (int i = 0; i < oldProps.length; i++) {
			// The first socketTimeout property in the transport-binding namespace of the first
			// list decides.
			if (oldProps[i].getName().getNamespaceURI().equals("http://www.sap.com/webas/710/soap/features/transportbinding/") && oldProps[i].getName().getLocalPart().equals("socketTimeout")) {
				String value = oldProps[i].getValue();
				try {
					return Integer.parseInt(value);
				} catch (NumberFormatException e) {
					if (LOCATION.beDebug()) {
						LOCATION.debugT(logicalPortName + " has illegal value for timeout : " + value);
					}
					// An unparsable value ends the search and falls through to the default.
					break; //will return default value
				}
			}
		}
		// Returned when no socketTimeout property exists or its value does not parse.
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
		// Same single-runtime-configuration rule as getTimeoutLogicalPort.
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
		// The rebuilt binding is written into the array read from the service data, and that same
		// ServiceData is passed on below.
		logicalPorts[portIndex] = getTimeoutLPBindingData(logicalPorts[portIndex], timeout);
		// Only the changed port is stored, with remove FALSE.
		updateRuntimeConfiguration(true, rtConfigs[0].getName(), ifdefName, rtConfigs[0].getServiceData(), logicalPortName, Boolean.FALSE);
	}

	public void setDefaultLogicalPort(String ifdefName, String logicalPortName) throws ObjectNotExistsException, TechnicalException {
		if (LOCATION.beDebug()) {
			LOCATION.entering("setDefaultLogicalPort(\"" + ifdefName + "\",\"" + logicalPortName + "\")");
		}
		// Consumer side; exactly one runtime configuration is required.
		RuntimeConfiguration[] rtConfigs = getRuntimeConfigurations(true, ifdefName);
		if (rtConfigs == null || rtConfigs.length == 0 || rtConfigs.length > 1) {
			if (LOCATION.beDebug()) {
				LOCATION.debugT("No runtime configurations were found. rtConfigs: "+rtConfigs);
			}
			throw new TechnicalException("not expected result :"+rtConfigs);
		}
		BindingData[] logicalPorts = rtConfigs[0].getServiceData().getBindingData();

		// The port must exist before any binding is rebuilt.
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
			// Every other port loses its first default-lp property; ports without one are reused
			// as they are.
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
				// The chosen port keeps every property it had, including any earlier default-lp,
				// and gets one more default-lp set to "true".
				newDatas[i] = getDefaultLPBindingData(logicalPorts[i], -1);
			}
		}
		ServiceData newServiceData = new ServiceData(newDatas, rtConfigs[0].getServiceData().getName(), rtConfigs[0].getServiceData().getPropertyLists());
		// The four-argument update stores the whole service rather than named bindings, and
		// rereads the configuration afterwards.
		updateRuntimeConfiguration(true, rtConfigs[0].getName(), ifdefName, newServiceData);
	}

	/**
	 * With index 0 or more, drops the property at that position; with -1, keeps all properties and
	 * appends default-lp "true". Only the first property list is read, and the rebuilt binding
	 * holds that one list with the consumer flag set.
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
			Property defaultProperty = new PropertyImpl(new QName("http://www.sap.com/webas/java/webservices/framework/", "default-lp"), "true", array.size());
			array.add(defaultProperty);
		}
		PropertyList list = new PropertyListImpl(0, array.toArray(new Property[array.size()]));
		return new BindingData(true, oldData.getDisplayName(), oldData.getConfigurationId(), oldData.getName(), new PropertyList[] { list }, oldData.getBindingOperationData());
	}

    /**
     * Drops every socketTimeout property in the transport-binding namespace from the first list
     * and appends one holding the timeout as a decimal string, so 30000 becomes "30000". Other
     * property lists are not carried over.
     */
    private static BindingData getTimeoutLPBindingData(BindingData oldData, int timeout) {
        List<Property> array = new ArrayList<>();
        Property[] oldProps = oldData.getPropertyLists()[0].getProperties();
        for (int i = 0; i < oldProps.length; i++) {
            if (oldProps[i].getName().getNamespaceURI().equals(
                                      "http://www.sap.com/webas/710/soap/features/transportbinding/")
                && oldProps[i].getName().getLocalPart().equals("socketTimeout")) {
            } else {
                array.add(oldProps[i]);
            }
        }
        Property timeoutProperty = new PropertyImpl(new QName("http://www.sap.com/webas/710/soap/features/transportbinding/",
                                            "socketTimeout"), timeout + "", array.size());
        array.add(timeoutProperty);
        PropertyList list = new PropertyListImpl(0, array.toArray(new Property[array.size()]));

        return new BindingData(true, oldData.getDisplayName(), oldData
                .getConfigurationId(), oldData.getName(), new PropertyList[]{list}, oldData
                .getBindingOperationData());
    }

    public String getDefaultLogicalPort(String ifdefName) throws ObjectNotExistsException,
            TechnicalException {
        String defaultLogicalPortName = null;
        // Consumer side, with the same single-runtime-configuration rule.
        RuntimeConfiguration[] rtConfigs = getRuntimeConfigurations(true, ifdefName);
        if (rtConfigs == null || rtConfigs.length == 0 || rtConfigs.length > 1) {
            if (LOCATION.beDebug()) {
                LOCATION.debugT("No runtime configurations were found. rtConfigs: " + rtConfigs);
            }
            throw new TechnicalException("not expected result :" + rtConfigs);
        }
        BindingData[] logicalPorts = rtConfigs[0].getServiceData().getBindingData();
        for (BindingData logicalPort : logicalPorts) {
            // Ports with more than one property list are skipped.
            if (logicalPort.getPropertyLists().length == 1) {
                Property[] propertyArray = logicalPort.getPropertyLists()[0].getProperties();
                for (Property property : propertyArray) {
                    if (property.getName().getNamespaceURI().equals(
                        "http://www.sap.com/webas/java/webservices/framework/")
                        && property.getName().getLocalPart().equals("default-lp")
                        && property.getValue().equals("true")) {
                        // The loop does not stop, so the last port carrying default-lp "true"
                        // wins.
                        defaultLogicalPortName = logicalPort.getDisplayName();
                    }
                }
            }
        }
        if (defaultLogicalPortName == null) {
            throw new ObjectNotExistsException("No default logical port");
        }
        return defaultLogicalPortName;
    }

    public void deleteLogicalPorts(String ifdefName, String[] logicalPortNames)
            throws ObjectNotExistsException, TechnicalException {
        // Resolves the consumer definition with the start-and-retry fallback.
        InterfaceDefinition ifDef = getInterfaceDefinition(true, ifdefName);
        deleteLogicalPorts(logicalPortNames, ifDef);
    }

    public void deleteLogicalPorts(String ifdefName, String[] logicalPortNames, String appName,
            int mode) throws ObjectNotExistsException, TechnicalException {
        // Resolves the definition for the given application and mode, without the start-and-retry
        // fallback.
        InterfaceDefinition ifDef = getInterfaceDefinition(true, ifdefName, appName, mode);
        deleteLogicalPorts(logicalPortNames, ifDef);
    }

    /**
     * Removes each named port in turn from the current array of the first runtime configuration;
     * unknown names are skipped with a debug message. All given names are then passed with remove
     * true, so persistence deletes those bindings.
     */
    private void deleteLogicalPorts(String[] logicalPortNames, InterfaceDefinition ifDef)
            throws ObjectNotExistsException, TechnicalException {

        if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()) {
            LOGManipulator.multipleCategoriesLog(Severity.INFO, LOGManipulator.CATEGORY_CONFIGURATION,
                LOGManipulator.CATEGORY_CHANGES, LOCATION, "Delete logical ports", (Object[]) logicalPortNames);
        }
        if (LOCATION.beDebug()) {
            LOCATION.debugT("deleteLogicalPorts(" + ifDef.getName() + ")");
            if (logicalPortNames == null)
                ;
            else {
                LOCATION.debugT("deleteLogicalPorts(" + logicalPortNames.length + ")");
                for (int i = 0; i < logicalPortNames.length; i++) {
                    LOCATION.debugT("deleteLogicalPorts(" + logicalPortNames[i] + ")");
                }
            }
        }

        RuntimeConfiguration[] rtConfigs = ifDef.getRuntimeConfigurations();
        // A definition without runtime configurations throws ObjectNotExistsException.
        if (rtConfigs.length == 0) {
            throw new ObjectNotExistsException("proxy definition : " + ifDef.getName());
        }
        BindingData[] logicalPorts = rtConfigs[0].getServiceData().getBindingData();
        BindingData[] newDatas = logicalPorts;
        for (int k = 0; k < logicalPortNames.length; k++) {
            String logicalPortName = logicalPortNames[k];
            int index = -1;
            for (int i = 0; i < logicalPorts.length; i++) {
                BindingData logicalPort = logicalPorts[i];
                if (logicalPort.getDisplayName().equals(logicalPortName)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                // copy every logical port except the one at index
                newDatas = new BindingData[logicalPorts.length - 1];
                int j = 0;
                // Copies all ports but the one at index. Example: [A, B, C] with B at index 1: i=0
                // copies A; at j=1 index equals i, so i goes back and index becomes -1; at j=2 C
                // lands at position 1.
                for (int i = 0; i < newDatas.length; j++) {
                    if (index != i) {
                        newDatas[i] = logicalPorts[j];
                    } else {
                        i--;
                        // Resetting index ensures only one position is skipped.
                        index = -1;
                    }
                    i++;
                }
            } else if (LOCATION.beDebug()) {
                LOCATION.debugT("logical port : " + logicalPortName
                        + " is not existing. Will skip its deletion.");
            }
            // The next name is searched in the already shortened array.
            logicalPorts = newDatas;
        }

        ServiceData newServiceData = new ServiceData(newDatas, rtConfigs[0].getServiceData()
                .getName(), rtConfigs[0].getServiceData().getPropertyLists());
        // Passes the RuntimeConfiguration object directly, so it is not read again.
        updateRuntimeConfiguration(true, rtConfigs[0], ifDef.getName(), newServiceData,
            logicalPortNames, Boolean.valueOf(true));
    }

    public void createLogicalPorts(String ifdefName, LogicalPortInfo[] logicalPortInfos)
            throws ObjectNotExistsException, TechnicalException {
        createLogicalPort(ifdefName, logicalPortInfos);
    }

    public void createLogicalPortNoAuth(String ifdefName, String logicalPortName, String endpointUrl)
            throws ObjectNotExistsException, TechnicalException {
        LogicalPortInfo info = new LogicalPortInfo();
        info.setLpName(logicalPortName);
        info.setEndpointURL(endpointUrl);
        // No user, password or timeout; the port gets authentication method None.
        info.setAuthType("AUTH_NONE");
        createLogicalPort(ifdefName, new LogicalPortInfo[]{info});
    }

    public void createLogicalPortUser(String ifdefName, String logicalPortName, String endpointUrl,
            String user, String pass) throws ObjectNotExistsException, TechnicalException {
        LogicalPortInfo info = new LogicalPortInfo();
        info.setLpName(logicalPortName);
        info.setEndpointURL(endpointUrl);
        info.setUser(user);
        info.setPass(pass);
        info.setAuthType("AUTH_USER");
        createLogicalPort(ifdefName, new LogicalPortInfo[]{info});
    }

    /**
     * Same as the basic-auth variant, plus a socket timeout that is applied only when it is
     * positive.
     */
    public void createLogicalPortUser(String ifdefName, String logicalPortName, String endpointUrl,
            String user, String pass, int timeout) throws ObjectNotExistsException,
            TechnicalException {
        LogicalPortInfo info = new LogicalPortInfo();
        info.setLpName(logicalPortName);
        info.setEndpointURL(endpointUrl);
        info.setUser(user);
        info.setPass(pass);
        info.setAuthType("AUTH_USER");
        info.setTimeout(timeout);
        createLogicalPort(ifdefName, new LogicalPortInfo[]{info});
    }

    /**
     * The keystore view travels in the user field and the alias in the password field, which is
     * how createConsumerBindingData reads them for LP_AUTH_HTTPX509.
     */
    public void createLogicalPortHTTPX509(String ifdefName, String logicalPortName,
            String endpointUrl, String keystoreView, String keystoreAlias)
            throws ObjectNotExistsException, TechnicalException {
        LogicalPortInfo info = new LogicalPortInfo();
        info.setLpName(logicalPortName);
        info.setEndpointURL(endpointUrl);
        info.setAuthType("LP_AUTH_HTTPX509");
        info.setUser(keystoreView);
        info.setPass(keystoreAlias);
        createLogicalPort(ifdefName, new LogicalPortInfo[]{info});
    }

    /**
     * SSO needs no user data, so only the auth type is set.
     */
    public void createLogicalPortSSO(String ifdefName, String logicalPortName, String endpointUrl)
            throws ObjectNotExistsException, TechnicalException {
        LogicalPortInfo info = new LogicalPortInfo();
        info.setLpName(logicalPortName);
        info.setEndpointURL(endpointUrl);
        info.setAuthType("AUTH_SSO");
        createLogicalPort(ifdefName, new LogicalPortInfo[]{info});
    }

    public void updateLogicalPortEndpoint(String ifdefName, String logicalPortName,
            String endpointUrl) throws ObjectNotExistsException, TechnicalException {

        // Consumer definition; only its first runtime configuration is changed.
        InterfaceDefinition interfaceDefinition = getInterfaceDefinition(true, ifdefName);
        RuntimeConfiguration[] rtConfigs = interfaceDefinition.getRuntimeConfigurations();

        if (rtConfigs.length == 0)
            throw new ObjectNotExistsException("Runtime Configuration for Proxy Definition : "
                    + ifdefName);

        BindingData[] logicalPorts = rtConfigs[0].getServiceData().getBindingData();

        int index = -1;
        for (int i = 0; i < logicalPorts.length; i++) {
            BindingData logicalPort = logicalPorts[i];
            if (logicalPort.getDisplayName().equals(logicalPortName)) {
                index = i;
                break;
            }
        }
        if (index == -1)
            throw new ObjectNotExistsException("Logical port <" + logicalPortName
                    + "> for Proxy Definition <" + ifdefName + ">");

        ArrayList<Property> array = new ArrayList<>();

        Property[] props = logicalPorts[index].getPropertyLists()[0].getProperties();

        // keep every property except the old URL ones, which are replaced below
        for (int i = 0; i < props.length; i++) {
            Property prop = props[i];
            // Keeps every property unless it is one of the four URL parts in the transport-binding
            // namespace; those are rebuilt below.
            if (!prop.getName().getNamespaceURI().equals(
                "http://www.sap.com/webas/710/soap/features/transportbinding/")
                || (!prop.getName().getLocalPart().equals("URLProtocol")
                && !prop.getName().getLocalPart().equals("URLHost")
                && !prop.getName().getLocalPart().equals("URLPort")
                && !prop.getName().getLocalPart().equals("URLPath"))) {
                // Existing properties are copied with their display name and state and renumbered
                // by list.size().
                array.add(new PropertyImpl(prop.getName(), prop.getDisplayName(), prop.getState(),
                        prop.getValue(), array.size()));
            }
        }

        // A null or empty URL removes the URL properties without adding new ones.
        if (endpointUrl != null && endpointUrl.length() > 0) {
            URL bindingDataURL;

            try {
                bindingDataURL = new URL(endpointUrl);
            } catch (MalformedURLException ex) {

                throw new TechnicalException(ex);
            }

            String urlPath = bindingDataURL.getFile();
            String urlProtocol = bindingDataURL.getProtocol();
            String urlHost = bindingDataURL.getHost();
            // A URL without an explicit port stores "-1".
            String urlPort = String.valueOf(bindingDataURL.getPort());

            array
                    .add(new PropertyImpl(new QName(
                            "http://www.sap.com/webas/710/soap/features/transportbinding/",
                            "URLProtocol"), urlProtocol, array.size()));
            array.add(new PropertyImpl(new QName(
                    "http://www.sap.com/webas/710/soap/features/transportbinding/", "URLHost"),
                    urlHost, array.size()));
            array.add(new PropertyImpl(new QName(
                    "http://www.sap.com/webas/710/soap/features/transportbinding/", "URLPort"),
                    urlPort, array.size()));
            array
                    .add(new PropertyImpl(new QName(
                            "http://www.sap.com/webas/710/soap/features/transportbinding/",
                            "URLPath"), urlPath, array.size()));
        }

        PropertyList list = new PropertyListImpl(0, array.toArray(new Property[array
                .size()]));

        // The port is rebuilt with this single property list, and the consumer flag is set.
        logicalPorts[index] = new BindingData(true, logicalPorts[index].getDisplayName(),
                logicalPorts[index].getConfigurationId(), logicalPorts[index].getName(),
                new PropertyList[]{list}, logicalPorts[index].getBindingOperationData());

        ServiceData newServiceData = new ServiceData(logicalPorts, rtConfigs[0].getServiceData()
                .getName(), rtConfigs[0].getServiceData().getPropertyLists());

        // Only this port is stored, with remove false.
        updateRuntimeConfiguration(true, rtConfigs[0].getName(), ifdefName, newServiceData,
            logicalPortName, Boolean.valueOf(false));
    }

    /**
     * Applies each LogicalPortInfo in turn to the first runtime configuration's ports. An existing
     * port with no auth type only has its URL merged; a new port, or an existing one with an auth
     * type, is rebuilt completely. Each step works on the previous step's array, so [A] with new
     * ports B and C becomes [A, B] and then [A, B, C].
     */
    private void createLogicalPort(String ifdefName, LogicalPortInfo[] logicalPortInfos)
            throws ObjectNotExistsException, TechnicalException {
        if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()) {
            LOGManipulator.multipleCategoriesLog(Severity.INFO, LOGManipulator.CATEGORY_CONFIGURATION,
                LOGManipulator.CATEGORY_CHANGES, LOCATION, "Create logical ports", (Object[]) logicalPortInfos);
        }

        if (LOCATION.beDebug()) {
            LOCATION.debugT("createLogicalPort(" + ifdefName + ")");
            if (logicalPortInfos == null)
                ;
            else {
                LOCATION.debugT("deleteLogicalPorts(" + logicalPortInfos.length + ")");
                for (int i = 0; i < logicalPortInfos.length; i++) {
                    LogicalPortInfo logicalPortName = logicalPortInfos[i];
                    LOCATION.debugT("deleteLogicalPorts(" + logicalPortName.toString() + ")");
                }
            }
        }

        InterfaceDefinition interfaceDefinition = getInterfaceDefinition(true, ifdefName);
        RuntimeConfiguration[] rtConfigs = interfaceDefinition.getRuntimeConfigurations();
        // A definition without runtime configurations throws ObjectNotExistsException.
        if (rtConfigs.length == 0) {
            throw new ObjectNotExistsException("proxy definition : " + ifdefName);
        }
        BindingData[] oldLogicalPorts = rtConfigs[0].getServiceData().getBindingData();
        BindingData[] newLogicalPorts = oldLogicalPorts;
        String endpointUrl;
        // Collects every port name so the update below stores all of them.
        String[] lpNames = new String[logicalPortInfos.length];
        for (int k = 0; k < logicalPortInfos.length; k++) {
            LogicalPortInfo logicalPortInfo = logicalPortInfos[k];
            String logicalPortName = logicalPortInfo.getLpName();
            lpNames[k] = logicalPortName;
            endpointUrl = logicalPortInfo.getEndpointURL();
            String user = logicalPortInfo.getUser();
            String pass = logicalPortInfo.getPass();
            String authType = logicalPortInfo.getAuthType();
            int timeout = logicalPortInfo.getTimeout();
            int index = -1;
            for (int i = 0; i < oldLogicalPorts.length; i++) {
                BindingData logicalPort = oldLogicalPorts[i];
                if (logicalPort.getDisplayName().equals(logicalPortName)) {
                    index = i;
                    break;
                }
            }
            boolean newLP = false;
            // A port not found by display name is appended at the end.
            if (index == -1) {
                newLP = true;
                if (LOCATION.beDebug()) {
                    LOCATION.debugT("this is a new LP : " + logicalPortName + ")");
                }
                newLogicalPorts = new BindingData[oldLogicalPorts.length + 1];
                index = oldLogicalPorts.length;
            } else {
                if (LOCATION.beDebug()) {
                    LOCATION.debugT("updating existing LP : " + logicalPortName + ")");
                }
                newLogicalPorts = new BindingData[oldLogicalPorts.length];
            }
            System.arraycopy(oldLogicalPorts, 0, newLogicalPorts, 0, oldLogicalPorts.length);

            if (!newLP && authType == null) {
                // update properties
                if (LOCATION.beDebug()) {
                    LOCATION.debugT("merge properties for existing LP : " + logicalPortName + ")");
                }

                String urlPath;
                String urlProtocol;
                String urlHost;
                String urlPort;

                try {
                    // An unparsable URL is traced and stored unchanged in all four URL parts.
                    URL bindingDataURL = new URL(endpointUrl);

                    urlPath = bindingDataURL.getFile();
                    urlProtocol = bindingDataURL.getProtocol();
                    urlHost = bindingDataURL.getHost();
                    urlPort = bindingDataURL.getPort() + "";

                } catch (MalformedURLException e) {
                    // an unparsable endpoint is traced and stored as it is in every URL property
                    LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);

                    urlPath = endpointUrl;
                    urlProtocol = endpointUrl;
                    urlHost = endpointUrl;
                    urlPort = endpointUrl;
                }
                Property[] props = newLogicalPorts[index].getPropertyLists()[0].getProperties();
                boolean added = false;
                // Existing URL properties are changed in place. If any one of the four exists,
                // nothing is added, so a port holding only URLHost gets only its host updated.
                for (int i = 0; i < props.length; i++) {
                    Property prop = props[i];
                    if (prop.getName().getNamespaceURI().equals(
                        "http://www.sap.com/webas/710/soap/features/transportbinding/")) {

                        if (prop.getName().getLocalPart().equals("URLProtocol")) {
                            added = true;
                            prop.setValue(urlProtocol);
                        } else if (prop.getName().getLocalPart().equals("URLHost")) {
                            added = true;
                            prop.setValue(urlHost);
                        } else if (prop.getName().getLocalPart().equals("URLPort")) {
                            added = true;
                            prop.setValue(urlPort);
                        } else if (prop.getName().getLocalPart().equals("URLPath")) {
                            added = true;
                            prop.setValue(urlPath);
                        }
                    }
                }

                // With none of the four present, all four are appended, numbered after the
                // existing properties.
                if (!added) {
                    List<Property> list = new ArrayList<>();

                    list
                            .add(new PropertyImpl(new QName(
                                    "http://www.sap.com/webas/710/soap/features/transportbinding/",
                                    "URLProtocol"), urlProtocol, props.length));
                    list.add(new PropertyImpl(new QName(
                            "http://www.sap.com/webas/710/soap/features/transportbinding/",
                            "URLHost"), urlHost, props.length + 1));
                    list.add(new PropertyImpl(new QName(
                            "http://www.sap.com/webas/710/soap/features/transportbinding/",
                            "URLPort"), urlPort, props.length + 2));
                    list.add(new PropertyImpl(new QName(
                            "http://www.sap.com/webas/710/soap/features/transportbinding/",
                            "URLPath"), urlPath, props.length + 3));

                    newLogicalPorts[index].getPropertyLists()[0].addProperties(list);
                }
            } else {
                if (LOCATION.beDebug()) {
                    LOCATION.debugT("create all properties for LP : " + logicalPortName + ")");
                }

                // The port name is used both as binding name and as display name, with no extra
                // properties.
                newLogicalPorts[index] = createConsumerBindingData(interfaceDefinition
                        .getInternalInterfaceDefinition(), logicalPortName, logicalPortName,
                        new Property[0], endpointUrl, user, pass, authType, timeout);
            }

            oldLogicalPorts = newLogicalPorts;
        }

        ServiceData newServiceData = new ServiceData(newLogicalPorts, rtConfigs[0]
                .getServiceData().getName(), rtConfigs[0].getServiceData().getPropertyLists());
        // Stores all given port names at once, with remove false.
        updateRuntimeConfiguration(true, rtConfigs[0].getName(), ifdefName, newServiceData,
            lpNames, Boolean.valueOf(false));

        // The creation message is written only when info tracing is enabled at this location.
        if (LOCATION.beInfo()) {
            Object[] args = new Object[]{rtConfigs[0].getName(), ifdefName};
            String message = logResourceAccessor.getMessageText(Locale.getDefault(),
                "CONFIG_INFO_SIGNLE_LOGICAL_PORT_CREATED");
            LOGManipulator.multipleCategoriesLog(Severity.INFO, LOGManipulator.CATEGORY_CONFIGURATION, null,
                LOCATION, "SOA.cfg.000030", message + "{0}", args);
        }
    }

    public String getLogicalPortEnpointUrl(String ifdefName, String logicalPortName)
            throws ObjectNotExistsException, TechnicalException {
        InterfaceDefinition interfaceDefinition = getInterfaceDefinition(true, ifdefName);
        return getLogicalPortEndpointUrlInner(ifdefName, logicalPortName, interfaceDefinition);
    }
    
    /**
     * Rebuilds the first runtime configuration's port URL from its four URL properties. Returns ""
     * when no URL property exists or the port does not parse; parts that are not set stay null, or
     * -1 for the port.
     */
    private String getLogicalPortEndpointUrlInner(String ifdefName, String logicalPortName, InterfaceDefinition interfaceDefinition)
            throws ObjectNotExistsException, TechnicalException {
        RuntimeConfiguration[] rtConfigs = interfaceDefinition.getRuntimeConfigurations();
        if (rtConfigs.length == 0) {
            throw new ObjectNotExistsException("Runtime Configuration for Proxy Definition : " + ifdefName);
        }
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
        Property[] props = logicalPorts[index].getPropertyLists()[0].getProperties();
        String protocol = null;
        String host = null;
        int port = -1;
        String path = null;
        boolean urlAsProperties = false;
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
                        LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
                        // The binding does not hold its URL as properties; an empty string is returned.
                        urlAsProperties = false;
                        // The break also stops reading later properties, so the result is ""
                        // whatever follows.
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
            // A port of -1 is left out of the URL text.
            bindingDataURL = new URL(protocol, host, port, path);
        } catch (MalformedURLException e) {
            throw new TechnicalException(e);
        }
        return bindingDataURL.toString();
    }

    public void deleteLogicalPort(String ifdefName, String logicalPortName) throws ObjectNotExistsException,
            TechnicalException {
        // A single-name wrapper that goes through the same path as the array form.
        deleteLogicalPorts(ifdefName, new String[] { logicalPortName });
    }

    public void deleteLogicalPort(String ifdefName, String logicalPortName, String appName, int mode) throws ObjectNotExistsException,
            TechnicalException {
        deleteLogicalPorts(ifdefName, new String[] { logicalPortName }, appName, mode);
    }
    /**
     * The first authentication method property with value None, HTTPBasic or HTTPSSO2 decides. Any
     * other value, such as X.509, is skipped, and a port with no match reports "AUTH_NONE".
     */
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
                        if (prop.getValue().equals("sapsp:None"))
                            return "AUTH_NONE";
                        if (prop.getValue().equals("sapsp:HTTPBasic"))
                            return "AUTH_USER";
                        if (prop.getValue().equals("sapsp:HTTPSSO2"))
                            return "AUTH_SSO";
                    }
                }
                return "AUTH_NONE";
            }
        }
        // Thrown only when no port of the first runtime configuration has that display name.
        throw new ObjectNotExistsException("Logical Port <" + logicalPortName + "> for Proxy Definition <" + ifdefName
                + ">");
    }

    public String[] getLogicalPortNames(String ifdefName) throws ObjectNotExistsException, TechnicalException {
        InterfaceDefinition interfaceDefinition = getInterfaceDefinition(true, ifdefName);
        RuntimeConfiguration[] rtConfigs = interfaceDefinition.getRuntimeConfigurations();
        if (rtConfigs.length == 0) {
            throw new ObjectNotExistsException("Runtime Configuration for Proxy Definition : " + ifdefName);
        }
        // Names come from the first runtime configuration only, in binding order.
        BindingData[] logicalPorts = rtConfigs[0].getServiceData().getBindingData();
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
        // On a miss the owning application is started and the lookup is tried once more; a second
        // miss propagates.
        try {
            return (consumer ? consumerSet.getInterfaceDefinition(interfaceName) : providerSet
                    .getInterfaceDefinition(interfaceName));
        } catch (ObjectNotExistsException e) {
            LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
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
        // An empty result starts the application by name and asks again; the result can still be
        // empty, for example during a deploy transaction.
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
     * A WSTechnicalException from the provider root yields an empty list rather than an exception.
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
        return mmInterfaceDefinitions.toArray(new InterfaceDefinition[mmInterfaceDefinitions.size()]);
    }

    /**
     * The public lock and unlock are no-ops; create, update and delete lock through lockingManager
     * or the *Internal methods.
     */
    public void lockRuntimeConfiguration(RuntimeConfiguration rtConfig) throws ObjectLockedException,
            TechnicalException {

    }

    public void lockRuntimeConfigurationInternal(RuntimeConfiguration rtConfig) throws ObjectLockedException,
            TechnicalException {
        String lockName = rtConfig.getLockName();
        // The lock name comes from the runtime configuration, so create, update and delete of the
        // same configuration share one lock.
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
            result = consumer ? consumerSet.getRuntimeConfigurations(ifDefName) : providerSet
                    .getRuntimeConfigurations(ifDefName);
        } catch (ObjectNotExistsException e) {
            LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
            // Same start-and-retry-once rule as getInterfaceDefinition.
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
            LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
            // Same start-and-retry-once rule, applied to a single runtime configuration.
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
    
    /**
     * Creates a provider configuration: checks the name is free, both the configuration name and
     * each binding display name must be valid NCNames, then it is created, stored and announced
     * under the lock. The configuration is read back after unlocking, and listeners get CREATED.
     */
    public synchronized RuntimeConfiguration createRuntimeConfiguration(String rtConfigName, String ifDefName,
            ServiceData serviceData) throws ObjectExistsException, ObjectNotExistsException, ObjectLockedException,
            TechnicalException {
        if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()){
            LOGManipulator.multipleCategoriesLog(Severity.INFO, LOGManipulator.CATEGORY_CONFIGURATION, LOGManipulator.CATEGORY_CHANGES, LOCATION, "Create ws configuration", new Object[]{ifDefName, rtConfigName});
        }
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

        // A reserved default service name raises ExistsAsDefaultObjectException; any other
        // existing name raises ObjectExistsException.
        if (wsroot.existsRuntimeConfiguration(ifDefName, rtConfigName)) {
            if (wsroot.isDefaultService(ifDefName, rtConfigName)) {
                String description = "Service " + rtConfigName
                        + " already exists. It is an internal name and cannot be used because name is reserved. Try using another one";
                throw new ExistsAsDefaultObjectException(description);
            } else {
                throw new ObjectExistsException(rtConfigName);
            }
        }
        int illegalCharacter;
        // checkNCName returns -1 for a valid name and otherwise the position of the first illegal
        // character.
        illegalCharacter = Utility.checkNCName(rtConfigName);

        if (illegalCharacter != -1) {
            throw new TechnicalException("service name is illegal : " + rtConfigName);
        }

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

        // Everything from here to the finally block runs under the configuration's named lock.
        lockingManager.lockRuntimeConfiguration(lockName);
        String applicationName = "";
        String endpointName = "";
        ArrayList<String> endpointList = new ArrayList<String>();
        try {

            applicationName = ifDefinition.getApplicationName();
            
            SingleService previous = getSingleService(consumer, rtConfigName, ifDefName);
            if (previous != null) {
                // An erased in-memory service of the same name is revived through
                // updateSingleServiceLocal, with the over-deployed flag set, then stored and
                // announced as an update.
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
                // addInSet true appends it to the list; storeRTConfig then finds it through
                // indexOf and replaces it with itself.
                createSingleServiceLocal(newService, true, false);
                storeRTConfig(newService);
                // updatePrevious false is sent on, so the receiving nodes create the configuration
                // rather than overwrite one.
                clusterManager.createRuntimeConfiguration(rtConfigName, ifDefName, false);
                // Endpoint logging part
                // endpointName still contains emtpy string

                if (newService.getService().getBindingData().length > 0) {
                    // Only the first binding's name is logged as the endpoint.
                    endpointName = newService.getService().getBindingData()[0].getName().getLocalPart();
                    for (int j = 0; j < newService.getService().getBindingData().length; j++) {
                        endpointList.add(newService.getService().getBindingData()[j].getDisplayName());
                    }
                }

            }
            // Endpoint logging part
            if (CONFIGURATION.beInfo()) {
                // The created-endpoint message is written only when info logging is enabled for
                // the configuration category.
                Object[] arguments = new Object[] { endpointName, ifDefinition.getDisplayName() };
                String message = logResourceAccessor.getMessageText(Locale.getDefault(),
                        "CONFIG_INFO_SIGNLE_CONFIG_ENDPOINT_CREATED");
                LOGManipulator.multipleCategoriesLog(Severity.INFO, LOGManipulator.CATEGORY_CONFIGURATION, null, LOCATION, "SOA.cfg.000031",
                        message + "{0}", arguments);
            }
        } finally {
            // The lock is released even when a step above throws.
            lockingManager.unlockRuntimeConfiguration(lockName);
        }

        // Read back from the root after unlocking; if the application is not running, the service
        // was never created there.
        RuntimeConfiguration result = wsroot.getRuntimeConfiguration(ifDefName, rtConfigName);
        sendESPServiceEvent(ESPServiceListener.EVENT_TYPE.CREATED, ESPServiceListener.OBJECT_TYPE.WS_SERVICE, result);
        return result;
    }

    public void deleteRuntimeConfiguration(boolean consumer, String rtConfigName, String ifDefName)
            throws ObjectNotLockedException, ObjectNotExistsException, TechnicalException {

        // Reads through the start-and-retry lookup before the shared delete path.
        RuntimeConfiguration rtConfig = readRuntimeConfiguration(consumer, rtConfigName, ifDefName);
        deleteRuntimeConfiguration(rtConfig);
    }

    public synchronized void deleteRuntimeConfiguration(RuntimeConfiguration rtConfig) throws ObjectNotLockedException,
            ObjectNotExistsException, TechnicalException {
        if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()){
            LOGManipulator.multipleCategoriesLog(Severity.INFO, LOGManipulator.CATEGORY_CONFIGURATION, LOGManipulator.CATEGORY_CHANGES, 
                    LOCATION, "Delete ws configuration", new Object[]{rtConfig.getInterfaceDefinitionName(), rtConfig.getName()});
        }
        // Consumer configurations cannot be deleted here and raise a TechnicalException.
        if (rtConfig.isClient()) {
            throw new TechnicalException("Operation not supported for consumer runtime configuration");
        } else {
            ConfigurationRoot providerSet_ = providerSet;
            // Starts the owning application, if needed, so the existence check below sees its
            // deployed configurations.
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

            // If memory has no entry, an error is logged and one is built from rtConfig so the
            // steps below can continue.
            if (previous == null) {
                LOCATION.errorT("not found persistent object for configuration " + rtConfig.getLockName()
                        + " in method");
                LOCATION.errorT("deleteRuntimeConfiguration(RuntimeConfiguration rtConfig)");
                previous = new SingleService(rtConfig);
            }
            // An over-deployed service is not deleted. It is replaced by a service carrying only
            // application, side, interface and name, stored, and announced as an update, so
            // persistence keeps a record.
            if (previous.isOverDeployedService()) {
                SingleService newService = new SingleService(rtConfig.getInterfaceDefinition().getApplicationName(),
                        rtConfig.isClient(), rtConfig.getInterfaceDefinitionName(), rtConfig.getName());
                updateSingleServiceLocal(previous, newService);
                storeRTConfig(previous);
                clusterManager.updateRuntimeConfiguration(rtConfig.isClient(), rtConfig.getName(), rtConfig
                        .getInterfaceDefinitionName());
                
            } else {
                // Otherwise the service is removed from the root and the list, then from
                // persistence, and the delete is sent on.
                deleteSingleServiceLocal(previous);
                deleteRTConfig(previous);
                clusterManager.deleteRuntimeConfiguration(rtConfig.getName(), rtConfig.getInterfaceDefinitionName(),
                        previous.isOverDeployedService());
                
                // Endpoint Log part
                if (CONFIGURATION.beInfo()) {
                    // Logs one removed-endpoint message per binding of the deleted configuration,
                    // reusing one argument array.
                    Object[] arguments = new Object[] { "", rtConfig.getInterfaceDefinition().getInternalInterfaceDefinition().getName() 
                    };
                    for (BindingData bindingData : rtConfig.getServiceData().getBindingData()) {
                        arguments[0] = bindingData.getDisplayName();
                        String message = logResourceAccessor.getMessageText(Locale.getDefault(),
                                "CONFIG_INFO_SIGNLE_CONFIG_ENDPOINT_REMOVED");
                        LOGManipulator.multipleCategoriesLog(Severity.INFO, LOGManipulator.CATEGORY_CONFIGURATION, null, LOCATION, "SOA.cfg.000035",
                                message + "{0}", arguments);
                    }
                }
            }
        } finally {
            lockingManager.unlockRuntimeConfiguration(lockName);
        }
        // DELETED is sent after unlocking in both branches, including the over-deployed one.
        sendESPServiceEvent(ESPServiceListener.EVENT_TYPE.DELETED, ESPServiceListener.OBJECT_TYPE.WS_SERVICE, rtConfig);
    }

    public BindingData updateDefaultBinding(BindingData bindingData, VariantID variant) throws TechnicalException {
        // Fills defaults through the provider root for the given variant.
        return providerSet.updateBindingDataWithDefaults(bindingData, variant);
    }

    public RuntimeConfiguration updateRuntimeConfiguration(boolean consumer, String rtConfigName, String ifDefName,
            ServiceData serviceData) throws ObjectNotExistsException, ObjectNotLockedException, TechnicalException {
        // Null binding name and null remove make the bindings path store the whole service; the
        // configuration is read again for the return value.
        updateRuntimeConfiguration(consumer, rtConfigName, ifDefName, serviceData, (String)null, null);
        return readRuntimeConfiguration(consumer, rtConfigName, ifDefName);
    }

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
		// The single name is wrapped in an array; the first destination name is returned, or null.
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
		// Reads the configuration through the start-and-retry lookup, then runs the shared update.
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
		// Checks binding names, locks, takes the in-memory old service and builds the new one with
		// the old over-deployed flag. Profile version ids are carried over by display name and the
		// changes are logged. For consumers, service groups are added. The result is applied
		// locally, stored, announced to listeners for providers, and sent to the cluster. The lock
		// is released in finally.
		InterfaceDefinition ifDef = rtConfig.getInterfaceDefinition();
		String rtConfigName = rtConfig.getName();
		if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo()
				|| LOGManipulator.CATEGORY_CHANGES.beInfo()) {
			LOGManipulator.multipleCategoriesLog(Severity.INFO,
					LOGManipulator.CATEGORY_CONFIGURATION,
					LOGManipulator.CATEGORY_CHANGES, LOCATION,
					"Update ws configuration", new Object[] {
							Boolean.valueOf(consumer), ifDefName, rtConfigName });
		}

		// Illegal character check
		// For provider (BindingDatas of consumer are just for WSDL mapping)
		String[] destinationNames = null;
		BindingData[] bindingDatas = serviceData.getBindingData();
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
				// Illegal display names stop a provider update, while consumer bindings are only
				// logged at debug level.
				if (!consumer)
					// do not throw exception for consumer
					throw new TechnicalException(illegalString);
			}
		}

		// The lock is taken after validation, so invalid input never waits for it.
		lockRuntimeConfigurationInternal(rtConfig);
		try {
			SingleService oldService = getSingleService(rtConfig.isClient(),
					rtConfig.getName(), rtConfig.getInterfaceDefinitionName());
			if (oldService == null) { // if there is no old service, create a
				// fake one, to avoid NPE
				LOCATION.errorT("not found persistent object for configuration "
						+ rtConfig.getLockName()
						+ " in method");
				LOCATION.errorT("updateRuntimeConfiguration(boolean consumer, String rtConfigName, String ifDefName, ServiceData serviceData)");
				// If memory has no entry, one is built from rtConfig after logging an error, so
				// the steps below have an old service.
				oldService = new SingleService(rtConfig);
			}
			// An erased configuration cannot be updated and raises a TechnicalException.
			if (oldService.isErase()) {
				throw new TechnicalException();
			}
			SingleService newService = new SingleService(rtConfig
					.getInterfaceDefinition().getApplicationName(), consumer,
					ifDefName, rtConfigName, serviceData, oldService
							.isOverDeployedService());
			// Copy profile version ids to the new binding data
			BindingData[] newDatas = serviceData.getBindingData();
			ArrayList<Integer> proccessedOldBindingsIndex = new ArrayList<Integer>();

			BindingData[] oldDatas = oldService.getService().getBindingData();
			for (int i = 0; i < oldDatas.length; i++) {
				BindingData oldData = oldDatas[i];
				SOAObjectId pvId = oldData.getProfileVersionId();
				// Only old bindings with a profile version id are matched; breaking out of the
				// labelled block ends the search after the first new binding with the same display
				// name.
				i: if (pvId != null) {
					for (int j = 0; j < newDatas.length; j++) {
						BindingData newData = newDatas[j];
						if (newData.getDisplayName().equals(
								oldData.getDisplayName())) {
							newData.setProfileVersionId(pvId);
							// Matched indexes are recorded only when info logging is on, since
							// only the log below reads them.
							if (CONFIGURATION.beInfo())
								proccessedOldBindingsIndex.add(i);
							break i;
						}
					}
				}
			}
			if (CONFIGURATION.beInfo()) {
				String messageCode = "";
				Object[] arguments = new Object[2];
				arguments[0] = "";
				arguments[1] = rtConfig.getInterfaceDefinition()
						.getInternalInterfaceDefinition().getName();
				// More old than new bindings is treated as removal: every old binding whose index
				// was not recorded is logged as removed.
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
							LOGManipulator.multipleCategoriesLog(Severity.INFO,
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
					// With equal counts, bindings are compared by position; the last differing
					// display name is logged, and "" stays when none differ.
					for (int i = 0; i < oldDatas.length; i++) {
						if (!oldDatas[i].equals(newDatas[i])) {
							arguments[0] = oldDatas[i].getDisplayName();
						}
					}
					LOGManipulator.multipleCategoriesLog(Severity.INFO,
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
					// New bindings whose name local part matches no old binding count as created,
					// and the last of them is logged.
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
					LOGManipulator.multipleCategoriesLog(Severity.INFO,
							LOGManipulator.CATEGORY_CONFIGURATION, null,
							LOCATION, "SOA.cfg.000039",
							messageCode + "{0}", arguments);
				}
			}
			if (consumer) {
				// Consumer bindings get the service-group property before the service is applied
				// and stored.
				markConsumerBindingDataForMassConfig(newService, ifDef);
			}

			// The old in-memory service takes over the new state, and that object is what gets
			// stored.
			updateSingleServiceLocal(oldService, newService);
			// With both remove and binding names set, only those bindings are stored or deleted
			// and destination names are returned; otherwise the whole service is stored and null
			// is returned.
			if (remove != null && bindingNames != null) {
				destinationNames = storeRTConfig(oldService, bindingNames,
						remove);
			} else {
				storeRTConfig(oldService);
			}

			// Listeners hear of provider updates only.
			if (!consumer) {
				sendESPServiceEvent(ESPServiceListener.EVENT_TYPE.UPDATED,
						ESPServiceListener.OBJECT_TYPE.WS_SERVICE, rtConfig);
			}
			// The update is sent on to the other nodes while the lock is still held.
			clusterManager.updateRuntimeConfiguration(rtConfig.isClient(),
					rtConfig.getName(), rtConfig.getInterfaceDefinitionName());
		} finally {
			unlockRuntimeConfigurationInternal(rtConfig);
		}
		return destinationNames;
	}

	public HashMap initEmptySearchCriteria() {
		HashMap<String, String> searchCriteriaHash = new HashMap<String, String>();
		// Both name patterns match everything, case sensitivity is "0", and the three remaining
		// criteria are set to null.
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
		// Delegates to the reverse proxy with no requested host, the given port (null when not
		// given) and false for the last flag.
		return this.reverseProxyConfiguration.getInterfaceWSDL(null, port,
				ifDefName, false);
	}

	public WSDLInfo[] getRTConfigWSDL(String rtConfigName, String ifDefName)
			throws ObjectNotExistsException, TechnicalException {
		return getRTConfigWSDL(rtConfigName, ifDefName, null);
	}

	public WSDLInfo[] getRTConfigWSDL(String rtConfigName, String ifDefName,
			Integer port) throws ObjectNotExistsException, TechnicalException {
		// Same delegation, for a runtime configuration's WSDL.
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
		// Same delegation, for one binding's WSDL.
		return this.reverseProxyConfiguration.getBindingWSDL(null, port,
				bindingDisplayName, rtConfigName, ifDefName, false);
	}

	public String getInspectionWsilUrl() throws TechnicalException {
		try {
			// Built like the default WSDL URLs: HTTP, the host from init, the cached port, and a
			// fixed path.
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
		// Invalidates the cluster helper first, then the deployment plugin.
		this.clusterManager.invalidate();
		this.deploymentEventListener.invalidate();
	}

	/**
	 * Returns instance of configuration support for Reverse Proxy.
	 * 
	 * @return ESPWSReverseProxyConfiguration
	 */
	public ESPWSReverseProxyConfiguration getESPWSReverseProxyConfiguration() {
		// Each call returns a new adapter; every method looks up the reverse-proxy configuration
		// again and turns a TechnicalException into an ESPTechnicalException.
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
					// Copies the mapped flag and the transport mapping into the ESP result type.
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
					// Passes URI, WSDL flag and transport-mapped flag through unchanged.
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
		// Each adapter call creates a new HttpProxyHelper through getWebserviceHttpProxyHelper.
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
		List<SingleService> singleServices = getSingleServices();
		SingleService ss = null;
		// Only the first in-memory consumer service with matching names is checked; the loop ends
		// after it whether or not a binding matched.
		for (int i = 0; i < singleServices.size(); i++) {
			ss = singleServices.get(i);
			if (ss.isConsumer() && rtName.equals(ss.getRtConfigName())
					&& ifName.equals(ss.getIfDefName())) {
				ConfigurationRoot configurationRoot = getConsumerConfigurationRoot();
				com.sap.engine.services.webservices.espbase.configuration.BindingData[] bd = ss
						.getRuntimeService(configurationRoot).getServiceData()
						.getBindingData();
				for (int k = 0; k < bd.length; k++) {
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
		// Collects URL, auth type, user and password from the first list of the named port in the
		// first consumer runtime configuration.
		LogicalPortInfo logicalPortInfo = new LogicalPortInfo();

		String authType = null;
		String endpointURL = null;
		String user = null, pass = null; 

		InterfaceDefinition interfaceDefinition = getInterfaceDefinition(true,
				ifdefName);
		RuntimeConfiguration[] rtConfigs = interfaceDefinition
				.getRuntimeConfigurations();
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

		// Only the first property list is read.
		Property[] props = logicalPorts[index].getPropertyLists()[0]
				.getProperties();
		String protocol = null;
		String host = null;
		int port = -1;
		String path = null;
		boolean urlAsProperties = false;
		for (int i = 0; i < props.length; i++) {
			Property prop = props[i];
			String namespace = prop.getName().getNamespaceURI();
			// Any transport-binding URL property switches the endpoint to be built from the parts.
			// Parts that are not set keep their defaults: null, or port -1.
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
						LOCATION.traceThrowableT(Severity.DEBUG, e
								.getMessage(), e);
						urlAsProperties = false;
						// The break also stops reading later properties, so auth data after an
						// unparsable port stays unset.
						break;
					}
				} else if (localPart.equals("URLPath")) {
					urlAsProperties = true;
					path = prop.getValue();
				}
			}
			else if (props[i].getDisplayName().equals("AuthenticationMethod")) {
				// Auth properties are recognised by display name rather than namespace; values
				// other than the three listed leave the auth type null.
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
			// "" is returned as the endpoint when the URL is not held as properties.
			endpointURL = "";
		}
	
		logicalPortInfo.setAuthType(authType);
		logicalPortInfo.setEndpointURL(endpointURL);
		logicalPortInfo.setLpName(logicalPortName);
		logicalPortInfo.setUser(user);
		// The password value read from the port is returned in the info object as it is stored.
		logicalPortInfo.setPass(pass);
		return logicalPortInfo;
	}

  public LogicalPortInfo[] getLogicalPorts(String ifdefName) throws ObjectNotExistsException, TechnicalException
  {
    InterfaceDefinition interfaceDefinition = getInterfaceDefinition(true,ifdefName);
    RuntimeConfiguration[] rtConfigs = interfaceDefinition.getRuntimeConfigurations();
    if (rtConfigs.length == 0)
    {
      throw new ObjectNotExistsException("Runtime Configuration for Proxy Definition : " + ifdefName);
    }
    BindingData[] logicalPorts = rtConfigs[0].getServiceData().getBindingData();
    LogicalPortInfo[] logicalPortInfo = new LogicalPortInfo[logicalPorts.length];
    for (int i = 0; i < logicalPorts.length; i++)
    {
      // Each port is looked up again by name; two ports with the same display name both report the
      // first one.
      logicalPortInfo[i] = getLogicalPort(ifdefName, logicalPorts[i].getDisplayName());
    }
    return logicalPortInfo;
  }

  public String getInterfaceId(String bindingUri) throws ESPTechnicalException
  {
    if (LOCATION.beDebug())
    {
      LOCATION.entering(bindingUri);
    }

    // A null URI is rejected with an explicit NullPointerException.
    if (bindingUri == null)
    {
      throw new NullPointerException("parameter could not be null");
    }
    if (!bindingUri.startsWith("/sapws/"))
    {
      throw new ESPTechnicalException("The provided binding uri is not created with the esp api (probably it came from the deploy) : " + bindingUri);
    }

    // Returns the segment between "/sapws/" and the next slash: "/sapws/abc/x" gives "abc", and
    // "/sapws//x" gives "".
    int fromIndex = "/sapws/".length();
    int toIndex = bindingUri.indexOf("/", fromIndex);
    // A URI with no slash after the prefix has no segment end and is rejected.
    if (toIndex == -1)
    {
      throw new ESPTechnicalException("The provided binding uri is with unknown format (probably it came from the deploy) : " + bindingUri);
    }
    String interfaceId = bindingUri.substring(fromIndex, toIndex);
    if (LOCATION.beDebug())
    {
      LOCATION.debugT("result = " + interfaceId);
    }
    return interfaceId;
  }

  public boolean chechPermissionOfLoggedInUser(Permission permission) throws TechnicalException
  {

    boolean result = false;
    // The result is true only for a logged-in user and an ActionPermission that the user holds;
    // every other case gives false.
    IAuthentication authenticator = UMFactory.getAuthenticator();
    IUser loggedInuser = authenticator.getLoggedInUser();
    if (loggedInuser != null)
    {
      if (permission instanceof ActionPermission)
      {
        result = loggedInuser.hasPermission(permission);
      }
    } else
    {
      result = false;
    }

    return result;
  }

  public void checkSecurity(Permission permission) throws AccessControlException
  {

    // The user is taken from the principal of the security context object of the current thread.
    SecurityContextObject sco = (SecurityContextObject) ESPServiceInterfaceImpl.threadSystem.getThreadContext().getContextObject("security");// $JL-EXC_FRAMEWORK

    String userName = sco.getSession().getPrincipal().getName();

    IUser user = null;
    try
    {
      // A failed user-management lookup becomes an AccessControlException.
      user = UMFactory.getUserFactory().getUserByLogonID(userName);
    } catch (UMException e)
    {
      throw new AccessControlException(e.getMessage());
    }
    // A user that cannot be found raises an AccessControlException naming the permission.
    if (user != null)
    {
      if (permission instanceof ActionPermission)
      {
        user.checkPermission(permission);
      }
    } else
    {
      throw new AccessControlException("User " + userName + " does not have permission " + permission.getClass().getName() + " with parameters " + permission.toString());
    }

  }

  public boolean checkBindingDataConfigurationType(com.sap.engine.services.webservices.espbase.configuration.BindingData bdata, int configTypeValue)
  {
    // Exact match on the binding's configuration type.
    return bdata.getConfigurationType() == configTypeValue;
  }

  public RuntimeConfiguration[] getRuntimeConfigurations(boolean consumer, String ifDefName, String appName, int mode) throws ObjectNotExistsException, TechnicalException
  {
    try
    {
      return consumer ? consumerSet.getRuntimeConfigurations(appName, ifDefName, mode)
          : providerSet.getRuntimeConfigurations(appName, ifDefName, mode);
    } catch (ObjectNotExistsException e)
    {
      // Variant with application and mode that does not start the application; the miss is traced
      // and rethrown.
      LOCATION.traceThrowableT(Severity.DEBUG,e.getMessage(), e);
      throw e;
    }
  }

  public RuntimeConfiguration readRuntimeConfiguration(boolean consumer, String rtConfigName, String ifDefName, String appName, int mode) throws ObjectNotExistsException,
      TechnicalException
  {
    try
    {
      RuntimeConfiguration result;
      if (consumer)
      {
        result = consumerSet.getRuntimeConfiguration(ifDefName, rtConfigName, appName, mode);
      } else
      {
        // Same as the shorter readRuntimeConfiguration but scoped by application and mode, without
        // the start-and-retry fallback.
        result = providerSet.getRuntimeConfiguration(ifDefName, rtConfigName, appName, mode);
      }
      return result;

    } catch (ObjectNotExistsException e)
    {
      LOCATION.traceThrowableT(Severity.DEBUG,e.getMessage(), e);
      throw e;
    }
  }

  public InterfaceDefinition getInterfaceDefinition(boolean consumer, String interfaceName, String appName, int mode) throws ObjectNotExistsException, TechnicalException
  {

    // Scoped by application and mode, with no retry.
    return consumer ? consumerSet.getInterfaceDefinition(appName, interfaceName, mode)
        : providerSet.getInterfaceDefinition(appName, interfaceName, mode);

  }

  public String getLogicalPortEnpointUrl(String ifdefName, String logicalPortName, String appName, int mode) throws ObjectNotExistsException, TechnicalException
  {
    InterfaceDefinition interfaceDefinition = getInterfaceDefinition(true,ifdefName,appName,mode);
    // Shares the URL rebuilding of getLogicalPortEnpointUrl, but for the scoped definition.
    return getLogicalPortEndpointUrlInner(ifdefName, logicalPortName, interfaceDefinition);
  }

  /**
   * Appends to the binding data of the consumer service a property listing the service groups
   * of the consumer application. An already stored service group property is removed first.
   *
   * @param consumerInterface
   *          the interface, to which the service argument refers
   * @param s
   *          stripped service definition, being a part of mass runtime configuration.
   *
   * @return true, if the input configuration has been modified, false otherwise
   *
   * @throws TechnicalException
   */
  public boolean markConsumerBindingDataForMassConfig(SingleService s, InterfaceDefinition consumerInterface) throws TechnicalException
  {
    boolean modified = false;

    // The port type QName is taken from the first variant's interface data name and namespace.
    String localpart = consumerInterface.getInternalInterfaceDefinition().getVariant()[0].getInterfaceData().getName();
    String namespace = consumerInterface.getInternalInterfaceDefinition().getVariant()[0].getInterfaceData().getNamespace();

    // Service groups are computed once per call; null means none were found.
    List<Property> sgPropertyList = createServiceGroupsList(new QName(namespace,localpart), s.getApplicationName());

    BindingData bindingData[] = s.getService().getBindingData();

    for (BindingData bData : bindingData)
    {
      String storedValue = getValueOfServiceGroupProperty(bData);

      // a previously stored service group property is removed before the new one is added
      if (storedValue != null)
      {
        // A stored service-group property on any binding removes the property from every binding
        // of the service before the new one is added.
        removePropertyFromList(s, WSConfigurationImpl.SG_PROPERY_NAME);
        modified = true;
      }

      if (sgPropertyList != null)
      {
        // The same Property objects are added to every binding's first list.
        bData.getPropertyLists()[0].addProperties(sgPropertyList);
        modified = true;
      }

    }
    // Example: no stored property and no service groups leave every binding unchanged and return
    // false.
    return modified;
  }

  private String getValueOfServiceGroupProperty (BindingData bindingData)
  {
    // Returns the value of the first matching property in any list, or null.
    PropertyList[] lists = bindingData.getPropertyLists();
    for (PropertyList list : lists)
    {
      for (Property property : list.getProperties())
      {
        if (property.getName().equals(SG_PROPERY_NAME))
        {
          return property.getValue();
        }
      }
    }

    return null;
  }

  private Set<QName> getServiceGroupNames (QName portType, String applicationName)
  {
    Set<QName> serviceGroupSet = new HashSet<QName>();

    TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
    // Searches across all physical systems ("*").
    technicalSearchAttributes.setPhysicalSystemSldIDs(new String[]{"*"});

    // Matches reference proxies classified with this application name and the "Reference_Proxy"
    // flag.
    Classifications classifications = ClassificationFactory.createClassifications(new QName[]{SOALocalSRPublisher.APPLICATION_NAME_KEY, SOALocalSRPublisher.CONFIGURATION_FLAGS},
        new String[]{applicationName, "Reference_Proxy"});

    ServiceDefinition[] referenceProxies;

    try
    {
      // Finds interface definitions for the port type with arguments 0 and 1000, then fetches the
      // full definitions by key.
      ServiceDefinitionsList referenceProxiesList = ((SOALocalSRPublisherImpl)getSOALocalSRPublisher()).findInterfaceDefinitionsByQName(portType, classifications, technicalSearchAttributes, 0, 1000, true);
      String[] keys = new String[referenceProxiesList.getServiceDefinitionInfos().length];
      for (int i=0; i<referenceProxiesList.getServiceDefinitionInfos().length; i++)
      {
        keys[i] = referenceProxiesList.getServiceDefinitionInfos()[i].getKey();
      }
      referenceProxies = ((SOALocalSRPublisherImpl)getSOALocalSRPublisher()).getServiceDefinitions(keys);
    } catch (SRTechnicalException e)
    {
      LOCATION.traceThrowableT(Severity.ERROR,"Error occured while reading data from the local persistency of the uddi",e);
      // A registry failure is traced and gives an empty set, so marking adds nothing.
      return serviceGroupSet;
    }

    for (ServiceDefinition serviceRef : referenceProxies)
    {
      String serviceGroupNamespace = ClassificationFactory.findValueByClassificationSystemKeyQName(serviceRef.getClassifications().getClassificationReferences(),  SOALocalSRPublisher.SERVICE_GROUP_NAMESPACE_KEY);
      String serviceGroupName = ClassificationFactory.findValueByClassificationSystemKeyQName(serviceRef.getClassifications().getClassificationReferences(),  SOALocalSRPublisher.SERVICE_GROUP_NAME_KEY);
      // Each proxy contributes its service-group QName; duplicates collapse in the set.
      serviceGroupSet.add(new QName(serviceGroupNamespace, serviceGroupName));
    }

    return serviceGroupSet;
  }

  private List<Property> createServiceGroupsList(QName portType, String applicationName)
  {
    Set<QName> serviceGroups = getServiceGroupNames(portType,applicationName);

    StringBuffer strBuilder = new StringBuffer();

    // QName.toString gives the "{namespace}local" form, and the names are joined with commas in
    // the HashSet's unspecified order.
    Iterator<QName> sgIterator = serviceGroups.iterator();
    while (sgIterator.hasNext())
    {
      QName cgName = sgIterator.next();
      strBuilder.append(cgName.toString());
      if (sgIterator.hasNext())
      {
        strBuilder.append(",");
      }
    }

    String serviceGroupNames = strBuilder.toString();

    // No service groups means no property; callers test for null.
    if (serviceGroupNames.isEmpty())
    {
      return null;
    }

    List<Property> sgPropertyList = new ArrayList<Property>();
    sgPropertyList.add(new PropertyImpl(WSConfigurationImpl.SG_PROPERY_NAME,serviceGroupNames));

    return sgPropertyList;
  }

  public void addProperty (List<Property> properties, QName qName, String value)
  {
    String name = qName.getLocalPart();
    String namespace = qName.getNamespaceURI();
    // Builds a new QName from the given one's namespace and local part.
    PropertyImpl property = new PropertyImpl(new QName(namespace,name),value);

    if (properties == null)
    {
      properties = new ArrayList<Property>();
    }
    properties.add(property);
  }

  public String[] getInterfaceDefinitionNames(String nameMask) throws ObjectNotExistsException, TechnicalException
  {
    // Searches consumer definitions; a null mask keeps the "*" pattern.
    InterfaceDefinition[] definitions = searchInterfaceDefinitionsInternal(nameMask);
    int size = null != definitions ? definitions.length : 0;
    String[] interfaceDefinitionNames = new String[size];
    for (int i = 0; i < size; i++)
    {
      interfaceDefinitionNames[i] = definitions[i].getName();
    }
    return interfaceDefinitionNames;
  }

  public Property[] readBindingData(String defName, String lpName) throws ObjectNotExistsException, TechnicalException
  {
    // Both names must be non-empty, or an IllegalArgumentException is thrown.
    if (defName == null || defName.length() == 0)
    {
      throw new IllegalArgumentException("Definition Interface name cannot be null or empty");
    }
    if (lpName == null || lpName.length() == 0)
    {
      throw new IllegalArgumentException("Logical Port name cannot be null or empty");
    }
    InterfaceDefinition[] definitions = searchInterfaceDefinitionsInternal(defName);
    if (null != definitions && definitions.length > 0)
    {
      // Uses the first definition matching the name pattern, its first runtime configuration and
      // the first port with that display name.
      InterfaceDefinition definition = definitions[0];
      RuntimeConfiguration[] configurations = definition.getRuntimeConfigurations();
      if (null != configurations && configurations.length > 0)
      {
        RuntimeConfiguration config = configurations[0];
        BindingData[] logicalPorts = config.getServiceData().getBindingData();
        int size = null != logicalPorts ? logicalPorts.length : 0;
        for (int i = 0; i < size; i++)
        {
          BindingData bindingData = logicalPorts[i];
          if (lpName.equals(bindingData.getDisplayName()))
          {
            PropertyList[] props = bindingData.getPropertyLists();
            // Returns the properties of the first list only; null when no definition,
            // configuration or port matches.
            return props[0].getProperties();
          }
        }
      }
    }
    return null;
  }


  private InterfaceDefinition[] searchInterfaceDefinitionsInternal(String nameMask) throws TechnicalException
  {
    // Consumer definitions only (true below), starting from the all-matching criteria.
    HashMap<String,String> criteria = initEmptySearchCriteria();
    if (null != nameMask)
    {
      criteria.put("http://sap.com/ws/admin/search/namePattern",nameMask);
    }
    return getInterfaceDefinitions(true, criteria);
  }

  public int countProperty(QName propertyName, BindingData[] bindingData)
  {
    // Counts matching property names across every binding and every property list.
    int count = 0;
    for (BindingData bData : bindingData)
    {
      PropertyList[] lists = bData.getPropertyLists();
      for (PropertyList list : lists)
      {
        for (Property property : list.getProperties())
        {
          if (property.getName().equals(propertyName))
          {
            count++;
          }
        }
      }
    }
    return count;
  }

  public boolean consumerConfigHasProperty(SingleService consumerService, QName propertyName)
  {
    // Provider services always return false.
    if (consumerService.isConsumer())
    {
      for (BindingData bindingData : consumerService.getService().getBindingData())
      {
        for (PropertyList list : bindingData.getPropertyLists())
        {
          for (Property property : list.getProperties())
          {
            if (property.getName().equals(propertyName))
            {
              return true;
            }
          }
        }
      }
    }

    return false;
  }

  public void removePropertyFromList(SingleService s,QName propertyName)
  {
    for (BindingData bData : s.getService().getBindingData())
    {
      for (PropertyList propertyList : bData.getPropertyLists())
      {
        // Works on a copy of each list's properties and sets the copy back, even for lists without
        // a match.
        List<Property> list = new ArrayList<Property>(Arrays.asList(propertyList.getProperties()));
        for (Iterator<Property> iterator = list.iterator(); iterator.hasNext();)
        {
          Property current = iterator.next();
          if (propertyName.equals(current.getName()))
          {
            if (LOCATION.beDebug())
            {
              LOCATION.debugT("Removing property: " + current.getName());
            }
            iterator.remove();
          }
        }
        propertyList.setProperties(list.toArray( new Property [list.size()]));
      }
    }
  }

}
