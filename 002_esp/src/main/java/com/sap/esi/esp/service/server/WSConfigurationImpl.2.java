package com.sap.esi.esp.service.server;
import com.sap.engine.interfaces.webservices.admin.saml.SAMLConfigManager;
import com.sap.engine.interfaces.webservices.server.WebServiceInterface;
import com.sap.engine.interfaces.webservices.server.deploy.WSWarningException;
import com.sap.engine.services.dc.api.Client;
import com.sap.engine.services.dc.api.ClientFactory;
import com.sap.engine.services.dc.api.lcm.LCMStatus;
import com.sap.engine.services.dc.api.lcm.LifeCycleManager;
import com.sap.engine.services.webservices.espbase.espsrv.ESPServiceProxy;
import com.sap.engine.services.webservices.reverseproxy.WSReverseProxy;
import com.sap.esi.esp.interfaces.server.WSConfigurationInterface;
import com.sap.esi.esp.lib.ctc.CTCUtils;
import com.sap.esi.esp.lib.mass.deploy.DeployStatus;
import com.sap.esi.esp.lib.mm.config.BinaryPersistentHelper;
import com.sap.esi.esp.lib.mm.config.ConfigurationRoot;
import com.sap.esi.esp.lib.mm.config.SRConfigurationManager;
import com.sap.esi.esp.lib.mm.config.ShellConfigurationManager;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.impl.ConfigurationRootImpl;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.DynamicBindingData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implementation of <code>WSConfigurationInterface</code>.<br>
 * It is for implementing the persistence for the webservices configurations.
 */
