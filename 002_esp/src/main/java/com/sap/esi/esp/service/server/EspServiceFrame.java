/*
 * Starts and stops the ESP application service and connects it to other engine services as they
 * come and go. start builds the central ESPServiceInterfaceImpl, publishes it in the object
 * registry and JNDI, sets several static helpers, and registers a configuration deploy container
 * and a container event listener. The listener callbacks then react to the jmx, timeout, shell and
 * SCA services or interfaces: they register MBeans, a batch timeout listener, shell commands and
 * an SCA plugin. stop undoes these steps and clears the references. The lifecycle and callback
 * methods are synchronized on the frame, so they share its fields without interleaving.
 */
package com.sap.esi.esp.service.server;

import com.sap.engine.frame.ApplicationFrameAdaptor;
import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.ServiceException;
import com.sap.engine.frame.ServiceRuntimeException;
import com.sap.engine.frame.container.event.ContainerEventListener;
import com.sap.engine.interfaces.sca.SCAEnvironment;
import com.sap.engine.interfaces.sca.logtrace.ESBTracingConfigurator;
import com.sap.engine.interfaces.sca.logtrace.model.cfg.SAP_ITSAMWSJavaTraceConfigurationServiceWrapper;
import com.sap.engine.interfaces.shell.Command;
import com.sap.engine.interfaces.shell.ShellInterface;
import com.sap.engine.services.deploy.container.ContainerManagement;
import com.sap.engine.services.timeout.TimeoutManager;
import com.sap.engine.services.webservices.espbase.client.dynamic.GenericServiceFactory;
import com.sap.esi.esp.admin.model.gen.SAP_ITSAMWSConfigManagerJavaWrapper;
import com.sap.esi.esp.admin.model.gen.SAP_ITSAMWSConfigManagerJava_Impl;
import com.sap.esi.esp.admin.model.gen.SAP_ITSAMWSConfigManagerJava_Inner;
import com.sap.esi.esp.admin.model.gen.SAP_ITSAMWSSearchJavaWrapper;
import com.sap.esi.esp.admin.model.gen.SAP_ITSAMWSSearchJava_Impl;
import com.sap.esi.esp.admin.model.gen.SAP_ITSAMWSearchJava_Inner;
import com.sap.esi.esp.admin.model.logtrace.impl.cfg.SAP_ITSAMWSTraceConfigurationService_Impl;
import com.sap.esi.esp.admin.model.smart.SAP_ITSAMSOAConfigManagerWrapper;
import com.sap.esi.esp.admin.model.smart.SAP_ITSAMSOAConfigManager_Impl;
import com.sap.esi.esp.admin.model.smart.SAP_ITSAMSOAConfigManager_Inner;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.ESPServiceProxy;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.admin.SAMLManager;
import com.sap.esi.esp.service.server.admin.WSConfigManager;
import com.sap.esi.esp.service.server.conversion.SilentConversion;
import com.sap.esi.esp.service.server.deploy.cfgar.ConfigurationsDeployManager;
import com.sap.esi.esp.service.server.deploy.cfgar.ConsumerGroupsRegistryImpl;
import com.sap.esi.esp.service.server.deploy.sca.SmartConfigPlugin;
import com.sap.esi.esp.service.server.dynamic.DIIContextCreatorImpl;
import com.sap.esi.esp.service.server.dynamic.DIIContextFactoryInitializer;
import com.sap.esi.esp.service.server.proxymappings.ProxyMappingsReaderImpl;
import com.sap.esi.esp.service.server.query.WSQueryFrame;
import com.sap.esi.esp.service.server.query.discovery.DestinationCreatorImpl;
import com.sap.esi.esp.service.server.query.discovery.ServiceDiscoveryImpl;
import com.sap.esi.esp.service.server.shell.DestinationsCommand;
import com.sap.esi.esp.service.server.shell.LocalSRCommand;
import com.sap.esi.esp.service.server.shell.MassConfigCommand;
import com.sap.esi.esp.service.server.shell.SRCommand;
import com.sap.esi.esp.service.server.shell.SingleConfigCommand;
import com.sap.esi.esp.service.server.shell.WSQueryCommand;
import com.sap.esi.esp.service.server.wsnavigator.URLWhiteList;
import com.sap.jmx.ObjectNameFactory;
import com.sap.security.core.server.destinations.api.DestinationException;
import com.sap.security.core.server.destinations.api.DestinationService;
import com.sap.security.core.server.destinations.api.DestinationServiceLocator;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Application service frame of the ESP service.
 *
 */
