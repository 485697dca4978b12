/*
 * Acts as the deploy container for .cfgar configuration archives. It describes itself to the
 * deploy service through a ContainerInfo and turns deploy, update and remove requests into actions
 * on the consumer-groups registry. Deploy and update build a ConfigurationsDeployer or
 * ConfigurationsUpdater and run it through a static ActionsManipulator keyed by application name.
 * That action is committed or rolled back later by the same name from the commit and rollback
 * callbacks, or at once when no ApplicationDeployInfo comes back. Removal runs a chain of remover
 * actions, and rollbacks, removal and prepareStart each start a batch job through the SOA
 * configuration manager. Deploy and update requests whose files include an sca-contribution.xml
 * are skipped; single-file-update and runtime-change callbacks throw, and app-info changes are
 * declined or throw.
 */
package com.sap.esi.esp.service.server.deploy.cfgar;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.services.deploy.container.AdditionalAppInfo;
import com.sap.engine.services.deploy.container.ApplicationDeployInfo;
import com.sap.engine.services.deploy.container.ContainerDeploymentInfo;
import com.sap.engine.services.deploy.container.ContainerInfo;
import com.sap.engine.services.deploy.container.ContainerInterface;
import com.sap.engine.services.deploy.container.DeploymentException;
import com.sap.engine.services.deploy.container.FileUpdateInfo;
import com.sap.engine.services.deploy.container.ProgressListener;
import com.sap.engine.services.deploy.container.ReferenceObjectIntf;
import com.sap.engine.services.deploy.container.WarningException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.ActionsManipulator;
import com.sap.esi.esp.service.server.deploy.CompositeAction;
import com.sap.esi.esp.service.server.deploy.cfgar.actions.AuthProfileRemover;
import com.sap.esi.esp.service.server.deploy.cfgar.actions.ConfigurationsDeployer;
import com.sap.esi.esp.service.server.deploy.cfgar.actions.ConfigurationsUpdater;
import com.sap.esi.esp.service.server.deploy.cfgar.actions.ConsumerGroupsRemover;
import com.sap.esi.esp.service.server.deploy.cfgar.actions.ServiceReferencesRemover;
import com.sap.esi.esp.service.server.deploy.utils.SCExplorerOnDeploy;
import com.sap.esi.esp.service.server.deploy.utils.ServiceUtils;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Besides the ContainerInterface callbacks, it inherits setSCProperties and removeSCProperties
 * from SCExplorerOnDeploy. deploy and makeUpdate set these properties per application, and they
 * are removed on an immediate commit, in rollbackDeploy and in remove.
 */
public class ConfigurationsDeployManager extends SCExplorerOnDeploy implements ContainerInterface {

  /**
   * Logger used for the DEBUG enter and exit traces and for the ERROR traces of caught exceptions.
   */
  private static final Location LOCATION = Location.getLocation(ConfigurationsDeployManager.class);

  /**
   * Message shared by every refused operation, whether it is thrown as a DeploymentException, a
   * WarningException or an IllegalStateException.
   */
  private static final String NSOP =
                "This operation is not supported by ConfigurationContainer.";
  
  /**
   * Static, so one instance is shared by all ConfigurationsDeployManager objects. The action
   * passed to performAction is finished later by commitAction or rollbackAction given only the
   * application name, so the same name must be used for a deploy or update and for its commit or
   * rollback.
   */
  private static final ActionsManipulator actionsManipulator = new ActionsManipulator();
  /**
   * Registry handed to every deploy, update and remover action. It is also the route to the SOA
   * configuration manager whose batch manipulator starts the batch jobs.
   */
  private final ConsumerGroupsRegistryImpl cgReg;
  /**
   * Two spellings of the same marker path are checked because ZipFile.getEntry matches entry names
   * exactly, including case. An archive holding either one makes makeUpdate skip the configuration
   * update.
   */
  private final static String NOT_UPDATE_MARKER1 = "META-INF/no_cfg_update.txt";
  private final static String NOT_UPDATE_MARKER2 = "meta-inf/no_cfg_update.txt";

