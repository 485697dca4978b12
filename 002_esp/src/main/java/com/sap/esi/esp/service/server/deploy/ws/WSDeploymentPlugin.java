package com.sap.esi.esp.service.server.deploy.ws;

import com.sap.engine.frame.ServiceException;
import com.sap.engine.interfaces.webservices.esp.ConfigurationContext;
import com.sap.engine.interfaces.webservices.esp.ProviderProtocol;
import com.sap.engine.interfaces.webservices.esp.RuntimeEnvironment;
import com.sap.engine.interfaces.webservices.runtime.MessageException;
import com.sap.engine.interfaces.webservices.runtime.ProtocolException;
import com.sap.engine.interfaces.webservices.runtime.RuntimeProcessException;
import com.sap.engine.interfaces.webservices.server.deploy.WSBaseDeploymentInterface;
import com.sap.engine.interfaces.webservices.server.deploy.WSDeploymentException;
import com.sap.engine.interfaces.webservices.server.deploy.WSWarningException;
import com.sap.engine.services.webservices.espbase.client.dynamic.GenericServiceFactory;
import com.sap.esi.esp.lib.mm.config.ConfigurationRoot;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.ActionsManipulator;
import com.sap.esi.esp.service.server.deploy.ws.actions.SingleServicesDeployer;
import com.sap.esi.esp.service.server.deploy.ws.actions.SingleServicesRemover;
import com.sap.esi.esp.service.server.deploy.ws.actions.SingleServicesUpdater;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/*
 * Provider protocol and deployment listener registered at the RuntimeEnvironment, so that the ESP Service is notified
 * about events occurring on applications.<br>
 * This deployment plugin is responsible for the following:
 * <ul>
 * <li>Create, delete and update configurations when an application is deployed, updated or removed.
 * </ul>
 * <br>
 * Deploy and update are performed as actions in the actions manipulator, so that they can later be committed or rolled
 * back for the application.
 * 
 */
public class WSDeploymentPlugin implements ProviderProtocol, WSBaseDeploymentInterface {

	/**
	 * JNDI name under which the RuntimeEnvironment is looked up; the constructor fails with a
	 * ServiceException if nothing is bound there or registration is refused.
	 */
	public static final String JNDI_LOCATION = "/wsContext/RuntimeEnvironment";

	private static final Location LOCATION = Location.getLocation(WSDeploymentPlugin.class);

	/* ESPServiceInterface of the ESP Service */
	private ESPServiceInterfaceImpl serviceInterface;

	/* The runtime environment looked up from JNDI. */
	private RuntimeEnvironment runtimeEnvironment;

	/* Keeps the performed actions per application, so they can be committed or rolled back. */
	private static final ActionsManipulator actionsManipulator = new ActionsManipulator();

	/*
	 * Creates a new instance of WSDeploymentPlugin looking up the RuntimeEnvironment and registering this instance as
	 * provider protocol for notifications from the deployment.
	 * 
	 * @param serviceInterface, an instance of the ESPServiceInterfaceImpl.
	 */
	public WSDeploymentPlugin(ESPServiceInterfaceImpl serviceInterface) throws ServiceException {
		try {

			Context ctx = new InitialContext();
			Object obj = ctx.lookup(JNDI_LOCATION);

			// The cast is outside the caught exceptions, so a wrongly typed binding surfaces as a
			// ClassCastException, not as a ServiceException.
			runtimeEnvironment = (RuntimeEnvironment) obj;

			runtimeEnvironment.registerProviderProtocol(this);

			this.serviceInterface = serviceInterface;

			if (LOCATION.beDebug()) {
				LOCATION.debugT("registered provider protocol  : " + this.toString());
			}

		} catch (NamingException e) {
			// Lookup and registration failures are wrapped the same way, so the service cannot
			// start without this plugin registered.
			throw new ServiceException(LOCATION, e);
		} catch (RuntimeProcessException e) {
			throw new ServiceException(LOCATION, e);
		}
	}

