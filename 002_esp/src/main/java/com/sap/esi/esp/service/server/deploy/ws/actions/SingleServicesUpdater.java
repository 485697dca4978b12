package com.sap.esi.esp.service.server.deploy.ws.actions;

import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mm.config.ESPServiceListener;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.sr.local.SOALocalSRPublisherImpl;
import com.sap.esi.uddi.sr.api.types.Service;
import com.sap.esi.uddi.sr.api.types.ServiceDefinition;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;

/**
 * An action which is used to represent an update of a single service.
 * 
 */
public class SingleServicesUpdater implements Action {

	/* Locator for container log location */
	private static final Location LOCATION = Location.getLocation(SingleServicesUpdater.class);

	/* The application name */
	private final String applicationName;

	/* An instance of a configuration impl */
	private final ESPServiceInterfaceImpl espService;
	/**
	 * Snapshot of the stored configurations, taken in perform and restored by rollback.
	 */
	private ArrayList<SingleService> oldConfigurations;

	/**
	 * Local SR state of the application before the update, republished by rollback.
	 */
	SOALocalSRPublisherImpl localSR;
	ServiceDefinition[] interfaceDefinitions;
	Service[] interfaceDefinitionsEndpoints;
	/* Backup MassConfigurationObjects */
	private SOAObject[] soaObjects;
	private SOAConfigurationManager soamanager;

	/**
	 * Create new instance of single service updater, using the configuration impl associated to espservice and using the
	 * application name.
	 * 
	 * @param espService
	 *            the configuration impl to use in this updater.
	 * @param applicationName
	 *            the application name.
	 */
	public SingleServicesUpdater(ESPServiceInterfaceImpl espService, String applicationName) {

		this.applicationName = applicationName;
		this.espService = espService;
		// The publisher must be a SOALocalSRPublisherImpl; the cast fails otherwise.
		localSR = (SOALocalSRPublisherImpl) espService.getSOALocalSRPublisher();
		soamanager = espService.getSoaConfigurationManager();
	}

	/**
	 * Matches every service definition key ("*") in the application's namespace.
	 */
	private SOAObject[] getSOAObjectsByApplicationName(String applicationName) throws TechnicalException {
		SOAObjectQuery query = new SOAObjectQuery();
		query.setKey("*");
		query.setType(SOAObjectType.SERVICE_DEFINITION);
		query.setKeyNamespace(applicationName);
		return this.soamanager.findObjects(query);
	}

	/**
	 * Replaces the current objects with the given ones: every matching object is deleted first,
	 * then each given one is created.
	 */
	private void saveSOAObjects(String applicationName, SOAObject[] soaObjects) throws TechnicalException {
		SOAObject[] currentObjects = getSOAObjectsByApplicationName(applicationName);
		for (SOAObject o : currentObjects) {
			this.soamanager.delete(o.getInfo().getId());
		}
		for (SOAObject o : soaObjects) {
			this.soamanager.create(o);
		}

	}

	/**
	 * Must run before the new configurations are created so that the snapshot holds the state
	 * before the update.
	 */
	private void saveCurrentState() {
		try {
			this.oldConfigurations = this.espService.readConfigurationsDB(this.applicationName);
			interfaceDefinitions = localSR.getInterfaceDefinitionsByApplication(applicationName);
			interfaceDefinitionsEndpoints = localSR.getServiceEndpoints(interfaceDefinitions);
			soaObjects = getSOAObjectsByApplicationName(applicationName);

		} catch (TechnicalException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			// The configuration list and the SR arrays get a fallback here; the SOA object backup
			// stays null if it could not be read, so rollback leaves those objects untouched.
			this.oldConfigurations = new ArrayList<SingleService>(); // should be empty
			if (interfaceDefinitions == null) {
				interfaceDefinitions = new ServiceDefinition[0];
			}
			if (interfaceDefinitionsEndpoints == null) {
				interfaceDefinitionsEndpoints = new Service[0];
			}
		}
	}

	/**
	 * True if anything existed before or anything was created, e.g. nothing stored, no
	 * definitions, endpoints or SOA objects but one new configuration still counts as a change.
	 */
	private boolean hasChanges(ArrayList<SingleService> newConfigurations) {
		return this.oldConfigurations.size() > 0 || interfaceDefinitions.length > 0 || interfaceDefinitionsEndpoints.length > 0
				|| (soaObjects != null && soaObjects.length > 0) || newConfigurations.size() > 0;
	}

	/**
	 * Perform the action update application for the application in the object scope.
	 * 
	 * @return boolean if the method has ran successfully.
	 */
	public boolean perform() throws ActionException {

		saveCurrentState();

		// create the configurations in ESPlugin
		ArrayList<SingleService> newConfigurations = new ArrayList<SingleService>();
		try {
			// A copy, so createConfigurations can change the list it is given without altering the
			// snapshot used by rollback.
			ArrayList<SingleService> storedConfig = new ArrayList<SingleService>(this.oldConfigurations);
			this.espService.createConfigurations(false, this.applicationName, storedConfig, newConfigurations);
			this.espService.createConfigurations(true, this.applicationName, storedConfig, newConfigurations);

			if (newConfigurations.size() > 0) {
				this.espService.storeApplication(this.applicationName, newConfigurations);
			}

		} catch (TechnicalException e) {
			// Creation errors are only logged; whether an event is sent depends on hasChanges
			// alone.
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		}

		if (hasChanges(newConfigurations)) {

			try {
				// The event carries the interface definitions read before the update.
				this.espService.sendESPServiceEvent(ESPServiceListener.EVENT_TYPE.REDEPLOYED,
						ESPServiceListener.OBJECT_TYPE.APPLICATION, this.applicationName, new Object[] { interfaceDefinitions });
				return true;
			} catch (TechnicalException e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
				throw new ActionException(e);
			}

		}
		// Nothing existed and nothing was created, so no REDEPLOYED event is sent.
		return false;

	}

	/**
	 * Rolling back the action update for application from the scope of the current object. Tries to recreate the old config
	 * and restore the status of the ESPService.
	 */
	public void rollback() throws ActionException {

		if (LOCATION.beDebug()) {
			LOCATION.debugT("Rollback Update for application " + this.applicationName + "; Old Configurations: "
					+ this.oldConfigurations.size());
		}

		try {

			// recreate the old configurations
			this.espService.deleteConfigurationsMemory(this.applicationName);
			// Current configurations are removed from memory and database before the snapshot is
			// stored again.
			this.espService.deleteConfigurationsDB(this.applicationName); // delete configuration from database 

			if (oldConfigurations.size() > 0) {
				this.espService.storeApplication(this.applicationName, oldConfigurations);
			}

			// ESPService
			if (soaObjects != null) {
				saveSOAObjects(applicationName, soaObjects);
			}

			// Local SR
			localSR.hideEntitiesByApplication(applicationName);
			// Definitions and endpoints are republished only if the snapshot had any; the
			// application's entities were hidden just before.
			if (interfaceDefinitions.length > 0) {
				localSR.publishServiceDefinitionsOfSRType(interfaceDefinitions);
			}
			if (interfaceDefinitionsEndpoints.length > 0) {
				localSR.publishServices(interfaceDefinitionsEndpoints);
			}

		} catch (TechnicalException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			throw new ActionException(e);
		}

	}

}