  /**
   * Built once in the constructor and returned unchanged by getContainerInfo.
   */
  private final ContainerInfo cInfo;
  
  /**
   * Creates the deploy manager
   * @param _cgReg object for general registry purposes.
   */
  public ConfigurationsDeployManager(ConsumerGroupsRegistryImpl _cgReg, String serviceName) {
    super();
    cgReg = _cgReg;
    // Describes the container to the deploy service: not a J2EE container, bound to the .cfgar
    // extension and to the sca-contribution.xml descriptor name, with module name configurations.
    cInfo = new ContainerInfo();
    cInfo.setJ2EEContainer(false);
    cInfo.setFileExtensions(new String[]{".cfgar"});
    // Because this descriptor name is listed, deploy and makeUpdate each check for a file of that
    // name and return null without doing any work when one is present.
    cInfo.setFileNames(new String[]{"META-INF/sca-contribution.xml"});
    cInfo.setName("ConfigurationsContainer");
    cInfo.setModuleName("configurations");
    cInfo.setServiceName(serviceName);
    cInfo.setSupportingLazyStart(true);
    cInfo.setSupportingParallelism(true);
    cInfo.setPriority(76);
    // Registers this instance with the on-deploy explorer as the last step, so cgReg and cInfo are
    // already assigned when it is handed out.
    ServiceUtils.registerOnDeployExplorer(this);
  }
  
  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#getContainerInfo()
   */
  @Override
  public ContainerInfo getContainerInfo() {
    return cInfo;
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#getApplicationName(java.io.File)
   */
  @Override
  public String getApplicationName(File standaloneFile)
      throws DeploymentException {
    throw new DeploymentException(NSOP);
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#deploy(java.io.File[], com.sap.engine.services.deploy.container.ContainerDeploymentInfo, java.util.Properties)
   */
  @Override
  public ApplicationDeployInfo deploy(File[] files,
                                      ContainerDeploymentInfo dInfo, Properties props)
      throws DeploymentException {
	// The application name is the key for the SC properties and for every actionsManipulator call
	// in this method.
	final String appName = dInfo.getApplicationName();

	// A file named sca-contribution.xml ends the call with null before any SC properties are set
	// or any action is created.
	if (checkForSCAContainerDeployment(files, appName)) {
    	return null;
    }

	// If building or performing the deployer throws, this method leaves these properties set;
	// rollbackDeploy and remove are the other places that remove them.
	setSCProperties(appName, props);
	  
    LOCATION.logT(Severity.DEBUG, "Enter ConfigurationsDeployManager.deploy() for application [" + appName + "]");

    ConfigurationsDeployer deployActions;
    try {
      // The deployer gets the archive files, the deployment info, the registry and the vendor/name
      // set of referenced applications. A TechnicalException while building it becomes a
      // DeploymentException.
      deployActions = new ConfigurationsDeployer(files, dInfo, cgReg, getRefAppNames(dInfo));
    } catch (TechnicalException te) {
      throw new DeploymentException("Failed to make update of application " + appName, te);
    }
    
    try {
      // Runs the deploy actions and registers them under appName so commitDeploy or rollbackDeploy
      // can finish them later. A failure is traced at ERROR and rethrown as a DeploymentException
      // with the ActionException as cause.
      actionsManipulator.performAction(appName, deployActions);
    } catch (ActionException ae) {
      LOCATION.traceThrowableT(Severity.ERROR, ae.getMessage(), ae);
      throw new DeploymentException("Failure during deployment of application " + appName, ae);
    }

    // The deploy info is derived from the archives the deployer collected.
    final ApplicationDeployInfo adi = ConfigurationsDeployer.getApplicationDeployInfo(deployActions.getArchives());
    
    // With no deploy info to return, the action is committed here at once and the SC properties
    // removed, instead of waiting for commitDeploy.
    if (adi == null) {
      actionsManipulator.commitAction(dInfo.getApplicationName());
      removeSCProperties(appName);
    }
    LOCATION.logT(Severity.DEBUG, "Exit ConfigurationsDeployManager.deploy() for application [" + appName + "]");
    return adi;
  }

  /**
   * Collects referenced applications as vendor/name strings, taking only references whose target
   * type equals application exactly; a reference with provider vendorX and target appY gives
   * vendorX/appY. Duplicates collapse in the set, and a descriptor with no references gives an
   * empty set.
   */
  private Set<String> getRefAppNames(ContainerDeploymentInfo dInfo)
  {
    Set<String> cgNamespaces = new HashSet<String>();
    final ReferenceObjectIntf[] refObjs = dInfo.getEarDescriptor().getReferences();
    for (ReferenceObjectIntf refObj : refObjs) {
      if (refObj.getReferenceTargetType().equals("application")) {
        String refedAppName = refObj.getReferenceTarget();
        String refedAppVendorName = refObj.getReferenceProviderName();
        cgNamespaces.add(refedAppVendorName + "/" + refedAppName);
      }
    } 
    return cgNamespaces;
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#notifyDeployedComponents(java.lang.String, java.util.Properties)
   */
  @Override
  public void notifyDeployedComponents(String appName, Properties props)
      throws WarningException {
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#prepareDeploy(java.lang.String, com.sap.engine.frame.core.configuration.Configuration)
   */
  @Override
  public void prepareDeploy(String applicationName, Configuration appConfig)
      throws DeploymentException, WarningException {
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#commitDeploy(java.lang.String)
   */
  @Override
  public void commitDeploy(String applicationName) throws WarningException {
    // Finishes the action that deploy registered under this name; SC properties are not touched
    // here.
    actionsManipulator.commitAction(applicationName);
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#rollbackDeploy(java.lang.String)
   */
  @Override
  public void rollbackDeploy(String applicationName) throws WarningException {
    LOCATION.logT(Severity.DEBUG, "Enter ConfigurationsDeployManager.rollbackDeploy() for application [" + applicationName + "]");

    // SC properties are cleared first, so they are gone even when the rollback itself fails.
    removeSCProperties(applicationName);

    try {
      // A failed rollback is reported to the caller as a WarningException with its warnings; the
      // batch job is still started.
      actionsManipulator.rollbackAction(applicationName);
    } catch (ActionException ae) {
      // When getWarnings returns null, the ActionException is dropped and the method goes on to
      // the exit trace as if the rollback had succeeded.
      if (ae.getWarnings() != null) { 
        WarningException we = new WarningException();
        we.setWarnings(ae.getWarnings());
        throw we;
      }
    } finally {
      try {
        // A TechnicalException from starting the job is only traced at ERROR, so it never replaces
        // a WarningException already on its way to the caller.
        cgReg.getSOAConfigurationManager().getSoaBatchManipulator().startBatchJobNow("Deployment aborted for application : " + applicationName, true, null);
      } catch (TechnicalException e) {
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }
    }

    LOCATION.logT(Severity.DEBUG, "Exit ConfigurationsDeployManager.rollbackDeploy() for application [" + applicationName + "]");
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#needUpdate(java.io.File[], com.sap.engine.services.deploy.container.ContainerDeploymentInfo, java.util.Properties)
   */
  @Override
  public boolean needUpdate(File[] archiveFiles,
                            ContainerDeploymentInfo dInfo, Properties props)
      throws DeploymentException, WarningException {
    // Every update request is reported as needing work; the marker scan in makeUpdate decides
    // later whether any configuration action runs.
    return true;
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#needStopOnUpdate(java.io.File[], com.sap.engine.services.deploy.container.ContainerDeploymentInfo, java.util.Properties)
   */
  @Override
  public boolean needStopOnUpdate(File[] archiveFiles,
                                  ContainerDeploymentInfo dInfo, Properties newProperties)
      throws DeploymentException, WarningException {
    // The application is always asked to stop for an update, whatever the archives contain.
    return true;
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#makeUpdate(java.io.File[], com.sap.engine.services.deploy.container.ContainerDeploymentInfo, java.util.Properties)
   */
  @Override
  public ApplicationDeployInfo makeUpdate(File[] files,
                                          ContainerDeploymentInfo dInfo, Properties props)
      throws DeploymentException {
	final String appName = dInfo.getApplicationName();

	// As in deploy, a file named sca-contribution.xml makes the update return null with nothing
	// set or performed.
	if (checkForSCAContainerDeployment(files, appName)) {
      return null;
    }
	
    // Set before the marker scan, so they are also left set when the marker branch returns without
    // running an updater.
    setSCProperties(appName, props);

    LOCATION.logT(Severity.DEBUG, "Enter ConfigurationsDeployManager.makeUpdate() for application " + appName);

    ApplicationDeployInfo adi;

    boolean hasNotUpdateMarker = false;
// Scans the archives in order and stops at the first one holding the no-update marker; continue
// loop skips the break below for archives without it.
loop:
    for (File zipFile : files) {
      ZipFile zip = null;
      try {
        try {
          // Any failure to open a file as a zip, including a file that is not a valid archive,
          // stops the whole update with a DeploymentException. The finally below then finds zip
          // null and closes nothing.
          zip = new ZipFile(zipFile);
        } catch (Exception e) {
          LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
          throw new DeploymentException("Exception has occured during update of application " + appName, e);
        }
        // The upper-case path is looked up first, then the lower-case one; only when both lookups
        // return null is the archive treated as having no marker.
        ZipEntry zipEntry = zip.getEntry(NOT_UPDATE_MARKER1);
        if (zipEntry == null) {
          zipEntry = zip.getEntry(NOT_UPDATE_MARKER2);
          if (zipEntry == null) {
            // The finally block still closes this archive before the loop moves on to the next
            // file.
            continue loop;
          }
        }
        hasNotUpdateMarker = true;
      } finally {
        // Close failures are ignored, so they cannot replace the scan result or an exception
        // already being thrown.
        if (zip != null) {
          try {
            zip.close();
          } catch (IOException ioexc) { }
        }
      }
      // Reached only when the marker was found. With files a, b and c and the marker only in b, a
      // is opened and closed, b sets the flag, and c is never opened.
      break;
    }
    if (hasNotUpdateMarker) {
      // Marker case: no updater is built and nothing is registered with actionsManipulator. The
      // returned info names a single component, configuration entities, without running any
      // configuration action.
      adi = new ApplicationDeployInfo();
      adi.setDeployedComponentNames(new String[]{"configuration entities"});
    } else {
      ConfigurationsUpdater updater;
      try {
        // Built from the same inputs as the deployer in deploy; a TechnicalException during
        // construction becomes a DeploymentException.
        updater = new ConfigurationsUpdater(files, dInfo, cgReg, getRefAppNames(dInfo));
      } catch (TechnicalException te) {
        throw new DeploymentException("Failed to make update of application " + appName, te);
      }
      try {
        actionsManipulator.performAction(appName, updater);
      } catch (ActionException ae) {
        // Unlike deploy, the ActionException is not traced here before it is wrapped.
        throw new DeploymentException("Failed to update application " + appName, ae);
      }        

      adi = ConfigurationsDeployer.getApplicationDeployInfo(updater.getArchives());
        
      // As in deploy, no deploy info means the update is committed at once and the SC properties
      // removed; otherwise the registered action is left for commitUpdate or rollbackUpdate.
      if (adi == null) {
        actionsManipulator.commitAction(appName);
        removeSCProperties(appName);
      }
    }

    LOCATION.logT(Severity.DEBUG, "Exit ConfigurationsDeployManager.makeUpdate() for application [" + appName + "]");

    return adi;
  }  

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#notifyUpdatedComponents(java.lang.String, com.sap.engine.frame.core.configuration.Configuration, java.util.Properties)
   */
  @Override
  public void notifyUpdatedComponents(String applicationName,
                                      Configuration applicationConfig, Properties props)
      throws WarningException {
    // Delegates to notifyDeployedComponents, whose body is empty, so update notifications do
    // nothing.
    notifyDeployedComponents(applicationName, props);
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#prepareUpdate(java.lang.String)
   */
  @Override
  public void prepareUpdate(String applicationName) throws DeploymentException,
                                                           WarningException {
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#commitUpdate(java.lang.String)
   */
  @Override
  public ApplicationDeployInfo commitUpdate(String applicationName) throws WarningException {
    LOCATION.logT(Severity.DEBUG, "Enter ConfigurationsDeployManager.commitUpdate() for application [" + applicationName + "]");

    // Commits the action makeUpdate registered under this name; SC properties are not removed
    // here.
    actionsManipulator.commitAction(applicationName);

    LOCATION.logT(Severity.DEBUG, "Exit ConfigurationsDeployManager.commitUpdate() for application [" + applicationName + "]");

    // Always returns null, so no deploy info is reported at commit time.
    return null;
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#rollbackUpdate(java.lang.String, com.sap.engine.frame.core.configuration.Configuration, java.util.Properties)
   */
  @Override
  public void rollbackUpdate(String applicationName,
                             Configuration applicationConfig, Properties newProperties)
      throws WarningException {
    LOCATION.logT(Severity.DEBUG, "Enter ConfigurationsDeployManager.rollbackUpdate() for application [" + applicationName + "]");

    try {
      // As in rollbackDeploy, a failed rollback is reported to the caller as a WarningException.
      // Here it also carries the cause, its warnings are attached when there are any, and the SC
      // properties are not cleared.
      actionsManipulator.rollbackAction(applicationName);
    } catch (ActionException ae) {
      LOCATION.traceThrowableT(Severity.ERROR, ae.getMessage(), ae);
      final WarningException we = new WarningException("", ae);
      if (ae.getWarnings().size() > 0) {
        we.setWarnings(ae.getWarnings());
      }
      throw we;
    } finally {
      try {
        // Runs in finally, so the batch job is started whether or not the rollback threw. A
        // TechnicalException from it is only traced, and the WarningException, if any, still
        // reaches the caller.
        cgReg.getSOAConfigurationManager().getSoaBatchManipulator().startBatchJobNow("Update aborted for application : " + applicationName, true, null);
      } catch (TechnicalException e) {
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }
    }

    LOCATION.logT(Severity.DEBUG, "Exit ConfigurationsDeployManager.rollbackUpdate() for application [" + applicationName + "]");
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#remove(java.lang.String)
   */
  @Override
  public void remove(String appName) throws DeploymentException,
                                            WarningException {
    
    // SC properties are removed before the remover runs, so they are gone even if undeployment
    // fails.
    removeSCProperties(appName);

    try {
      // The composite runs through performOnUndeploy instead of actionsManipulator, so no action
      // is registered under appName for a later commit or rollback.
      final CompositeAction removeAction = createAppRemoverAction(appName);
      removeAction.performOnUndeploy();
    } catch (ActionException e) {
      throw new DeploymentException("Undeployment of application [" + appName + "] in ConfigurationsContainer has failed.", e);
    } finally {
      try {
        // Started in finally, so it runs after both a successful and a failed removal.
        cgReg.getSOAConfigurationManager().getSoaBatchManipulator()
                     .startBatchJobNow("removing service groups on deploy ", true, null);
      }
      catch (TechnicalException e) {
        // Unlike the rollback callbacks, a failure to start the batch job fails the removal, as a
        // DeploymentException carrying only the message text.
        throw new DeploymentException(e.getMessage());
      }
    }

  }

  /**
   * Builds the undeploy chain for one application. All three removers are constructed before any
   * is linked, so a TechnicalException from any constructor is rethrown as an ActionException and
   * no partial chain is returned.
   */
  private CompositeAction createAppRemoverAction(String appName) throws ActionException {
    final ServiceReferencesRemover icRemover;
    final ConsumerGroupsRemover cgRemover;
    final AuthProfileRemover apRemover;
    try {
      icRemover = new ServiceReferencesRemover(appName, cgReg);
      cgRemover = new ConsumerGroupsRemover(appName, cgReg);
      apRemover = new AuthProfileRemover(appName, cgReg.getSOAConfigurationManager());
    } catch (TechnicalException te) {
      throw new ActionException(te);
    }
    // The consumer-groups remover is added before the auth-profile remover, and the
    // service-references remover is returned as the head of the composite.
    icRemover.addAction(cgRemover);
    icRemover.addAction(apRemover);
    return icRemover;
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#downloadApplicationFiles(java.lang.String, com.sap.engine.frame.core.configuration.Configuration)
   */
  @Override
  public void downloadApplicationFiles(String applicationName,
                                       Configuration applicationConfig) throws DeploymentException,
                                                                               WarningException {
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#prepareStart(java.lang.String, com.sap.engine.frame.core.configuration.Configuration)
   */
  @Override
  public void prepareStart(String appName, Configuration appConfig)
      throws DeploymentException, WarningException {
    try {
      // A TechnicalException while starting the batch job is traced and then fails the start as a
      // DeploymentException holding only its message, without the original cause.
      cgReg.getSOAConfigurationManager().getSoaBatchManipulator().startBatchJobNow("updating service groups on start of the application ", true, null);
    } catch (TechnicalException e) {
      LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      throw new DeploymentException(e.getMessage());
    }
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#commitStart(java.lang.String)
   */
  @Override
  public void commitStart(String appName) {
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#rollbackStart(java.lang.String)
   */
  @Override
  public void rollbackStart(String applicationName) throws WarningException {
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#prepareStop(java.lang.String, com.sap.engine.frame.core.configuration.Configuration)
   */
  @Override
  public void prepareStop(String appName, Configuration appConfig)
      throws DeploymentException, WarningException {
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#commitStop(java.lang.String)
   */
  @Override
  public void commitStop(String applicationName) throws WarningException {
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#rollbackStop(java.lang.String)
   */
  @Override
  public void rollbackStop(String applicationName) throws WarningException {
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#notifyRuntimeChanges(java.lang.String, com.sap.engine.frame.core.configuration.Configuration)
   */
  @Override
  public void notifyRuntimeChanges(String applicationName,
                                   Configuration appConfig) throws WarningException {
    // The runtime-change callbacks throw the unchecked IllegalStateException, while the
    // single-file-update and app-info callbacks throw a WarningException or DeploymentException.
    throw new IllegalStateException(NSOP);
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#prepareRuntimeChanges(java.lang.String)
   */
  @Override
  public void prepareRuntimeChanges(String applicationName)
      throws DeploymentException, WarningException {
    throw new IllegalStateException(NSOP);
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#commitRuntimeChanges(java.lang.String)
   */
  @Override
  public ApplicationDeployInfo commitRuntimeChanges(String applicationName)
      throws WarningException {
    throw new IllegalStateException(NSOP);
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#rollbackRuntimeChanges(java.lang.String)
   */
  @Override
  public void rollbackRuntimeChanges(String applicationName)
      throws WarningException {
    throw new IllegalStateException(NSOP);
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#getClientJar(java.lang.String)
   */
  @Override
  public File[] getClientJar(String applicationName) {
    // Returns an empty array, not null, so callers can iterate the result without a null check.
    return new File[0];
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#addProgressListener(com.sap.engine.services.deploy.container.ProgressListener)
   */
  @Override
  public void addProgressListener(ProgressListener listener) {
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#removeProgressListener(com.sap.engine.services.deploy.container.ProgressListener)
   */
  @Override
  public void removeProgressListener(ProgressListener listener) {
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#needStopOnSingleFileUpdate(com.sap.engine.services.deploy.container.FileUpdateInfo[], com.sap.engine.services.deploy.container.ContainerDeploymentInfo, java.util.Properties)
   */
  @Override
  public boolean needStopOnSingleFileUpdate(FileUpdateInfo[] files,
                                            ContainerDeploymentInfo dInfo, Properties newProperties)
      throws DeploymentException, WarningException {
    throw new WarningException(NSOP);
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#makeSingleFileUpdate(com.sap.engine.services.deploy.container.FileUpdateInfo[], com.sap.engine.services.deploy.container.ContainerDeploymentInfo, java.util.Properties)
   */
  @Override
  public ApplicationDeployInfo makeSingleFileUpdate(FileUpdateInfo[] files,
                                                    ContainerDeploymentInfo dInfo, Properties props)
      throws DeploymentException {
    throw new DeploymentException(NSOP);
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#notifySingleFileUpdate(java.lang.String, com.sap.engine.frame.core.configuration.Configuration, java.util.Properties)
   */
  @Override
  public void notifySingleFileUpdate(String applicationName,
                                     Configuration config, Properties props)
      throws WarningException {
    throw new WarningException(NSOP);
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#prepareSingleFileUpdate(java.lang.String)
   */
  @Override
  public void prepareSingleFileUpdate(String applicationName)
      throws DeploymentException, WarningException {
    throw new WarningException(NSOP);
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#commitSingleFileUpdate(java.lang.String)
   */
  @Override
  public ApplicationDeployInfo commitSingleFileUpdate(String applicationName)
      throws WarningException {
    throw new WarningException(NSOP);
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#rollbackSingleFileUpdate(java.lang.String, com.sap.engine.frame.core.configuration.Configuration)
   */
  @Override
  public void rollbackSingleFileUpdate(String applicationName,
                                       Configuration config) throws WarningException {
    throw new WarningException(NSOP);
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#applicationStatusChanged(java.lang.String, byte)
   */
  @Override
  public void applicationStatusChanged(String applicationName, byte status) {
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#getResourcesForTempLoader(java.lang.String)
   */
  @Override
  public String[] getResourcesForTempLoader(String applicationName)
      throws DeploymentException {
    // Like the runtime-change callbacks, this throws IllegalStateException rather than its
    // declared DeploymentException.
    throw new IllegalStateException(NSOP);
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#acceptedAppInfoChange(java.lang.String, com.sap.engine.services.deploy.container.AdditionalAppInfo)
   */
  @Override
  public boolean acceptedAppInfoChange(String appName,
                                       AdditionalAppInfo addAppInfo) throws DeploymentException
  {
    // App-info changes are declined here, and needStopOnAppInfoChanged also answers false; the
    // change, commit, rollback and notify callbacks that follow all throw a WarningException.
    return false;
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#needStopOnAppInfoChanged(java.lang.String, com.sap.engine.services.deploy.container.AdditionalAppInfo)
   */
  @Override
  public boolean needStopOnAppInfoChanged(String appName,
                                          AdditionalAppInfo addAppInfo)
  {
    return false;
  }

  /* (non-Javadoc)
   * @see com.sap.engine.services.deploy.container.ContainerInterface#makeAppInfoChange(java.lang.String, com.sap.engine.services.deploy.container.AdditionalAppInfo, com.sap.engine.frame.core.configuration.Configuration)
   */
  @Override
  public void makeAppInfoChange(String appName, AdditionalAppInfo addAppInfo,
                                Configuration configuration) throws WarningException,
                                                                    DeploymentException
  {
    throw new WarningException(NSOP);
  }

  @Override
  public void appInfoChangedCommit(String appName) throws WarningException
  {
    throw new WarningException(NSOP);    
  }

  @Override
  public void appInfoChangedRollback(String appName) throws WarningException
  {
    throw new WarningException(NSOP);
  }

  @Override
  public void notifyAppInfoChanged(String appName) throws WarningException
  {
    throw new WarningException(NSOP);
  }
  
  /* (non-Javadoc)
   * Checks whether one of the files is an SCA contribution descriptor,
   * in which case deployment of the cfgar is skipped.
   */
  private final static String SCA_CONTRIBUTION_PATH = "META-INF/sca-contribution.xml";
  private final static String SCA_CONTRIBUTION = "sca-contribution.xml";
  /**
   * Only the last path element returned by File.getName is compared, exactly and case-sensitively.
   * The first match ends the loop, and an empty array yields false.
   */
  private boolean checkForSCAContainerDeployment(File[] files, String appName) throws DeploymentException {
	  boolean found = false;
      for (File file : files) {
    	if (file.getName().equals(SCA_CONTRIBUTION)) {
    		found = true;
    		break;
    	}
      }
      return found;
  }  
}
