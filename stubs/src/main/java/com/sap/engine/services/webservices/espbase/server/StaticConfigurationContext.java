/*
 * Stand-in for the host application server's web-services runtime: the static configuration of one
 * binding of a deployed service, handed to deployment plug-ins. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.server;

import com.sap.engine.interfaces.webservices.esp.ConfigurationContext;
import com.sap.engine.services.webservices.espbase.configuration.BindingData;

public class StaticConfigurationContext implements ConfigurationContext {
	private final String targetApplicationName;
	private final String webServiceName;
	private final BindingData rtConfiguration;

	public StaticConfigurationContext(String targetApplicationName, String webServiceName, BindingData rtConfiguration) {
		this.targetApplicationName = targetApplicationName;
		this.webServiceName = webServiceName;
		this.rtConfiguration = rtConfiguration;
	}

	public String getTargetApplicationName() {
		return targetApplicationName;
	}

	public String getWebServiceName() {
		return webServiceName;
	}

	public BindingData getRTConfiguration() {
		return rtConfiguration;
	}
}