public class EspServiceFrame extends ApplicationFrameAdaptor implements ContainerEventListener {

	/**
	 * Service name matched in serviceStarted and beginServiceStop to pick up or drop the
	 * TimeoutManager.
	 */
	public static final String TIMEOUT_INTERFACE = "timeout";

	/**
	 * Interface name matched in interfaceAvailable and interfaceNotAvailable to add or remove the
	 * shell commands.
	 */
	public static final String SHELL_INTERFACE = "shell";

	/**
	 * Interface name used both as an event filter and as the object registry key for looking up
	 * the SCAEnvironment.
	 */
	public static final String SCA_PLUGIN_INTERFACE = "tc~je~sca~spi";

	public static final String JMX_INTERFACE = "jmx";

	private static final Location LOCATION = Location.getLocation(EspServiceFrame.class);

	/**
	 * Set at the start of start and set to null near the end of stop; the callbacks read it in
	 * between.
	 */
	private ApplicationServiceContext serviceContext;

	/**
	 * Held only while the jmx service is running; it is assigned in serviceStarted and set to null
	 * again in beginServiceStop or stop.
	 */
	private MBeanServer mbs;

	/**
	 * The ObjectName fields below record each registered MBean so that stop can unregister the
	 * same names.
	 */
	private ObjectName wsObjName;

	private ObjectName samlObjName;

	private ObjectName newConfigObjName;

	private ObjectName searchObjName;

	private ObjectName esbTraceCfgObjName;

	private ObjectName soaConfigObjName;

	/**
	 * Central service object created in start and handed to MBeans, shell commands, the SCA plugin
	 * and the timeout listener; stop sets it to null in a finally block.
	 */
	private ESPServiceInterface espService;

	private ConfigurationsDeployManager cfgarContainer;

	/**
	 * Handle returned by ShellInterface.registerCommands; removeCommands needs it to unregister
	 * the same batch.
	 */
	private int shellCommandsId;

	private Command[] cmds;

	private ShellInterface shell;

	private TimeoutManager tmanager;

	/**
	 * Set only when the timeout service starts and the listener registers without error; stop
	 * checks it to decide whether to unregister.
	 */
	private SOATimeoutListenerImpl soaTimeoutListener;

	private DestinationService destinationService;

	private WSQueryFrame wsQueryApi;
	
	private SmartConfigPlugin scaPlugin;
	