	/* ===Implementation of WSBaseDeploymentInterface=== */

	/**
	 * Notification about <b>first</b> deployment of the application on the server. Creates the single service
	 * configurations of the application as a deploy action.
	 * 
	 * @param applicationName
	 *            the name of the application.
	 */
	public void onDeploy(String applicationName) throws WSDeploymentException, WSWarningException {
		if (LOCATION.beDebug()) {
			LOCATION.debugT("received application deploy : " + applicationName);
		}
		if (LOCATION.beDebug()) {
			LOCATION.debugT("application is deployed : " + applicationName);
		}

		try {
			// ESPServiceInterfaceImpl is passed where the deployer takes a WSConfigurationImpl, so
			// it must stay a subtype of it.
			SingleServicesDeployer ssDeployer = new SingleServicesDeployer(this.serviceInterface, applicationName);
			// Actions are keyed by application name; the later commit or rollback notification
			// finds this deployer by the same name.
			WSDeploymentPlugin.actionsManipulator.performAction(applicationName, ssDeployer);
		} catch (ActionException e) {
			throw new WSDeploymentException(e);
		}
	}

	/**
	 * Notification about redeployment of the application on the server. Recreates the single service configurations of the
	 * application as an update action.
	 * 
	 * @param applicationName
	 *            the name of the application.
	 */
	public void onUpdate(String applicationName) throws WSDeploymentException, WSWarningException {
		// Created outside the try: the updater's constructor reads the local SR publisher and SOA
		// manager, and any exception there is not wrapped in a WSDeploymentException.
		SingleServicesUpdater ssUpdate = new SingleServicesUpdater(this.serviceInterface, applicationName);
		try {
			WSDeploymentPlugin.actionsManipulator.performAction(applicationName, ssUpdate);
		} catch (ActionException e) {
			throw new WSDeploymentException(e);
		}
	}

	/**
	 * Commit is the same for deploy and update; only the application name selects the pending
	 * action.
	 */
	public void onCommitDeploy(String applicationName) throws WSWarningException {
		WSDeploymentPlugin.actionsManipulator.commitAction(applicationName);
	}

	public void onCommitUpdate(String applicationName) throws WSWarningException {
		WSDeploymentPlugin.actionsManipulator.commitAction(applicationName);
	}

	/**
	 * Perform a rollback for the corresponding action given by the application name. It could either rollback deploy or
	 * update.
	 * 
	 * @param applicationName
	 *            name of the application, whose functionality must be rolled back.
	 * @throws WSWarningException
	 */
	public void onRollbackDeploy(String applicationName) throws WSWarningException {
		try {
			// A failed rollback is reported only as a warning, not as a deployment error.
			WSDeploymentPlugin.actionsManipulator.rollbackAction(applicationName);
		} catch (ActionException e) {
			throw new WSWarningException(e);
		}
	}

	public void onRollbackUpdate(String applicationName) throws WSWarningException {
		try {
			WSDeploymentPlugin.actionsManipulator.rollbackAction(applicationName);
		} catch (ActionException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			throw new WSWarningException(e);
		}
	}

	/**
	 * Notification about removal of the application. The application must be stopped; its configurations are deleted.
	 * 
	 * @param applicationName
	 *            the name of the application.
	 */
	public void onRemove(String applicationName) throws WSWarningException {
		if (LOCATION.beDebug()) {
			LOCATION.debugT("received application remove : " + applicationName);
		}
		// Removal is refused while the application is still running.
		if (this.serviceInterface.isApplicationStarted(applicationName)) {
			throw new WSWarningException("Application [" + applicationName + "] is not stopped ");
		} else {
			// Removal does not go through the actions manipulator, so it is never committed or
			// rolled back; the remover's own rollback does nothing.
			SingleServicesRemover ssRemover = new SingleServicesRemover(this.serviceInterface, applicationName);
			try {
				// The remover logs its own TechnicalExceptions and always returns true.
				ssRemover.perform();
			} catch (ActionException e) {
				throw new WSWarningException(e);
			}
		}
	}

