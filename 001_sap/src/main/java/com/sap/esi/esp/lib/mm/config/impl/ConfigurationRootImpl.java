/*
 * Presents the web service configuration held by a WebServicesContainerManipulator as interface
 * definitions and runtime configurations, and creates, updates and removes services through that
 * container. Each read asks the container and wraps the raw definition in a new
 * InterfaceDefinitionAccess or a Service in a RuntimeConfigurationAccess; nothing is cached in
 * this class. The client flag chosen at construction changes error texts, refuses provider-only
 * operations and changes how binding data are carried over on update. Writes first stamp binding
 * data with the definition's first variant, validate them with checkRTConfigurationAgainstDT, then
 * hand the Service to the container. Services whose active flag is -1, or whose id or name starts
 * with "DefaultService_" plus the definition name, are left out of listings.
 */
package com.sap.esi.esp.lib.mm.config.impl;

import com.sap.engine.interfaces.webservices.server.WebServicesContainerManipulator;
import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationManipulator;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationMarshallerException;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceData;
import com.sap.engine.services.webservices.espbase.configuration.OperationData;
import com.sap.engine.services.webservices.espbase.configuration.Service;
import com.sap.engine.services.webservices.espbase.configuration.ServiceData;
import com.sap.engine.services.webservices.espbase.configuration.URLSchemeType;
import com.sap.engine.services.webservices.espbase.configuration.Variant;
import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationsMetaData;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mm.config.ConfigurationRoot;
import com.sap.esi.esp.lib.mm.config.Utility;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.dt.VariantID;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.WSTechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class ConfigurationRootImpl
  implements ConfigurationRoot
{
  /**
   * Keys of the search map read by filterMatchingInterfaceDefinitionList, which uses string
   * literals equal to these values; the case-sensitive key turns on exact-case matching only when
   * its value is exactly "1".
   */
  public static final String CASE_SENSITIVE = "http://sap.com/ws/admin/search/caseSensitive";
  public static final String DISPLAY_NAME_PATTERN = "http://sap.com/ws/admin/search/displayNamePattern";
  public static final String NAME_PATTERN = "http://sap.com/ws/admin/search/namePattern";
  /**
   * Logger for debug traces when default or inactive services are hidden and for classification
   * lookups that return no array; updateService also passes it to LOGManipulator.
   */
  private static final Location LOCATION = Location.getLocation(ConfigurationRootImpl.class);
  private static final String EMPTY_STR = "";
  /**
   * Equal to the active value that isDefaultService treats as hidden and that getDefaultService
   * gives its placeholder; both methods write the literal -1.
   */
  private static final int INACTIVE = -1;
  /**
   * Single source of all data; every lookup and write below goes through it, and getWsServiceCtx
   * hands it out to callers.
   */
  private WebServicesContainerManipulator wsServiceCtx;
  /**
   * When true, error texts name proxy definitions, WSDL styles, classifications and SR publication
   * data are refused, updateService keeps bindings of configuration type 0, and
   * preserveBindingDatas leaves binding URLs as supplied.
   */
  private boolean client;
  /**
   * Named values for the binding configuration type; the methods set and compare the literals 0
   * and 1 directly, and 1 is what bindings created or first added through this class receive.
   */
  private static final int CONFIGURATION_TYPE_DEPLOY_VALUE = 0;
  private static final int CONFIGURATION_TYPE_SINGLE_CONFIG_VALUE = 1;

  /**
   * Both values stay fixed for the object's lifetime, since no method here reassigns them.
   */
  public ConfigurationRootImpl(WebServicesContainerManipulator wsServiceCtx, boolean client)
  {
    this.wsServiceCtx = wsServiceCtx;
    this.client = client;
  }

  /**
   * Client roots are refused with a WSTechnicalException wrapping an empty TechnicalException; for
   * providers any container failure is rewrapped with the binding data name in the message.
   */
  public Set getWSDLStyles(String bdName) throws WSTechnicalException {
    if (this.client) {
      throw new WSTechnicalException(new TechnicalException());
    }
    try
    {
      return this.wsServiceCtx.getWSDLStyles(bdName);
    } catch (Exception e) {
      throw new WSTechnicalException(
        "Error occurred while reading wsdl for binding data : " + 
        bdName, e);
    }
  }

  /**
   * Resolves the definition by id alone (mode 1, so the empty application name is ignored), which
   * throws ObjectNotExistsException when absent, then asks the container which application owns it
   * so the wrapper carries that name.
   */
  public InterfaceDefinition getInterfaceDefinition(String ifDefName)
    throws ObjectNotExistsException
  {
    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition = getInterfaceDefinitionById("", ifDefName, 1);

    String appName = this.wsServiceCtx.getApplicationOfInterface(internalInterfaceDefinition);
    return getInterfaceDefinition(internalInterfaceDefinition, appName, 1);
  }

  /**
   * Wraps every definition of the application with mode 1, keeping the container's order, so
   * result[i] wraps the i-th container definition.
   */
  public InterfaceDefinition[] getInterfaceDefinitons(String appName) {
    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition[] internalInterfaceDefinitions = (com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition[])this.wsServiceCtx.getInterfaceDefinitionsByApplication(appName);

    InterfaceDefinition[] result = new InterfaceDefinition[internalInterfaceDefinitions.length];
    for (int i = 0; i < internalInterfaceDefinitions.length; i++) {
      result[i] = getInterfaceDefinition(internalInterfaceDefinitions[i], appName, 1);
    }

    return result;
  }

  /**
   * Scans every application through getInterfaceDefinitons and keeps only definitions whose
   * isXIService is false; order follows the application list, and an empty container gives an
   * empty list.
   */
  public List<InterfaceDefinition> getXIDisabledInterfaceDefinitions() throws WSTechnicalException
  {
    List result = new ArrayList();
    for (InterfaceDefinition definition : getInterfaceDefinitons()) {
      if (!definition.isXIService()) {
        result.add(definition);
      }
    }
    return result;
  }

  /**
   * Delegates to the protected filter, so subclasses can change matching by overriding that
   * method.
   */
  public List<InterfaceDefinition> getInterfaceDefinitions(Map<String, String> searchCriteria)
  {
    return filterMatchingInterfaceDefinitionList(searchCriteria);
  }

  protected List<InterfaceDefinition> filterMatchingInterfaceDefinitionList(Map<String, String> searchCriteriaHash)
  {
    // The complete list of all applications is built first, so even a null criteria map costs a
    // full scan of the container.
    List mmInterfaceDefinitions = new ArrayList();
    for (InterfaceDefinition definition : getInterfaceDefinitons()) {
      mmInterfaceDefinitions.add(definition);
    }

    if (searchCriteriaHash == null) {
      return mmInterfaceDefinitions;
    }
    // Either pattern may be absent; a null pattern later matches every definition through
    // checkPattern.
    String name = searchCriteriaHash.get("http://sap.com/ws/admin/search/namePattern");

    String displayName = searchCriteriaHash.get("http://sap.com/ws/admin/search/displayNamePattern");

    if ((name == null) && (displayName == null)) {
      return mmInterfaceDefinitions;
    }
    ArrayList result = new ArrayList();

    // Any value other than exactly "1", including a missing key, means case-insensitive matching.
    boolean caseSensitive = "1".equals(searchCriteriaHash.get("http://sap.com/ws/admin/search/caseSensitive"));
    // Patterns and candidate names are upper-cased with Locale.ENGLISH so that locale casing rules
    // do not change the result; for example pattern "orders" and name "Orders" are both compared
    // as "ORDERS".
    if (!caseSensitive) {
      if (name != null) {
        name = name.toUpperCase(Locale.ENGLISH);
      }
      if (displayName != null)
        displayName = displayName.toUpperCase(Locale.ENGLISH);
    }
    Iterator iter = mmInterfaceDefinitions.iterator();

    while (iter.hasNext()) {
      InterfaceDefinition interfaceDefinition = (InterfaceDefinition)iter.next();
      String interfaceDefinitionName = interfaceDefinition.getName();
      String interfaceDefinitionDispName = interfaceDefinition.getDisplayName();
      if (!caseSensitive) {
        interfaceDefinitionName = interfaceDefinitionName.toUpperCase(Locale.ENGLISH);

        interfaceDefinitionDispName = interfaceDefinitionDispName.toUpperCase(Locale.ENGLISH);
      }

      // A definition must pass both patterns; with namePattern "A*" and no display-name pattern,
      // only the name constrains the result.
      if ((checkPattern(interfaceDefinitionName, name)) && 
        (checkPattern(interfaceDefinitionDispName, displayName))) {
        result.add(interfaceDefinition);
      }
    }

    return result;
  }

  /**
   * A null pattern or a bare "*" returns true without calling Utility.match; otherwise the pattern
   * and the candidate are matched starting at offset 0 in each.
   */
  private boolean checkPattern(String interfaceDefinitionName, String name) {
    return (name == null) || 
      (name.equals("*")) || 
      (Utility.match(name, 0, interfaceDefinitionName, 0));
  }

  /**
   * Uses the application-scoped container lookup with the caller's mode and records that same mode
   * on every wrapper.
   */
  public InterfaceDefinition[] getInterfaceDefinitons(String appName, int mode)
    throws ObjectNotExistsException
  {
    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition[] internalInterfaceDefinitions = (com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition[])this.wsServiceCtx.getInterfaceDefinitionsForApplication(appName, mode);

    return map(internalInterfaceDefinitions, appName, mode);
  }

  /**
   * Keeps positions, so result[i] wraps the i-th input; an empty input yields an empty array.
   */
  private InterfaceDefinition[] map(com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition[] internalInterfaceDefinitions, String appName, int mode) {
    InterfaceDefinition[] result = new InterfaceDefinition[internalInterfaceDefinitions.length];
    for (int i = 0; i < internalInterfaceDefinitions.length; i++) {
      result[i] = getInterfaceDefinition(internalInterfaceDefinitions[i], appName, mode);
    }

    return result;
  }

  /**
   * Flattens the definitions of all applications into one array, each wrapped with mode 1 and the
   * application it was listed under; the list is sized to the application count only as a starting
   * capacity.
   */
  public InterfaceDefinition[] getInterfaceDefinitons()
  {
    String[] appNames = this.wsServiceCtx.getApplicationNames();
    ArrayList ifDefsList = new ArrayList(appNames.length);

    for (int j = 0; j < appNames.length; 
      j++) {
      String appName = appNames[j];
      com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition[] internalInterfaceDefinitions = (com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition[])this.wsServiceCtx.getInterfaceDefinitionsByApplication(appName);

      for (int i = 0; i < internalInterfaceDefinitions.length; i++)
        ifDefsList.add(getInterfaceDefinition(internalInterfaceDefinitions[i], appName, 1));
    }
    InterfaceDefinition[] interfaceDefinitions = new InterfaceDefinition[ifDefsList.size()];
    ifDefsList.toArray(interfaceDefinitions);

    return interfaceDefinitions;
  }

  /**
   * For each application and each of its definitions, collects the visible services through
   * getRuntimeConfigurationList with mode 1, so inactive and default services never appear.
   */
  public RuntimeConfiguration[] getRuntimeConfigurations()
  {
    ArrayList runtimeConfigurationList = new ArrayList();
    String[] appNames = this.wsServiceCtx.getApplicationNames();
    for (int j = 0; j < appNames.length; 
      j++) {
      String appName = appNames[j];
      com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition[] internalInterfaceDefinitions = (com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition[])this.wsServiceCtx.getInterfaceDefinitionsByApplication(appName);

      for (int i = 0; i < internalInterfaceDefinitions.length; i++) {
        runtimeConfigurationList.addAll(getRuntimeConfigurationList(internalInterfaceDefinitions[i], appName, 1));
      }

    }

    RuntimeConfiguration[] runtimeConfigurations = new RuntimeConfiguration[runtimeConfigurationList.size()];
    runtimeConfigurationList.toArray(runtimeConfigurations);
    return runtimeConfigurations;
  }

  /**
   * Unlike the other listings, the owning application of each definition is asked from the
   * container instead of reusing applicationName, so each wrapper carries the container-reported
   * name.
   */
  public RuntimeConfiguration[] getRuntimeConfigurationsByApplication(String applicationName)
    throws ObjectNotExistsException
  {
    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition[] internalInterfaceDefinitions = (com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition[])this.wsServiceCtx.getInterfaceDefinitionsByApplication(applicationName);

    ArrayList result = new ArrayList();

    for (int i = 0; i < internalInterfaceDefinitions.length; i++) {
      com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition next = internalInterfaceDefinitions[i];
      String appName = this.wsServiceCtx.getApplicationOfInterface(next);
      // Services are fetched by the definition object (mode 1), independent of the application
      // argument.
      Service[] services = getServicesForInterface("", next, 1);

      // For a definition named "Orders" the prefix is "DefaultService_Orders", the same name
      // getDefaultService gives the placeholder it creates.
      String defaultServicePrefix = "DefaultService_".concat(next.getName());

      for (int j = 0; j < services.length; j++) {
        Service service = services[j];

        if (!isDefaultService(service, defaultServicePrefix)) {
          result.add(getRuntimeConfiguration(service, next, appName));
        }
      }
    }

    return (RuntimeConfiguration[])result.toArray(new RuntimeConfiguration[result.size()]);
  }

  // Inactive services and services named after the default prefix are hidden from callers.
  private boolean isDefaultService(Service s, String defaultServicePrefix)
  {
    // Checked first, so an inactive service is hidden whatever its id or name.
    if (s.getActive() == -1)
    {
      LOCATION.debugT(
        "this is a jee5 inactive webservice configuration and will be hided : " + 
        s.getName());
      return true;
    }

    // The id is preferred and a null or empty id falls back to the name, the same identity rule
    // used by the lookups in getRuntimeConfiguration, existsRuntimeConfiguration, createService,
    // updateService and removeService.
    String internalServiceName = s.getId();
    if ((internalServiceName == null) || (internalServiceName.length() == 0))
    {
      internalServiceName = s.getName();
    }
    if (internalServiceName.startsWith(defaultServicePrefix)) {
      LOCATION.debugT(
        "this is a default webservice configuration and will be hided : " + 
        s.getName());
      return true;
    }
    return false;
  }

  /**
   * Finds one service by id-or-name among all services of the definition, without the
   * default-service filter, so an inactive placeholder can be returned here. No services at all
   * gives an "Interface Definition" message; services present but none matching gives a "Proxy
   * Definition" or "Service Definition" message chosen by the client flag.
   */
  public RuntimeConfiguration getRuntimeConfiguration(String ifDefName, String rtConfig)
    throws ObjectNotExistsException
  {
    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition = getInterfaceDefinitionById("", ifDefName, 1);

    Service[] internalRuntimeConfigurations = getServicesForInterface("", internalInterfaceDefinition, 1);
    if ((internalRuntimeConfigurations != null) && (internalRuntimeConfigurations.length != 0))
    {
      for (int i = 0; i < internalRuntimeConfigurations.length; i++) {
        Service internalService = internalRuntimeConfigurations[i];

        String internalServiceName = internalService.getId();
        if ((internalServiceName == null) || (internalServiceName.length() == 0))
        {
          internalServiceName = internalService.getName();
        }
        if (internalServiceName.equals(rtConfig)) {
          // The owning application is asked only once a match is found, so a miss costs no extra
          // container call.
          String appName = this.wsServiceCtx.getApplicationOfInterface(internalInterfaceDefinition);

          return getRuntimeConfiguration(internalService, internalInterfaceDefinition, appName);
        }
      }
      if (this.client) {
        throw new ObjectNotExistsException("Runtime Configuration <" + rtConfig + "> for Proxy Definition <" + ifDefName + ">");
      }

      throw new ObjectNotExistsException("Runtime Configuration <" + rtConfig + "> for Service Definition <" + ifDefName + ">");
    }

    throw new ObjectNotExistsException("Runtime Configuration <" + rtConfig + "> for Interface Definition <" + ifDefName + ">");
  }

  /**
   * Both the definition and its services are found with the given mode; appName is passed straight
   * to the wrappers instead of being looked up, and hidden services are filtered out.
   */
  public RuntimeConfiguration[] getRuntimeConfigurations(String appName, String ifDefName, int mode)
    throws ObjectNotExistsException
  {
    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition = getInterfaceDefinitionById(appName, ifDefName, mode);

    Service[] internalRuntimeConfigurations = getServicesForInterface(appName, internalInterfaceDefinition, mode);

    String defaultServicePrefix = "DefaultService_".concat(internalInterfaceDefinition.getName());

    ArrayList result = new ArrayList();
    for (int i = 0; i < internalRuntimeConfigurations.length; i++) {
      Service internalService = internalRuntimeConfigurations[i];
      if (!isDefaultService(internalService, defaultServicePrefix)) {
        result.add(getRuntimeConfiguration(internalService, internalInterfaceDefinition, appName));
      }

    }

    return (RuntimeConfiguration[])result.toArray(new RuntimeConfiguration[result.size()]);
  }

  /**
   * Mode 1 asks for services by the definition object and ignores appName; any other mode asks by
   * application, definition id and mode. The container's result is returned unchanged.
   */
  private Service[] getServicesForInterface(String appName, com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition, int mode)
  {
    Service[] internalRuntimeConfigurations = null;
    if (mode == 1)
      internalRuntimeConfigurations = (Service[])this.wsServiceCtx.getServicesPerInterface(internalInterfaceDefinition);
    else {
      internalRuntimeConfigurations = (Service[])this.wsServiceCtx.getServicesForInterfaceDefinition(appName, internalInterfaceDefinition.getId(), mode);
    }

    return internalRuntimeConfigurations;
  }

  /**
   * Resolves with mode 1 and the empty application name; the owning application is asked inside
   * the loop, once per visible service and never for hidden ones.
   */
  public RuntimeConfiguration[] getRuntimeConfigurations(String ifDefName)
    throws ObjectNotExistsException
  {
    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition = getInterfaceDefinitionById("", ifDefName, 1);

    Service[] internalRuntimeConfigurations = getServicesForInterface("", internalInterfaceDefinition, 1);

    String defaultServicePrefix = "DefaultService_".concat(internalInterfaceDefinition.getName());

    ArrayList result = new ArrayList();
    for (int i = 0; i < internalRuntimeConfigurations.length; i++) {
      Service internalService = internalRuntimeConfigurations[i];
      if (!isDefaultService(internalService, defaultServicePrefix)) {
        String appName = this.wsServiceCtx.getApplicationOfInterface(internalInterfaceDefinition);

        result.add(getRuntimeConfiguration(internalService, internalInterfaceDefinition, appName));
      }

    }

    return (RuntimeConfiguration[])result.toArray(new RuntimeConfiguration[result.size()]);
  }

  /**
   * Chooses the lookup the same way as getServicesForInterface: mode 1 ignores appName. A null
   * result becomes ObjectNotExistsException whose text names a proxy or service definition by the
   * client flag and includes the mode.
   */
  private com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition getInterfaceDefinitionById(String appName, String ifDefName, int mode) throws ObjectNotExistsException
  {
    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition = null;
    if (mode == 1)
      internalInterfaceDefinition = (com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition)this.wsServiceCtx.getInterfaceDefinitionById(ifDefName);
    else {
      internalInterfaceDefinition = (com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition)this.wsServiceCtx.getInterfaceDefinitionById(appName, ifDefName, mode);
    }

    if (internalInterfaceDefinition == null) {
      if (this.client) {
        throw new ObjectNotExistsException("Proxy Definition : " + ifDefName + " mode : " + mode);
      }

      throw new ObjectNotExistsException("Service Definition : " + ifDefName + " mode : " + mode);
    }

    return internalInterfaceDefinition;
  }

  /**
   * Public array form of getRuntimeConfigurationList for callers that already hold the container's
   * definition object.
   */
  public RuntimeConfiguration[] getRuntimeConfigurations(com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition, String appName, int mode)
  {
    ArrayList runtimeConfigurationList = getRuntimeConfigurationList(internalInterfaceDefinition, appName, mode);

    RuntimeConfiguration[] runtimeConfigurations = new RuntimeConfiguration[runtimeConfigurationList.size()];
    runtimeConfigurationList.toArray(runtimeConfigurations);
    return runtimeConfigurations;
  }

  /**
   * Always uses the application-scoped getServicesForInterfaceDefinition, even for mode 1, unlike
   * getServicesForInterface; hidden services are skipped and order is kept.
   */
  private ArrayList<RuntimeConfiguration> getRuntimeConfigurationList(com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition, String appName, int mode)
  {
    ArrayList runtimeConfigurationList = new ArrayList();
    Service[] internalRuntimeConfigurations = (Service[])this.wsServiceCtx.getServicesForInterfaceDefinition(appName, internalInterfaceDefinition.getId(), mode);

    String defaultServicePrefix = "DefaultService_".concat(internalInterfaceDefinition.getName());
    for (int i = 0; i < internalRuntimeConfigurations.length; i++) {
      Service service = internalRuntimeConfigurations[i];
      if (!isDefaultService(service, defaultServicePrefix)) {
        runtimeConfigurationList.add(getRuntimeConfiguration(internalRuntimeConfigurations[i], internalInterfaceDefinition, appName));
      }

    }

    return runtimeConfigurationList;
  }

  /**
   * The wrapped definition is always built with mode 1, whatever mode was used to find the
   * service.
   */
  public RuntimeConfiguration getRuntimeConfiguration(Service internalRuntimeConfiguration, com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition, String appName)
  {
    return new RuntimeConfigurationAccess(internalRuntimeConfiguration, getInterfaceDefinition(internalInterfaceDefinition, appName, 1));
  }

  /**
   * Each call creates a fresh wrapper holding this root and the client flag; setMode then records
   * the lookup mode on it.
   */
  private InterfaceDefinition getInterfaceDefinition(com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition, String appName, int mode)
  {
    InterfaceDefinitionAccess result = new InterfaceDefinitionAccess(internalInterfaceDefinition, appName, this, this.client);

    result.setMode(mode);
    return result;
  }

  /**
   * Exact, case-sensitive comparison against each application name; a null appName gives false
   * because equals(null) is false.
   */
  public boolean existsApplication(String appName) {
    String[] names = this.wsServiceCtx.getApplicationNames();
    for (int i = 0; i < names.length; i++) {
      String name = names[i];

      if (name.equals(appName)) {
        return true;
      }
    }

    return false;
  }

  public String[] listApplications() {
    return this.wsServiceCtx.getApplicationNames();
  }

  /**
   * True exactly when the id lookup returns an object; no application or mode is involved.
   */
  public boolean existsInterfaceDefinition(String ifDefName) {
    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition = (com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition)this.wsServiceCtx.getInterfaceDefinitionById(ifDefName);

    if (internalInterfaceDefinition == null)
      return false;
    return true;
  }

  /**
   * False both for an unknown definition and for an unknown configuration; inactive and default
   * services count as existing because no isDefaultService filter is applied.
   */
  public boolean existsRuntimeConfiguration(String ifDefName, String rtConfig)
  {
    Object ifDefinition = this.wsServiceCtx.getInterfaceDefinitionById(ifDefName);
    if (ifDefinition == null) {
      return false;
    }
    Service[] services = (Service[])this.wsServiceCtx.getServicesPerInterface(ifDefinition);

    for (int i = 0; i < services.length; i++) {
      Service service = services[i];

      String internalServiceName = service.getId();
      if ((internalServiceName == null) || (internalServiceName.length() == 0))
      {
        internalServiceName = service.getName();
      }
      if (internalServiceName.equals(rtConfig))
        return true;
    }
    return false;
  }

  /**
   * Matches the service name case-insensitively, with no id fallback, and answers true only when
   * that service is also hidden by isDefaultService, i.e. inactive or with id-or-name starting
   * with the default prefix; unknown definitions give false.
   */
  public boolean isDefaultService(String ifDefName, String rtConfig)
  {
    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition ifDefinition = (com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition)this.wsServiceCtx.getInterfaceDefinitionById(ifDefName);

    if (ifDefinition == null) {
      return false;
    }
    Service[] services = (Service[])this.wsServiceCtx.getServicesPerInterface(ifDefinition);

    for (int i = 0; i < services.length; i++) {
      Service service = services[i];

      // Built from the same definition on every pass; for definition "Orders" it is
      // "DefaultService_Orders".
      String defaultServicePrefix = "DefaultService_".concat(ifDefinition.getName());
      if ((service.getName().equalsIgnoreCase(rtConfig)) && 
        (isDefaultService(service, defaultServicePrefix))) {
        return true;
      }
    }
    return false;
  }

  public String getApplicationName(com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition) {
    return this.wsServiceCtx.getApplicationOfInterface(internalInterfaceDefinition);
  }

  /**
   * Same id lookup as existsInterfaceDefinition, but a miss throws with proxy or service wording
   * chosen by the client flag.
   */
  public String getApplicationName(String ifDefName)
    throws ObjectNotExistsException
  {
    Object ifDefinition = this.wsServiceCtx.getInterfaceDefinitionById(ifDefName);
    if (ifDefinition == null) {
      if (this.client) {
        throw new ObjectNotExistsException("Proxy Definition : " + ifDefName);
      }

      throw new ObjectNotExistsException("Service Definition : " + ifDefName);
    }

    return this.wsServiceCtx.getApplicationOfInterface(ifDefinition);
  }

  /**
   * Order matters: look up the definition, stamp every binding with the first variant name and
   * configuration type 1, validate against the design-time data, copy the type from the first
   * existing service, generate binding names, restore preserved URLs, and only then call the
   * container. A failed validation throws before any container write, although the caller's
   * binding objects are already stamped.
   */
  public RuntimeConfiguration createService(String ifDefName, Object service, String applicationName)
    throws ObjectNotExistsException, WSTechnicalException
  {
    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition = (com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition)this.wsServiceCtx.getInterfaceDefinitionById(ifDefName);

    Service serviceToCreate = (Service)service;
    if (internalInterfaceDefinition == null)
    {
      throw new ObjectNotExistsException("ServiceDefinition <" + ifDefName + 
        "> in application < " + applicationName + "> is not found.");
    }

    // Every binding of the new service is tied to the first variant of the definition.
    String variantName = internalInterfaceDefinition.getVariant()[0].getName();

    BindingData[] bdatas = serviceToCreate.getServiceData().getBindingData();
    for (int i = 0; i < bdatas.length; i++) {
      bdatas[i].setVariantName(variantName);
      bdatas[i].setConfigurationType(1);
    }
    checkRTConfigurationAgainstDT(internalInterfaceDefinition, service);

    Service[] internalServices = getServicesForInterface("", internalInterfaceDefinition, 1);

    // The new service takes the type of the first service already registered for the definition.
    Integer type = internalServices[0].getType();
    serviceToCreate.setType(type);

    if ((internalServices != null) && (internalServices.length > 0)) {
      BindingData[] bdatas1 = serviceToCreate.getServiceData().getBindingData();
      for (int i = 0; i < bdatas1.length; i++) {
        // For service data named "Svc" with namespace "urn:ns" and binding "Port1", the binding
        // name becomes "Svc_Port1Binding" and its namespace "urn:ns/Port1BindingNS", the same
        // scheme preserveBindingDatas uses for new provider bindings.
        bdatas1[i].setBindingName(serviceToCreate.getServiceData().getName() + "_" + bdatas1[i].getName() + "Binding");

        bdatas1[i].setBindingNamespace(serviceToCreate.getServiceData().getNamespace() + "/" + bdatas1[i].getName() + "BindingNS");
      }

    }

    String rtConfigNameToCreate = serviceToCreate.getId();
    if ((rtConfigNameToCreate == null) || (rtConfigNameToCreate.length() == 0))
    {
      rtConfigNameToCreate = serviceToCreate.getName();
    }

    // Each key is the lock name for this configuration and definition, then "$" and the binding
    // name; a hit in BINDING_NAME_TO_WSDL_MAPPING replaces the binding's URL, a miss leaves the
    // supplied URL.
    String idPrefix = RuntimeConfiguration.getLockName(false, rtConfigNameToCreate, ifDefName);

    BindingData[] datas = serviceToCreate.getServiceData().getBindingData();
    for (int i = 0; i < datas.length; i++) {
      BindingData data = datas[i];
      String id = idPrefix + "$" + data.getName();

      String preservedUrl = (String)BINDING_NAME_TO_WSDL_MAPPING.get(id);

      if (preservedUrl != null) {
        data.setUrl(preservedUrl);
      }
    }
    try
    {
      // Any container exception is wrapped in WSTechnicalException; on success the returned
      // wrapper holds the same Service object the caller passed, with the caller's application
      // name.
      this.wsServiceCtx.createService(service, applicationName);
    } catch (Exception e) {
      throw new WSTechnicalException(e);
    }

    return getRuntimeConfiguration((Service)service, internalInterfaceDefinition, applicationName);
  }

  /**
   * Either rewrites or deletes the service. When the service with that name carries more than one
   * binding of other interfaces, as counted by checkNumberOfPortTypesPerService, only this
   * interface's bindings are removed and the service is updated; otherwise it is deleted outright.
   */
  public void removeService(Object objectService, String applicationName, String ifDefName)
    throws ObjectNotExistsException, WSTechnicalException
  {
    Service serviceToDelete = (Service)objectService;

    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition ifDefinition = (com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition)this.wsServiceCtx.getInterfaceDefinitionById(ifDefName);

    if (ifDefinition == null) {
      throw new ObjectNotExistsException("Service Definition : " + ifDefName);
    }

    Service[] internalServices = getServicesForInterface("", ifDefinition, 1);

    // Without exactly one service for the definition no placeholder is created and the
    // merge-or-delete decision runs at once; every container failure becomes WSTechnicalException.
    if ((internalServices == null) || (internalServices.length != 1)) {
      try {
        if (checkNumberOfPortTypesPerService(ifDefinition, serviceToDelete.getName()) > 1)
        {
          // The remaining bindings come from the first stored service of the definition, not from
          // serviceToDelete, and those with this interface id are dropped before the update.
          mergeServiceBindingDataForDelete(internalServices[0].getServiceData().getBindingData(), serviceToDelete, ifDefinition.getId());

          this.wsServiceCtx.updateService(serviceToDelete, applicationName);
        }
        else {
          this.wsServiceCtx.deleteService(serviceToDelete, applicationName);
        }
        return;
      } catch (Exception e) {
        throw new WSTechnicalException(e);
      }
    }
    // Both names use the id-or-name rule, so the comparison decides whether the caller is removing
    // the definition's only service.
    String rtConfigNameToDelete = serviceToDelete.getId();
    if ((rtConfigNameToDelete == null) || (rtConfigNameToDelete.length() == 0))
    {
      rtConfigNameToDelete = serviceToDelete.getName();
    }

    String rtConfigNameLastService = internalServices[0].getId();
    if ((rtConfigNameLastService == null) || (rtConfigNameLastService.length() == 0))
    {
      rtConfigNameLastService = internalServices[0].getName();
    }
    // Deleting the last service of an interface leaves an inactive default service in its place.
    if (rtConfigNameToDelete.equals(rtConfigNameLastService))
    {
      try {
        // The placeholder is created before the delete; if creation fails the exception is thrown
        // and the service is not deleted.
        Service defaultService = getDefaultService(internalServices[0], ifDefinition);
        this.wsServiceCtx.createService(defaultService, applicationName);
      } catch (Exception e) {
        throw new WSTechnicalException(e);
      }
    }
    try {
      // Same merge-or-delete decision as the multi-service branch, run after any placeholder
      // exists.
      if (checkNumberOfPortTypesPerService(ifDefinition, serviceToDelete.getName()) > 1)
      {
        mergeServiceBindingDataForDelete(internalServices[0].getServiceData().getBindingData(), serviceToDelete, ifDefinition.getId());

        this.wsServiceCtx.updateService(serviceToDelete, applicationName);
      }
      else {
        this.wsServiceCtx.deleteService(serviceToDelete, applicationName);
      }
    } catch (Exception e) {
      throw new WSTechnicalException(e);
    }
  }

  /**
   * Resolves the definition, stamps the first variant name, validates, then finds the stored
   * service with the same identity and copies its type, context root and service mapping id onto
   * the caller's object. Binding data are reconciled by name (client and provider paths differ),
   * bindings of other interfaces are merged back when needed, and the caller's object is written
   * to the container.
   */
  public void updateService(String ifDefName, Object serviceParam, String applicationName)
    throws ObjectNotExistsException, WSTechnicalException
  {
    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition = getInterfaceDefinitionById("", ifDefName, 1);

    Service serviceToUpdate = (Service)serviceParam;

    String variantName = internalInterfaceDefinition.getVariant()[0].getName();

    BindingData[] bdatas = serviceToUpdate.getServiceData().getBindingData();
    for (int i = 0; i < bdatas.length; i++) {
      bdatas[i].setVariantName(variantName);
    }

    checkRTConfigurationAgainstDT(internalInterfaceDefinition, serviceParam);

    String rtConfigNameToUpdate = serviceToUpdate.getId();
    if ((rtConfigNameToUpdate == null) || (rtConfigNameToUpdate.length() == 0))
    {
      rtConfigNameToUpdate = serviceToUpdate.getName();
    }

    Service[] internalServices = getServicesForInterface("", internalInterfaceDefinition, 1);

    Service oldService = null;

    if ((internalServices != null) && (internalServices.length > 0)) {
      for (int i = 0; i < internalServices.length; i++) {
        // Runs for every service visited up to the match, so the type that remains is the matched
        // service's type.
        serviceToUpdate.setType(internalServices[i].getType());

        Service nextService = internalServices[i];
        String nextRtConfigName = nextService.getId();
        if ((nextRtConfigName == null) || (nextRtConfigName.length() == 0))
        {
          nextRtConfigName = nextService.getName();
        }

        if (rtConfigNameToUpdate.equals(nextRtConfigName)) {
          // The stored context root always wins; any context root supplied by the caller is
          // discarded.
          serviceToUpdate.getServiceData().setContextRoot(internalServices[i].getServiceData().getContextRoot());

          oldService = nextService;
          break;
        }

      }

    }

    // A missing stored service is reported before anything is written to the container.
    if (oldService == null) {
      throw new ObjectNotExistsException("Service <" + rtConfigNameToUpdate + "> for Interface Definition <" + ifDefName + ">");
    }

    // The mapping id is taken from the stored service so the update keeps the existing mapping.
    serviceToUpdate.setServiceMappingId(oldService.getServiceMappingId());

    BindingData[] oldBdata = null;
    ArrayList defaultBindingData = new ArrayList();
    // Client path with an empty binding list: stored bindings of configuration type 0 are
    // collected and logged as not deletable; if none exist, a single generated default binding
    // replaces the empty list.
    if (this.client) {
      if (serviceToUpdate.getServiceData().getBindingData().length == 0) {
        BindingData[] oldBindingDatas = oldService.getServiceData().getBindingData();
        for (int i = 0; i < oldBindingDatas.length; i++) {
          boolean isDeployConfigType = checkBindingDataConfigurationType(oldBindingDatas[i], 0);

          if (isDeployConfigType) {
            defaultBindingData.add(oldBindingDatas[i]);
            // Rebuilt on each hit, so after the loop it holds all type-0 stored bindings; they are
            // written back at the end because defaultBindingData is then non-empty.
            oldBdata = (BindingData[])defaultBindingData.toArray(new BindingData[defaultBindingData.size()]);

            LOGManipulator.trace(Severity.INFO, LOCATION, "SOA.cfg.0000500", 
              "Logical port with name: " + 
              oldBindingDatas[i].getName() + 
              " can not be deleted.", new Object[0]);
          }

        }

        if (defaultBindingData.isEmpty()) {
          BindingData[] defaultBindingDatas = getDefaultBindingData(oldService, internalInterfaceDefinition);
          serviceToUpdate.getServiceData().setBindingData(defaultBindingDatas);
        }

      }
      else
      {
        // Client path with bindings: configuration types are copied by name from stored to new
        // bindings, and names not stored before get type 1.
        BindingData[] newBindingDatas = serviceToUpdate.getServiceData().getBindingData();
        BindingData[] oldBindingDatas = oldService.getServiceData().getBindingData();

        for (int i = 0; i < newBindingDatas.length; i++) {
          String newBindingName = newBindingDatas[i].getName();
          boolean newData = true;
          for (int j = 0; j < oldBindingDatas.length; j++) {
            String oldBindingName = oldBindingDatas[j].getName();
            if (newBindingName.equals(oldBindingName)) {
              newBindingDatas[i].setConfigurationType(oldBindingDatas[j].getConfigurationType());

              newData = false;
            }
          }
          if (newData) {
            newBindingDatas[i].setConfigurationType(1);
          }
        }

        // Reverse pass: stored bindings missing from the new list and of type 0 are kept and
        // appended. For stored [A(0), B(1)] and new [B], B keeps type 1 and the list becomes [B,
        // A], which later replaces the service's bindings.
        for (int i = 0; i < oldBindingDatas.length; i++) {
          String oldBindingName = oldBindingDatas[i].getName();
          boolean oldData = false;
          for (int j = 0; j < newBindingDatas.length; j++) {
            String newBindingName = newBindingDatas[j].getName();
            if (oldBindingName.equals(newBindingName)) {
              oldBindingDatas[i].setConfigurationType(newBindingDatas[j].getConfigurationType());

              oldData = true;
            }
          }
          if (!oldData) {
            boolean isDefaultConfigType = checkBindingDataConfigurationType(oldBindingDatas[i], 0);

            if (isDefaultConfigType) {
              defaultBindingData.add(oldBindingDatas[i]);
              LOGManipulator.trace(Severity.INFO, LOCATION, "SOA.cfg.0000500", 
                "Logical port with name: " + 
                oldBindingName + 
                " can not be deleted.", new Object[0]);
            }

          }

        }

        if (!defaultBindingData.isEmpty()) {
          newBindingDatas = 
            skipProcessing(newBindingDatas, 
            (BindingData[])defaultBindingData.toArray(new BindingData[defaultBindingData.size()]));
        }

        // Copies stored binding name, namespace and configuration id onto matching new bindings
        // and names the new ones; URLs are left alone on this client path.
        preserveBindingDatas(serviceToUpdate.getServiceData().getNamespace(), serviceToUpdate.getServiceData().getName(), oldService.getType(), oldBindingDatas, newBindingDatas);

        oldBdata = newBindingDatas;
      }
    } else {
      // Provider path: nothing is protected by configuration type; bindings are reconciled by name
      // directly on the caller's array, so no later setBindingData is needed.
      BindingData[] newBindingDatas = serviceToUpdate.getServiceData().getBindingData();
      BindingData[] oldBindingDatas = oldService.getServiceData().getBindingData();

      preserveBindingDatas(serviceToUpdate.getServiceData().getNamespace(), serviceToUpdate.getServiceData().getName(), oldService.getType(), oldBindingDatas, newBindingDatas);
    }
    try
    {
      // When the service with this name carries more than one binding of other interfaces, those
      // stored bindings are appended after the new ones so the update keeps them.
      if (checkNumberOfPortTypesPerService(internalInterfaceDefinition, serviceToUpdate.getName()) > 1)
      {
        mergeServiceBindingData(oldService.getServiceData().getBindingData(), serviceToUpdate, internalInterfaceDefinition.getId());
      }

      // Only when protected type-0 bindings were found is the binding list replaced by oldBdata;
      // otherwise the reconciled array already held by the service is sent as is.
      if (!defaultBindingData.isEmpty()) {
        serviceToUpdate.getServiceData().setBindingData(oldBdata);
      }
      this.wsServiceCtx.updateService(serviceParam, applicationName);
    } catch (Exception e) {
      throw new WSTechnicalException(e);
    }
  }

  /**
   * Result is all new bindings first, then stored bindings of other interfaces. Objects.equals
   * lets null interface ids compare without an exception: a stored binding with a null id is kept
   * unless interfaceId is also null.
   */
  private void mergeServiceBindingData(BindingData[] oldBindingDatas, Service serviceToUpdate, String interfaceId)
  {
    ArrayList array = new ArrayList();
    BindingData[] newDatas = serviceToUpdate.getServiceData().getBindingData();
    for (int i = 0; i < newDatas.length; i++) {
      array.add(newDatas[i]);
    }
    for (int i = 0; i < oldBindingDatas.length; i++) {
      if (!Objects.equals(oldBindingDatas[i].getInterfaceId(), interfaceId)) {
        array.add(oldBindingDatas[i]);
      }
    }
    serviceToUpdate.getServiceData().setBindingData((BindingData[])array.toArray(new BindingData[array.size()]));
  }

  /**
   * The caller's own bindings are discarded; the service is left with only the stored bindings
   * that belong to other interfaces.
   */
  private void mergeServiceBindingDataForDelete(BindingData[] oldBindingDatas, Service serviceToUpdate, String interfaceId)
  {
    ArrayList array = new ArrayList();
    for (int i = 0; i < oldBindingDatas.length; i++) {
      if (!Objects.equals(oldBindingDatas[i].getInterfaceId(), interfaceId)) {
        array.add(oldBindingDatas[i]);
      }
    }
    serviceToUpdate.getServiceData().setBindingData((BindingData[])array.toArray(new BindingData[array.size()]));
  }

  public WebServicesContainerManipulator getWsServiceCtx()
  {
    return this.wsServiceCtx;
  }

  /**
   * Provider-only: client roots get ObjectNotExistsException. The variant is chosen by exact name,
   * or the first variant when no name is given; an unknown name throws before any defaults are
   * computed.
   */
  public com.sap.esi.esp.lib.mm.config.rt.BindingData updateBindingDataWithDefaults(com.sap.esi.esp.lib.mm.config.rt.BindingData bd, VariantID variant)
    throws ObjectNotExistsException, WSTechnicalException
  {
    String ifDefName = variant.getIfDefName();

    if (this.client) {
      throw new ObjectNotExistsException("Not provider Interface Definition : " + ifDefName);
    }

    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition = (com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition)this.wsServiceCtx.getInterfaceDefinitionById(ifDefName);

    if (internalInterfaceDefinition == null)
    {
      throw new ObjectNotExistsException("Interface Definition : " + ifDefName);
    }
    Variant internalVariant = null;

    Variant[] internalVariants = internalInterfaceDefinition.getVariant();
    if (variant.getVariantName() != null) {
      for (int i = 0; i < internalVariants.length; i++) {
        if (internalVariants[i].getName().equals(variant.getVariantName())) {
          internalVariant = internalVariants[i];
          break;
        }
      }
    } else {
      internalVariant = internalVariants[0];
    }

    if (internalVariant == null) {
      throw new ObjectNotExistsException("Interface Definition Variant <" + variant.getVariantName() + "> for Interface Definition <" + ifDefName + ">");
    }

    OperationData[] operationDatas = internalVariant.getInterfaceData().getOperation();

    // Each operation is replaced by a copy made without properties before being set on the
    // internal binding built by SingleService, so defaults are computed from operations stripped
    // of properties.
    for (int i = 0; i < operationDatas.length; i++) {
      operationDatas[i] = operationDatas[i].makeCopyWithoutProperties();
    }

    BindingData internalBindingData = SingleService.getInternalBindingData(internalInterfaceDefinition, bd, ifDefName, null, this.client);

    internalBindingData.setOperation(operationDatas);
    try
    {
      // The container's ConfigurationManipulator fills in the defaults with the literal 2 as last
      // argument; the result is converted back to the library's BindingData with the same variant
      // and client flag, and any failure is wrapped.
      Object configurationManipulator = this.wsServiceCtx.getConfigurationManipulator();
      ((ConfigurationManipulator)configurationManipulator).updateBindingDataWithDefaults(internalBindingData, internalVariant, 2);

      return com.sap.esi.esp.lib.mm.config.rt.BindingData.getBindingData(internalBindingData, internalVariant, this.client);
    }
    catch (Exception e) {
      throw new WSTechnicalException(e);
    }
  }

  /**
   * Validates every binding of the service against the first variant's interface data. The
   * messages list is shared across bindings, so when one fails the exception text joins, without
   * separators, all messages gathered so far, including any from earlier bindings.
   */
  private void checkRTConfigurationAgainstDT(com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition, Object service)
    throws ObjectNotExistsException, WSTechnicalException
  {
    Variant[] internalVariants = internalInterfaceDefinition.getVariant();
    // A definition with no variants is reported as a missing object rather than a technical
    // failure.
    if ((internalVariants == null) || (internalVariants.length == 0)) {
      throw new ObjectNotExistsException("Interface Definition Variants : " + internalInterfaceDefinition.getName());
    }

    InterfaceData internalInterfaceData = internalVariants[0].getInterfaceData();
    ConfigurationManipulator configurationManipulator;
    try
    {
      Object objConfigurationManipulator = this.wsServiceCtx.getConfigurationManipulator();
      configurationManipulator = (ConfigurationManipulator)objConfigurationManipulator;
    } catch (Exception e) {
      throw new WSTechnicalException(e);
    }

    Service internalService = (Service)service;

    BindingData[] internalBindingDatas = internalService.getServiceData().getBindingData();

    List messages = new LinkedList();

    for (int i = 0; i < internalBindingDatas.length; i++) {
      BindingData internalBindingData = internalBindingDatas[i];
      boolean correct;
      try {
        // The last argument is 1 for client roots and 2 otherwise; marshalling errors are wrapped,
        // and the first incorrect binding stops the loop.
        correct = configurationManipulator.checkRTConfigurationAgainstDT(internalBindingData, internalInterfaceData, messages, this.client ? 1 : 2);
      }
      catch (ConfigurationMarshallerException e) {
        throw new WSTechnicalException(e);
      }

      if (!correct) {
        StringBuffer message = new StringBuffer();
        for (int k = 0; k < messages.size(); k++) {
          message.append((String)messages.get(k));
        }
        throw new WSTechnicalException(message.toString());
      }
    }
  }

  /**
   * Builds one active, editable http binding named "DefaultBinding_" plus the definition id,
   * reusing the binding name and namespace of the stored service's first binding; with first
   * variant "V1" the URL is "urn:V1/null". Group and configuration ids are empty.
   */
  private static BindingData[] getDefaultBindingData(Service oldService, com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition)
  {
    BindingData result = new BindingData();

    String lpName = "DefaultBinding_" + internalInterfaceDefinition.getId();
    result.setName(lpName);

    String defaultBindingDataName = 
      oldService.getServiceData().getBindingData()[0].getBindingName();
    result.setBindingName(defaultBindingDataName);

    String defaultBindingDataNamespace = 
      oldService.getServiceData().getBindingData()[0].getBindingNamespace();
    result.setBindingNamespace(defaultBindingDataNamespace);

    String interfaceId = internalInterfaceDefinition.getId();
    result.setInterfaceId(interfaceId);

    String interfaceMappingId = internalInterfaceDefinition.getInterfaceMappingId();
    result.setInterfaceMappingId(interfaceMappingId);

    result.setActive(true);

    String variantName = internalInterfaceDefinition.getVariant()[0].getName();
    result.setVariantName(variantName);

    String bindingDataUrl = "urn:" + variantName + "/null";
    result.setUrl(bindingDataUrl);

    result.setGroupConfigId("");
    result.setConfigurationId("");
    result.setEditable(true);
    result.setUrlScheme(URLSchemeType.http);
    return new BindingData[] { result };
  }

  /**
   * Builds the placeholder left behind when the last service is removed: one binding laid out as
   * in getDefaultBindingData, except its name equals the stored binding name. The service is named
   * "DefaultService_" plus the definition name with active -1 and empty id, so isDefaultService
   * hides it by the active flag and, through the name fallback, by prefix.
   */
  private static Service getDefaultService(Service serviceToDelete, Object ifDefinition)
  {
    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition = (com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition)ifDefinition;

    BindingData[] tmpBindingDatas = new BindingData[1];
    tmpBindingDatas[0] = new BindingData();
    String defaultBindingDataName = 
      serviceToDelete.getServiceData().getBindingData()[0].getBindingName();

    tmpBindingDatas[0].setName(defaultBindingDataName);

    tmpBindingDatas[0].setBindingName(defaultBindingDataName);

    String defaultBindingDataNamespace = 
      serviceToDelete.getServiceData().getBindingData()[0].getBindingNamespace();

    tmpBindingDatas[0].setBindingNamespace(defaultBindingDataNamespace);

    String interfaceId = internalInterfaceDefinition.getId();
    tmpBindingDatas[0].setInterfaceId(interfaceId);

    String interfaceMappingId = internalInterfaceDefinition.getInterfaceMappingId();
    tmpBindingDatas[0].setInterfaceMappingId(interfaceMappingId);

    tmpBindingDatas[0].setActive(true);

    String variantName = internalInterfaceDefinition.getVariant()[0].getName();
    tmpBindingDatas[0].setVariantName(variantName);

    String bindingDataUrl = "urn:" + variantName + "/null";

    tmpBindingDatas[0].setUrl(bindingDataUrl);

    tmpBindingDatas[0].setGroupConfigId("");
    tmpBindingDatas[0].setConfigurationId("");
    tmpBindingDatas[0].setEditable(true);
    tmpBindingDatas[0].setUrlScheme(URLSchemeType.http);

    ServiceData tmpServiceData = new ServiceData();
    // Service data are named by the bare prefix; only the Service itself carries the definition
    // name.
    String serviceDataName = "DefaultService_";
    tmpServiceData.setName(serviceDataName);

    String serviceDataNamespace = serviceToDelete.getServiceData().getNamespace();

    tmpServiceData.setNamespace(serviceDataNamespace);

    tmpServiceData.setDomainId("");
    tmpServiceData.setContextRoot("");

    tmpServiceData.setBindingData(tmpBindingDatas);

    Service result = new Service();
    String defaultServiceName = 
      "DefaultService_" + internalInterfaceDefinition.getName();
    result.setName(defaultServiceName);

    result.setActive(-1);

    result.setType(serviceToDelete.getType());

    result.setId("");

    result.setServiceData(tmpServiceData);
    return result;
  }

  /**
   * For each new binding matched by name to a stored one, copies configuration type, binding
   * namespace, binding name and configuration id, and for providers also the URL. Unmatched new
   * bindings get type 1; client roots copy binding name and namespace from the first stored
   * binding, providers generate them as createService does.
   */
  private void preserveBindingDatas(String serviceNamespace, String serviceName, Integer serviceType, BindingData[] oldBindingDatas, BindingData[] newBindingDatas)
  {
    for (int i = 0; i < newBindingDatas.length; i++) {
      String newBindingName = newBindingDatas[i].getName();
      boolean newData = true;

      for (int j = 0; j < oldBindingDatas.length; j++) {
        String oldBindingName = oldBindingDatas[j].getName();

        if (newBindingName.equals(oldBindingName)) {
          newData = false;
          newBindingDatas[i].setConfigurationType(oldBindingDatas[j].getConfigurationType());

          newBindingDatas[i].setBindingNamespace(oldBindingDatas[j].getBindingNamespace());

          newBindingDatas[i].setBindingName(oldBindingDatas[j].getBindingName());

          newBindingDatas[i].setConfigurationId(oldBindingDatas[j].getConfigurationId());

          // Client roots stop here, keeping the URL they supplied.
          if (this.client) break;
          newBindingDatas[i].setUrl(oldBindingDatas[j].getUrl());

          break;
        }

      }

      if (!newData) continue;
      newBindingDatas[i].setConfigurationType(1);
      if (this.client) {
        // Reads the first stored binding, so this branch needs oldBindingDatas to be non-empty.
        newBindingDatas[i].setBindingNamespace(oldBindingDatas[0].getBindingNamespace());

        newBindingDatas[i].setBindingName(oldBindingDatas[0].getBindingName());
        continue;
      }

      newBindingDatas[i].setBindingName(serviceName + "_" + newBindingDatas[i].getName() + "Binding");

      newBindingDatas[i].setBindingNamespace(serviceNamespace + "/" + newBindingDatas[i].getName() + "BindingNS");
    }
  }

  /**
   * Client roots get an unchecked UnsupportedOperationException, not wrapped. The container is
   * asked in runtime mode; a result that is not a ClassificationsMetaData array is logged at debug
   * level and replaced by an empty array, while container exceptions are wrapped with the
   * application name.
   */
  public ClassificationsMetaData[] getClassificationsMetaData(String appName)
    throws WSTechnicalException
  {
    if (this.client) {
      throw new UnsupportedOperationException("Operation getClassificationsMetaData(String appName) is not supportied for client ConfigurationRoots");
    }
    boolean isRuntimeMode = true;

    try {
      Object result = this.wsServiceCtx.getSRPublicationMetaDataDescriptors(appName, isRuntimeMode);

      if ((result instanceof ClassificationsMetaData[])) {
        return (ClassificationsMetaData[])result;
      }

      if (LOCATION.beDebug()) {
        LOCATION.debugT("the classifications for application : " + appName + ", in runtime mode: " + isRuntimeMode + ", are : " + result);
      }

      return new ClassificationsMetaData[0];
    } catch (Exception e) {
      throw new WSTechnicalException(
        "Failed to obtain ClassificationsMetaData for application  <" + 
        appName + ">", e);
    }
  }

  /**
   * Same as getClassificationsMetaData but asks with runtime mode false; client roots are refused
   * with UnsupportedOperationException.
   */
  public ClassificationsMetaData[] getClassificationsMetaDataOnDeploy(String appName)
    throws WSTechnicalException
  {
    if (this.client) {
      throw new UnsupportedOperationException("Operation getClassificationsMetaDataOnDeploy(String appName) is not supportied for client ConfigurationRoots");
    }
    boolean isRuntimeMode = false;

    try {
      Object result = this.wsServiceCtx.getSRPublicationMetaDataDescriptors(appName, isRuntimeMode);

      if ((result instanceof ClassificationsMetaData[])) {
        return (ClassificationsMetaData[])result;
      }

      if (LOCATION.beDebug()) {
        LOCATION.debugT("the classifications for application : " + appName + ", in runtime mode: " + isRuntimeMode + ", are : " + result);
      }

      return new ClassificationsMetaData[0];
    } catch (Exception e) {
      throw new WSTechnicalException(
        "Failed to obtain ClassificationsMetaData for application  <" + 
        appName + ">", e);
    }
  }

  /**
   * Passes a null application and true to the container; the result is cast, and any exception,
   * including a failed cast, is wrapped with the definition id.
   */
  public SrPublicationData getSrPublicationData(String intfDefId)
    throws WSTechnicalException
  {
    if (this.client) {
      throw new UnsupportedOperationException("Operation getSrPublicationData(String serviceDefId) is not supportied for client ConfigurationRoots");
    }

    try
    {
      return (SrPublicationData)this.wsServiceCtx.getSRPublication(null, intfDefId, true);
    } catch (Exception e) {
      throw new WSTechnicalException(
        "Failed to obtain SrPublicationData for interface definition with id <" + 
        intfDefId + ">", e);
    }
  }

  /**
   * Deploy-time counterpart: passes the application name and false, and wraps failures with both
   * the id and the application.
   */
  public SrPublicationData getSrPublicationDataOnDeploy(String appName, String intfDefId)
    throws WSTechnicalException
  {
    if (this.client) {
      throw new UnsupportedOperationException("Operation getSrPublicationData(String appName, String serviceDefId) is not supportied for client ConfigurationRoots");
    }

    try
    {
      return (SrPublicationData)this.wsServiceCtx.getSRPublication(appName, intfDefId, false);
    } catch (Exception e) {
      throw new WSTechnicalException(
        "Failed to obtain SrPublicationData for interface definition with id <" + 
        intfDefId + ">, application <" + appName + ">", e);
    }
  }

  /**
   * Counts, over services whose name equals serviceName (name only, no id fallback), the bindings
   * whose interface id differs from the definition's. A service with bindings for interfaces X, Y
   * and Z, checked for definition X, gives 2.
   */
  private int checkNumberOfPortTypesPerService(com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition, String serviceName)
    throws WSTechnicalException
  {
    int countOfPortTypes = 0;
    Service[] services = getServicesForInterface("", internalInterfaceDefinition, 1);

    for (int i = 0; i < services.length; i++) {
      Service service = services[i];
      if (service.getName().equals(serviceName)) {
        BindingData[] bdatas = service.getServiceData().getBindingData();
        for (int j = 0; j < bdatas.length; j++) {
          BindingData bdata = bdatas[j];
          if (!bdata.getInterfaceId().equals(internalInterfaceDefinition.getId()))
            countOfPortTypes++;
        }
      }
    }
    return countOfPortTypes;
  }

  /**
   * Concatenates the two arrays: with two new and one default binding the result has length 3, new
   * ones at positions 0 and 1 and the default one at 2.
   */
  public static BindingData[] skipProcessing(BindingData[] newBiningDatas, BindingData[] defaultBiningDatas)
  {
    int length = newBiningDatas.length + defaultBiningDatas.length;

    BindingData[] result = new BindingData[length];

    for (int i = 0; i < newBiningDatas.length; i++) {
      result[i] = newBiningDatas[i];
    }

    for (int i = 0; i < defaultBiningDatas.length; i++) {
      result[(i + newBiningDatas.length)] = defaultBiningDatas[i];
    }

    return result;
  }

  /**
   * Plain equality test on the binding's configuration type; callers pass 0 to find bindings kept
   * on update.
   */
  public boolean checkBindingDataConfigurationType(BindingData bdata, int configTypeValue)
  {
    return bdata.getConfigurationType() == configTypeValue;
  }

  /**
   * Mode-aware counterpart of getRuntimeConfiguration(String, String): both lookups use the given
   * mode and appName goes to the wrapper unchanged; the same three error texts apply.
   */
  public RuntimeConfiguration getRuntimeConfiguration(String ifDefName, String rtName, String appName, int mode)
    throws ObjectNotExistsException
  {
    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition = getInterfaceDefinitionById(appName, ifDefName, mode);

    Service[] internalRuntimeConfigurations = getServicesForInterface(appName, internalInterfaceDefinition, mode);
    if ((internalRuntimeConfigurations != null) && (internalRuntimeConfigurations.length != 0))
    {
      for (int i = 0; i < internalRuntimeConfigurations.length; i++) {
        Service internalService = internalRuntimeConfigurations[i];

        String internalServiceName = internalService.getId();
        if ((internalServiceName == null) || (internalServiceName.length() == 0))
        {
          internalServiceName = internalService.getName();
        }
        if (internalServiceName.equals(rtName)) {
          return getRuntimeConfiguration(internalService, internalInterfaceDefinition, appName);
        }
      }
      if (this.client) {
        throw new ObjectNotExistsException("Runtime Configuration <" + rtName + "> for Proxy Definition <" + ifDefName + ">");
      }

      throw new ObjectNotExistsException("Runtime Configuration <" + rtName + "> for Service Definition <" + ifDefName + ">");
    }

    throw new ObjectNotExistsException("Runtime Configuration <" + rtName + "> for Interface Definition <" + ifDefName + ">");
  }

  /**
   * Mode-aware definition lookup: throws ObjectNotExistsException when absent and records the mode
   * on the returned wrapper.
   */
  public InterfaceDefinition getInterfaceDefinition(String appName, String ifDefName, int mode)
    throws ObjectNotExistsException
  {
    com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition = getInterfaceDefinitionById(appName, ifDefName, mode);

    return getInterfaceDefinition(internalInterfaceDefinition, appName, mode);
  }
}
