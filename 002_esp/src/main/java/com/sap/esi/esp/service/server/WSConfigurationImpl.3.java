package com.sap.esi.esp.service.server;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.core.thread.ThreadSystem;
import com.sap.engine.interfaces.webservices.runtime.WSDLInfo;
import com.sap.engine.services.webservices.espbase.configuration.BuiltInConfigurationConstants;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceData;
import com.sap.engine.services.webservices.espbase.espsrv.ESPServiceProxy;
import com.sap.engine.services.webservices.espbase.query.WSQuery;
import com.sap.engine.services.webservices.reverseproxy.WSReverseProxyConfiguration;
import com.sap.esi.esp.interfaces.server.WSConfigurationInterface;
import com.sap.esi.esp.lib.ctc.CTCUtils;
import com.sap.esi.esp.lib.mm.config.BinaryPersistentHelper;
import com.sap.esi.esp.lib.mm.config.ESPServiceListener;
import com.sap.esi.esp.lib.mm.config.SRConfigurationManager;
import com.sap.esi.esp.lib.mm.config.ShellConfigurationManager;
import com.sap.esi.esp.lib.mm.config.dependency.DependencyApplicator;
import com.sap.esi.esp.lib.mm.config.dependency.DependencyApplicatorRegistry;
import com.sap.esi.esp.lib.mm.config.dependency.SoapApplicationRegistry;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.PType;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.BindingOperationData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;
import com.sap.esi.esp.service.server.query.LocalWSQuery;
import com.sap.tc.logging.Location;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;

public abstract class WSConfigurationImpl extends WSConfigManagerImpl implements WSConfigurationInterface, ShellConfigurationManager, SRConfigurationManager, ESPServiceProxy, CTCUtils {
  
  protected static final Location LOCATION = Location.getLocation(WSConfigurationImpl.class);
  
  protected BinaryPersistentHelper persistentManager;
  protected ApplicationServiceContext serviceContext;
  
  /**
   * the list of listeners for the internal ESP fw events
   */
  protected ArrayList<ESPServiceListener> listeners;
  
  /**
   * the configuration of the reverse proxy related to this server
   */
  private WSReverseProxyConfigurationImpl reverseProxyConfiguration;
  
  public WSDLInfo getBindingWSDLDefault(String bdataUri) throws TechnicalException {
    return getWSDLDefault(bdataUri, "?wsdl=binding");
  }
  
  public WSDLInfo getRTConfigWSDLDefault(String bdataUri) throws TechnicalException {
    return getWSDLDefault(bdataUri, "?wsdl");
  }
  
  public WSDLInfo getInterfaceWSDLDefault(String bdataUri) throws TechnicalException {
    return getWSDLDefault(bdataUri, "?wsdl=interface");
  }
  
  /**
   * Computes the default wsdl URL based on provided bdata URI and wsdl specific suffix.
   *
   * @param bdataUri the corresponding binding data URI
   * @param wsdlSuffix specific wsdl suffix like "?wsdl", "?wsdl=interface", "?wsdl=binding"
   * @return the full url for the wsdl document
   */
  private WSDLInfo getWSDLDefault(String bdataUri, String wsdlSuffix) throws TechnicalException {
    try {
      String fullURL=new URL("http", getHostName(), getHttpPort(), bdataUri + wsdlSuffix).toExternalForm();
      return new WSDLInfo("sap_wsdl", "document", fullURL);
    } catch (MalformedURLException e) {
      throw new TechnicalException(e);
    }      
  }
    
	/**
	 * Creates a new bindingData that is filled with all needed properties in order
	 * to publish a SOAP application.
	 *   
	 * @param bindingQName - the default QName of the binding
	 * @param applySecuritySoapApp - when true not only the provider specific SoapApplication will be applied
	 * but also the security-specific one.
	 */
	public static BindingData createProviderBindingData(com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition intfDef, QName bindingQName, String endpointName, Property[] props, PType[] rtProps, boolean applySecuritySoapApp) throws ObjectNotExistsException, TechnicalException {
    String soapAppId = SoapApplicationRegistry.getSoapApplicationId(intfDef, false);
		InterfaceData wsDTProps = intfDef.getVariant()[0].getInterfaceData();
		return createBindingData(soapAppId, wsDTProps, null, false, bindingQName, endpointName, props, rtProps, applySecuritySoapApp);
	}
	
