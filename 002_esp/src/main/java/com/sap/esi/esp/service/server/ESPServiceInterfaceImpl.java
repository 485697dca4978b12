/*
 * Serves as the service-side object that hands out the ESP configuration components. init()
 * creates the local SR publisher, the mass configuration manager with its batch handlers, and the
 * connectivity manager. Most other helpers are built lazily on first request and then reused. The
 * ESB methods read through the connectivity manager and rethrow its TechnicalException as
 * ESBConfigurationException, while the two smart-configuration checks search the single services
 * from the base class for a matching provider or consumer binding. init() must run before the
 * getters that return init-built fields, since those fields are null until then.
 */
package com.sap.esi.esp.service.server;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.ServiceException;
import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;
import com.sap.engine.interfaces.sca.config.exception.ESBConfigurationException;
import com.sap.esi.esp.lib.esb.ConnectivityConfigurationManager;
import com.sap.esi.esp.lib.esb.ws.WSManualConfigurator;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.SOACentralSRPublisher;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAConfigurationRegistry;
import com.sap.esi.esp.lib.mass.SOAEventType;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAReferenceFactory;
import com.sap.esi.esp.lib.mass.SOASmartConfigurator;
import com.sap.esi.esp.lib.mm.config.Destination;
import com.sap.esi.esp.lib.mm.config.WSDeploymentDescriptionReader;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.service.server.deploy.cfgar.ConsumerGroupsRegistryImpl;
import com.sap.esi.esp.service.server.deploy.utils.LongNamesMapping;
import com.sap.esi.esp.service.server.esb.ConnectivityConfigurationManagerImpl;
import com.sap.esi.esp.service.server.esb.WSManualConfigurationGenerator;
import com.sap.esi.esp.service.server.mass.AuthenticationProfileHandler;
import com.sap.esi.esp.service.server.mass.ConfigurationElementHandler;
import com.sap.esi.esp.service.server.mass.ConfigurationScenarioHandler;
import com.sap.esi.esp.service.server.mass.ConsumerGroupHandler;
import com.sap.esi.esp.service.server.mass.DestinationTemplateHandler;
import com.sap.esi.esp.service.server.mass.ProfileHandler;
import com.sap.esi.esp.service.server.mass.PublishRulesHandler;
import com.sap.esi.esp.service.server.mass.ServiceDefinitionHandler;
import com.sap.esi.esp.service.server.mass.UserAccountAssignmentHandler;
import com.sap.esi.esp.service.server.mass.UserAccountHandler;
import com.sap.esi.esp.service.server.query.discovery.resolver.WSTransportSettingsResolverSoa;
import com.sap.esi.esp.service.server.sr.local.SOALocalSRPublisherImpl;
import com.sap.esi.esp.service.server.sr.local.SOAReferenceFactoryImpl;
import com.sap.security.core.server.destinations.api.DestinationService;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.namespace.QName;

import org.xml.sax.EntityResolver;

public class ESPServiceInterfaceImpl extends ESPServiceInterfaceAbstract {
  protected static final Category CONFIGURATION = LOGManipulator.CATEGORY_CONFIGURATION;
  protected static final Location LOCATION = Location.getLocation(ESPServiceInterfaceImpl.class);

  protected RuntimeConfigGeneratorImpl rtConfigGen;
  protected WSManualConfigurator wsManualPlugin;
  protected SOAConfigurationManagerImpl massConfigurationManager;
  protected ConnectivityConfigurationManager esbConfigurationManager;
  protected SOASmartConfigurator smartConfigurator;
  protected SOAReferenceFactory referenceProxyFactory;
  protected ConsumerGroupsRegistryImpl cgReg;
  protected WSDeploymentDescriptionReader wsDeploymentDescriptor;
  /**
   * Mass-configuration flag; it is read and written only through the synchronized accessors
   * further down.
   */
  protected boolean isMassConig = false;

  protected ESPServiceInterfaceImpl(EspServiceFrame serviceFrame, ApplicationServiceContext serviceContext,
          DestinationService destinationService) throws ServiceException {
    super(serviceFrame, serviceContext, destinationService);
  }

  /**
   * localSRPublisher is assigned before super.init(), so it is already set while the base class
   * initializes. Its concrete SOALocalSRPublisherImpl type is what getReferenceInterface later
   * casts to. The ten handlers are registered on the batch manipulator right after the manager is
   * built, so the manager is complete when init returns. The connectivity manager is created last.
   */
  protected synchronized void init() throws TechnicalException {
    localSRPublisher = new SOALocalSRPublisherImpl(this);
    super.init();
    massConfigurationManager = new SOAConfigurationManagerImpl(this);
    massConfigurationManager.getSoaBatchManipulator().registerHandler(new PublishRulesHandler(this));
    massConfigurationManager.getSoaBatchManipulator().registerHandler(new ProfileHandler(this));
    massConfigurationManager.getSoaBatchManipulator().registerHandler(new ConfigurationScenarioHandler(this));
    massConfigurationManager.getSoaBatchManipulator().registerHandler(new ConfigurationElementHandler(this));
    massConfigurationManager.getSoaBatchManipulator().registerHandler(new UserAccountHandler(this));
    massConfigurationManager.getSoaBatchManipulator().registerHandler(new DestinationTemplateHandler(this));
    massConfigurationManager.getSoaBatchManipulator().registerHandler(new ConsumerGroupHandler(this));
    massConfigurationManager.getSoaBatchManipulator().registerHandler(new ServiceDefinitionHandler(this));
    massConfigurationManager.getSoaBatchManipulator().registerHandler(new UserAccountAssignmentHandler(this));
    massConfigurationManager.getSoaBatchManipulator().registerHandler(new AuthenticationProfileHandler(this));
    esbConfigurationManager = new ConnectivityConfigurationManagerImpl(this);
  }