	/**
	 * Listed among the names the container event listener watches, even though no callback below
	 * acts on it.
	 */
	public static final String DESTINATIONS_INTERFACE = "tc~sec~destinations~service";
	/**
	 *
	 * @throws ServiceException
	 */
	public synchronized void start() throws ServiceException {
		this.serviceContext = getServiceContext();
		try {
			// Without a destination service the frame cannot start, so the failure is rethrown as
			// a ServiceException and the rest of start is skipped.
			this.destinationService = DestinationServiceLocator.getPrivilegedInstance();
		} catch (DestinationException e) {
			throw new ServiceException("Unable to get destination service",e);
		}
		if (LOCATION.beDebug()) {
			LOCATION.debugT(" destination service is available : " + (this.destinationService != null));
		}
		// The implementation gets this frame, the context and the destination service; everything
		// registered afterwards depends on this instance.
		this.espService = new ESPServiceInterfaceImpl(this, this.serviceContext, this.destinationService);

		// The object is registered both as the provider of the named interface and as the frame's
		// own interface; stop removes both registrations.
		this.serviceContext.getContainerContext().getObjectRegistry().registerInterfaceProvider("tc~esi~esp~api",
				this.espService);
		this.serviceContext.getContainerContext().getObjectRegistry().registerInterface(this.espService);

		// The cast to the implementation class is needed because the same object is bound in JNDI
		// and also passed to ConfigurationsDeployManager below.
		ConsumerGroupsRegistryImpl cgReg = (ConsumerGroupsRegistryImpl) this.espService.getSOAConfigurationRegistry();
        try{
        Context jndiContext = new InitialContext();
        // rebind replaces any object already bound under this name, so a restart does not fail on
        // a leftover binding.
        jndiContext.rebind("tc~esi~esp~gp~consumer~groups~api", cgReg);
        }catch (NamingException ne){
            LOCATION.traceThrowableT(Severity.ERROR, ne.getMessage(), ne);
            // By this point the interface is already registered in the object registry, and the
            // ServiceException ends start.
            throw new ServiceException("Failed to bind ConsumerGroup API. " + ne.getMessage());
        }

		// The destination creator is set as static state on ESPServiceInterfaceImpl; stop resets
		// it to null.
		DestinationCreatorImpl destinationCreator = DestinationCreatorImpl.initDestinationCreatorImpl(espService);
		ESPServiceInterfaceImpl.setDestinationCreator(destinationCreator);

		// initialze the dynamic comp. service client factory bridge
		DIIContextFactoryInitializer.initDIIContextFactory(new DIIContextCreatorImpl());

		// initialize the internal WS API service
		wsQueryApi = new WSQueryFrame((ESPServiceProxy)espService,
				destinationCreator, this.serviceContext.getCoreContext().getThreadSystem());

		// inital static service discovery service
		GenericServiceFactory.engineHelper.setServiceDiscovery(new ServiceDiscoveryImpl());

		// set the service context to be used by the HttpProxyHelper
		HttpProxyHelper.setServiceContext(this.serviceContext);

		// URLWhiteList gets the context as static state as well, but stop does not reset it.
		URLWhiteList.setServiceContext(serviceContext);

		// The listener is registered only after espService exists, because the callbacks for jmx,
		// timeout, shell and SCA all pass espService on.
		registerContainerEventListener();

		// The deploy container is bound to the consumer groups registry and named after this
		// service; stop unregisters it by the same container info name.
		cfgarContainer = new ConfigurationsDeployManager(cgReg, this.serviceContext.getServiceState().getServiceName());
		getContainerManagement().registerContainer(cfgarContainer.getContainerInfo().getName(), cfgarContainer);

		// initialize the proxy mappings api
		new ProxyMappingsReaderImpl(this);
		// The return value is discarded.
		espService.getSOALocalSRPublisher();
		SilentConversion conversion = new SilentConversion(this.espService);
		// The silent conversion is started last, once the interfaces and containers above are in
		// place.
		conversion.start();

	}

	/**
	 * Overriden, if the 'ESPService' application is stopped this implementation
	 * will unbind the Java Lookup name.
	 *
	 * @throws ServiceRuntimeException
	 */