	/**
	 * Creates a new bindingData that is filled with all needed properties in order
	 * to consume a SOAP application.
	 *   
	 * @param bindingName - the name of the issued binding
	 * @param user user that should be used for authentication
	 * @param pass password that should be used for authentication
	 * @param authType Authentication Type (none, basic auth, sso2, x509)
	 */
  @Deprecated 
	public static BindingData createConsumerBindingData(com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition intfDef, String bindingName, String endpointName, Property[] props, String endpointUrl, String user, String passwd, String authType, int timeout) throws ObjectNotExistsException, TechnicalException {
	  boolean applySecuritySoapApp=false;
    String soapAppId = SoapApplicationRegistry.getSoapApplicationId(intfDef, true);
    
		InterfaceData wsDTProps = intfDef.getVariant()[0].getInterfaceData();
    String bindingNamespace = wsDTProps.getNamespace() + "/binding/" + bindingName;
    QName bindingQName = new QName(bindingNamespace, bindingName);    
		BindingData bd = createBindingData(soapAppId, wsDTProps, null ,true, bindingQName, endpointName, props, null, applySecuritySoapApp);
		
		// applies the long polling timeout, if one is configured
		if (timeout > 0) {
		  bd = getTimeoutLPBindingData(bd, timeout);
		}
		
		// adds the endpoint URL properties
		fillPropertyLists(intfDef, bd, endpointUrl, user, passwd, authType);
		
		/*
		 * As a special case, if the endpoint URL starts with https, we set by default
		 * the SSLServerCerts.IgnoreSSLServerCerts property to true.
		 * This should be done EVEN if we don't use authentication in the binding.
		 */
		if (endpointUrl != null && endpointUrl.startsWith("https://")) {
      props = bd.getPropertyLists()[0].getProperties();
      boolean found = false;
      final String NS = "http://www.sap.com/webas/630/soap/features/transportguarantee/";
      final String NAME = "SSLServerCerts.IgnoreSSLServerCerts";
      final String VALUE = "true";
      for (int i=0; i<props.length; i++) {
        Property p = props[i];
        if (p.getName().getNamespaceURI().equals(NS) && p.getName().getLocalPart().equals(NAME)) {
          found = true;
          break;
        }
      }
      if (!found) { // add the property to the existing
        Property[] newProps = new Property[props.length+1];
        System.arraycopy(props, 0, newProps, 0, props.length);
        newProps[props.length] = new PropertyImpl(new QName(NS, NAME), VALUE);
        
        PropertyList[] propList=new PropertyList[1];
        propList[0]=new PropertyListImpl(0, newProps);
        bd = new BindingData(true, bd.getDisplayName(), bd.getConfigurationId(), bd.getName(), propList, bd.getBindingOperationData());    
      }
		}
	  //now check if authentication is set
		if (authType!=null) {
		  props = bd.getPropertyLists()[0].getProperties();
		  ArrayList<Property> list = new ArrayList<Property>(props.length);
		  for (int i=0; i<props.length; i++) {//filter out the authentication properties
		    if (!props[i].getName().getNamespaceURI().equals("http://www.sap.com/webas/630/soap/features/authentication/")) {
		      list.add(new PropertyImpl(
		          new QName(props[i].getName().getNamespaceURI(), props[i].getName().getLocalPart()),
		          props[i].getValue(), list.size())
		      );
		    }
		  }
		  //if no authentication is set
	    if (authType.equals("AUTH_NONE")) {
	      Property p1 = new PropertyImpl(
	          new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod"),
	          "sapsp:None", list.size());
	      list.add(p1);
	    } else if (authType.equals("AUTH_USER")) { //in that case basic auth will be used
        Property p1 = new PropertyImpl(
            new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod"),
            "sapsp:HTTPBasic", list.size());
        list.add(p1);
        
        Property p1user = new PropertyImpl(
            new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod.Basic.Username"),
            user, list.size());
        list.add(p1user);
        
        Property p1pass = new PropertyImpl(
            new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod.Basic.Password"),
            passwd, list.size());
        list.add(p1pass);
      //in that case sso2 will be used
	    } else if (authType.equals("AUTH_SSO")) {
        Property p1 = new PropertyImpl(
            new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod"),
            "sapsp:HTTPSSO2", list.size());
        list.add(p1);
      } else if (authType.equals("LP_AUTH_HTTPX509")) {//in that case X.509 client certificate auth will be used
        Property p1 = new PropertyImpl(
            new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod"),
            "sapsp:HTTPX509", list.size());
        list.add(p1);
        
        Property p1view = new PropertyImpl(
            new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod.X509.Keystore.View"),
            user, list.size());
        list.add(p1view);
        
        Property p1alias = new PropertyImpl(
            new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod.X509.Keystore.Alias"),
            passwd, list.size());
        list.add(p1alias);
      } else {
	      throw new ObjectNotExistsException("Authentication Type <"+authType+"> for Interface Definition <"+intfDef.getName());
	    }
	    props = list.toArray(new Property[list.size()]);
	    PropertyList[] propList=new PropertyList[1];
	    propList[0]=new PropertyListImpl(0, props);
      bd = new BindingData(true, bd.getDisplayName(), bd.getConfigurationId(), bd.getName(), propList, bd.getBindingOperationData());  
		}
		return bd;
	}
	
