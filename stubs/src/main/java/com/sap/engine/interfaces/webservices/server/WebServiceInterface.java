/*
 * Stand-in for the host application server's web-services container: the interface it provides
 * under "webservices", with one container for the consumer side and one for the provider side.
 * Not the real library.
 */
package com.sap.engine.interfaces.webservices.server;

public class WebServiceInterface {
	private final WebServicesContainerManipulator consumer = new WebServicesContainerManipulator();
	private final WebServicesContainerManipulator provider = new WebServicesContainerManipulator();

	public WebServicesContainerManipulator getWebServicesContainerManipulator(boolean consumer) {
		return consumer ? this.consumer : this.provider;
	}
}