  /**
   * Returns the manager built in init(), or null if init() has not run; the debug trace records
   * the returned object as the exit value.
   */
  public SOAConfigurationManager getSoaConfigurationManager() {
    if (LOCATION.beDebug()) {
      LOCATION.entering("getSoaConfigurationManager");
      LOCATION.exiting(massConfigurationManager);
    }
    return massConfigurationManager;
  }

  /**
   * Debug traces record this entry under the name getESBConfigurationManager, not under this
   * method's name.
   */
  public ConnectivityConfigurationManager getConnectivityConfigurationManager() {
    if (LOCATION.beDebug()) {
      LOCATION.entering("getESBConfigurationManager");
      LOCATION.exiting(esbConfigurationManager);
    }
    return esbConfigurationManager;
  }

  /**
   * The configurator is created on the first call inside a block synchronized on this, so only one
   * instance is created even when first calls race; later calls return the cached one.
   */
  public SOASmartConfigurator getSoaSmartConfigurator() throws TechnicalException {
    synchronized (this) {
      if (smartConfigurator == null) {
        smartConfigurator = new SOASmartConfigurator();
      }
    }
    return smartConfigurator;
  }

  /**
   * Starts the wsil application first, then looks the publisher up by JNDI name in a fresh
   * InitialContext on each call. A failed lookup is rethrown as TechnicalException with the
   * NamingException as its cause.
   */
  public SOACentralSRPublisher getSOACentralSRPublisher() throws TechnicalException {
    // guarantee app started...
    startApplication("sap.com/tc~esi~esp~wsil");
    try {
      InitialContext ctx = new InitialContext();
      return (SOACentralSRPublisher) ctx.lookup("tc~esi~esp~central~sr~app");
    } catch (NamingException namingEx) {
      throw new TechnicalException(namingEx);
    }
  }

  public SOAConfigurationRegistry getSOAConfigurationRegistry() {
    // Created on the first call and kept in cgReg, so later calls return the same registry.
    if (cgReg == null) {
      cgReg = new ConsumerGroupsRegistryImpl(this);
    }
    return cgReg;
  }

  /**
   * Forwards cluster events for a SOA object to the mass configuration manager, so init() must
   * have run.
   */
  protected void updateSOAObjectClusterCall(SOAEventType eventType, SOAObjectId objectId)
          throws ObjectNotExistsException, TechnicalException {
    massConfigurationManager.receiveSOAObjectClusterCall(eventType, objectId);
  }

  public synchronized void setIsMassConfiguration(boolean isMassConfig) {
    isMassConig = isMassConfig;
  }

  public synchronized boolean getIsMassConfiguration() {
    return isMassConig;
  }

  public SOAReferenceFactory getSOAReferenceFactory() throws TechnicalException {
    // Created on the first request and cached, so every later call returns the same factory.
    if (referenceProxyFactory == null) {
      referenceProxyFactory = new SOAReferenceFactoryImpl(this);
    }
    return referenceProxyFactory;
  }

  public WSManualConfigurator getWSManualConfigurator() throws TechnicalException {
    // Built on the first call with this service object, then reused.
    if (wsManualPlugin == null) {
      wsManualPlugin = new WSManualConfigurationGenerator(this);
    }
    return wsManualPlugin;
  }

  public RuntimeConfigGeneratorImpl getRuntimeConfigGenerator() {
    // Lazily created the same way and returned as the concrete generator type.
    if(rtConfigGen == null) {
      rtConfigGen = new RuntimeConfigGeneratorImpl(this);
    }
    return rtConfigGen;
  }
  
