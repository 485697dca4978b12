package com.sap.esi.esp.service.server;
import com.sap.engine.interfaces.security.SecurityContextObject;
import com.sap.engine.services.webservices.espbase.espsrv.ESPServiceProxy;
import com.sap.engine.services.webservices.espbase.espsrv.ESPTechnicalException;
import com.sap.esi.esp.esregistry.types.ServiceDefinitionsList;
import com.sap.esi.esp.esregistry.types.TechnicalSearchAttributes;
import com.sap.esi.esp.interfaces.server.WSConfigurationInterface;
import com.sap.esi.esp.lib.ctc.CTCUtils;
import com.sap.esi.esp.lib.mass.SOALocalSRPublisher;
import com.sap.esi.esp.lib.mm.config.ConfigurationRoot;
import com.sap.esi.esp.lib.mm.config.LogicalPortInfo;
import com.sap.esi.esp.lib.mm.config.SRConfigurationManager;
import com.sap.esi.esp.lib.mm.config.ShellConfigurationManager;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.SRTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.service.server.sr.local.SOALocalSRPublisherImpl;
import com.sap.esi.uddi.sr.ClassificationFactory;
import com.sap.esi.uddi.sr.api.types.Classifications;
import com.sap.esi.uddi.sr.api.types.ServiceDefinition;
import com.sap.security.api.IAuthentication;
import com.sap.security.api.IUser;
import com.sap.security.api.UMException;
import com.sap.security.api.UMFactory;
import com.sap.security.api.permissions.ActionPermission;
import com.sap.tc.logging.Location;
import java.security.AccessControlException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import javax.xml.namespace.QName;