	/**
	 * Adds the endpoint URL properties to the first property list of the binding data
	 */
  @Deprecated 
	private static void fillPropertyLists(com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition interfaceDefinition, BindingData rt, String endpointUrl, String user, String pass, String authType) throws ObjectNotExistsException, TechnicalException {
	  if (endpointUrl!=null && endpointUrl.length()>0) {
	    URL bindingDataURL;
      try {
        bindingDataURL = new URL(endpointUrl);
      } 
      catch (MalformedURLException ex) {
        throw new TechnicalException(ex);
      }
      final String urlPath = bindingDataURL.getFile();
      final String urlProtocol = bindingDataURL.getProtocol();
      final String urlHost = bindingDataURL.getHost();
      final String urlPort = String.valueOf(bindingDataURL.getPort());
      
      //now let's create the new endpoint URL properties
      List<Property>tempPropsList = new ArrayList<Property>(4);
      tempPropsList.add(new PropertyImpl(
          new QName("http://www.sap.com/webas/710/soap/features/transportbinding/", "URLProtocol"),
          urlProtocol));
      
      tempPropsList.add(new PropertyImpl(
          new QName("http://www.sap.com/webas/710/soap/features/transportbinding/", "URLHost"),
          urlHost));
      
      tempPropsList.add(new PropertyImpl(
          new QName("http://www.sap.com/webas/710/soap/features/transportbinding/", "URLPort"),
          urlPort));
      
      tempPropsList.add(new PropertyImpl(
          new QName("http://www.sap.com/webas/710/soap/features/transportbinding/", "URLPath"),
          urlPath));
      
      rt.getPropertyLists()[0].addProperties(tempPropsList);
	  }
	}

	/**
	 * Creates a consumer binding data
	 */
  public static BindingData createConsumerBindingData(String soapAppId, InterfaceData wsDTProps, com.sap.engine.services.webservices.espbase.configuration.BindingData wsRTProps, QName bindingQName, String endpointName, Property[] props,String endpointUrl, boolean applySecuritySoapApp) throws ObjectNotExistsException, TechnicalException {
    PType[] lpProps = getEndpointURLProps(endpointUrl);
    BindingData bd = createBindingData(soapAppId, wsDTProps, wsRTProps ,true, bindingQName, endpointName, props, lpProps, applySecuritySoapApp);
    if (bd==null)
      return null;
    return new BindingData(true, bd.getDisplayName(), bd.getConfigurationId(), bd.getName(), bd.getPropertyLists(), bd.getBindingOperationData());
  }
  
