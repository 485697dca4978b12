/*
 * Stand-in for the host application server's web-services deployment API: the application events
 * (deploy, update, their commit and rollback, start, stop, remove) a registered provider protocol
 * is told of. Not the real library.
 */
package com.sap.engine.interfaces.webservices.server.deploy;

public interface WSBaseDeploymentInterface {

	public void onDeploy(String applicationName) throws WSDeploymentException, WSWarningException;

	public void onUpdate(String applicationName) throws WSDeploymentException, WSWarningException;

	public void onCommitDeploy(String applicationName) throws WSWarningException;

	public void onCommitUpdate(String applicationName) throws WSWarningException;

	public void onRollbackDeploy(String applicationName) throws WSWarningException;

	public void onRollbackUpdate(String applicationName) throws WSWarningException;

	public void onRemove(String applicationName) throws WSWarningException;

	public void onCommitStart(String applicationName) throws WSWarningException;

	public void onStop(String applicationName) throws WSWarningException;
}