	/**
	 * Notification about start of the application. Marks the application as running, stores the binding WSDL URLs and
	 * loads the stored single service configurations.
	 * 
	 * @param applicationName
	 *            the name of the application.
	 */
	public void onCommitStart(String applicationName) throws WSWarningException {
		if (LOCATION.beDebug()) {
			LOCATION.debugT("received application start : " + applicationName);
		}

		// Locking on this plugin makes the running-check and the add one step, so two start
		// notifications for one application cannot both load its configurations.
		synchronized (this) {
			if (this.serviceInterface.isApplicationStarted(applicationName)) {
				// A repeated start is logged and ignored; nothing is reloaded.
				LOCATION.errorT("Received application start more than one time : " + applicationName);
				return;
			} else {
				if (LOCATION.beDebug()) {
					LOCATION.debugT("application is started : " + applicationName);
				}
				// The application is marked running before WSDL mapping and loading, so it stays
				// marked even if either step throws below.
				this.serviceInterface.addApplicationToRunning(applicationName);

				storeBindingWSDL(applicationName);

				/*
				 * retrieve the single config from db
				 */
				ArrayList<SingleService> storedConfigurations;
				try {
					// Failing to read the stored configurations aborts the start with a warning,
					// and none of them are loaded.
					storedConfigurations = this.serviceInterface.readConfigurationsDB(applicationName);
				} catch (TechnicalException e1) {
					throw new WSWarningException(e1);
				}

				// Each configuration is loaded on its own; a failure is logged and the loop goes
				// on with the rest.
				for (int i = 0; i < storedConfigurations.size(); i++) {

					SingleService s = storedConfigurations.get(i);
					try {
						loadSingleServiceConfiguration(applicationName, s);

					} catch (TechnicalException e) {
						LOCATION.traceThrowableT(Severity.ERROR,
								"There is a problem during startup of application \"" + applicationName
										+ "\". You could try to undeploy it and deploy it again.", e);
					}
				}
			}
		}
	}

	/**
	 * Load a stored single service configuration of the application.
	 * 
	 * @param applicationName
	 * @param s
	 * @throws ObjectNotExistsException
	 * @throws TechnicalException
	 */
	private void loadSingleServiceConfiguration(String applicationName, SingleService s) throws ObjectNotExistsException,
			TechnicalException {
		// Configurations flagged to leave creation to deploy are only marked as created; all
		// others are created locally here.
		if (s.isLeaveCreationOnDeploy()) {
			/*
			 * the configuration came from a deploy; it is only marked as created
			 */
			if (LOCATION.beDebug()) {
				LOCATION.debugT("configuration came from deploy on application : " + applicationName + ", if_name : "
						+ s.getIfDefName() + ", rt_name : " + s.getRtConfigName() + ", consumer : " + s.isConsumer());
			}
			s.setCreated(true);
		} else {
			/*
			 * The configuration did not come from a deploy; the single service is created locally.
			 */
			if (LOCATION.beDebug()) {
				LOCATION.debugT("configuration didn't come from deploy on application : " + applicationName + ", if_name : "
						+ s.getIfDefName() + ", rt_name : " + s.getRtConfigName() + ", consumer : " + s.isConsumer());
			}

			this.serviceInterface.createSingleServiceLocal(s, false, s.isOverDeployedService());
		}

		/*
		 * For a non-dynamic consumer whose binding data gets marked for mass configuration, the single service is updated
		 * locally with a copy of its service data.
		 */
		if (s.isConsumer()) {
			// The replacement service data is built from the service's binding data, name and
			// property lists before the consumer binding data is marked.
			ServiceData newServiceData = new ServiceData(s.getService().getBindingData(), s.getService().getName(), s
					.getService().getPropertyLists());
			// Dynamic clients are never marked for mass configuration.
			if (!s.isDynamicClient()) {
				InterfaceDefinition consumerInterface = serviceInterface.getInterfaceDefinition(true, s.getIfDefName());
				if (serviceInterface.markConsumerBindingDataForMassConfig(s, consumerInterface)) {
					// The replacement keeps the application, consumer flag, interface and runtime
					// configuration names; only the service data differs.
					SingleService newService = new SingleService(applicationName, s.isConsumer(), s.getIfDefName(), s
							.getRtConfigName(), newServiceData, s.isOverDeployedService());
					this.serviceInterface.updateSingleServiceLocal(s, newService);
				}
			}
		}
	}