  /**
   * Creates consumer/provider binding data
   * @param wsDTProps interface data that will be used for construction of the binding data
   * @param isConsumer true for consumer; false - for provider
   * @param rtPTypeProps the properties that will be put in the first property list in the binding data
   */
  private static BindingData createBindingData(String soapAppId, InterfaceData wsDTProps, com.sap.engine.services.webservices.espbase.configuration.BindingData wsRTProps, boolean isConsumer, QName bindingQName, String endpointName, Property[] props, PType[] rtPTypeProps, boolean applySecuritySoapApp) throws TechnicalException {
    com.sap.engine.services.webservices.espbase.configuration.OperationData[] dtOpData = wsDTProps.getOperation();
    BindingOperationData[] rtOpData = new BindingOperationData[dtOpData.length];
    for (int i=0; i<dtOpData.length; i++) {
      QName name = new QName(dtOpData[i].getName());
      PropertyList propList = new PropertyListImpl(0, new Property[] {});
      PropertyList propLists[] = new PropertyList[] { propList };
      rtOpData[i] = new BindingOperationData(propLists, name);
    }

    PropertyList propLists[] = new PropertyList[] { convertPTypeList(rtPTypeProps) };
    BindingData outRTProps = new BindingData(isConsumer, endpointName, "", bindingQName, propLists, rtOpData);

    // applies the security related props of the security soap application for the given role
    if (applySecuritySoapApp) {
      String secSoapAppId = SoapApplicationRegistry.getSecuritySoapApplicationId(isConsumer);
      DependencyApplicator securityAppDa = DependencyApplicatorRegistry.getDomainApplicator(secSoapAppId);
      securityAppDa.applyProps(wsDTProps, outRTProps, wsRTProps, props);  
    }
    
    
    if (soapAppId == null) {
      // the client soap application is derived from the provider's soap application
      String provderSoapAppId = wsDTProps.getSinglePropertyList().getPropertyValue(
          BuiltInConfigurationConstants.SOAPAPPLICATION_PROPERTY_QNAME.getNamespaceURI(), 
          BuiltInConfigurationConstants.SOAPAPPLICATION_PROPERTY_QNAME.getLocalPart());
      
      if (provderSoapAppId != null && provderSoapAppId.equals("URN:SAP-COM:SOAP:RUNTIME:APPLICATION:SERVICE:EXTENDED"))
        soapAppId = "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:CLIENT:EXTENDED";
      else
        soapAppId = "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:CLIENT";
    }

    //  proceed with the soap application
    DependencyApplicator soapAppDa = DependencyApplicatorRegistry.getDomainApplicator(soapAppId);
    soapAppDa.applyProps(wsDTProps, outRTProps, wsRTProps, props);

    outRTProps.getPropertyLists()[0].removeSetupProperties();
    
    return outRTProps;
  }
  
  /**
   * Converts array of PType to an PropertyList
   */
  private static PropertyList convertPTypeList(PType[] rtPTypeProps) {
    final PropertyList propList;
    if (rtPTypeProps==null)
      propList = new PropertyListImpl(0, new Property []{});
    else {
      Property[] rtProps = new Property[rtPTypeProps.length];
      for (int i=0; i<rtProps.length; i++) {
        QName qname = new QName(rtPTypeProps[i].getNamespace(), rtPTypeProps[i].getName());
        String value = rtPTypeProps[i].getValue();
        rtProps[i] = new PropertyImpl(qname, value, i);
      }
      propList = new PropertyListImpl(0, rtProps);
    }
    return propList;
  }
  
