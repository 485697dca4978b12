package com.sap.esi.esp.service.server;

import com.sap.engine.interfaces.webservices.runtime.WSDLInfo;
import com.sap.engine.interfaces.webservices.server.WebServicesContainerManipulator;
import com.sap.engine.services.webservices.espbase.proxymappings.ProxyMappings;
import com.sap.engine.services.webservices.espbase.proxymappings.ProxyMappingsReader;
import com.sap.engine.services.webservices.reverseproxy.URLPathMapping;
import com.sap.engine.services.webservices.reverseproxy.URLPathPrefix;
import com.sap.engine.services.webservices.reverseproxy.WSHttpMapping;
import com.sap.engine.services.webservices.reverseproxy.WSMappingResult;
import com.sap.engine.services.webservices.reverseproxy.WSReverseProxy;
import com.sap.engine.services.webservices.reverseproxy.WSReverseProxyConfiguration;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;
import java.util.List;

import javax.xml.rpc.ServiceException;

/**
 * This class implements the reverse proxy methods of the WSConfiguration ESP interface
 * 
 * It is a helper class for the main ESP class WSConfigurationImpl.
 */
public class WSReverseProxyConfigurationImpl implements WSReverseProxyConfiguration {
  
  private static final String HTTP = "http";
  private static final String HTTPS = "https";

  private final static Location LOCATION = Location.getLocation(WSReverseProxyConfigurationImpl.class);

  /**
   * Owning service that supplies host name, HTTP and HTTPS ports, runtime configurations, database
   * access, locking and cluster messaging.
   */
  private final WSConfigurationImpl espService;
  /**
   * Cached reverse proxy configuration; only meaningful once reverseProxyReadFromBD is true, and
   * it may then legitimately be null.
   */
  private WSReverseProxy reverseProxy;
  private ProxyMappingsReader proxyMappingsReader;
  /**
   * Set on the first getReverseProxy call so that a null result from the database is cached too
   * and not read again.
   */
  private boolean reverseProxyReadFromBD;

  public WSReverseProxyConfigurationImpl(WSConfigurationImpl espService) {
    this.espService = espService;
  }

  /**
   * Lets a caller supply the mapping reader; otherwise getProxyMappingsReader fetches the shared
   * instance on first use.
   */
  public WSReverseProxyConfigurationImpl(WSConfigurationImpl espService, ProxyMappingsReader proxyMappingsReader){
      this(espService);
      this.proxyMappingsReader = proxyMappingsReader;
  }

  private ProxyMappingsReader getProxyMappingsReader() throws ServiceException {
      if(proxyMappingsReader == null){
          proxyMappingsReader = ProxyMappingsReader.getInstance();
      }
      return proxyMappingsReader;
  }

