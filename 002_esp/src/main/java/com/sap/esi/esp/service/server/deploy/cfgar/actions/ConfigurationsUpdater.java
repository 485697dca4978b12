/*
 * Assembles the child actions for updating an application's configuration archives: authentication
 * profiles first, then consumer groups, then auth-type initialization of the service references
 * read from the files, and finally the service reference update. Each step that reports changed
 * configurations is also kept as an archive, exposed by getArchives.
 */
package com.sap.esi.esp.service.server.deploy.cfgar.actions;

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

public class ConfigurationsUpdater extends CompositeAction {

  private Set<Archive> archives;
  
  private File[] zipFiles;

  public ConfigurationsUpdater(File[] files, ContainerDeploymentInfo dInfo, ConsumerGroupsRegistryImpl cgReg,
      Set<String> refAppNames) throws TechnicalException {
	  
    archives = new HashSet<Archive>();
    
    zipFiles = files;

    // The profile updater scans all files in its constructor, so an invalid profile XML fails here
    // with a TechnicalException before the other readers run.
    AuthProfileUpdater apUpdater = new AuthProfileUpdater(dInfo, cgReg.getSOAConfigurationManager(), zipFiles, refAppNames);
    addAction(apUpdater);
    
    archives.add(apUpdater);
    
    String appName = dInfo.getApplicationName();
    
    List<ConsumerGroup> readCGs =  CFGARReader.readConsumerGroups(cgReg, zipFiles, appName);
    
    ConsumerGroupsUpdater cgUpdater = new ConsumerGroupsUpdater(readCGs, cgReg, appName, refAppNames);
    addAction(cgUpdater);
    
    archives.add(cgUpdater);
    
    Set<ServiceReferenceExt> readSrvRefs = CFGARReader.readServiceReferences(cgReg, zipFiles, appName);
    
    // Union of the referenced and own application names, used to resolve the profiles and groups
    // that service references point to.
    Set<String> thisAndRefAppNames = new HashSet<String>();
    thisAndRefAppNames.addAll(refAppNames);
    thisAndRefAppNames.add(appName);
    
    InitializeAuthTypeAction initAuthTypeAction =
    	new InitializeAuthTypeAction(readSrvRefs, thisAndRefAppNames, cgReg.getSOAConfigurationManager());
    addAction(initAuthTypeAction);
    
    // The reference updater receives the initialization action itself rather than readSrvRefs.
    ServiceReferencesUpdaterCFGAR srvRefUpdater = new ServiceReferencesUpdaterCFGAR(initAuthTypeAction, cgReg, appName, thisAndRefAppNames);

    addAction(srvRefUpdater);
    
    archives.add(srvRefUpdater);
  }

  public Set<Archive> getArchives() {
    return archives;
  }
}