public abstract class WSConfigurationImpl extends WSConfigManagerImpl implements WSConfigurationInterface, ShellConfigurationManager,
                                                                                                                    SRConfigurationManager, ESPServiceProxy, CTCUtils
{

  /**
   * Name of the binding data property that lists the service groups of a consumer application.
   */
  protected static final QName SG_PROPERY_NAME = new QName("http://www.sap.com/webas/2007/03/esoa/config/system", "ServiceGroup");// $JL-CONST

  protected static final Location LOCATION = Location.getLocation(WSConfigurationImpl.class);// $JL-CONST

  protected ConfigurationRoot consumerSet;

  public ConfigurationRoot    providerSet;

  public LogicalPortInfo[] getLogicalPorts(String ifdefName) throws ObjectNotExistsException, TechnicalException
  {
    // Logical ports are read from the consumer side and from the first runtime configuration only;
    // an interface without runtime configurations is reported as not existing.
    InterfaceDefinition interfaceDefinition = getInterfaceDefinition(true,ifdefName);
    RuntimeConfiguration[] rtConfigs = interfaceDefinition.getRuntimeConfigurations();
    if (rtConfigs.length == 0)
    {
      throw new ObjectNotExistsException("Runtime Configuration for Proxy Definition : " + ifdefName);
    }
    BindingData[] logicalPorts = rtConfigs[0].getServiceData().getBindingData();
    LogicalPortInfo[] logicalPortInfo = new LogicalPortInfo[logicalPorts.length];
    for (int i = 0; i < logicalPorts.length; i++)
    {
      // Each port is looked up again by its display name.
      logicalPortInfo[i] = getLogicalPort(ifdefName, logicalPorts[i].getDisplayName());
    }
    return logicalPortInfo;
  }

  public String getInterfaceId(String bindingUri) throws ESPTechnicalException
  {
    if (LOCATION.beDebug())
    {
      LOCATION.entering(bindingUri);
    }

    if (bindingUri == null)
    {
      throw new NullPointerException("parameter could not be null");
    }
    if (!bindingUri.startsWith("/sapws/"))
    {
      throw new ESPTechnicalException("The provided binding uri is not created with the esp api (probably it came from the deploy) : " + bindingUri);
    }

    // The interface id is the segment between "/sapws/" and the next slash: "/sapws/abc/port1"
    // gives "abc". "/sapws/abc" has no second slash and is rejected.
    int fromIndex = "/sapws/".length();
    int toIndex = bindingUri.indexOf("/", fromIndex);
    if (toIndex == -1)
    {
      throw new ESPTechnicalException("The provided binding uri is with unknown format (probably it came from the deploy) : " + bindingUri);
    }
    String interfaceId = bindingUri.substring(fromIndex, toIndex);
    if (LOCATION.beDebug())
    {
      LOCATION.debugT("result = " + interfaceId);
    }
    return interfaceId;
  }

  public boolean chechPermissionOfLoggedInUser(Permission permission) throws TechnicalException
  {

    boolean result = false;
    IAuthentication authenticator = UMFactory.getAuthenticator();
    IUser loggedInuser = authenticator.getLoggedInUser();
    if (loggedInuser != null)
    {
      // Only an ActionPermission can yield true; any other permission type, or no logged-in user,
      // yields false.
      if (permission instanceof ActionPermission)
      {
        result = loggedInuser.hasPermission(permission);
      }
    } else
    {
      result = false;
    }

    return result;
  }

  public void checkSecurity(Permission permission) throws AccessControlException
  {

    SecurityContextObject sco = (SecurityContextObject) ESPServiceInterfaceImpl.threadSystem.getThreadContext().getContextObject("security");// $JL-EXC_FRAMEWORK

    String userName = sco.getSession().getPrincipal().getName();

    IUser user = null;
    try
    {
      user = UMFactory.getUserFactory().getUserByLogonID(userName);
    } catch (UMException e)
    {
      // User store failures are reported as an access denial.
      throw new AccessControlException(e.getMessage());
    }
    if (user != null)
    {
      // Permissions that are not ActionPermission are not checked, and the method returns normally
      // for them.
      if (permission instanceof ActionPermission)
      {
        user.checkPermission(permission);
      }
    } else
    {
      throw new AccessControlException("User " + userName + " does not have permission " + permission.getClass().getName() + " with parameters " + permission.toString());
    }

  }

  public boolean checkBindingDataConfigurationType(com.sap.engine.services.webservices.espbase.configuration.BindingData bdata, int configTypeValue)
  {
    return bdata.getConfigurationType() == configTypeValue;
  }

  public RuntimeConfiguration[] getRuntimeConfigurations(boolean consumer, String ifDefName, String appName, int mode) throws ObjectNotExistsException, TechnicalException
  {
    try
    {
      // The consumer flag selects consumerSet, otherwise providerSet.
      RuntimeConfiguration[] result = consumer ? consumerSet.getRuntimeConfigurations(appName, ifDefName, mode)
          : providerSet.getRuntimeConfigurations(appName, ifDefName, mode);
      return result;
    } catch (ObjectNotExistsException e)
    {
      // Only the not-exists case is traced before it is rethrown; other technical exceptions
      // propagate untraced.
      LOCATION.traceThrowableT(100,e.getMessage(), e);
      throw e;
    }
  }

  public RuntimeConfiguration readRuntimeConfiguration(boolean consumer, String rtConfigName, String ifDefName, String appName, int mode) throws ObjectNotExistsException,
      TechnicalException
  {
    try
    {
      RuntimeConfiguration result;
      if (consumer)
      {
        result = consumerSet.getRuntimeConfiguration(ifDefName, rtConfigName, appName, mode);
      } else
      {
        result = providerSet.getRuntimeConfiguration(ifDefName, rtConfigName, appName, mode);
      }
      return result;

    } catch (ObjectNotExistsException e)
    {
      // Only the not-exists case is traced before it is rethrown; other technical exceptions
      // propagate untraced.
      LOCATION.traceThrowableT(100,e.getMessage(), e);
      throw e;
    }
  }

  public InterfaceDefinition getInterfaceDefinition(boolean consumer, String interfaceName, String appName, int mode) throws ObjectNotExistsException, TechnicalException
  {

    return consumer ? consumerSet.getInterfaceDefinition(appName, interfaceName, mode)
        : providerSet.getInterfaceDefinition(appName, interfaceName, mode);

  }

  public String getLogicalPortEnpointUrl(String ifdefName, String logicalPortName, String appName, int mode) throws ObjectNotExistsException, TechnicalException
  {
    InterfaceDefinition interfaceDefinition = getInterfaceDefinition(true,ifdefName,appName,mode);
    return getLogicalPortEndpointUrlInner(ifdefName, logicalPortName, interfaceDefinition);
  }

  /**
   * Appends to the binding data of the consumer service a property listing the service groups
   * of the consumer application. An already stored service group property is removed first.
   *
   * @param consumerInterface
   *          the interface, to which the service argument refers
   * @param s
   *          stripped service definition, being a part of mass runtime configuration.
   *
   * @return true, if the input configuration has been modified, false otherwise
   *
   * @throws TechnicalException
   */
  public boolean markConsumerBindingDataForMassConfig(SingleService s, InterfaceDefinition consumerInterface) throws TechnicalException
  {
    // Returns true whenever a stored property was removed or service groups were found, even if
    // the new value equals the old one.
    boolean modified = false;

    // Only the first variant of the internal definition supplies the port type name.
    String localpart = consumerInterface.getInternalInterfaceDefinition().getVariant()[0].getInterfaceData().getName();
    String namespace = consumerInterface.getInternalInterfaceDefinition().getVariant()[0].getInterfaceData().getNamespace();

    List<Property> sgPropertyList = createServiceGroupsList(new QName(namespace,localpart), s.getApplicationName());

    // Removal below clears the service group property from every binding data of s, not only from
    // bData, and the new property is added to the first property list only. The same list instance
    // is added to each binding data in turn.
    BindingData bindingData[] = s.getService().getBindingData();

    for (BindingData bData : bindingData)
    {
      String storedValue = getValueOfServiceGroupProperty(bData);

      // a previously stored service group property is removed before the new one is added
      if (storedValue != null)
      {
        removePropertyFromList(s, WSConfigurationImpl.SG_PROPERY_NAME);
        modified = true;
      }

      if (sgPropertyList != null)
      {
        bData.getPropertyLists()[0].addProperties(sgPropertyList);
        modified = true;
      }

    }
    return modified;
  }

  private String getValueOfServiceGroupProperty (BindingData bindingData)
  {
    PropertyList[] lists = bindingData.getPropertyLists();
    for (PropertyList list : lists)
    {
      for (Property property : list.getProperties())
      {
        // The first matching property in any list wins; null means no such property or a property
        // stored with a null value.
        if (property.getName().equals(SG_PROPERY_NAME))
        {
          return property.getValue();
        }
      }
    }

    return null;
  }

  private Set<QName> getServiceGroupNames (QName portType, String applicationName)
  {
    Set<QName> serviceGroupSet = new HashSet<QName>();

    TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
    technicalSearchAttributes.setPhysicalSystemSldIDs(new String[]{"*"});

    Classifications classifications = ClassificationFactory.createClassifications(new QName[]{SOALocalSRPublisher.APPLICATION_NAME_KEY, SOALocalSRPublisher.CONFIGURATION_FLAGS},
        new String[]{applicationName, "Reference_Proxy"});

    ServiceDefinition[] referenceProxies;

    try
    {
      ServiceDefinitionsList referenceProxiesList = ((SOALocalSRPublisherImpl)getSOALocalSRPublisher()).findInterfaceDefinitionsByQName(portType, classifications, technicalSearchAttributes, 0, 1000, true);
      String[] keys = new String[referenceProxiesList.getServiceDefinitionInfos().length];
      for (int i=0; i<referenceProxiesList.getServiceDefinitionInfos().length; i++)
      {
        keys[i] = referenceProxiesList.getServiceDefinitionInfos()[i].getKey();
      }
      referenceProxies = ((SOALocalSRPublisherImpl)getSOALocalSRPublisher()).getServiceDefinitions(keys);
    } catch (SRTechnicalException e)
    {
      // A registry read failure is traced and yields an empty set, which in turn makes
      // createServiceGroupsList return null.
      LOCATION.traceThrowableT(500,"Error occured while reading data from the local persistency of the uddi",e);
      return serviceGroupSet;
    }

    for (ServiceDefinition serviceRef : referenceProxies)
    {
      String serviceGroupNamespace = ClassificationFactory.findValueByClassificationSystemKeyQName(serviceRef.getClassifications().getClassificationReferences(),  SOALocalSRPublisher.SERVICE_GROUP_NAMESPACE_KEY);
      String serviceGroupName = ClassificationFactory.findValueByClassificationSystemKeyQName(serviceRef.getClassifications().getClassificationReferences(),  SOALocalSRPublisher.SERVICE_GROUP_NAME_KEY);
      serviceGroupSet.add(new QName(serviceGroupNamespace, serviceGroupName));
    }

    return serviceGroupSet;
  }

  private List<Property> createServiceGroupsList(QName portType, String applicationName)
  {
    // A HashSet drops duplicate groups, so the order of names in the joined value is not fixed.
    Set<QName> serviceGroups = getServiceGroupNames(portType,applicationName);

    StringBuffer strBuilder = new StringBuffer();

    Iterator<QName> sgIterator = serviceGroups.iterator();
    while (sgIterator.hasNext())
    {
      QName cgName = sgIterator.next();
      strBuilder.append(cgName.toString());
      if (sgIterator.hasNext())
      {
        strBuilder.append(",");
      }
    }

    // QName.toString gives "{namespace}local", so two groups join as "{urn:a}G1,{urn:b}G2".
    String serviceGroupNames = strBuilder.toString();

    // No service groups gives null rather than an empty list, so callers add nothing.
    if (serviceGroupNames.isEmpty())
    {
      return null;
    }

    List<Property> sgPropertyList = new ArrayList<Property>();
    sgPropertyList.add(new PropertyImpl(WSConfigurationImpl.SG_PROPERY_NAME,serviceGroupNames));

    return sgPropertyList;
  }

  public void addProperty (List<Property> properties, QName qName, String value)
  {
    String name = qName.getLocalPart();
    String namespace = qName.getNamespaceURI();
    // The property name is rebuilt from namespace and local part only, so any prefix of qName is
    // dropped.
    PropertyImpl property = new PropertyImpl(new QName(namespace,name),value);

    if (properties == null)
    {
      properties = new ArrayList<Property>();
    }
    properties.add(property);
  }

  public String[] getInterfaceDefinitionNames(String nameMask) throws ObjectNotExistsException, TechnicalException
  {
    InterfaceDefinition[] definitions = searchInterfaceDefinitionsInternal(nameMask);
    // A null search result gives an empty array, not null.
    int size = null != definitions ? definitions.length : 0;
    String[] interfaceDefinitionNames = new String[size];
    for (int i = 0; i < size; i++)
    {
      interfaceDefinitionNames[i] = definitions[i].getName();
    }
    return interfaceDefinitionNames;
  }

  public Property[] readBindingData(String defName, String lpName) throws ObjectNotExistsException, TechnicalException
  {
    if (defName == null || defName.length() == 0)
    {
      throw new IllegalArgumentException("Definition Interface name cannot be null or empty");
    }
    if (lpName == null || lpName.length() == 0)
    {
      throw new IllegalArgumentException("Logical Port name cannot be null or empty");
    }
    // defName is used as a name pattern, so the first matching consumer definition, its first
    // runtime configuration and the first property list of the matching port are used. Null is
    // returned when any of these is missing.
    InterfaceDefinition[] definitions = searchInterfaceDefinitionsInternal(defName);
    if (null != definitions && definitions.length > 0)
    {
      InterfaceDefinition definition = definitions[0];
      RuntimeConfiguration[] configurations = definition.getRuntimeConfigurations();
      if (null != configurations && configurations.length > 0)
      {
        RuntimeConfiguration config = configurations[0];
        BindingData[] logicalPorts = config.getServiceData().getBindingData();
        int size = null != logicalPorts ? logicalPorts.length : 0;
        for (int i = 0; i < size; i++)
        {
          BindingData bindingData = logicalPorts[i];
          if (lpName.equals(bindingData.getDisplayName()))
          {
            PropertyList[] props = bindingData.getPropertyLists();
            return props[0].getProperties();
          }
        }
      }
    }
    return null;
  }


  private InterfaceDefinition[] searchInterfaceDefinitionsInternal(String nameMask) throws TechnicalException
  {
    // A null mask adds no name criterion, so all consumer interface definitions are searched.
    HashMap<String,String> criteria = initEmptySearchCriteria();
    if (null != nameMask)
    {
      criteria.put("http://sap.com/ws/admin/search/namePattern",nameMask);
    }
    return getInterfaceDefinitions(true, criteria);
  }

  public int countProperty(QName propertyName, BindingData[] bindingData)
  {
    // Every occurrence is counted, including repeats within one binding data.
    int count = 0;
    for (BindingData bData : bindingData)
    {
      PropertyList[] lists = bData.getPropertyLists();
      for (PropertyList list : lists)
      {
        for (Property property : list.getProperties())
        {
          if (property.getName().equals(propertyName))
          {
            count++;
          }
        }
      }
    }
    return count;
  }

  public boolean consumerConfigHasProperty(SingleService consumerService, QName propertyName)
  {
    // Provider services always return false without inspecting their properties.
    if (consumerService.isConsumer())
    {
      for (BindingData bindingData : consumerService.getService().getBindingData())
      {
        for (PropertyList list : bindingData.getPropertyLists())
        {
          for (Property property : list.getProperties())
          {
            if (property.getName().equals(propertyName))
            {
              return true;
            }
          }
        }
      }
    }

    return false;
  }

  public void removePropertyFromList(SingleService s,QName propertyName)
  {
    for (BindingData bData : s.getService().getBindingData())
    {
      for (PropertyList propertyList : bData.getPropertyLists())
      {
        // Arrays.asList is fixed-size and does not support removal, so the properties are copied
        // into an ArrayList first.
        List<Property> list = new ArrayList<Property>(Arrays.asList(propertyList.getProperties()));
        for (Iterator<Property> iterator = list.iterator(); iterator.hasNext();)
        {
          Property current = iterator.next();
          if (propertyName.equals(current.getName()))
          {
            if (LOCATION.beDebug())
            {
              LOCATION.debugT("Removing property: " + current.getName());
            }
            iterator.remove();
          }
        }
        // Every property list is written back, even when nothing was removed from it.
        propertyList.setProperties(list.toArray( new Property [list.size()]));
      }
    }
  }

}