  // WSConfiguration interface method
  public synchronized void saveReverseProxy(WSReverseProxy reverseProxy) throws TechnicalException {
    // Logging happens before validation, so a configuration that check rejects is still recorded
    // as a change.
    if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()) {
        LOGManipulator.multipleCategoriesLog(
                Severity.INFO, 
                LOGManipulator.CATEGORY_CONFIGURATION,
                LOGManipulator.CATEGORY_CHANGES, 
                LOCATION, 
                "Changed ws reverse proxy settings",
                new Object[] {reverseProxy});
    }
    // A null argument skips validation and clears the cached configuration in
    // updateReverseProxyConfigurationLocalCall.
    if(reverseProxy != null){
    	reverseProxy.check();
    }
    try {
        // Under the configuration lock the local cache is updated first, then the database, then
        // the other cluster nodes; the finally block releases the lock whether or not any of these
        // steps throws.
        espService.getLockingHelper().lockReverseProxyConfiguration();
        updateReverseProxyConfigurationLocalCall(reverseProxy);
        // write reverse proxy configuration to database
        espService.storeReverseProxyToDB(reverseProxy);
        // inform the other cluster elements that there was changes in the object
        // and they should update the configuration
        espService.getClusterComunicatorHelper().sendUpdateReverseProxyConfiguration();
    } finally {
        espService.getLockingHelper().unlockReverseProxyConfiguration();
    }
  }

  // WSConfiguration interface method
  public synchronized WSReverseProxy getReverseProxy() throws TechnicalException {
    // The database is read at most once; later changes reach the cache only through
    // updateReverseProxyConfigurationLocalCall.
    if (!reverseProxyReadFromBD) {
      reverseProxy = espService.readReverseProxyFromDB();
      reverseProxyReadFromBD = true;
    }
    if (reverseProxy != null) {
      // A copy is returned so callers cannot alter the cached configuration.
      return reverseProxy.makeCopy();
    }
    return null;
  }

  // WSConfiguration interface method
  public WSDLInfo[] getInterfaceWSDL(
      String requestedHostname, Integer requestedPort,
      String ifDefName, boolean srPublish
  ) throws ObjectNotExistsException, TechnicalException {
    // Only the first runtime configuration and its first binding are used, with the port type
    // section of the WSDL. No configurations gives an empty array, but a configuration without
    // bindings throws.
    InterfaceDefinition interfaceDefinition = espService.providerSet.getInterfaceDefinition(ifDefName);
    RuntimeConfiguration[] configurations = interfaceDefinition.getRuntimeConfigurations();
    if (configurations == null || configurations.length == 0) {
      return new WSDLInfo[0];
    }

    BindingData[] datas = configurations[0].getServiceData().getBindingData();
    if (datas == null || datas.length == 0) {
      throw new TechnicalException("Runtime configuration " + configurations[0].getName() + " has no BindigData.");
    }
    BindingData bdata = datas[0];
    return getWSDLInner(
        requestedHostname, requestedPort, bdata, srPublish,
        WebServicesContainerManipulator.WsdlSection.PORTTYPE
    );
  }

  // WSConfiguration interface method
  public WSDLInfo[] getBindingWSDL(
      String requestedHostname, Integer requestedPort,
      String bindingDisplayName, String rtConfigName, String ifDefName, boolean srPublish
  ) throws
      ObjectNotExistsException, TechnicalException
  {
    // Reads the non-consumer configuration; the binding is chosen by exact, case-sensitive display
    // name, the first match winning, and no match throws ObjectNotExistsException.
    RuntimeConfiguration runtimeConfiguration =
        espService.readRuntimeConfiguration(false, rtConfigName, ifDefName);

    BindingData[] datas = runtimeConfiguration.getServiceData().getBindingData();
    for( int j=0 ; j<datas.length ; j++ ) {
      BindingData bdata = datas[j];
      String dataName = bdata.getDisplayName();
      if ( dataName.equals(bindingDisplayName) ) {
        return getWSDLInner(
            requestedHostname, requestedPort, bdata, srPublish,
            WebServicesContainerManipulator.WsdlSection.BINDING
        );
      }
    }
    throw new ObjectNotExistsException(
        "Binding display name <" + bindingDisplayName + "> for Service Definition <" + ifDefName + ">"
    );
  }

  // WSConfigurationExtension interface method
  public WSDLInfo[] getBindingWSDL(
      String requestedHostname, Integer requestedPort,
      String bindingDisplayName, String rtConfigName, String ifDefName, String appName, int mode, boolean srPublish
      ) throws ObjectNotExistsException, TechnicalException
  {
    // Same lookup as the other overload, except that the configuration is read for the given
    // application name and mode.
    RuntimeConfiguration runtimeConfiguration =
        espService.readRuntimeConfiguration(false, rtConfigName, ifDefName, appName, mode);

    BindingData[] datas = runtimeConfiguration.getServiceData().getBindingData();
    for( int j=0 ; j<datas.length ; j++ ) {
      BindingData bdata = datas[j];
      String dataName = bdata.getDisplayName();
      if ( dataName.equals(bindingDisplayName) ) {
        return getWSDLInner(
            requestedHostname, requestedPort, bdata, srPublish,
            WebServicesContainerManipulator.WsdlSection.BINDING
        );
      }
    }
    throw new ObjectNotExistsException(
        "Binding display name <" + bindingDisplayName + "> for Service Definition <" + ifDefName + ">"
    );
  }

  // WSConfiguration interface method
  public WSDLInfo[] getRTConfigWSDL(String requestedHostname, Integer requestedPort,
         String rtConfigName, String ifDefName, boolean srPublish)
      throws ObjectNotExistsException, TechnicalException
  {
    boolean consumer = false;
    RuntimeConfiguration runtimeConfiguration =
        espService.readRuntimeConfiguration(consumer, rtConfigName, ifDefName);

    BindingData[] datas = runtimeConfiguration.getServiceData().getBindingData();
    if ( datas == null || datas.length == 0 ) {
      throw new ObjectNotExistsException(
          "Runtime Configuration <" + runtimeConfiguration.getLockName() + "> for Service Definition <" + ifDefName + ">"
      );
    }
    // Only the first binding's WSDL is produced, using the service section.
    BindingData bdata = datas[0];
    return getWSDLInner(requestedHostname, requestedPort, bdata, srPublish,
        WebServicesContainerManipulator.WsdlSection.SERVICE);
  }

  // WSConfiguration interface method
  public String getEndpointURL(
      String requestedHostname, Integer requestedPort,
      String bindingDisplayName, String rtConfigName, String ifDefName, boolean srPublish
      ) throws ObjectNotExistsException, TechnicalException
  {
    RuntimeConfiguration runtimeConfiguration = espService.readRuntimeConfiguration(false,
        rtConfigName, ifDefName);

    BindingData[] datas = runtimeConfiguration.getServiceData().getBindingData();
    for( int j=0 ; j<datas.length ; j++ ) {
      BindingData bdata = datas[j];
      String dataName = bdata.getDisplayName();
      if ( dataName.equals(bindingDisplayName) ) {
        // A configuration root is passed only for configuration type 0; every other type uses the
        // empty string.
        String configurationRoot = "";

        if (bdata.getInternalBindingData().getConfigurationType() == 0)
        {
          configurationRoot = bdata.getServiceData().getConfigurationRoot();
        }

        String rtEndpoint = espService.providerSet.getWsServiceCtx().getWSEndpointURL(
            configurationRoot, bdata.getInternalBindingData().getUrl() );

        // Everything before the first "://" becomes the protocol and everything after it is the
        // path given to getURIMapping. The value must contain "://", otherwise substring fails on
        // index -1.
        int index = rtEndpoint.indexOf("://");
        String endpointProtocol = rtEndpoint.substring(0, index);
        String endpointPath = rtEndpoint.substring(index+3);

        boolean localService = isLocalConnectivityService(bdata);

        WSMappingResult mapping = getTransportMapping(endpointProtocol, requestedHostname, requestedPort, srPublish);
        // The endpoint prefix is used (wsdl = false), and path rules apply only when the transport
        // was mapped through the reverse proxy.
        String uriMapping = getURIMapping(endpointPath, false, mapping.isMapped());

        StringBuilder transportMapping;
        // Local call bindings keep the protocol but get the fixed host and port
        // "localcallhost:711"; the transport mapping then only influences the path through its
        // mapped flag.
        if(localService) {
          transportMapping = new StringBuilder(endpointProtocol).append("://").append("localcallhost:711");
        } else {
          transportMapping = mapping.getTransportMapping();
        }

        if ( LOCATION.beDebug() ) {
          LOCATION.debugT("constructing endpoint url bdataScheme:"+endpointProtocol);
          LOCATION.debugT("constructing endpoint url requestedHostname:"+requestedHostname);
          LOCATION.debugT("constructing endpoint url requestedPort:"+requestedPort);
          LOCATION.debugT("constructing endpoint url srPublish:"+srPublish);
          LOCATION.debugT("constructing endpoint url bdataUri:"+bdata.getURL());
          LOCATION.debugT("constructing endpoint url uriMapping:"+uriMapping);
          LOCATION.debugT("constructing endpoint url transportMapping:"+transportMapping);
          LOCATION.debugT("constructing endpoint url result:"+transportMapping.toString() + uriMapping);
        }
        return transportMapping.append(uriMapping).toString();
      }
    }
    throw new ObjectNotExistsException(
        "Binding display name <" + bindingDisplayName + "> for Service Definition <" + ifDefName + ">"
    );
  }

  /*
   * this method does the transport mapping.
   * @param bdataScheme - binding data transport protocol
   * @param requestedHostname - host name of the incoming request
   * @param requestedPort - port of the incoming request
   * @param srPublish - true if this call is executed in process of published sr generation
   * @return - the transport mapping
   */
  public WSMappingResult getTransportMapping( String bdataScheme, String requestedHostname,
      Integer requestedPort, boolean srPublish
  ) throws TechnicalException {
    // Host and port are resolved in order: reverse proxy host mappings, then the proxy mapping
    // table keyed by the requested port, then the requested or local host and port.
    if ( LOCATION.beDebug() ) {
      LOCATION.entering("getTransportMapping", new Object[] {bdataScheme, requestedHostname, requestedPort, srPublish });
    }

    // Only the reverse proxy branch sets mapped to true; results from the mapping table or the
    // fallback stay unmapped, so getURIMapping leaves their paths unchanged.
    boolean mapped = false;
    String responseHostname = null;
    int responsePort = espService.getHttpPort();

    WSReverseProxy reverseProxy = getReverseProxy();
    if (reverseProxy != null) {
      ArrayList<WSHttpMapping> httpMappings = reverseProxy.getHttpMappings();
      for (int i = 0; i < httpMappings.size(); i++) {
        WSHttpMapping wsHttpMapping = httpMappings.get(i);
        // When publishing, the requested host is ignored: the first SR-relevant mapping is taken,
        // and mapped becomes true as soon as any mapping is inspected.
        if (srPublish) {
          mapped = true;
          if (wsHttpMapping.isSrRelevant()) {
            responseHostname = wsHttpMapping.getVirualHost();
            bdataScheme = getHTTPMappingBidingDataByPort(
                bdataScheme, wsHttpMapping, requestedPort
            );
            responsePort = getHTTPMappingPort(bdataScheme, wsHttpMapping);
            break;
          }
        } else if (wsHttpMapping.getHost().equals(requestedHostname)) {
          mapped = true;
          responseHostname = wsHttpMapping.getVirualHost();
          bdataScheme = getHTTPMappingBidingDataByPort(
              bdataScheme, wsHttpMapping, requestedPort
          );
          responsePort = getHTTPMappingPort(bdataScheme, wsHttpMapping);
          break;
        }
      }//for loop
      // When publishing and no mapping is SR-relevant, the first mapping in the list is used
      // instead.
      if (srPublish && responseHostname == null && httpMappings.size() > 0 ) {
        mapped = true;
        WSHttpMapping wsHttpMapping = httpMappings.get(0);
        responseHostname = wsHttpMapping.getVirualHost();
        bdataScheme = getHTTPMappingBidingDataByPort(
            bdataScheme, wsHttpMapping, requestedPort
        );
        responsePort = getHTTPMappingPort(bdataScheme, wsHttpMapping);
      }
    } else {
    	if ( LOCATION.beDebug() ) {
    		LOCATION.debugT("srPublish = "+srPublish);
    	}
    }
    
    // use proxy mapping table
    if (responseHostname==null && requestedPort!=null) {
        try {
            ProxyMappings proxyMappings = getProxyMappingsReader().getEndpointMapping(requestedPort, bdataScheme);
            if (proxyMappings!=null) {
                responsePort = proxyMappings.getPort();
                responseHostname = proxyMappings.getHost();
            }
        } catch (ServiceException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
        }
    }

    // Port settings if no reverse proxy settings exist
    if (responseHostname == null) {
      // Fallback: the requested host, or the server's own host name when none was requested.
      if (requestedHostname == null) {
        responseHostname = espService.getHostName();
      } else {
        responseHostname = requestedHostname;
      }
      if (requestedPort == null) {
        if (HTTPS.equals(bdataScheme)) {
          responsePort = espService.getHttpsPort();
        } else {
          responsePort = espService.getHttpPort();
        }
      } else {
        // The port is switched to match the scheme. With an HTTP port of 50000 and an HTTPS port
        // of 50001, a request on 50001 for an "http" binding yields 50000, and a request on 50000
        // for an "https" binding yields 50001 unless the HTTPS port is -1. Any other combination
        // keeps the requested port.
        if (requestedPort == espService.getHttpsPort() && HTTP.equals(bdataScheme)) {
          responsePort = espService.getHttpPort();
        } else if (HTTPS.equals(bdataScheme) && (espService.getHttpsPort() != -1 && requestedPort == espService.getHttpPort())) {
          responsePort = espService.getHttpsPort();
        } else {
          responsePort = requestedPort;
        }
      }
    }

    // The default to HTTP comes after all lookups, so the mapping table and
    // getHTTPMappingBidingDataByPort still see a null scheme.
    if (bdataScheme == null) {
      bdataScheme = HTTP;
    }
    WSMappingResult result = new WSMappingResult();
    result.setTransportMapping(
        new StringBuilder(bdataScheme).append("://").append(responseHostname).append(':').append(responsePort)
    );
    result.setMapped(mapped);
    if ( LOCATION.beDebug() ) {
      LOCATION.exiting(result);
    }
    return result;
  }

  /**
   * If no scheme is given, derives it from the requested port and the virtual ports of the mapping.
   * @param bdataScheme - binding data transport protocol
   * @param wsHttpMapping - mapping for the host
   * @param requestedPort - port of the incoming request
   * @return the scheme
   */
  private String getHTTPMappingBidingDataByPort(
      String bdataScheme, WSHttpMapping wsHttpMapping, Integer requestedPort
  ) {
    // A virtual port of 0 counts as not configured. If neither virtual port matches, the scheme
    // stays null and getHTTPMappingPort then picks the HTTP virtual port.
    if (bdataScheme == null && requestedPort != null) {
      if (wsHttpMapping.getVirtualhttpPort() != 0
          && requestedPort.equals(wsHttpMapping.getVirtualhttpPort())) {
        return HTTP;
      } else if (wsHttpMapping.getVirtualhttpsPort() != 0
            && requestedPort.equals(wsHttpMapping.getVirtualhttpsPort())) {
        return HTTPS;
      }
    }
    return bdataScheme;
  }
  
  /**
   * Either http or https port (depending on binding data scheme) is returned
   * @param bdataScheme - binding data transport protocol
   * @param wsHttpMapping - mapping for the path
   * @return the port
   */
  private int getHTTPMappingPort(String bdataScheme, WSHttpMapping wsHttpMapping) {
    int responsePort;
    // A null or any non-"https" scheme selects the HTTP virtual port, which may be 0 if the
    // mapping does not define one.
    if (HTTPS.equals(bdataScheme)) {
      responsePort = wsHttpMapping.getVirtualhttpsPort();
    } else {
      responsePort = wsHttpMapping.getVirtualhttpPort();
    }
    return responsePort;
  }

  /*
   * Maps the given URI by the reverse proxy path mappings and prefixes, if the transport is mapped.
   */
  public String getURIMapping(String bdataUri, boolean wsdl, boolean transportMapped) throws TechnicalException {
    if ( LOCATION.beDebug() ) {
      LOCATION.entering("getURIMapping", new Object[] {bdataUri, wsdl }); 
    }
    // The query is split off, so "/svc/ep?wsdl" gives the path "/svc/ep" and the parameters
    // "?wsdl". An exact rule may match either the full URI or the bare path, and the parameters
    // are appended again to its output.
    if (transportMapped) {
      String wsdlPathWithoutParams= bdataUri;
      String wsdlParams="";
      int index = bdataUri.indexOf("?");
      if (index >= 0) {
        wsdlPathWithoutParams = bdataUri.substring(0, index);
        wsdlParams = bdataUri.substring(index);
      }
      WSReverseProxy reverseProxy = getReverseProxy();
      if (reverseProxy != null) {
        ArrayList<URLPathMapping> pathMappings = reverseProxy.getUrlPathMappings();
        // Exact path rules are checked in list order and the first match wins, before any prefix
        // is considered.
        for (URLPathMapping urlPathMapping : pathMappings) {
          String correctInputURI = urlPathMapping.getCorrectInputURI();
          if (correctInputURI.equals(bdataUri) || correctInputURI.equals(wsdlPathWithoutParams)) {
            String result = urlPathMapping.getCorrectOutputURI() + wsdlParams;
            if ( LOCATION.beDebug() ) {
              LOCATION.debugT("found exact match : "+result);
              LOCATION.exiting(result);
            }
            return result;
          }
        }
        // A prefix is prepended to the full URI, query included: the prefix "/proxy" with
        // "/svc/ep?wsdl" gives "/proxy/svc/ep?wsdl". The wsdl flag selects the WSDL or the
        // endpoint prefix, and a null prefix leaves the URI unchanged.
        URLPathPrefix urlPathPrefix = reverseProxy.getUrlPathPrefix();
        if (urlPathPrefix != null) {
          if (wsdl) {
            if (urlPathPrefix.getCorrectWsdlPrefix() != null) {
              String result = urlPathPrefix.getCorrectWsdlPrefix() + bdataUri;
              if ( LOCATION.beDebug() ) {
                LOCATION.debugT("found prefix match : "+result);
                LOCATION.exiting(result);
              }
              return result;
            }
          } else {
            if (urlPathPrefix.getCorrectEndpointPrefix() != null) {
              String result = urlPathPrefix.getCorrectEndpointPrefix() + bdataUri;
              if ( LOCATION.beDebug() ) {
                LOCATION.debugT("found prefix match : "+result);
                LOCATION.exiting(result);
              }
              return result;
            }
          }
        }
        if ( LOCATION.beDebug() ) {
          LOCATION.debugT("no exact match found");
        }
      } else {
        if ( LOCATION.beDebug() ) {
          LOCATION.debugT("no reverse proxy configuration");
        }
      }
    } else {
      if ( LOCATION.beDebug() ) {
        LOCATION.debugT("transport is not modified, so no uri mapping will take effect");
      }
    }
    if ( LOCATION.beDebug() ) {
      LOCATION.exiting(bdataUri);
    }
    // Returned unchanged when the transport is unmapped, no reverse proxy exists or no rule
    // matched.
    return bdataUri;
  }

  private WSDLInfo[] getWSDLInner(
      String requestedHostname, Integer requestedPort,
      BindingData bdata, boolean srPublish, WebServicesContainerManipulator.WsdlSection wsdlSection
  ) throws TechnicalException {
    // The configuration root follows the same rule as in getEndpointURL: it is used only for
    // configuration type 0.
    String configurationRoot = "";

    if (bdata.getInternalBindingData().getConfigurationType() == 0)
    {
      configurationRoot = bdata.getServiceData().getConfigurationRoot();
    }

    // The returned WSDLInfo objects have their URLs rewritten in place by
    // applyReverseProxySettings before being copied into the array.
    List<WSDLInfo> wsdlInfos = this.espService.providerSet.getWsServiceCtx().getAllWSDLInfo(
        configurationRoot, bdata.getInternalBindingData().getUrl(), wsdlSection
    );

    // apply the server-to-client reverse proxy rules on WSDL URI:
    applyReverseProxySettings(wsdlInfos, requestedHostname, requestedPort, srPublish);
    return wsdlInfos.toArray( new WSDLInfo[wsdlInfos.size()] );
  }

  public void applyReverseProxySettings(
      List<WSDLInfo> wsdlInfos, String host, Integer port, boolean srPublish)
      throws TechnicalException {

    String wsdlScheme = null;
    int httpPort = this.espService.getHttpPort();
    int httpsPort = this.espService.getHttpsPort();
    // A proxy mapping table entry for the requested port may replace scheme, port and host; a
    // ServiceException is traced at debug level and ignored.
    if (port!=null) {
        try {
            ProxyMappings proxyMappings = getProxyMappingsReader().getWSDLMapping(port);
            if (proxyMappings!=null) {
                wsdlScheme = proxyMappings.getScheme();
                port = proxyMappings.getPort();
                host = proxyMappings.getHost();
            }
        } catch (ServiceException e) {
            LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
        }
    }
    // Without a host, the server's own host name is used and the port is normalized: a requested
    // port equal to the HTTPS port stays HTTPS, and any other port becomes the HTTP port. Without
    // a port, HTTP is preferred when the HTTP port is positive.
    if (host==null) {
        host = this.espService.getHostName();
        if (port!=null) {
            if (port.intValue() == httpsPort) {
                wsdlScheme = HTTPS;
                port = httpsPort;
            } else  {
                wsdlScheme = HTTP;
                port = httpPort;
            }
        } else  {
            if (httpPort>0) {
                wsdlScheme = HTTP;
                port = httpPort;
            } else {
                wsdlScheme = HTTPS;
                port = httpsPort;
            }
        }
    }
    // A port equal to one of the server ports overrides the scheme, even one taken from the
    // mapping table.
    wsdlScheme = extractScheme(wsdlScheme, port, httpPort, httpsPort);
    WSMappingResult mapping = getTransportMapping(wsdlScheme, host, port, srPublish);

    StringBuilder transportMapping = mapping.getTransportMapping();
    // Every WSDL gets a fresh copy of the same transport prefix, so one entry's path does not leak
    // into the next.
    for (WSDLInfo wsdl : wsdlInfos) {
      StringBuilder wsdlMapping = new StringBuilder(transportMapping);
      String url = wsdl.getUrl();
      // Each URL must contain "?": the part before it is mapped with the WSDL prefix, and the
      // rest, "?" included, is appended unchanged.
      int index = url.indexOf("?");
      String path = url.substring(0, index);
      String params = url.substring(index);
      String uriMapping = getURIMapping(path, true, mapping.isMapped());
      wsdlMapping.append(uriMapping).append(params);
      wsdl.setUrl(wsdlMapping.toString());
    }
  }
  
  /**
   * The HTTPS port is tested first, so if both ports are equal the result is "https". For example,
   * with an HTTP port of 50000 and an HTTPS port of 50001, 50001 gives "https" and 50000 gives
   * "http". Any other port, or a null port, returns urlScheme unchanged, which may be null.
   */
  public static String extractScheme(String urlScheme, Integer requestedPort, int httpPort, int httpsPort) {
      String result = urlScheme;
      if (requestedPort != null) {
          if (requestedPort == httpsPort) {
              result = WSReverseProxyConfigurationImpl.HTTPS;
          } else if (requestedPort == httpPort) {
              result = WSReverseProxyConfigurationImpl.HTTP;
          }
      }
      return result;
  }
  
  private boolean isLocalConnectivityService(BindingData bdata){
    // Only the first property list is examined; the result is true only for a "LocalCall" property
    // in the transport binding features namespace whose value is exactly "true".
    Property[] props = bdata.getPropertyLists()[0].getProperties();
    for(int i = 0; i<props.length; i++){
      Property prop = props[i];
      if(prop.getName().getLocalPart().equals("LocalCall")
          && prop.getName().getNamespaceURI().equals("http://www.sap.com/webas/710/soap/features/transportbinding/")
          && prop.getValue().equals("true")){
        return true;
      }
    }
    return false;
  }

  /**
   * Updates the cached reverse proxy configuration with a copy of the given instance,
   * if the configuration has already been read from the database.
   * 
   * @param newInstance
   *          Instance of the new reverse proxy configuration
   * @throws TechnicalException
   *           Thrown when communication error occurred
   */
  protected synchronized void updateReverseProxyConfigurationLocalCall(WSReverseProxy newInstance) throws TechnicalException{
    // A copy is stored, so later changes the caller makes to newInstance do not reach the cache.
    if (reverseProxyReadFromBD) {
        if (newInstance != null) {
          this.reverseProxy = newInstance.makeCopy();
        } else {
          this.reverseProxy = null;
        }
    }
  }


}