	public synchronized void stop() throws ServiceRuntimeException {
		LOCATION.entering("stop");
		// The container is unregistered under the name from its own container info, which matches
		// the name used in start.
		getContainerManagement().unregisterContainer(cfgarContainer.getContainerInfo().getName());

		// wsQueryApi is null if start failed before creating it, so the check avoids calling
		// unregister on nothing.
		if (wsQueryApi != null){
			wsQueryApi.unregister();
		}
		try{
            Context jndiContext = new InitialContext();
            // A failed unbind is only traced at debug level, so stop still continues with the
            // remaining cleanup.
            jndiContext.unbind("tc~esi~esp~gp~consumer~groups~api");        
	    }catch (NamingException ne){
        LOCATION.traceThrowableT(Severity.DEBUG, ne.getMessage(), ne);
	    }
		ESPServiceInterfaceImpl.setDestinationCreator(null);

		removeCommands();

		// Removing the listener first means no further jmx, timeout or shell callbacks reach this
		// frame while the rest is torn down.
		this.serviceContext.getServiceState().unregisterContainerEventListener();

        serviceContext.getContainerContext().getObjectRegistry().unregisterInterfaceProvider("tc~esi~esp~api");
        serviceContext.getContainerContext().getObjectRegistry().unregisterInterface();

		// unset the service context that used by the HttpProxyHelper
		HttpProxyHelper.setServiceContext(null);

		// mbs is null if the jmx service has already stopped; in that case the MBean names are not
		// unregistered here.
		if (mbs != null) {
			// All six unregistrations share one try, so an exception on any of them skips the ones
			// after it.
			try {
				// unregister mbean
				mbs.unregisterMBean(wsObjName);
				// unregister mbean
				mbs.unregisterMBean(samlObjName);
				// unregister mbean
				mbs.unregisterMBean(newConfigObjName);
				// unregister mbean
				mbs.unregisterMBean(searchObjName);
				//unregister mbean
				mbs.unregisterMBean(esbTraceCfgObjName);
				// unregister mbean
				mbs.unregisterMBean(soaConfigObjName);
			} catch (InstanceNotFoundException e) {
				LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
			} catch (MBeanRegistrationException e) {
				LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
			}
		}
		try {
			((ESPServiceInterfaceImpl) espService).invalidate();
			// The listener is detached from the batch manipulator and, if the timeout service is
			// still present, from the TimeoutManager.
			if (soaTimeoutListener != null) {
				espService.getSoaConfigurationManager().getSoaBatchManipulator().unregisterSOATimeoutListener();
				TimeoutManager tm = tmanager;
				if (tm != null) {
					tm.unregisterTimeoutListener(soaTimeoutListener);
				}

			}
		} catch (TechnicalException e) {
			throw new ServiceRuntimeException(e);
		} finally {
			// Runs whether or not the block above throws, so espService is always cleared.
			espService = null;
		}

		shell = null;
		tmanager = null;
		mbs = null;
		wsObjName = null;
		samlObjName = null;
		serviceContext = null;
		// The start time is read only when debug tracing is on; otherwise it stays 0 and is never
		// logged.
		long start = 0;
		if (LOCATION.beDebug()) {
			start = System.currentTimeMillis();
			LOCATION.debugT("Will try to stop sca plugin");
		}
		if (scaPlugin != null) {
			// getServiceContext() is called here instead of the field because the field was set to
			// null a few lines above.
			SCAEnvironment scaEnvironment = (SCAEnvironment) getServiceContext().getContainerContext().getObjectRegistry().getProvidedInterface(SCA_PLUGIN_INTERFACE);
			// If the SCA interface is no longer provided, the plugin is simply dropped and not
			// unregistered.
			if (scaEnvironment != null) {

				scaEnvironment.getSCAExtensionRegistry().unregister(scaPlugin);

			}
			scaPlugin = null;
		}
		if (LOCATION.beDebug()) {
			LOCATION.debugT("Finished stopping sca plugin for " + (System.currentTimeMillis() - start) + " ms");
		}

	}


	/**
	 * Looks up the deploy container management through the object registry on every call and does
	 * not cache it.
	 */
	private ContainerManagement getContainerManagement() {
		return (ContainerManagement) this.serviceContext.getContainerContext().getObjectRegistry().getProvidedInterface(
				"container");
	}

	/* ------ ContainerEventListener Callback ----- */

	public void containerStarted() {
		// currently not used

	}

	public void beginContainerStop() {
		// currently not used

	}

