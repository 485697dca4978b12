/*
 * Assembles the child actions for a first deployment of configuration archives, in a fixed order:
 * consumer groups, one authentication-profile deployer per file, auth-type initialization of the
 * service references, then the service references themselves. The steps that report deployed
 * configurations are also collected as archives, and the static getApplicationDeployInfo turns
 * their reports into deploy info for the container.
 */
package com.sap.esi.esp.service.server.deploy.cfgar.actions;

import com.sap.engine.services.deploy.container.ApplicationDeployInfo;
import com.sap.engine.services.deploy.container.ContainerDeploymentInfo;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.CompositeAction;
import com.sap.esi.esp.service.server.deploy.cfgar.Archive;
import com.sap.esi.esp.service.server.deploy.cfgar.CFGARReader;
import com.sap.esi.esp.service.server.deploy.cfgar.ConsumerGroupsRegistryImpl;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConfigurationsDeployer extends CompositeAction {

  /**
   * Steps that can report deployed configuration types; the auth-type initializer is not among
   * them.
   */
  private Set<Archive> archives;

  private ContainerDeploymentInfo dInfo;

  public ConfigurationsDeployer(File[] files, ContainerDeploymentInfo _dInfo,
      ConsumerGroupsRegistryImpl cgReg,
      Set<String> refAppNames) throws TechnicalException {
    
    archives = new HashSet<Archive>();
    
    dInfo = _dInfo;

    String appName = dInfo.getApplicationName();

    //service groups should be deployed first, 
    //because they are needed for service references
    List<ConsumerGroup> readedCGs = CFGARReader.readConsumerGroups(cgReg, files, appName);
    ConsumerGroupsDeployer lsProcessor = new ConsumerGroupsDeployer(readedCGs, appName, cgReg, refAppNames);
    addAction(lsProcessor);
    
    archives.add(lsProcessor);

    //authentication profiles should be also deployed first
	//because they are needed also for service references
    for (File f : files) {
    	// A separate deployer per file, all sharing the same configuration manager and referenced
    	// application names.
    	AuthProfileDeployer apProcessor = new AuthProfileDeployer(dInfo, cgReg.getSOAConfigurationManager(), f, refAppNames);
    	addAction(apProcessor);
        
        archives.add(apProcessor);
    }
    
    Set<ServiceReferenceExt> readSrvRefs = CFGARReader.readServiceReferences(cgReg, files, appName);
    
    // Service references may point at groups or profiles of this application or of any referenced
    // one, so the later steps get the union of both names.
    Set<String> thisAndRefAppNames = new HashSet<String>();
    thisAndRefAppNames.addAll(refAppNames);
    thisAndRefAppNames.add(appName);
    
    InitializeAuthTypeAction initAuthTypeAction =
    	new InitializeAuthTypeAction(readSrvRefs, thisAndRefAppNames, cgReg.getSOAConfigurationManager());
    addAction(initAuthTypeAction);
    
    ServiceReferencesDeployer icCreator = new ServiceReferencesDeployer(readSrvRefs, cgReg, appName, thisAndRefAppNames);
    
    addAction(icCreator);
    
    archives.add(icCreator);
  }

  public Set<Archive> getArchives() {
    return archives;
  }

  /**
   * Collects the non-null labels of all archives; the set drops duplicates, so two archives
   * reporting the same label give one component name. When no archive reports a label, null is
   * returned instead of an empty deploy info.
   */
  public static ApplicationDeployInfo getApplicationDeployInfo(Set<Archive> archives) {
    Set<String> deployedElements = new HashSet<String>();
    for (Archive a: archives) {
      String cfgStr = a.configurationsAvailable();
      if (cfgStr != null) {
        deployedElements.add(cfgStr);
      }
    }
    ApplicationDeployInfo adi = null;
    if (deployedElements.size() > 0) {
      adi = new ApplicationDeployInfo();
      adi.setDeployedComponentNames(deployedElements.toArray
          (new String[ deployedElements.size() ]));
    }
    return adi;
  }
}