  private static PType[] getEndpointURLProps(String endpointUrl) throws ObjectNotExistsException, TechnicalException {
    PType[] props;
    if (endpointUrl==null || endpointUrl.length()==0) {
      props = new PType[0];
    }
    else {
      URL bindingDataURL;
      try {
        bindingDataURL = new URL(endpointUrl);
      } 
      catch (MalformedURLException ex) {
        throw new TechnicalException(ex);
      }
      final String urlPath = bindingDataURL.getFile();
      final String urlProtocol = bindingDataURL.getProtocol();
      final String urlHost = bindingDataURL.getHost();
      final String urlPort = String.valueOf(bindingDataURL.getPort());

      props = new PType[4];
      
      props[0] = new PType();
      props[0].setNamespace("http://www.sap.com/webas/710/soap/features/transportbinding/");
      props[0].setName("URLProtocol");
      props[0].setValue(urlProtocol);
      
      props[1] = new PType();
      props[1].setNamespace("http://www.sap.com/webas/710/soap/features/transportbinding/");
      props[1].setName("URLHost");
      props[1].setValue(urlHost);
      
      props[2] = new PType();
      props[2].setNamespace("http://www.sap.com/webas/710/soap/features/transportbinding/");
      props[2].setName("URLPort");
      props[2].setValue(urlPort);
      
      props[3] = new PType();
      props[3].setNamespace("http://www.sap.com/webas/710/soap/features/transportbinding/");
      props[3].setName("URLPath");
      props[3].setValue(urlPath);
    }
  
    return props;
  }
  
  public WSQuery getLocalWSQuery() throws com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException {
    return new LocalWSQuery((ESPServiceInterfaceImpl) this);
  }
	
  public synchronized void registerEventListener(ESPServiceListener listener) {
    if (listeners == null) {
      listeners = new ArrayList<ESPServiceListener>();
    }
    for (int i = 0; i < listeners.size(); i++) {
      ESPServiceListener next = listeners.get(i);
      if (listener.getListenerId().equals(next.getListenerId())) {
        if (LOCATION.beDebug()) {
          LOCATION.debugT("listener is already registered " + listener.getListenerId());
        }
        return;
      }
    }
    if (LOCATION.beDebug()) {
      LOCATION.debugT("listener will be registered " + listener.getListenerId());
    }
    listeners.add(listener);
  }

  public synchronized void unregisterEventListener(ESPServiceListener listener) {
    for (int i = 0; i < listeners.size(); i++) {
      ESPServiceListener next = listeners.get(i);
      if (listener.getListenerId().equals(next.getListenerId())) {
        listeners.remove(i);
        if (LOCATION.beDebug()) {
          LOCATION.debugT("listener will be unregistered " + listener.getListenerId());
        }
        return;
      }
    }
    if (LOCATION.beDebug()) {
      LOCATION.debugT("such listener not found for unregister " + listener.getListenerId());
    }
  }
  
  /**
   * notifies all registered listeners
   */
  public void sendESPServiceEvent(ESPServiceListener.EVENT_TYPE eventType, ESPServiceListener.OBJECT_TYPE objectType, Object obj, Object... additionalParams) throws TechnicalException {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).receive(eventType, objectType, obj, additionalParams);
    }
  }
  
  public WSReverseProxyConfiguration getWsReverseProxyConfiguration() throws TechnicalException {
    return reverseProxyConfiguration;
   }
  
  public SingleService getConsumerSingleService(String appName, String proxyDefId) throws TechnicalException {
    try {
      return getConsumerSingleService(appName, proxyDefId, getSingleServices());
    } catch (ObjectNotExistsException e) {
      List<SingleService> listOfSS = persistentManager.readApplication(appName);
      return getConsumerSingleService(appName, proxyDefId, listOfSS);        
    }
  }
  
  private SingleService getConsumerSingleService(String appName, String proxyDefId, List<SingleService> listOfSS) throws ObjectNotExistsException {
    for (SingleService ss : listOfSS) {
      if (ss.getApplicationName().equals(appName) && ss.getIfDefName().equals(proxyDefId) && ss.isConsumer()) {
        return ss;
      }
    }
    throw new ObjectNotExistsException("SingleService object for application [" + appName + "] and proxy definition [" + proxyDefId +"] wasn't found.");
  }
  
  public String getServerState() {
    return serviceContext.getClusterContext().getClusterMonitor().getCurrentParticipant().getStateString();
  }
  
  public ThreadSystem getThreadSystem() {
    return serviceContext.getCoreContext().getThreadSystem();
  }
}
