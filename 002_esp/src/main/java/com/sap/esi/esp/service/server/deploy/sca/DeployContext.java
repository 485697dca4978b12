/*
 * Carries the inputs of one deploy, update or undeploy event. Actions read the assembly, resolver,
 * names, referenced applications, event ID, ESP service and registry from this single object.
 * Every field is assigned once in the constructor and returned by reference.
 */
package com.sap.esi.esp.service.server.deploy.sca;

import com.sap.engine.interfaces.sca.SCAResolver;
import com.sap.engine.interfaces.sca.assembly.ISCAAssembly;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.service.server.deploy.cfgar.ConsumerGroupsRegistryImpl;

import java.util.Set;

public class DeployContext {

	private final ISCAAssembly assembly;

	private final SCAResolver resolver;

	private final String applicationName;

	/**
	 * SmartConfigPlugin passes null here for undeploy contexts, so undeploy actions must not rely
	 * on getSCName.
	 */
	private final String softwareComponentName;

	/**
	 * The set is stored and returned as given, not copied, so later changes by the caller are
	 * visible through the getter.
	 */
	private final Set<String> referencedApplications;

	/**
	 * The container event code that produced this context, for example 10012 or 10022 for deploy
	 * or update.
	 */
	private final int eventID;

	private final ESPServiceInterface espService;

	private final ConsumerGroupsRegistryImpl cgRegistry;

	public DeployContext(ISCAAssembly assembly, SCAResolver resolver,
			String applicationName, String softwareComponentName,
			Set<String> refApps, int eventID, ESPServiceInterface espService,
			ConsumerGroupsRegistryImpl cgRegistry) {
		this.assembly = assembly;
		this.resolver = resolver;
		this.applicationName = applicationName;
		this.eventID = eventID;
		this.referencedApplications = refApps;
		this.softwareComponentName = softwareComponentName;
		this.espService = espService;
		this.cgRegistry = cgRegistry;
	}

	/**
	 * Returns the consumer groups registry; "service groups" and "consumer groups" refer to the
	 * same object here.
	 */
	public ConsumerGroupsRegistryImpl getServiceGroupsRegistry() {
		return cgRegistry;
	}

	public ESPServiceInterface getESPService() {
		return espService;
	}

	public String getSCName() {
		return softwareComponentName;
	}

	public ISCAAssembly getAssembly() {
		return assembly;
	}

	public SCAResolver getResolver() {
		return resolver;
	}

	public String getAppName() {
		return applicationName;
	}

	public int getEventID() {
		return eventID;
	}

	public Set<String> getReferencedApplications() {
		return referencedApplications;
	}

}
