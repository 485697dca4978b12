/*
 * Implements the engine's web-service query factory on top of a DestinationCreator. It lists
 * logical destinations and physical systems, maps SLD ids to logical destinations, and builds a
 * WSQuery for a destination. Query building branches on the destination type: type 2 yields a
 * UDDIWSQuery made from the destination link and its "System" property, while other types get
 * getWSQueryImpl over a resolver from WSEntityResolverFactory. The constructor registers the
 * instance through setImplementation, and unregister clears that registration only for the same
 * ThreadSystem. The listing methods drop entries whose lookup fails, but a failed name fetch
 * aborts with TechnicalException.
 */
package com.sap.esi.esp.service.server.query;

import com.sap.engine.services.webservices.espbase.discovery.TargetNotMappedException;
import com.sap.engine.services.webservices.espbase.query.EngineWSFactory;
import com.sap.engine.services.webservices.espbase.query.ThreadSystem;
import com.sap.engine.services.webservices.espbase.query.UDDIWSQuery;
import com.sap.engine.services.webservices.espbase.query.WSLogicalDestination;
import com.sap.engine.services.webservices.espbase.query.WSPhysicalSystem;
import com.sap.engine.services.webservices.espbase.query.WSPhysicalSystemImpl;
import com.sap.engine.services.webservices.espbase.query.WSQuery;
import com.sap.engine.services.webservices.espbase.query.WSQueryImpl;
import com.sap.engine.services.webservices.espbase.query.exceptions.ObjectNotExistsException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.Destination;
import com.sap.esi.esp.lib.mm.config.DestinationConverter;
import com.sap.esi.esp.lib.mm.config.DestinationCreator;
import com.sap.esi.esp.lib.mm.config.ESPServiceProxy;
import com.sap.esi.esp.service.server.query.discovery.WSEntityResolverFactory;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;

import javax.xml.namespace.QName;

import org.xml.sax.EntityResolver;

/**
 * Class EngineWSFactoryImpl
 */
public class EngineWSFactoryImpl extends EngineWSFactory {
  /**
   * Shared logger the methods use for entry, debug and error tracing; debug output is always
   * guarded by beDebug so the string building is skipped when debug tracing is off.
   */
  private static final Location LOCATION = Location.getLocation(EngineWSFactoryImpl.class);
  /**
   * Handed to getWSQueryImpl for non-registry queries, and also the owner token that unregister
   * compares by reference.
   */
  private ThreadSystem threadSystem = null;
  /**
   * Source of every destination name and Destination object these methods read.
   */
  private DestinationCreator destinationCreator = null;
  /**
   * Passed into each UDDIWSQuery and used to produce the local query.
   */
  private ESPServiceProxy espServiceProxy = null;

  /**
   * Constructor EngineWSFactoryImpl
   */
  public EngineWSFactoryImpl(ESPServiceProxy proxy, DestinationCreator creator, ThreadSystem threadSystem) {
    espServiceProxy = proxy;
    destinationCreator = creator;
    this.threadSystem = threadSystem;
    // Registration runs only after all three fields are assigned, so calls that reach this
    // implementation see them set.
    setImplementation(this);
  }

  public WSLogicalDestination[] getLogicalDestinations() throws TechnicalException {
    LOCATION.entering("getLogicalDestinations");

    String[] names;

    try {
      // If the name list itself cannot be read, the whole call fails with the query-layer
      // TechnicalException, unlike the per-name failures below, which are only logged.
      names = destinationCreator.getLogicalDestinationNames();
    } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
      LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      throw new TechnicalException(e);
    }

    if (LOCATION.beDebug()) {
      LOCATION.debugT("found destination names : ");
      for (int n = 0; n < names.length; n++) {
        String name = names[n];
        LOCATION.debugT(name);
      }
    }

    ArrayList<WSLogicalDestination> array = new ArrayList<WSLogicalDestination>();