  /**
   * Finds the first provider single service (consumers are skipped) whose runtime configuration
   * name equals rtName and whose interface definition name equals ifName. It then looks for a
   * binding whose display name is bdName, returning true when that binding has a profile version
   * id and false when the id is null. If that first matching service has no such binding,
   * ObjectNotExistsException is thrown, so later services with the same names are never checked.
   * If no provider matches, the result is false. rtName and ifName must be non-null, because
   * equals is called on them.
   */
  public boolean isSmartConfigurationEndpoint(String ifName, String rtName, String bdName)
          throws ObjectNotExistsException, TechnicalException {
    List<SingleService> singleServices = getSingleServices();
    for (int i = 0; i < singleServices.size(); i++) {
      SingleService ss = singleServices.get(i);
      if (ss.isConsumer()) {
        continue;
      }
      if ((!rtName.equals(ss.getRtConfigName())) || (!ifName.equals(ss.getIfDefName()))) {
        continue;
      }
      BindingData[] datas = ss.getService().getBindingData();
      for (int j = 0; j < datas.length; j++) {
        BindingData data = datas[j];
        if (data.getDisplayName().equals(bdName)) {
          if (data.getProfileVersionId() != null) {
            return true;
          } else {
            return false;
          }
        }
      }
      // does not have such binding data anymore
      throw new ObjectNotExistsException("no such binding data : " + bdName);
    }
    return false;
  }

  /**
   * Mirrors isSmartConfigurationEndpoint for consumer services (providers are skipped). It returns
   * false instead of throwing when the first matching consumer has no binding named bdName.
   * Example: a matching consumer with bindings "B1" (profile version set) and "B2" (none) gives
   * true for "B1", false for "B2" and false for "B3".
   */
  public boolean isSmartConfigurationLogicalPort(String ifName, String rtName, String bdName)
          throws ObjectNotExistsException, TechnicalException {
    List<SingleService> singleServices = getSingleServices();
    for (int i = 0; i < singleServices.size(); i++) {
      SingleService ss = singleServices.get(i);
      if (!ss.isConsumer()) {
        continue;
      }
      if ((!rtName.equals(ss.getRtConfigName())) || (!ifName.equals(ss.getIfDefName()))) {
        continue;
      }
      BindingData[] datas = ss.getService().getBindingData();
      for (int j = 0; j < datas.length; j++) {
        BindingData data = datas[j];
        if (data.getDisplayName().equals(bdName)) {
          if (data.getProfileVersionId() != null) {
            return true;
          } else {
            return false;
          }
        }
      }
      // does not have such binding data anymore
      return false;
    }
    return false;
  }

  /*************************************************************************************************************/
  /********************************************** begin ESB Methods ********************************************/
  /*************************************************************************************************************/

  public ESBConfigurationObject getConfiguration(String appName, QName composite, String component, String reference,
          String bindingType) throws ESBConfigurationException {
    try {
      // A TechnicalException from the connectivity manager is traced at debug level with its
      // message, then rethrown wrapped as ESBConfigurationException, the checked type of these ESB
      // methods.
      return getConnectivityConfigurationManager().readConfiguration(appName,
              composite, component, reference, bindingType);
    } catch (TechnicalException ex) {
      LOCATION.traceThrowableT(Severity.DEBUG, ex.getMessage(), ex);
      throw new ESBConfigurationException(ex);
    }
  }

  public ApplicationServiceContext getApplicationServiceContext() {
    return serviceContext;
  }

  public QName getReferenceInterface(String appName, QName composite, String component, String reference,
          String bindingType) throws ESBConfigurationException {
    // The cast relies on init() having assigned a SOALocalSRPublisherImpl to the publisher; any
    // other publisher type would raise ClassCastException here.
    return ((SOALocalSRPublisherImpl) getSOALocalSRPublisher()).getReferenceInterface(appName, composite,
            component, reference, bindingType);
  }

  public boolean isConnectivityRegistered(String type) throws ESBConfigurationException {
    try {
      // Uses the same debug trace and ESBConfigurationException wrapping as getConfiguration.
      return getConnectivityConfigurationManager().isConnectivityRegistered(type);
    } catch (TechnicalException ex) {
      LOCATION.traceThrowableT(Severity.DEBUG, ex.getMessage(), ex);
      throw new ESBConfigurationException(ex);
    }
  }

  public String[] getConnectivityTypes() throws ESBConfigurationException {
    try {
      // Returns whatever type names the connectivity manager reports, with the same exception
      // wrapping as above.
      return getConnectivityConfigurationManager().getConnectivityTypes();
    } catch (TechnicalException ex) {
      LOCATION.traceThrowableT(Severity.DEBUG, ex.getMessage(), ex);
      throw new ESBConfigurationException(ex);
    }
  }

  /*************************************************************************************************************/
  /*********************************************** end ESB Methods *********************************************/
  /*************************************************************************************************************/

  public SOASmartConfigurator getCTCTemplateManager() throws TechnicalException {
    // Builds a new configurator on every call, unlike getSoaSmartConfigurator, which caches a
    // single instance.
    return new SOASmartConfigurator();
  }

  public WSDeploymentDescriptionReader getWSDeploymentDescriptorReader() {
    if (wsDeploymentDescriptor == null) {
      // Created on the first call with the service context from the service frame, then reused.
      wsDeploymentDescriptor = new LongNamesMapping(this, serviceFrame.getServiceContext());
    }
    return wsDeploymentDescriptor;
  }

  public EntityResolver getEntityResolverForDestination(Destination destination) {
    // Returns a new resolver bound to the given destination on every call; nothing is cached.
    return new WSTransportSettingsResolverSoa(destination);
  }
}