public abstract class WSConfigurationImpl extends WSConfigManagerImpl
		implements WSConfigurationInterface, ShellConfigurationManager, SRConfigurationManager, ESPServiceProxy, CTCUtils {
	protected static final Location LOCATION = Location
			.getLocation(WSConfigurationImpl.class);

	/**
	 * Names of applications marked as started. addApplicationToRunning fills the set and onStop
	 * clears entries from it.
	 */
	protected Set<String> runningApplications = new HashSet<String>();

	protected ConfigurationRoot consumerSet;

	public ConfigurationRoot providerSet;

	/**
	 * This stays null until getSingleServices first loads the cache from the DB.
	 */
	private java.util.ArrayList<SingleService> singleServices = null;

	protected BinaryPersistentHelper persistentManager;

	protected SAMLConfigManagerImpl samlConfigManager;
	private WSReverseProxyConfigurationImpl reverseProxyConfiguration;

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
      if (next.isConsumer()) {
        BindingData[] bdatas = next.getService().getBindingData();
        // The length test must come first so that bdatas[0] is never read on an empty array. A
        // consumer with no binding data is deleted, and one whose first binding is
        // DynamicBindingData is kept in the DB and the cache.
        if (!(bdatas.length > 0) || !(bdatas[0] instanceof DynamicBindingData)) {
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
		if (LOCATION.beDebug()) {
			LOCATION
					.debugT("configurations for interface : "
							+ interfaceDefinition.getName()
							+ " are not compatible and will be adjust");
		}

		com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition = interfaceDefinition
				.getInternalInterfaceDefinition();

		for (int j = 0; j < storedConfigurationsPerInterface.size(); j++) {
			SingleService storedService = storedConfigurationsPerInterface
					.get(j);

			updateStoredServiceWithNewOperationsAndKeepBindingDataProperties(
					storedService, internalInterfaceDefinition);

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

		// From here on, only configurations of the requested side (consumer or provider) are
		// considered.
		storedConfigurations = filterConfigurationsByConsumerFlag(consumer,
				storedConfigurations);
		ConfigurationRoot configurationRoot = consumer ? consumerSet : providerSet;

		InterfaceDefinition[] definitions = configurationRoot.getInterfaceDefinitons(
				applicationName, 0);

		for (int i = 0; i < definitions.length; i++) {
			InterfaceDefinition interfaceDefinition = definitions[i];
			ArrayList<com.sap.esi.esp.lib.mm.config.profiles.SingleService> storedConfigurationsPerInterface = extractConfigurationsPerInterfaceAndRemoveFromList(
					interfaceDefinition.getName(), storedConfigurations);

			// there are configurations for this interface
			if (storedConfigurationsPerInterface.size() > 0) {
				removeOrAddServicesForInterface(configurationRoot, applicationName,
						interfaceDefinition, storedConfigurationsPerInterface,
						newConfigurations);

				if (!interfaceModified(interfaceDefinition,
						storedConfigurationsPerInterface)) {
					LOCATION.debugT(
							"configurations for interface: {0} are compatible and will be kept",
							interfaceDefinition.getName());
				} else {
					// Incompatible configurations are rebuilt with the new operations and stored
					// again one by one.
					updateOperationsDataWithNewOperations(interfaceDefinition,
							storedConfigurationsPerInterface);
				}
			} else { // there are no configurations for this interface. Add new
						// one
				RuntimeConfiguration[] configurations = interfaceDefinition.getRuntimeConfigurations();

				for (int j = 0; j < configurations.length; j++) {
					RuntimeConfiguration configuration = configurations[j];
					// New configurations are only collected in newConfigurations; nothing is
					// written to the DB here.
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

		// After the loop, any entry still left in storedConfigurations is taken to belong to an
		// interface that no longer has a definition, and it is removed from the DB and the cache.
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
		// A stop for an application that is not marked as started is logged and ignored. The cache
		// is left as it is.
		if (!runningApplications.contains(applicationName)) {
			LOCATION
					.errorT("Received application stop for application that was not marked as started : "
							+ applicationName);
			return;
		}

		if (LOCATION.beDebug()) {
			LOCATION.debugT("application is stopped : " + applicationName);
		}

		// The application is unmarked before memory cleanup, so a failed cleanup is only traced
		// and the application still counts as stopped.
		runningApplications.remove(applicationName);

		try {
			deleteConfigurationsMemory(applicationName);
		} catch (TechnicalException e) {
			LOCATION.traceThrowableT(500, e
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
		SingleService singleService = readServiceFromDB(false, rtConfigName, ifDefName);

		if (singleService == null) {
			throw new ObjectNotExistsException("Service <"
					+ RuntimeConfiguration.getLockName(false, rtConfigName,
							ifDefName) + "> for Service Definition <"
					+ ifDefName + ">");
		}

		// The service is read from the DB as a provider, so this always goes to the provider set.
		createSingleServiceLocal(singleService, false,updatePrevious);

		List<SingleService> singleServices = getSingleServices();

		// indexOf compares with equals, so an equal cached entry is replaced by the freshly read
		// object and is not duplicated.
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

		SingleService service = getSingleService(false, rtConfigName, ifDefName);

		if (service == null) {
			throw new ObjectNotExistsException("Service <"
					+ RuntimeConfiguration.getLockName(false, rtConfigName,
							ifDefName) + "> for Service Definition <"
					+ ifDefName + ">");
		}

		deleteSingleServiceLocal(service);

	}

	protected synchronized void updateSAMLClusterCall(
			int samlEntitiesType) throws TechnicalException {
		samlConfigManager.getSAMLModifyManager().updateSAMLClusterCall(samlEntitiesType);
	}

	protected synchronized void changeNameSAML(String name) throws TechnicalException{
		samlConfigManager.getSAMLModifyManager().setDefaultLocalAttesterNameLocal(name);
	}
	
	public void createSingleServiceLocal(SingleService singleService, boolean addInSet, boolean updatePrevious) throws ObjectNotExistsException, TechnicalException {
		// The configuration root is touched only for a running application and a non-dynamic
		// client. Otherwise only the cache may change, and the created flag keeps its old value.
		if (this.runningApplications.contains(singleService.getApplicationName()) && !singleService.isDynamicClient())
	    {			
			if (singleService.isErase()){
				ConfigurationRoot wsroot = providerSet;
				if (wsroot.existsRuntimeConfiguration(singleService.getIfDefName(), singleService.getRtConfigName())){
					RuntimeConfiguration rtConfig = readRuntimeConfiguration(singleService.isConsumer(), singleService.getRtConfigName(), singleService.getIfDefName());
					wsroot.removeService(rtConfig.getInternalService(), singleService.getApplicationName(), singleService.getIfDefName());
		        }
			} else {
				if (singleService.isConsumer()) {
					ConfigurationRoot wsroot = consumerSet;
					wsroot.updateService(
							singleService.getIfDefName(),
							singleService.createRuntimeService(wsroot),
							singleService.getApplicationName());
				} else {
					ConfigurationRoot wsroot = providerSet;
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
			
			// The created flag is set after an erase as well as after a create or update.
			singleService.setCreated(true);
		}
		
		// Callers pass false when they maintain the cache entry themselves. This call appends
		// without checking for an equal entry.
		if (addInSet) {
			getSingleServices().add(singleService);
		}
	      
	}

	protected void deleteSingleServiceLocal(SingleService service)
			throws TechnicalException {
		try {
			if (this.runningApplications.contains(service.getApplicationName())) {
				ConfigurationRoot wsroot = providerSet;
				// A service that was never marked as created was never put into the set, so there
				// is nothing to remove.
				if (service.isCreated()) {
					// delete from config set
					wsroot.removeService(service.getRuntimeService(wsroot),
							service.getApplicationName(), service
									.getIfDefName());
				}
			}			

		} finally {
			// The cache entry is dropped in finally, so it is removed even when removeService
			// throws, or when the application is not running.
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
	  // Dynamic clients are left untouched, and their old state is not even overwritten by
	  // copyFrom.
	  if (!oldService.isDynamicClient()) {
  		if (oldService.isErase()) {
  			// Both old and new being erased is rejected as an invalid transition.
  			if (newService.isErase()){
  				throw new TechnicalException();
  			} 			
  			createSingleServiceLocal(newService, false,false);
  		}
  		else if (newService.isErase()) {
  			if (oldService.isErase()){
  				throw new TechnicalException();
  			}
  			if (!oldService.isCreated()){
  				
  			} else {
  				ConfigurationRoot wsroot = providerSet;
  				wsroot.removeService(oldService.getRuntimeService(wsroot), oldService.getApplicationName(), oldService.getIfDefName());
                // After the old service is removed from the provider set, the new one is marked as
                // created.
                newService.setCreated(true);
  			}      
  		} else {
  			ConfigurationRoot wsroot;
  			if (newService.isConsumer()){
  				wsroot = consumerSet;
  			} else {
  				wsroot = providerSet;
  			}
  			// If the old service was never created, the new data is only copied into it and is not
  			// pushed to the configuration root.
  			if (oldService.isCreated()){
  				wsroot.updateService(newService.getIfDefName(), newService.createRuntimeService(wsroot), newService.getApplicationName());
                newService.setCreated(true);
  			}      
  		}
  		// The new state is copied into the existing object, so code that still holds oldService
  		// sees the new values.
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
		// The argument must be a WebServiceInterface, or the cast throws ClassCastException.
		return new ConfigurationRootImpl(((WebServiceInterface) webServiceInterface).
						getWebServicesContainerManipulator(consumer), consumer);
	}
	
	
	/**
	 * Get the value of singleServices.
	 * @return Value of singleServices.
	 */
	public java.util.List<SingleService> getSingleServices() throws TechnicalException {
		// The cache is loaded from the DB once, on first access. After that, DB changes made
		// outside this class are not seen.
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

		ArrayList<SingleService> applicationServices = null;
		List<SingleService> singleServices = getSingleServices();
		for (int i=0;i< singleServices.size();i++) {
			if (singleServices.get(i).getApplicationName().equals(applicationName)) {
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
		String applicationName = null;
		if (consumer) {
			applicationName = consumerSet.getApplicationName(ifDefName);
		} else {
			applicationName = providerSet.getApplicationName(ifDefName);
		}

		SingleService singleService = persistentManager.readRTConfig(
				applicationName, consumer, rtConfigName, ifDefName);

		// This method never returns null: a configuration missing from the DB throws
		// TechnicalException instead.
		if (singleService == null) {
			throw new TechnicalException();
		}
		
		return singleService;
	}

	protected synchronized void updateReverseProxyConfigurationClusterCall() throws TechnicalException {
		WSReverseProxy newInstance = readReverseProxyFromDB();
		reverseProxyConfiguration.updateReverseProxyConfigurationLocalCall(newInstance);
	}
	
	public WSReverseProxy readReverseProxyFromDB() throws TechnicalException {
		return persistentManager.readReverseProxy();
	}
	

	protected void storeReverseProxyToDB (WSReverseProxy reverseProxy) throws TechnicalException {	
		persistentManager.storeReverseProxy(reverseProxy);
	}

	protected synchronized void updateRuntimeConfigurationClusterCall(boolean consumer, String rtConfigName, String ifDefName)
	throws ObjectNotExistsException, TechnicalException {
	
		SingleService newService = readServiceFromDB(consumer, rtConfigName, ifDefName);
		if (newService == null) {
			throw new ObjectNotExistsException("Service <"
				              + RuntimeConfiguration.getLockName(consumer, rtConfigName, ifDefName)
							  + "> for Interface Definition <" + ifDefName + ">");
		}
		
		newService.setLeaveCreationOnDeploy(false);
		SingleService oldService = getSingleService(consumer, rtConfigName, ifDefName);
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
		// The DB write comes first, so a failed store leaves the cache unchanged.
		persistentManager.storeRTConfig(singleService);
		List<SingleService> singleServices = getSingleServices();
		int index = singleServices.indexOf(singleService);
		if (index == -1) {
			singleServices.add(singleService);
		} else {
			singleServices.set(index, singleService);
		}
	}
	
	protected String[] storeRTConfig(SingleService singleService, String[] bindingNames, Boolean remove) throws TechnicalException {
		String[] result = null;
		try {
			// Remove is a Boolean and is unboxed here, so a null value throws
			// NullPointerException. That exception is caught below and rethrown as
			// TechnicalException like any other RuntimeException.
			if (remove) {
				persistentManager.deleteRTConfigBindings(singleService, bindingNames);
			} else {
				result = persistentManager.storeRTConfigBindings(singleService, bindingNames);
			}
		
			List<SingleService> singleServices = getSingleServices();
			int index = singleServices.indexOf(singleService);
			if (index == -1) {
				singleServices.add(singleService);
			} else {
				singleServices.set(index, singleService);
			}
			return result;
		} catch (RuntimeException e) {
			LOCATION.traceThrowableT(500, e.getMessage(), e);
			throw new TechnicalException(e.getMessage(), e);
		}
	}	
	
	

	
	public void storeApplication(String applicationName,
					java.util.ArrayList<com.sap.esi.esp.lib.mm.config.profiles.SingleService> params)
					throws TechnicalException {

		persistentManager.storeApplication(applicationName, params);
		for (int i = 0; i < params.size(); i++) {
			// Every entry is appended without checking for an existing equal one, so storing an
			// application twice leaves duplicates in the cache.
			getSingleServices().add(params.get(i));
		}

	}

	/**
	 * {@inheritDoc}
	 */
	public void deleteConfigurationsMemory(String applicationName) throws TechnicalException {
		List<SingleService> singleServices = getSingleServices();
		for (int i=0;i< singleServices.size();i++) {
			SingleService s = singleServices.get(i);
			if (applicationName.equals(s.getApplicationName())) {
				singleServices.remove(s);
				// Stepping the index back is needed because the removal shifts later entries one
				// place left; without it the entry that moves into slot i would be skipped. The
				// list is matched by equals, so the first entry equal to s is the one removed.
				i--;
			}
		}

	}
		
	/**
	 *{@inheritDoc} 
	 */
	public void deleteConfigurationsDB(String applicationName) throws TechnicalException {
		persistentManager.deleteApplication(applicationName);
	}

	/**
	 * Delete runtime configuration from DB and from cache
	 * @param singleService
	 * @throws TechnicalException
	 */
	protected void deleteRTConfig(SingleService singleService) throws TechnicalException {
		// The DB delete comes first, so if it throws, the cache entry stays.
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
		List<SingleService> array = getSingleServices();
		
		for (int i = 0; i < array.size(); i++) {
			SingleService next = array.get(i);
			// A cached entry matches only when the consumer flag, runtime configuration name and
			// interface definition name all match.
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
		// The SAML manager is created on first request and reused afterwards.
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

		List<SingleService> singleServices = getSingleServices();
		//try from cache
		for (int i = 0; i < singleServices.size(); i++) {
			SingleService nextService = singleServices.get(i);
			// The first cached service matching side and interface decides the outcome, even if
			// other services of the interface belong to other applications.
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

		//try from DB
		singleServices = persistentManager.getAllServicesFromDB();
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

		// False is returned when no service on either source uses the interface.
		return false;
	}

	public boolean isApplicationStarted(String applicationName) {
		return runningApplications.contains(applicationName);
	}

	public void addApplicationToRunning(String applicationName) {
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

		// The log message treats a status of 0 as an open deploy transaction. In that case nothing
		// is started and no error is raised.
		if (DeployStatus.get() == 0) {
			LOCATION
					.debugT("The starting of the application "
							+ applicationName
							+ " was skipped because the start was triggered during the deploy transaction");
			return;
		}

		// This method does not add the name to runningApplications; that happens only through
		// addApplicationToRunning.
		if (!this.runningApplications.contains(applicationName)) {

			// Only the first slash splits the name. For example, "sap.com/tc~esi~esp~wsil" gives
			// vendor "sap.com" and appName "tc~esi~esp~wsil".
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
				LCMStatus status = lifecycle.getLCMStatus(appName, vendor);

				// A start is requested only when the lifecycle status is not STARTED. The WSIL
				// application is also left alone while it is STARTING.
				if (!status.equals(com.sap.engine.services.dc.api.lcm.LCMStatus.STARTED)) {
					
					// the WSIL application is not started again while it is still starting
					if (!(applicationName.equals("sap.com/tc~esi~esp~wsil") && 
							status.equals(com.sap.engine.services.dc.api.lcm.LCMStatus.STARTING))) {
						lifecycle.start(appName, vendor);						
					}
				}

			} catch (Exception e) {
				LogRecord logRecord = LOCATION.traceThrowableT(500, e
						.getMessage(), e);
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

	public String getApplicationName(String ifName) throws TechnicalException {
		List<SingleService> singleServices = getSingleServices();
		for (int i=0; i< singleServices.size();i++) {
			SingleService nextService = singleServices.get(i);
			// The first cached service with this interface name wins, whether it is a consumer or
			// a provider. Null is returned when there is none.
			if (ifName.equals(nextService.getIfDefName())) {
				return nextService.getApplicationName();
			}
		}
		return null;
	}
}
