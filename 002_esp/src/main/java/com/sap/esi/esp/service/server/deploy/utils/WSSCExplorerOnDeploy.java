package com.sap.esi.esp.service.server.deploy.utils;

import com.sap.engine.interfaces.webservices.server.WebServicesContainerManipulator;

/**
 * Implementation of an component explorer which is able to recover some
 * properties about the component provided by the web services container.
 */
public class WSSCExplorerOnDeploy implements ISCExplorerOnDeploy {
	/**
	 * Reference to the WebServicesContainerManipulator.
	 */
	private WebServicesContainerManipulator ws = null;

	/**
	 * Constructs an instance of the WSSCExplorerOnDeploy.
	 * @param wsManipulator the WebServicesContainerManipulator
	 * to be used for getting component information.
	 */
	public WSSCExplorerOnDeploy(WebServicesContainerManipulator wsManipulator) {
		// wsManipulator must not be null; both getters call it without checking.
		ws = wsManipulator;
	}

	/**
	 * Returns the name of the service component in which the
	 * application <code>applicationName</code> is assembled.
	 *
	 * @param applicationName the name of the application
	 * @return the name of the service component in which the application is assembled
	 */
	public String getSCName(String applicationName) {
		// A null result is passed on unchanged, and ServiceUtils then treats this explorer as
		// having no answer.
		return ws.getSCAName(applicationName);
	}

	/**
	 * Returns the vendor of the service component in which the application
	 * <code>applicationName</code> is assembled.
	 *
	 * @param applicationName the name of the application
	 * @return the vendor of the service component in which the application is assembled
	 */
	public String getSCVendor(String applicationName) {
		return ws.getSCAVendor(applicationName);
	}

}