    int systemType;
    String destName;
    for (int i = 0; i < names.length; i++) {
      destName = names[i];
      try {
        // A name whose lookup throws is logged and left out, so the result can be shorter than
        // names; with three names where the second is unmapped, a two-element array is returned.
        systemType = destinationCreator.getLogicalDestination(destName).getDestinationType();

        // The destination name is passed as both of the first two arguments, with the type as the
        // creator returned it.
        WSLogicalDestination result = new WSLogicalDestinationImpl(destName, destName, systemType);
        array.add(result);
      } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      } catch (TargetNotMappedException e) {
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }
    }

    return array.toArray(new WSLogicalDestination[array.size()]);
  }

  public WSPhysicalSystem[] getPhysicalSystems() throws TechnicalException {
    LOCATION.entering("getPhysicalSystems");

    String[] names;

    try {
      // The filter array holds the single entry "WS", so only names matching that kind are listed.
      names = destinationCreator.getPhysicalSystemNames(new String[] { "WS" });
    } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
      LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      throw new TechnicalException(e);
    }

    if (LOCATION.beDebug()) {
      LOCATION.debugT("found physical system names : ");
      for (int i = 0; i < names.length; i++) {
        String name = names[i];
        LOCATION.debugT(name);
      }
    }

    ArrayList<WSPhysicalSystem> array = new ArrayList<WSPhysicalSystem>();

    for (int i = 0; i < names.length; i++) {
      String destName = names[i];

      try {
        Destination dest = destinationCreator.getPhysicalSystemDestination(destName);

        // Copies type, SID, host, installation and client straight from the looked-up Destination,
        // keyed by the system name.
        array.add(new WSPhysicalSystemImpl(destName, dest.getDestinationType(), dest.getSID(), dest.getHost(), dest
                                           .getInstallation(), dest.getClient()));

      } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      } catch (TargetNotMappedException e) {
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }
    }

    return array.toArray(new WSPhysicalSystem[array.size()]);
  }

  public String[] getAllSldIdswithLD() throws TechnicalException {
    ArrayList<String> result = new ArrayList<String>();

    String[] allNames = null;
    try {
      allNames = destinationCreator.getLogicalDestinationNames();
    } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
      LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      throw new TechnicalException(e);
    }

    for (int i = 0; i < allNames.length; i++) {
      try {
        Destination dest = destinationCreator.getLogicalDestination(allNames[i]);

        String sldId = dest.getSldId();

        // Null ids are skipped and repeats are dropped through a linear contains check that keeps
        // first-seen order; destinations with ids A, null, A and B give {A, B}.
        if ((sldId != null) && (!result.contains(sldId))) result.add(sldId);
      } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      } catch (TargetNotMappedException e) {
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }
    }

    return result.toArray(new String[result.size()]);
  }

  public String[] getLDsforSldId(String sldId) throws TechnicalException {
    ArrayList<String> result = new ArrayList<String>();

    String[] allNames = null;
    try {
      allNames = destinationCreator.getLogicalDestinationNames();
    } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
      LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);

      throw new TechnicalException(e);
    }

    for (int i = 0; i < allNames.length; i++) {
      try {
        Destination dest = destinationCreator.getLogicalDestination(allNames[i]);

        // A null sldId argument matches nothing, since equals(null) is false, so it yields an
        // empty array; matching names keep the creator's order.
        if ((dest.getSldId() != null) && (dest.getSldId().equals(sldId))) result.add(allNames[i]);
      } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      } catch (TargetNotMappedException e) {
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }
    }

    return result.toArray(new String[result.size()]);
  }

  /**
   * Builds the resolver before checking the type, so a resolver failure aborts even a registry
   * destination; each of the three failure types is logged and rethrown as TechnicalException.
   */
  public WSQuery getPhysicalSystemWSQuery(Destination destination)throws TechnicalException{
    LOCATION.entering("getPhysicalSystemWSQuery");
    if (LOCATION.beDebug()) {
      // Logs the destination's string form under the physical system label.
      LOCATION.debugT("physicalSystemName = " + destination);
    }

    EntityResolver resolver;
    try {
      resolver = WSEntityResolverFactory.getInstance().createEntityResolverForPhysicalSystem(destination);
    } catch (com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException e) {
      LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);

      throw new TechnicalException(e);
    } catch (TargetNotMappedException e) {
      LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);

      throw new TechnicalException(e);
    } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
      LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);

      throw new TechnicalException(e);
    }

    // type 2 is a services registry (SR) destination
    if (destination.getDestinationType() == 2) {
        // Reads the "System" property in the destination-features namespace and pairs it with the
        // destination link, used as the SLD system id for the registry query.
        String systemTypeValue =DestinationConverter.getPropertyValue(destination.getProps(),
                                                                       new QName("http://www.sap.com/webas/720/soap/features/destination","System"));
        String sldSystemId = destination.getDestinationLink();

        return new UDDIWSQuery(sldSystemId, systemTypeValue, espServiceProxy, resolver);
    } else {
      WSQueryImpl query = getWSQueryImpl(resolver, threadSystem);
      // Only this overload turns on cache reuse; the by-name overload and getWSQuery return the
      // WSQueryImpl without setting it.
      query.setReuseCache(true);
      return query;
    }
  }

  /**
   * Looks the destination up by name first, then builds the resolver from the name inside each
   * branch, after the type check; creator and mapping failures become TechnicalException.
   */
  public WSQuery getPhysicalSystemWSQuery(String physicalSystemName)throws NullPointerException, ObjectNotExistsException,
                                          TechnicalException {
    LOCATION.entering("getPhysicalSystemWSQuery");

    try {
      Destination uddiDestination = destinationCreator.getPhysicalSystemDestination(physicalSystemName);
      
      int systemType = uddiDestination.getDestinationType();

      if (LOCATION.beDebug()) {
        LOCATION.debugT("PhysicalSystemName = " + physicalSystemName);
        LOCATION.debugT("System Service Source Type = " + systemType + "(WSIL: 0; WSDL: 1; SR:2)");
      }

      if (systemType == 2) {
          String systemTypeValue = DestinationConverter.getPropertyValue(uddiDestination.getProps(), 
                                                                         new QName("http://www.sap.com/webas/720/soap/features/destination","System"));
          String sldSystemId = uddiDestination.getDestinationLink();
          
          if (LOCATION.beDebug()) {
            LOCATION.debugT("sldSystemId = " + sldSystemId);
            LOCATION.debugT("SystemType = " + systemTypeValue);
          }

          // The registry branch still creates a resolver and hands it to UDDIWSQuery together with
          // the proxy.
          EntityResolver resolver = WSEntityResolverFactory.getInstance().createEntityResolverForPhysicalSystem(physicalSystemName);
          
          return new UDDIWSQuery(sldSystemId, systemTypeValue, espServiceProxy, resolver);
      } else {
        EntityResolver resolver = WSEntityResolverFactory.getInstance().createEntityResolverForPhysicalSystem(physicalSystemName);

        if (LOCATION.beDebug()) {
          LOCATION.debugT("PhysicalSystemName = " + physicalSystemName);
          LOCATION.debugT("resolver = " + resolver);
        }
        return getWSQueryImpl(resolver, threadSystem);
      }
    } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
      LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);

      throw new TechnicalException(e);
    } catch (TargetNotMappedException e) {
      LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);

      throw new TechnicalException(e);
    }
  }

  public WSQuery getWSQuery(String metaDataDestName)
					throws NullPointerException, ObjectNotExistsException, TechnicalException {

    LOCATION.entering("getWSQuery");

    try {
      // The logical destination is fetched here only for its type; the type-2 branch fetches it a
      // second time to read its link and properties.
      int systemType = destinationCreator.getLogicalDestination(metaDataDestName).getDestinationType();

      if (LOCATION.beDebug()) {
        LOCATION.debugT("metaDataDestName = " + metaDataDestName);
        LOCATION.debugT("systemType = " + systemType);
      }

      if (systemType == 2) {
          Destination uddiDestination = destinationCreator.getLogicalDestination(metaDataDestName);
          String sldSystemId  = uddiDestination.getDestinationLink();
          String systemTypeValue = DestinationConverter.getPropertyValue(uddiDestination.getProps(),
                                                                         new QName("http://www.sap.com/webas/720/soap/features/destination",
                                                                                   "System"));

          if (LOCATION.beDebug()) {
            LOCATION.debugT("sldSystemId = " + sldSystemId);
            LOCATION.debugT("systemType = " + systemTypeValue);
          }

          EntityResolver resolver = WSEntityResolverFactory.getInstance().createEntityResolverForLogicalDestination(metaDataDestName);

          // Same registry construction as the physical-system overloads, but with a resolver built
          // for a logical destination.
          return new UDDIWSQuery(sldSystemId, systemTypeValue, espServiceProxy,resolver);
      } else {
        // "$$$" denotes the local provider system
        if ("$$$".equals(metaDataDestName)) {
          if (LOCATION.beDebug()) {
            LOCATION.debugT("in case of local system");
            LOCATION.debugT("system name = " + metaDataDestName);
          }

          return getLocalWSQuery();
        } else {
          EntityResolver resolver = WSEntityResolverFactory.getInstance().createEntityResolverForLogicalDestination(metaDataDestName);
          if (LOCATION.beDebug()) {
              LOCATION.debugT("resolver = " + resolver);
          }
          // Unlike the Destination overload of getPhysicalSystemWSQuery, the returned query keeps
          // its default cache-reuse setting.
          return getWSQueryImpl(resolver, threadSystem);
        }
      }
    } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
      LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);

      throw new TechnicalException(e);
    } catch (TargetNotMappedException e) {
      LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);

      throw new TechnicalException(e);
    }
  }

  public void unregister(Object owner){
    LOCATION.entering("unregister");

    // Compares by reference, so only the exact ThreadSystem passed to the constructor may
    // unregister; any other reference throws IllegalArgumentException and leaves the registration
    // in place.
    if (owner == threadSystem) {
      // Clears the static registration made in the constructor, through the base class.
      EngineWSFactory.setImplementation(null);
    } else {
      throw new IllegalArgumentException();
    }
  }

  public WSQuery getLocalWSQuery() throws TechnicalException{
    // Delegates directly to the proxy with no logging or exception wrapping; getWSQuery also lands
    // here for the "$$$" name.
    return espServiceProxy.getLocalWSQuery();
  }
}
