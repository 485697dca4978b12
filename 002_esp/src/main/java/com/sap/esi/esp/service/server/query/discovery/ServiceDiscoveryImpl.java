/*
 * Looks up the WSDL URL for a port type under a logical target name through the engine's web
 * service query API. getWSDLUrl creates a WSQuery for the name and searches for interfaces whose
 * port type matches the QName's namespace and local part. It returns the URL of the port type WSDL
 * of the first result, or null when nothing is found. Query failures are traced and rethrown as
 * TargetConfigurationException.
 */
package com.sap.esi.esp.service.server.query.discovery;

import com.sap.engine.services.webservices.espbase.discovery.ServiceDiscovery;
import com.sap.engine.services.webservices.espbase.discovery.TargetConfigurationException;
import com.sap.engine.services.webservices.espbase.discovery.TargetNotMappedException;
import com.sap.engine.services.webservices.espbase.query.EngineWSFactory;
import com.sap.engine.services.webservices.espbase.query.SearchConfig;
import com.sap.engine.services.webservices.espbase.query.WSInterface;
import com.sap.engine.services.webservices.espbase.query.WSQuery;
import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.IOException;

import javax.xml.namespace.QName;

public class ServiceDiscoveryImpl implements ServiceDiscovery
{
  
  /**
   * Holds no state, so each call simply returns a fresh instance.
   */
  public ServiceDiscovery newInstance()
  {
    return new ServiceDiscoveryImpl();
  }

  public String getWSDLUrl(String ltName, QName portTypeName)
  throws TargetNotMappedException, IOException, TargetConfigurationException
  {
    WSQuery query;
    
    WSInterface[] wsInterfaces;
    try 
    {
      final EngineWSFactory factory = EngineWSFactory.newInstance();
      query = factory.getWSQuery(ltName);
      // Namespace and local part are read from portTypeName, which therefore must be non-null.
      final SearchConfig searchConfig = new SearchConfig(portTypeName.getNamespaceURI(),portTypeName.getLocalPart(), true,
                                                   (short) 100,
                                                   600000);
      wsInterfaces = query.findWSInterfaces(searchConfig);
    } 
    catch(TechnicalException e) 
    {
      LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      throw new TargetConfigurationException(LOCATION,e);
    }
    
    // With several matches, only the first in the returned order is used.
    if(wsInterfaces == null || wsInterfaces.length == 0) return null;
    return wsInterfaces[0].getPortTypeWSDL().getURL();
  }
          
  private static final Location LOCATION = Location.getLocation(ServiceDiscoveryImpl.class);
}