	/**
	 * Receives the interface object of a started service: for jmx it is used as the MBeanServer,
	 * and for timeout it is used as the TimeoutManager.
	 */
	public synchronized void serviceStarted(String serviceName, Object serviceInterface) {
		// register the MBeans
		if (serviceName.equals("jmx")) {
			mbs = (MBeanServer) serviceInterface;
			this.registerJMXMBeans();
			if (LOCATION.beDebug()) {
				LOCATION.debugT("jmx started");
			}
		} else if (serviceName.equals(TIMEOUT_INTERFACE)) {
			if (LOCATION.beDebug()) {
				LOCATION.debugT("timeout started");
			}
			tmanager = (TimeoutManager) serviceInterface;
			try {
				// The batch job timeout is read once and passed for both timing arguments of
				// registerTimeoutListener.
				long tout = espService.getSoaConfigurationManager().getSoaBatchManipulator().getBatchJobTimeout();
				soaTimeoutListener = new SOATimeoutListenerImpl(espService, serviceContext.getCoreContext().getThreadSystem());
				tmanager.registerTimeoutListener(soaTimeoutListener, tout, tout);
				// The same listener is registered with the batch manipulator too, which stop later
				// reverses by calling unregisterSOATimeoutListener.
				espService.getSoaConfigurationManager().getSoaBatchManipulator().registerSOATimeoutListener(soaTimeoutListener);
			} catch (TechnicalException e) {
				// On failure the listener may exist but not be fully registered; the error is only
				// traced at debug level.
				LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
			}
		}
	}

	public void serviceNotStarted(String serviceName) {
		// currently not used
	}

	/**
	 * Only the references are cleared here, so a later stop skips MBean unregistration or timeout
	 * listener removal for a service that is already gone.
	 */
	public synchronized void beginServiceStop(String serviceName) {
		if (serviceName.equals("jmx")) {
			mbs = null;
			if (LOCATION.beDebug()) {
				LOCATION.debugT("jmx stopped");
			}
		} else if (serviceName.equals(TIMEOUT_INTERFACE)) {
			tmanager = null;
			if (LOCATION.beDebug()) {
				LOCATION.debugT("timeout stopped");
			}
		}
	}

	public void serviceStopped(String serviceName) {
		// currently not used
	}

	/**
	 * The two name checks are independent, and each one handles only its own interface.
	 */
	public synchronized void interfaceAvailable(String interfaceName, Object interfaceObj) {
		if (interfaceName.equals(SHELL_INTERFACE)) {
			setCommands(interfaceObj);
			if (LOCATION.beDebug()) {
				LOCATION.debugT("shell started");
			}
		}

		if (interfaceName.equals(SCA_PLUGIN_INTERFACE)) {
			if (LOCATION.beDebug()) {
				LOCATION.debugT("Will try to start sca plugin");
			}
			// The plugin wraps espService and is stored so that stop can unregister it from the
			// SCA extension registry.
			scaPlugin = new SmartConfigPlugin(espService);
			SCAEnvironment scaEnvironment = (SCAEnvironment) getServiceContext().getContainerContext().getObjectRegistry().getProvidedInterface(
					SCA_PLUGIN_INTERFACE);

			scaEnvironment.getSCAExtensionRegistry().register(scaPlugin);
			// The tracing configurator is taken from the interface object passed in and stored
			// statically for the trace configuration MBean implementation.
			ESBTracingConfigurator configurator = ((SCAEnvironment)interfaceObj).getESBTracingConfigurator();
			SAP_ITSAMWSTraceConfigurationService_Impl.setESBTraceConfigurator(configurator);

		}
	}

	public synchronized void interfaceNotAvailable(String interfaceName) {
		if (interfaceName.equals(SHELL_INTERFACE)) {
			removeCommands();
			if (LOCATION.beDebug()) {
				LOCATION.debugT("shell stopped");
			}
		}

	}

	public void markForShutdown(long timeout) {
		// currently not used

	}

	/* ---- Not used --- */

	public boolean setServiceProperty(String propertyName, String propertyValue) {
		// Returning false signals that runtime property changes are not applied by this service.
		return false;
	}

	public boolean setServiceProperties(Properties properties) {
		return false;
	}

