package com.sap.esi.esp.service.server.deploy.ws.actions;

import com.sap.esi.esp.lib.mm.config.ESPServiceListener;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.service.server.WSConfigurationImpl;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;

/**
 * An action which is used to represent a deployment of a single service.
 * 
 */
public class SingleServicesDeployer implements Action {

	/* Locator for container log location */
	private static final Location LOCATION = Location.getLocation(SingleServicesDeployer.class);

	/* The application name */
	private final String applicationName;

	/* An instance of a configuration impl */
	private final WSConfigurationImpl wsConfiguration;

	/**
	 * Create new instance of single service deployer, using the configuration impl associated to espservice and using the
	 * application name.
	 * 
	 * @param wsConfiguration
	 *            the configuration impl to use in this deployer.
	 * @param applicationName
	 *            the application name.
	 */
	public SingleServicesDeployer(WSConfigurationImpl wsConfiguration, String applicationName) {

		// Holds no state beyond these two values; rollback works from the application name alone.
		this.applicationName = applicationName;
		this.wsConfiguration = wsConfiguration;
	}

	/**
	 * Perform the action deploy application for the application in the object scope.
	 * 
	 * @return boolean if the method has ran successfully.
	 */
	public boolean perform() throws ActionException {

		// create the configurations in ESPlugin
		ArrayList<SingleService> oldConfigurations = new ArrayList<SingleService>(); // should be empty
		// Both passes below append to the same two lists, so newConfigurations ends up holding the
		// results of both.
		ArrayList<SingleService> newConfigurations = new ArrayList<SingleService>();

		try {

			this.wsConfiguration.createConfigurations(false, this.applicationName, oldConfigurations, newConfigurations);
			this.wsConfiguration.createConfigurations(true, this.applicationName, oldConfigurations, newConfigurations);

			// The application is stored only if at least one configuration was created.
			if (newConfigurations.size() > 0) {
				this.wsConfiguration.storeApplication(this.applicationName, newConfigurations);
			}

		} catch (TechnicalException e) {
			// Creation or storing errors are only logged; deploy still goes on and sends the
			// DEPLOYED event.
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		}

		try {
			// A failing event is the only error that makes this action fail.
			this.wsConfiguration.sendESPServiceEvent(ESPServiceListener.EVENT_TYPE.DEPLOYED,
					ESPServiceListener.OBJECT_TYPE.APPLICATION, this.applicationName);
			return true;
		} catch (TechnicalException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			throw new ActionException(e);
		}
	}

	/**
	 * Rolling back the action deploy for application from the scope of the current object.
	 */
	public void rollback() throws ActionException {

		if (LOCATION.beDebug()) {
			LOCATION.debugT("Rollback Deploy for application " + this.applicationName);
		}

		try {
			// Memory, then database, then the UNDEPLOYED event; the first failure skips the
			// remaining steps.
			this.wsConfiguration.deleteConfigurationsMemory(this.applicationName);
			this.wsConfiguration.deleteConfigurationsDB(this.applicationName); // delete configuration from database
			this.wsConfiguration.sendESPServiceEvent(ESPServiceListener.EVENT_TYPE.UNDEPLOYED,
					ESPServiceListener.OBJECT_TYPE.APPLICATION, this.applicationName);

		} catch (TechnicalException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			throw new ActionException(e);
		}

	}

}
