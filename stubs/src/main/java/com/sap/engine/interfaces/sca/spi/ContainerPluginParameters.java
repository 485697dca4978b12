/*
 * Stand-in for the host server's SCA container: what it tells a plug-in about one deploy event
 * of an SCA application. Not the real library.
 */
package com.sap.engine.interfaces.sca.spi;

import com.sap.engine.interfaces.sca.SCAResolver;
import com.sap.engine.interfaces.sca.assembly.ISCAAssembly;
import com.sap.engine.services.deploy.container.ReferenceObjectIntf;

import java.util.Properties;

public class ContainerPluginParameters {
	private final int eventID;
	private final String applicationName;
	private final Properties applicationProperties;
	private final ISCAAssembly assembly;
	private final SCAResolver resolver;
	private final ReferenceObjectIntf[] applicationReferences;

	public ContainerPluginParameters(int eventID, String applicationName, Properties applicationProperties,
			ISCAAssembly assembly, SCAResolver resolver, ReferenceObjectIntf[] applicationReferences) {
		this.eventID = eventID;
		this.applicationName = applicationName;
		this.applicationProperties = applicationProperties;
		this.assembly = assembly;
		this.resolver = resolver;
		this.applicationReferences = applicationReferences;
	}

	public int getEventID() {
		return eventID;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public Properties getApplicationProperties() {
		return applicationProperties;
	}

	public ISCAAssembly getAssembly() {
		return assembly;
	}

	public SCAResolver getResolver() {
		return resolver;
	}

	public ReferenceObjectIntf[] getApplicationReferences() {
		return applicationReferences;
	}
}