	private void registerContainerEventListener() {
		// container event mask
		int mask = 212;
		// The initial capacity is only a sizing hint, and the set grows to hold all five names.
		Set<String> names = new HashSet<String>(1);
		names.add("jmx");
		names.add(DESTINATIONS_INTERFACE);
		names.add(SHELL_INTERFACE);
		names.add(TIMEOUT_INTERFACE);
		names.add(SCA_PLUGIN_INTERFACE);

		this.serviceContext.getServiceState().registerContainerEventListener(mask, names, this);
	}

	/**
	 * Called when the jmx service starts; it finds the cluster name, then registers each MBean in
	 * its own try so that one failure leaves the others registered.
	 */
	private void registerJMXMBeans() {
		ObjectName localInstancePattern;
		ObjectName localInstanceON;
		String clusterName = null;
		try {
			// The wildcard domain and trailing "*" match any cluster MBean with this cimclass,
			// whatever its domain and other keys.
			localInstancePattern = new ObjectName("*:cimclass=SAP_ITSAMJ2eeCluster,*");
			Set result = mbs.queryNames(localInstancePattern, null);
			if (result.isEmpty() == false) {
				Iterator iter = result.iterator();
				// Only the first match is used; if there are several, which one comes first
				// depends on the set's iteration order.
				localInstanceON = (ObjectName) iter.next();
				clusterName = (String) mbs.getAttribute(localInstanceON, "Name");
			} else {
                //Dont know when registration will occur , so lets avoid log fatal
				LOCATION.logT(Severity.ERROR, "jmx mbean not found " + localInstancePattern.toString());
			}
		} catch (MalformedObjectNameException e1) {
			// shouldn't happen
			LOCATION.traceThrowableT(Severity.ERROR, e1.getMessage(), e1);
		} catch (MBeanException e) {
			// shouldn't happen
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		} catch (AttributeNotFoundException e) {
			// shouldn't happen
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		} catch (InstanceNotFoundException e) {
			// shouldn't happen
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		} catch (ReflectionException e) {
			// shouldn't happen
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		}
		try {
			// register mbean
			wsObjName = ObjectNameFactory.getObjectName("WSConfigManager", "WSConfigManager");
			mbs.registerMBean(new WSConfigManager(espService), wsObjName);
			// register mbean
			samlObjName = ObjectNameFactory.getObjectName("SAMLConfigManager", "SAMLConfigManager");
			if(LOCATION.beDebug()){
				LOCATION.debugT("register saml mbean under " + samlObjName.toString());
			}
			// The SAML manager is cast to its implementation class because SAMLManager also needs
			// its modify manager.
			final SAMLConfigManagerImpl samlConfigManager = (SAMLConfigManagerImpl) espService.getSAMLConfigManager();
			mbs.registerMBean(new SAMLManager(samlConfigManager, samlConfigManager.getSAMLModifyManager()), samlObjName);
		} catch (MalformedObjectNameException e) {
			// shouldn't happen
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);

		} catch (InstanceAlreadyExistsException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		} catch (MBeanRegistrationException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		} catch (NotCompliantMBeanException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		} catch (TechnicalException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		}

