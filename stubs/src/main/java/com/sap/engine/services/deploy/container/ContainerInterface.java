/*
 * Stand-in for the host server's deploy service: the container interface a service registers to
 * receive the archives of its kind (deploy, update, remove, start, stop with their commit and
 * rollback phases). Not the real library.
 */
package com.sap.engine.services.deploy.container;

import com.sap.engine.frame.core.configuration.Configuration;

import java.io.File;
import java.util.Properties;

public interface ContainerInterface {

	ContainerInfo getContainerInfo();

	String getApplicationName(File standaloneFile) throws DeploymentException;

	ApplicationDeployInfo deploy(File[] files, ContainerDeploymentInfo dInfo, Properties props) throws DeploymentException;

	void notifyDeployedComponents(String appName, Properties props) throws WarningException;

	void prepareDeploy(String applicationName, Configuration appConfig) throws DeploymentException, WarningException;

	void commitDeploy(String applicationName) throws WarningException;

	void rollbackDeploy(String applicationName) throws WarningException;

	boolean needUpdate(File[] archiveFiles, ContainerDeploymentInfo dInfo, Properties props) throws DeploymentException, WarningException;

	boolean needStopOnUpdate(File[] archiveFiles, ContainerDeploymentInfo dInfo, Properties newProperties) throws DeploymentException, WarningException;

	ApplicationDeployInfo makeUpdate(File[] files, ContainerDeploymentInfo dInfo, Properties props) throws DeploymentException;

	void notifyUpdatedComponents(String applicationName, Configuration applicationConfig, Properties props) throws WarningException;

	void prepareUpdate(String applicationName) throws DeploymentException, WarningException;

	ApplicationDeployInfo commitUpdate(String applicationName) throws WarningException;

	void rollbackUpdate(String applicationName, Configuration applicationConfig, Properties newProperties) throws WarningException;

	void remove(String appName) throws DeploymentException, WarningException;

	void downloadApplicationFiles(String applicationName, Configuration applicationConfig) throws DeploymentException, WarningException;

	void prepareStart(String appName, Configuration appConfig) throws DeploymentException, WarningException;

	void commitStart(String appName);

	void rollbackStart(String applicationName) throws WarningException;

	void prepareStop(String appName, Configuration appConfig) throws DeploymentException, WarningException;

	void commitStop(String applicationName) throws WarningException;

	void rollbackStop(String applicationName) throws WarningException;

	void notifyRuntimeChanges(String applicationName, Configuration appConfig) throws WarningException;

	void prepareRuntimeChanges(String applicationName) throws DeploymentException, WarningException;

	ApplicationDeployInfo commitRuntimeChanges(String applicationName) throws WarningException;

	void rollbackRuntimeChanges(String applicationName) throws WarningException;

	File[] getClientJar(String applicationName);

	void addProgressListener(ProgressListener listener);

	void removeProgressListener(ProgressListener listener);

	boolean needStopOnSingleFileUpdate(FileUpdateInfo[] files, ContainerDeploymentInfo dInfo, Properties newProperties) throws DeploymentException, WarningException;

	ApplicationDeployInfo makeSingleFileUpdate(FileUpdateInfo[] files, ContainerDeploymentInfo dInfo, Properties props) throws DeploymentException;

	void notifySingleFileUpdate(String applicationName, Configuration config, Properties props) throws WarningException;

	void prepareSingleFileUpdate(String applicationName) throws DeploymentException, WarningException;

	ApplicationDeployInfo commitSingleFileUpdate(String applicationName) throws WarningException;

	void rollbackSingleFileUpdate(String applicationName, Configuration config) throws WarningException;

	void applicationStatusChanged(String applicationName, byte status);

	String[] getResourcesForTempLoader(String applicationName) throws DeploymentException;

	boolean acceptedAppInfoChange(String appName, AdditionalAppInfo addAppInfo) throws DeploymentException;

	boolean needStopOnAppInfoChanged(String appName, AdditionalAppInfo addAppInfo);

	void makeAppInfoChange(String appName, AdditionalAppInfo addAppInfo, Configuration configuration) throws WarningException, DeploymentException;

	void appInfoChangedCommit(String appName) throws WarningException;

	void appInfoChangedRollback(String appName) throws WarningException;

	void notifyAppInfoChanged(String appName) throws WarningException;
}
