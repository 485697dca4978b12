/*
 * Creates SAX entity resolvers of type WSTransportSettingsResolverSoa from destinations supplied
 * by the ESP service. The factory is a lazily built singleton. Its constructor looks up the ESP
 * service interface through JNDI and stores that service's DestinationCreator in a static field,
 * which the create methods then use to turn a logical destination or physical system name into a
 * destination. Lookup failures of either exception type are traced and wrapped in the query
 * TechnicalException, so getInstance throws and the next call tries again.
 */
package com.sap.esi.esp.service.server.query.discovery;

import com.sap.engine.services.webservices.espbase.discovery.TargetNotMappedException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.Destination;
import com.sap.esi.esp.lib.mm.config.DestinationCreator;
import com.sap.esi.esp.service.server.query.discovery.resolver.WSTransportSettingsResolverSoa;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.xml.sax.EntityResolver;

public class WSEntityResolverFactory
{
  private static final Location LOCATION = Location.getLocation(WSEntityResolverFactory.class);
  /**
   * Static, but written only by the constructor, which getInstance completes successfully at most
   * once.
   */
  static private DestinationCreator destinationCreator = null;
  /**
   * Volatile so that the unsynchronized first check in getInstance sees a fully built instance.
   */
  static private volatile WSEntityResolverFactory factoryInstance = null;

  private WSEntityResolverFactory() throws TechnicalException
  {
    try
    {
      Hashtable<String, String> env = new Hashtable<String, String>();
      env.put("domain", "true");
      InitialContext ic = new InitialContext(env);
      ESPServiceInterface espServiceInterface = (ESPServiceInterface) ic.lookup("tc~esi~esp~srv");
      destinationCreator = espServiceInterface.getDestinationCreator();
    }
    catch (NamingException e)
    {
      LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      throw new TechnicalException(e);
    }
    catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e)
    {
      LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      throw new TechnicalException(e);
    }
  }

  public static WSEntityResolverFactory getInstance() throws TechnicalException
  {
    // Double-checked locking: the check is repeated inside the lock so that two threads which both
    // saw null do not build two instances.
    if (factoryInstance == null)
    {
      synchronized (WSEntityResolverFactory.class)
      {
        if (factoryInstance == null)
          factoryInstance = new WSEntityResolverFactory();
      }
    }
    return factoryInstance;
  }

  public EntityResolver createEntityResolverForLogicalDestination(String logicalDestinationName)
    throws TechnicalException, TargetNotMappedException, com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
  {
    
    // Guards against the ESP service having returned no DestinationCreator.
    if (destinationCreator == null)
    {
      throw new TechnicalException("Can not create a entity resolver for Logical Destination: " +
        logicalDestinationName + ". DestinationCreator object is not initialized.");
    }

    return new WSTransportSettingsResolverSoa(destinationCreator.getLogicalDestination(logicalDestinationName));
  }

  public EntityResolver createEntityResolverForPhysicalSystem(String physicalSystemName)
    throws TechnicalException, TargetNotMappedException, com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
  {
    if (destinationCreator == null)
    {
      throw new TechnicalException("Can not create a entity resolver for Physical System: " +
        physicalSystemName + ". DestinationCreator object is not initialized.");
    }

    // Checked after the creator, so a missing creator is reported first; a null name never reaches
    // getPhysicalSystemDestination.
    if (physicalSystemName == null)
    {
      throw new TechnicalException("Can not create a entity resolver for Physical System because a physicalSystemName is Null.");
    }

    return new WSTransportSettingsResolverSoa(destinationCreator.getPhysicalSystemDestination(physicalSystemName));
  }

  /**
   * Uses an already resolved destination as it is, so destinationCreator is not called here; it is
   * still required to be set, and the destination itself is checked first.
   */
  public EntityResolver createEntityResolverForPhysicalSystem(Destination destination)
    throws TechnicalException, TargetNotMappedException, com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
  {
    if (destination == null)
    {
      throw new TechnicalException("Can not create a entity resolver for Physical System because a destination is Null.");
    }
    
    if (destinationCreator == null)
    {
      throw new TechnicalException("Can not create a entity resolver for Physical System: " +
        destination.getDestinationName() + ". DestinationCreator object is not initialized.");
    }

    return new WSTransportSettingsResolverSoa(destination);
  }
}
