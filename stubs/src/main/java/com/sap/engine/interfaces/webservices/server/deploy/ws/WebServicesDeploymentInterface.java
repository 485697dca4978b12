/*
 * Stand-in for the host application server's web-services deployment API: the per-service events
 * of an application (deploy, start, runtime changes with the configuration contexts of its
 * bindings) and their commit and rollback. Not the real library.
 */
package com.sap.engine.interfaces.webservices.server.deploy.ws;

import com.sap.engine.interfaces.webservices.esp.ConfigurationContext;
import com.sap.engine.interfaces.webservices.server.deploy.WSDeploymentException;
import com.sap.engine.interfaces.webservices.server.deploy.WSWarningException;

public interface WebServicesDeploymentInterface {

	public String getListenerId();

	public void onDeploy(String applicationName, String serviceName, ConfigurationContext[] contexts)
			throws WSDeploymentException, WSWarningException;

	public void onPostDeploy(String applicationName, String serviceName, ConfigurationContext[] contexts)
			throws WSDeploymentException, WSWarningException;

	public void onCommitDeploy(String applicationName) throws WSWarningException;

	public void onRollbackDeploy(String applicationName) throws WSWarningException;

	public void onStart(String applicationName, String serviceName, ConfigurationContext[] contexts)
			throws WSDeploymentException, WSWarningException;

	public void onCommitStart(String applicationName) throws WSWarningException;

	public void onRollbackStart(String applicationName) throws WSWarningException;

	/**
	 * updateMode: 0 and 1 bindings created or changed, 2 bindings removed.
	 */
	public void onRuntimeChanges(String applicationName, String serviceName, ConfigurationContext[] contexts, int updateMode)
			throws WSDeploymentException, WSWarningException;

	public void onCommitRuntimeChanges(String applicationName) throws WSWarningException;

	public void onRollbackRuntimeChanges(String applicationName) throws WSWarningException;

	public void onStop(String applicationName) throws WSWarningException;

	public void onRemove(String applicationName) throws WSWarningException;
}
