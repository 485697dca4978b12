/*
 * Stand-in for the host application server's web-services runtime: the runtime environment (JNDI
 * "wsContext/RuntimeEnvironment"). It keeps the provider protocols registered with it and hands
 * the application events the host fires on to those that are deployment plug-ins, with the
 * configuration contexts of the application's services from the provider container. Not the real
 * library.
 */
package com.sap.engine.services.webservices.espbase.server.runtime;

import com.sap.engine.interfaces.webservices.esp.ConfigurationContext;
import com.sap.engine.interfaces.webservices.esp.ProviderProtocol;
import com.sap.engine.interfaces.webservices.esp.RuntimeEnvironment;
import com.sap.engine.interfaces.webservices.runtime.RuntimeProcessException;
import com.sap.engine.interfaces.webservices.server.WebServicesContainerManipulator;
import com.sap.engine.interfaces.webservices.server.deploy.WSBaseDeploymentInterface;
import com.sap.engine.interfaces.webservices.server.deploy.WSDeploymentException;
import com.sap.engine.interfaces.webservices.server.deploy.WSWarningException;
import com.sap.engine.interfaces.webservices.server.deploy.ws.WebServicesDeploymentInterface;
import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.Service;
import com.sap.engine.services.webservices.espbase.server.StaticConfigurationContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RuntimeProcessingEnvironment implements RuntimeEnvironment {
	private final WebServicesContainerManipulator provider;
	private final WSDLVisualizer wsdlVisualizer = new WSDLVisualizer();
	private final Map<String, ProviderProtocol> protocols = new LinkedHashMap<String, ProviderProtocol>();

	/**
	 * The environment over the provider container whose applications it reports.
	 */
	public RuntimeProcessingEnvironment(WebServicesContainerManipulator provider) {
		this.provider = provider;
	}

	public WSDLVisualizer getWSDLVisualizer() {
		return wsdlVisualizer;
	}

	public synchronized void registerProviderProtocol(ProviderProtocol protocol) throws RuntimeProcessException {
		if (protocols.containsKey(protocol.getProtocolName())) {
			throw new RuntimeProcessException("Protocol " + protocol.getProtocolName() + " is already registered");
		}
		protocols.put(protocol.getProtocolName(), protocol);
	}

	public synchronized void unregisterProviderProtocol(String protocolName) throws RuntimeProcessException {
		if (protocols.remove(protocolName) == null) {
			throw new RuntimeProcessException("Protocol " + protocolName + " is not registered");
		}
	}

	public synchronized List<ProviderProtocol> getProviderProtocols() {
		return new ArrayList<ProviderProtocol>(protocols.values());
	}

	/**
	 * First deployment of an application: every plug-in is told, then all commit; when one refuses,
	 * all roll back and the refusal is thrown. Returns the warnings.
	 */
	public List<String> deployApplication(String applicationName) throws WSDeploymentException {
		return runCommitted(protocol -> {
			if (protocol instanceof WSBaseDeploymentInterface) {
				((WSBaseDeploymentInterface) protocol).onDeploy(applicationName);
			}
			if (protocol instanceof WebServicesDeploymentInterface) {
				WebServicesDeploymentInterface listener = (WebServicesDeploymentInterface) protocol;
				for (Service service : services(applicationName)) {
					listener.onDeploy(applicationName, service.getName(), contexts(applicationName, service));
					listener.onPostDeploy(applicationName, service.getName(), contexts(applicationName, service));
				}
			}
		}, protocol -> {
			if (protocol instanceof WSBaseDeploymentInterface) {
				((WSBaseDeploymentInterface) protocol).onRollbackDeploy(applicationName);
			}
			if (protocol instanceof WebServicesDeploymentInterface) {
				((WebServicesDeploymentInterface) protocol).onRollbackDeploy(applicationName);
			}
		}, protocol -> {
			if (protocol instanceof WSBaseDeploymentInterface) {
				((WSBaseDeploymentInterface) protocol).onCommitDeploy(applicationName);
			}
			if (protocol instanceof WebServicesDeploymentInterface) {
				((WebServicesDeploymentInterface) protocol).onCommitDeploy(applicationName);
			}
		});
	}

	/**
	 * Redeployment of an application, committed or, when a plug-in refuses, rolled back as deploy
	 * is. Returns the warnings.
	 */
	public List<String> updateApplication(String applicationName) throws WSDeploymentException {
		return runCommitted(protocol -> {
			if (protocol instanceof WSBaseDeploymentInterface) {
				((WSBaseDeploymentInterface) protocol).onUpdate(applicationName);
			}
			if (protocol instanceof WebServicesDeploymentInterface) {
				WebServicesDeploymentInterface listener = (WebServicesDeploymentInterface) protocol;
				for (Service service : services(applicationName)) {
					listener.onRuntimeChanges(applicationName, service.getName(), contexts(applicationName, service), 1);
				}
			}
		}, protocol -> {
			if (protocol instanceof WSBaseDeploymentInterface) {
				((WSBaseDeploymentInterface) protocol).onRollbackUpdate(applicationName);
			}
			if (protocol instanceof WebServicesDeploymentInterface) {
				((WebServicesDeploymentInterface) protocol).onRollbackRuntimeChanges(applicationName);
			}
		}, protocol -> {
			if (protocol instanceof WSBaseDeploymentInterface) {
				((WSBaseDeploymentInterface) protocol).onCommitUpdate(applicationName);
			}
			if (protocol instanceof WebServicesDeploymentInterface) {
				((WebServicesDeploymentInterface) protocol).onCommitRuntimeChanges(applicationName);
			}
		});
	}

	/**
	 * Start of an application. Returns the warnings.
	 */
	public List<String> startApplication(String applicationName) throws WSDeploymentException {
		List<String> warnings = new ArrayList<String>();
		runOnAll(protocol -> {
			if (protocol instanceof WebServicesDeploymentInterface) {
				WebServicesDeploymentInterface listener = (WebServicesDeploymentInterface) protocol;
				for (Service service : services(applicationName)) {
					listener.onStart(applicationName, service.getName(), contexts(applicationName, service));
				}
				listener.onCommitStart(applicationName);
			}
			if (protocol instanceof WSBaseDeploymentInterface) {
				((WSBaseDeploymentInterface) protocol).onCommitStart(applicationName);
			}
		}, warnings);
		return warnings;
	}

	/**
	 * Stop of an application. Returns the warnings.
	 */
	public List<String> stopApplication(String applicationName) {
		List<String> warnings = new ArrayList<String>();
		for (ProviderProtocol protocol : getProviderProtocols()) {
			try {
				if (protocol instanceof WSBaseDeploymentInterface) {
					((WSBaseDeploymentInterface) protocol).onStop(applicationName);
				}
				if (protocol instanceof WebServicesDeploymentInterface) {
					((WebServicesDeploymentInterface) protocol).onStop(applicationName);
				}
			} catch (WSWarningException e) {
				warnings.add(e.getMessage());
			}
		}
		return warnings;
	}

	/**
	 * Removal of a stopped application. Returns the warnings.
	 */
	public List<String> removeApplication(String applicationName) {
		List<String> warnings = new ArrayList<String>();
		for (ProviderProtocol protocol : getProviderProtocols()) {
			try {
				if (protocol instanceof WSBaseDeploymentInterface) {
					((WSBaseDeploymentInterface) protocol).onRemove(applicationName);
				}
				if (protocol instanceof WebServicesDeploymentInterface) {
					((WebServicesDeploymentInterface) protocol).onRemove(applicationName);
				}
			} catch (WSWarningException e) {
				warnings.add(e.getMessage());
			}
		}
		return warnings;
	}

	/** What one phase does with one plug-in. */
	private interface PlugInStep {
		void run(ProviderProtocol protocol) throws WSDeploymentException, WSWarningException;
	}

	/**
	 * The step on every plug-in; on a refusal the rollback on every plug-in and the refusal is
	 * thrown, else the commit on every plug-in. Returns the warnings of all.
	 */
	private List<String> runCommitted(PlugInStep step, PlugInStep rollback, PlugInStep commit) throws WSDeploymentException {
		List<String> warnings = new ArrayList<String>();
		try {
			runOnAll(step, warnings);
		} catch (WSDeploymentException e) {
			runOnAll(rollback, warnings);
			throw e;
		}
		runOnAll(commit, warnings);
		return warnings;
	}

	private void runOnAll(PlugInStep step, List<String> warnings) throws WSDeploymentException {
		for (ProviderProtocol protocol : getProviderProtocols()) {
			try {
				step.run(protocol);
			} catch (WSWarningException e) {
				warnings.add(e.getMessage());
			}
		}
	}

	private Service[] services(String applicationName) {
		List<Service> result = new ArrayList<Service>();
		for (Object service : provider.getServices(applicationName)) {
			result.add((Service) service);
		}
		return result.toArray(new Service[result.size()]);
	}

	private static ConfigurationContext[] contexts(String applicationName, Service service) {
		BindingData[] bindingData = service.getServiceData() == null ? null : service.getServiceData().getBindingData();
		if (bindingData == null) {
			return new ConfigurationContext[0];
		}
		ConfigurationContext[] result = new ConfigurationContext[bindingData.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = new StaticConfigurationContext(applicationName, service.getName(), bindingData[i]);
		}
		return result;
	}
}