        // register the new config manager interface as mbean
        try {

            StringBuilder newconfObjName = new StringBuilder();
            // The name starts with ':', so its domain is empty, and JMX then uses the
            // MBeanServer's default domain.
            newconfObjName.append(":cimclass=SAP_ITSAMWSConfigManagerJava,");
            newconfObjName.append("version=1.0,");
            newconfObjName.append("SAP_ITSAMJ2eeCluster.Name=").append(clusterName).append(",");
            newconfObjName.append("SAP_ITSAMJ2eeCluster.CreationClassName=SAP_ITSAMJ2eeCluster,");
            newconfObjName.append("SAP_ITSAMWSConfigManagerJava.CreationClassName=SAP_ITSAMJ2eeCluster,");
            newconfObjName.append("SAP_ITSAMWSConfigManagerJava.Name=SAP_ITSAMWSConfigManagerJava,");
            newconfObjName.append("SAP_ITSAMWSConfigManagerJava.SystemCreationClassName=unknown,");
            newconfObjName.append("SAP_ITSAMWSConfigManagerJava.SystemName=unknown,");
            newconfObjName.append("type=SAP_ITSAMJ2eeCluster.SAP_ITSAMWSConfigManagerJava");

            // The name is kept in the field so that stop can unregister it and getServiceProperty
            // can report it.
            newConfigObjName = new ObjectName(newconfObjName.toString());
            if(LOCATION.beDebug()){
            	LOCATION.debugT("register config manager mbean under " + newconfObjName.toString());
            }
            mbs.registerMBean(
                    new SAP_ITSAMWSConfigManagerJavaWrapper(new SAP_ITSAMWSConfigManagerJava_Impl(
                            new SAP_ITSAMWSConfigManagerJava_Inner(espService))), newConfigObjName);

        } catch (MalformedObjectNameException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);

        } catch (InstanceAlreadyExistsException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
        } catch (MBeanRegistrationException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
        } catch (NotCompliantMBeanException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
        }

        // Register the search interface as mbean...
        try {

            // This local builder has the same name as the field, so the field has to be written
            // through this.searchObjName.
            StringBuilder searchObjName = new StringBuilder();
            searchObjName.append(":cimclass=SAP_ITSAMWSSearchJava,");
            searchObjName.append("version=1.0,");
            searchObjName.append("SAP_ITSAMJ2eeCluster.Name=").append(clusterName).append(",");
            searchObjName.append("SAP_ITSAMJ2eeCluster.CreationClassName=SAP_ITSAMJ2eeCluster,");
            searchObjName.append("SAP_ITSAMWSSearchJava.CreationClassName=SAP_ITSAMWSSearchJava,");
            searchObjName.append("SAP_ITSAMWSSearchJava.Name=SAP_ITSAMWSSearchJava,");
            searchObjName.append("SAP_ITSAMWSSearchJava.SystemCreationClassName=unknown,");
            searchObjName.append("SAP_ITSAMWSSearchJava.SystemName=unknown,");
            searchObjName.append("type=SAP_ITSAMJ2eeCluster.SAP_ITSAMWSSearchJava");

            this.searchObjName = new ObjectName(searchObjName.toString());
            if(LOCATION.beDebug()){
            	// The log message prints the builder, whose text is the same as the registered
            	// name.
            	LOCATION.debugT("register search manager mbean under " + searchObjName.toString());
            }
          mbs.registerMBean(
                    new SAP_ITSAMWSSearchJavaWrapper(new SAP_ITSAMWSSearchJava_Impl(
                            new SAP_ITSAMWSearchJava_Inner(espService))), this.searchObjName);
        } catch (MalformedObjectNameException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);

        } catch (InstanceAlreadyExistsException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
        } catch (MBeanRegistrationException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
        } catch (NotCompliantMBeanException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
        }


		// Register the esb trace mbean
        try {

            StringBuilder traceObjName = new StringBuilder();
            traceObjName.append(":cimclass=SAP_ITSAMWSJavaTraceConfigurationService,");
            traceObjName.append("version=3.3,");
            traceObjName.append("SAP_ITSAMJ2eeCluster.Name=").append(clusterName).append(",");
            traceObjName.append("SAP_ITSAMJ2eeCluster.CreationClassName=SAP_ITSAMJ2eeCluster,");
            traceObjName.append("SAP_ITSAMWSJavaTraceConfigurationService.CreationClassName=SAP_ITSAMJ2eeCluster,");
            traceObjName.append("SAP_ITSAMWSJavaTraceConfigurationService.Name=SAP_ITSAMWSJavaTraceConfigurationService,");
            traceObjName.append("SAP_ITSAMWSJavaTraceConfigurationService.SystemCreationClassName=unknown,");
            traceObjName.append("SAP_ITSAMWSJavaTraceConfigurationService.SystemName=unknown,");
            traceObjName.append("type=SAP_ITSAMJ2eeCluster.SAP_ITSAMWSJavaTraceConfigurationService");

            esbTraceCfgObjName = new ObjectName(traceObjName.toString());
			if(LOCATION.beDebug()){
				LOCATION.debugT("register trace config mbean under " + traceObjName.toString());
			}
          // Unlike the others, this MBean takes no espService; its ESB tracing configurator is set
          // separately in interfaceAvailable.
          mbs.registerMBean(
                    new SAP_ITSAMWSJavaTraceConfigurationServiceWrapper(new SAP_ITSAMWSTraceConfigurationService_Impl()), esbTraceCfgObjName);
		} catch (MalformedObjectNameException e) {
		            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);

        } catch (InstanceAlreadyExistsException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
        } catch (MBeanRegistrationException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
        } catch (NotCompliantMBeanException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
        }

        // Register the smart settings interface as mbean
        try {

            // The local name is reused here for the SOA config name; the result is stored in
            // soaConfigObjName and not in searchObjName.
            StringBuilder searchObjName = new StringBuilder();
            searchObjName.append(":cimclass=SAP_ITSAMSOAConfigManager,");
            searchObjName.append("version=3.3,");
            searchObjName.append("SAP_ITSAMJ2eeCluster.Name=").append(clusterName).append(",");
            searchObjName.append("SAP_ITSAMJ2eeCluster.CreationClassName=SAP_ITSAMJ2eeCluster,");
            searchObjName.append("type=SAP_ITSAMJ2eeCluster.SAP_ITSAMSOAConfigManager");

            this.soaConfigObjName = new ObjectName(searchObjName.toString());
			if(LOCATION.beDebug()){
				LOCATION.debugT("register smart config mbean under " + searchObjName.toString());
			}
          mbs.registerMBean(
                    new SAP_ITSAMSOAConfigManagerWrapper(new SAP_ITSAMSOAConfigManager_Impl(
                            new SAP_ITSAMSOAConfigManager_Inner(espService))), this.soaConfigObjName);
		} catch (MalformedObjectNameException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);

        } catch (InstanceAlreadyExistsException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
        } catch (MBeanRegistrationException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
        } catch (NotCompliantMBeanException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
        }
	}

	private void setCommands(Object interfaceObj) {

		// The shell reference is kept so that removeCommands can later unregister through the same
		// interface.
		shell = (ShellInterface) interfaceObj;

		if (shell != null) {
			// register all shell commands
			cmds = new Command[] { new SingleConfigCommand(serviceContext), new MassConfigCommand(serviceContext),
					new WSQueryCommand(), new DestinationsCommand(espService, destinationService),
					new LocalSRCommand(serviceContext),
					new SRCommand(serviceContext)};
			// The commands are registered as one batch, and the returned id is the only handle
			// used to unregister them.
			shellCommandsId = shell.registerCommands(cmds);
		}
	}

	private void removeCommands() {
		// The shell is set to null after unregistering, so a second call does no more than clear
		// cmds.
		if (shell != null) {
			shell.unregisterCommands(shellCommandsId);
			shell = null;
		}
		cmds = null;
	}

	/**
	 * Returns null whenever no shell is registered, because removeCommands clears the array.
	 */
	public Command[] getShellCommands() {
		return cmds;
	}

	/**
	 * The two special keys return the ObjectName of the search or config manager MBean, or null if
	 * it was never registered; any other key falls through to the service state properties.
	 */
	public synchronized String getServiceProperty(String key) {
		if ("SAP_ITSAMWSSearch".equals(key)) {
			if (searchObjName != null)
				return searchObjName.toString();
			return null;
		} else if ("SAP_ITSAMWSConfigManager".equals(key)) {
			if (newConfigObjName != null)
				return newConfigObjName.toString();
			return null;
		}
		return getServiceContext().getServiceState().getProperty(key);
	}

	public synchronized String getServiceProperty(String serviceName, String propertyName) {
		// Reads a property of another named service through the system monitor, not of this one.
		return getServiceContext().getContainerContext().getSystemMonitor().getService(serviceName).getProperty(propertyName);
	}
}
