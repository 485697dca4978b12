package com.sap.esi.esp.service.server.deploy.ws.actions;

import com.sap.esi.esp.lib.mm.config.ESPServiceListener;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.WSConfigurationImpl;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

/**
 * An action which is used to represent a remove of a single service.
 * 
 */
public class SingleServicesRemover implements Action {

	/* Locator for container log location */
	private static final Location LOCATION = Location.getLocation(SingleServicesRemover.class);

	/* The application name */
	private final String applicationName;

	/* An instance of a configuration impl */
	private final WSConfigurationImpl wsConfiguration;

	/**
	 * Create new instance of single service remover, using the configuration impl associated to espservice and using the
	 * application name.
	 * 
	 * @param wsConfiguration
	 *            the configuration impl to use in this remover.
	 * @param applicationName
	 *            the application name.
	 */
	public SingleServicesRemover(WSConfigurationImpl wsConfiguration, String applicationName) {

		// Holds no state beyond these two values; removal works from the application name alone.
		this.wsConfiguration = wsConfiguration;
		this.applicationName = applicationName;
	}

	/**
	 * Perform the action remove application for the application in the object scope. Errors are only logged.
	 * 
	 * @return boolean if the method has ran successfully.
	 */
	public boolean perform() throws ActionException {

		// The steps run in order and the first failure skips the rest, e.g. a failed database
		// delete means no UNDEPLOYED event is sent.
		try {

			this.wsConfiguration.deleteConfigurationsMemory(this.applicationName);
			this.wsConfiguration.deleteConfigurationsDB(this.applicationName);
			this.wsConfiguration.sendESPServiceEvent(ESPServiceListener.EVENT_TYPE.UNDEPLOYED,
					ESPServiceListener.OBJECT_TYPE.APPLICATION, this.applicationName);

		} catch (TechnicalException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		}

		// Always reports success, since errors above are only logged.
		return true;
	}

	/**
	 * Rolling back remove action. There is nothing to rollback in it's case, so do nothing.
	 */
	public void rollback() throws ActionException {
		// do nothing

	}

}