	/*
	 * Maps "<lock name>$<binding display name>" to the binding URL for every runtime configuration of the application.
	 */
	private void storeBindingWSDL(String applicationName) throws WSWarningException {
		try {
			InterfaceDefinition[] definitions = this.serviceInterface.providerSet.getInterfaceDefinitons(applicationName);
			for (int i = 0; i < definitions.length; i++) {
				InterfaceDefinition definition = definitions[i];
				RuntimeConfiguration[] rtConfigs = definition.getRuntimeConfigurations();
				for (int j = 0; j < rtConfigs.length; j++) {
					RuntimeConfiguration rtConfig = rtConfigs[j];
					BindingData[] datas = rtConfig.getServiceData().getBindingData();
					for (int k = 0; k < datas.length; k++) {
						BindingData data = datas[k];
						// Key is the lock name, "$", then the binding display name, e.g. lock "L1"
						// and binding "B" give "L1$B".
						String key = rtConfig.getLockName() + "$" + data.getDisplayName();
						String value = data.getURL();
						// String concatenation never yields null, so only a missing URL reaches
						// the error branch; a null lock or display name shows up as "null" inside
						// the key.
						if (key != null && value != null) {
							// Shared static map: a later binding with the same key overwrites the
							// earlier URL.
							ConfigurationRoot.BINDING_NAME_TO_WSDL_MAPPING.put(key, value);
						} else {
							LOCATION.errorT("Could not read binding properties, name : " + key + ", url : " + value);
						}
					}

				}
			}
		} catch (ObjectNotExistsException e) {
			// A missing interface definition aborts the whole mapping and the start with a
			// warning.
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			throw new WSWarningException(e);
		}

	}

	/**
	 * Notified by stop of the application on the J2EE-Server.
	 * 
	 * @param applicationName
	 *            the name of the application.
	 */
	public void onStop(String applicationName) throws WSWarningException {
		if (LOCATION.beDebug()) {
			LOCATION.debugT("received application stop : " + applicationName);
		}
		this.serviceInterface.onStop(applicationName);
		// Cached generic service data of the application is dropped after the ESP service has
		// handled the stop.
		GenericServiceFactory.clearCachesForApplication(applicationName);
	}

	/* ===Implementation of ProviderProtocol=== */

	/**
	 * Get the name of the provider protocol, used to register and unregister this provider protocol.
	 * 
	 * @return protocol name;
	 * 
	 */
	public String getProtocolName() {
		// invalidate unregisters by this name, so it must stay equal to what registration used.
		return WSDeploymentPlugin.class.getName();
	}

	/**
	 * This protocol is registered only to receive deployment notifications; message handling
	 * returns 0 without touching the context.
	 */
	public int handleFault(ConfigurationContext configurationContext) throws ProtocolException {
		return 0;
	}

	public int handleRequest(ConfigurationContext configurationContext) throws ProtocolException, MessageException {
		return 0;
	}

	public int handleResponse(ConfigurationContext configurationContext) throws ProtocolException {
		return 0;
	}

	public void invalidate() throws TechnicalException {

		try {
			if (LOCATION.beDebug()) {
				LOCATION.debugT("unregistered provider protocol  : " + this.toString());
			}

			// Unregistration is by protocol name, not by instance.
			this.runtimeEnvironment.unregisterProviderProtocol(this.getProtocolName());

		} catch (RuntimeProcessException rpe) {
			throw new TechnicalException(rpe);
		}
	}

}
