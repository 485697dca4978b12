/*
 * Runs a shell command that reports on web service destinations and interfaces, choosing its
 * action by how many arguments it gets. With no arguments it lists logical destinations and
 * physical systems with their mapped type. With one or two it lists interfaces, lists endpoints or
 * clears the DII caches. With three it lists endpoints by namespace and name. Both print helpers
 * resolve a WSQuery the same way: a named destination or the local one, falling back to a physical
 * system of that name when the lookup throws TechnicalException. They accept a trimmed search
 * result as valid output.
 */
package com.sap.esi.esp.service.server.shell;

import com.sap.engine.interfaces.shell.Command;
import com.sap.engine.interfaces.shell.Environment;
import com.sap.engine.services.webservices.espbase.client.dynamic.GenericServiceFactory;
import com.sap.engine.services.webservices.espbase.query.EngineWSFactory;
import com.sap.engine.services.webservices.espbase.query.SearchConfig;
import com.sap.engine.services.webservices.espbase.query.WSEndpoint;
import com.sap.engine.services.webservices.espbase.query.WSInterface;
import com.sap.engine.services.webservices.espbase.query.WSLogicalDestination;
import com.sap.engine.services.webservices.espbase.query.WSPhysicalSystem;
import com.sap.engine.services.webservices.espbase.query.WSQuery;
import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TrimmedResponseException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The PrintStream used for all output comes from the inherited getPrintStream, so every branch
 * writes through the same stream.
 */
public class WSQueryCommand extends UTF8Command implements Command {

  /**
   * Routes by argument count, e.g. "-local -A" reaches printWSInterfaces with a limit of 1000 and
   * a null destination, which selects the local query; four or more arguments only print the help
   * text.
   */
  public void exec(Environment environment, InputStream input, OutputStream output, String[] params) {
    PrintStream out = getPrintStream(output);
    // Taken before the try so the finally block can report elapsed time even when a query throws.
    long start = System.currentTimeMillis();
    try {
      if ( params.length == 0 ) {
        // print logical destination names
        EngineWSFactory wsFactory = EngineWSFactory.newInstance();
        WSLogicalDestination[] wsLogicalDestinations = wsFactory.getLogicalDestinations();
        for( int i=0; i<wsLogicalDestinations.length; i++ ) {
          WSLogicalDestination wsLogicalDestination = wsLogicalDestinations[i];
          String type = "";
          // Type codes 0, 1 and 2 print as wsil, wsdl and uddi; any other code prints a blank
          // type.
          if(wsLogicalDestination.getMappedPhysicalSystemType() == 0 )
            type = "wsil";
          else if ( wsLogicalDestination.getMappedPhysicalSystemType() == 1 )
            type = "wsdl";
          else if ( wsLogicalDestination.getMappedPhysicalSystemType() == 2 )
            type = "uddi";
          out.println( "logical destination = " + wsLogicalDestination.getName() + "  ,type = " + type + ", mapped to = "+wsLogicalDestination.getMetaDataDestName() );
        }
        out.println();

        WSPhysicalSystem[] wsPhysicalDestinations = wsFactory.getPhysicalSystems();
        for ( int i=0; i<wsPhysicalDestinations.length; i++ ) {
          WSPhysicalSystem physicalSystem = wsPhysicalDestinations[i];
          String type = "";
          if(physicalSystem.getMappedPhysicalSystemType() == 0 )
            type = "wsil";
          else if ( physicalSystem.getMappedPhysicalSystemType() == 1 )
            type = "wsdl";
          else if ( physicalSystem.getMappedPhysicalSystemType() == 2 )
            type = "uddi";
          out.println( "physical system = " + physicalSystem.getName() + "  ,type = " + type );
        }
        out.println();
      } else if( params.length == 1 ) {
        // The keywords are matched case-insensitively before the argument is used as a destination
        // name, so "-LOCAL" also selects the local query.
        if ( params[0].equalsIgnoreCase("-local") ) {
          printWSInterfaces(out,(short) 5, null);
        } else if (params[0].equalsIgnoreCase("-clearDIICache")) {
          GenericServiceFactory.clearAllCaches();
        } else {
          String dstName = params[0];
          printWSInterfaces(out,(short) 5, dstName);
        }
      } else if ( params.length == 2 ) {
        if ( params[0].equalsIgnoreCase("-local") ) {
          // "-A" raises the interface limit from 5 to 1000; any other second argument is taken as
          // an interface name with a wildcard namespace.
          if ( params[1].equalsIgnoreCase("-A") ) {
            printWSInterfaces(out,(short) 1000, null);
          } else {
            printWSEndpoints(out, null, params[1], null);
          }
        } else {
          String dstName = params[0];
          if ( params[1].equalsIgnoreCase("-A") ) {
            printWSInterfaces(out,(short) 1000, dstName);
          } else {
            String ifName = params[1];
            printWSEndpoints(out, dstName, ifName, null);
          }
        }
      } else if ( params.length == 3 ) {
        // list endpoints for a given interface
        String dstName = null;
        // A first argument of "-local" leaves dstName null, which makes printWSEndpoints use the
        // local query.
        if ( !params[0].equalsIgnoreCase("-local") ) {
          dstName = params[0];
        }
        String ifNS = params[1];
        String ifName = params[2];
        printWSEndpoints(out, dstName, ifName, ifNS);
      } else {
        out.println( getHelpMessage() );
      }
    } catch ( TechnicalException aTEx ) {
      aTEx.printStackTrace(out);
      location.traceThrowableT(Severity.DEBUG, aTEx.getMessage(), aTEx);
    } catch ( Throwable aThrowable ) {
      aThrowable.printStackTrace(out);
      location.traceThrowableT(Severity.DEBUG, aThrowable.getMessage(), aThrowable);
    } finally {
      // Runs on success, on the help path and on failure alike, so the user always sees the timing
      // line.
      out.println( "Operation finished for "+(System.currentTimeMillis()-start)+" ms\r\n" );
    }
  }

  /**
   * A null dstName selects the local query. If resolving a named logical destination throws
   * TechnicalException, the failure is printed and the same name is retried as a physical system.
   */
  private static void printWSEndpoints(PrintStream out, String dstName, String ifName, String ifNS) throws TechnicalException, IOException {
    EngineWSFactory wsFactory = EngineWSFactory.newInstance();
    WSQuery wsQuery = null;
    try {
      if ( dstName != null )
        wsQuery = wsFactory.getWSQuery(dstName);
      else
        wsQuery = wsFactory.getLocalWSQuery();
    } catch ( TechnicalException e ) {
      out.println("no such logical destination "+e.toString() );
      wsQuery = wsFactory.getPhysicalSystemWSQuery( dstName );
    }
    // With no namespace given, "*" matches every namespace, so only the interface name narrows the
    // search; results are capped at 100 interfaces.
    String ifNamespacePattern = "*";
    if ( ifNS != null ) {
      ifNamespacePattern = ifNS;
    }
    SearchConfig searchConfig = new SearchConfig(ifNamespacePattern, ifName, true, (short) 100, 60000);
    WSInterface[] result = null;
    try {
      result = wsQuery.findWSInterfaces( searchConfig );
    } catch ( TrimmedResponseException trex ) {
      location.traceThrowableT( Severity.DEBUG, trex.getMessage(), trex );
      // Print the result anyway - it is correct but trimmed
      result = (WSInterface[])trex.getResult();
    }

    for (int i = 0; i < result.length; i++) {
      WSInterface anInterface = result[i];
      out.println( "portType name: "+anInterface.getName() );
      out.println( "portType wsdl: "+anInterface.getPortTypeWSDL().getURL() );
      // Each matched interface needs a second query, by its qualified name, to fetch its
      // endpoints; the endpoint count is printed after each interface block.
      WSEndpoint[] endpoints = wsQuery.findWSEndpoints(anInterface.getName(), null);
      for (int j = 0; j < endpoints.length; j++) {
        WSEndpoint endpoint = endpoints[j];
        out.println( "    service name: "+endpoint.getServiceName() );
        out.println( "    binding name: "+endpoint.getBindingName() );
        out.println( "    binding wsdl: "+endpoint.getBindingWSDL().getURL() );
        out.println( "    portName    : "+endpoint.getPortName() );
        out.println( "    endpoint url: "+endpoint.getEndpointURL() );
        out.println( );
      }
      out.println( );
      out.println( "listed "+endpoints.length+" endpoints" );
      out.println( "" );
    }
    out.println( );
    out.println( "listed "+result.length+" interfaces" );
  }

  /**
   * The limit comes from exec as 5 by default or 1000 with "-A"; both namespace and name are
   * wildcards, so every interface up to the limit is returned.
   */
  private static void printWSInterfaces(PrintStream out, short count, String dstName) throws TechnicalException, IOException {
    WSQuery wsQuery = null;
    EngineWSFactory wsFactory = EngineWSFactory.newInstance();
    try {
      if ( dstName != null )
        wsQuery = wsFactory.getWSQuery(dstName);
      else
        wsQuery = wsFactory.getLocalWSQuery();
    } catch ( TechnicalException e ) {
      out.println("no such logical destination "+e.toString() );
      wsQuery = wsFactory.getPhysicalSystemWSQuery( dstName );
    }
    SearchConfig searchConfig = new SearchConfig("*", "*", true, count, 300000);
    WSInterface[] result = null;
    // Set only when the search was trimmed; it adds the notice after the list that the output
    // stops at count entries.
    boolean maxCount = false;
    try {
      result = wsQuery.findWSInterfaces( searchConfig );
    } catch ( TrimmedResponseException trex ) {
      location.traceThrowableT( Severity.DEBUG, trex.getMessage(), trex );
      maxCount = true;
      // Print the result anyway - it is correct but trimmed
      result = (WSInterface[])trex.getResult();
    }
    // order WSInterfaces
    Arrays.sort(result, new Comparator() {
      public int compare(Object o1, Object o2) {
        int result = ((WSInterface)o1).getName().getNamespaceURI().compareTo(((WSInterface)o2).getName().getNamespaceURI());
        if (result != 0) {
          return result;
        } else {
          return ((WSInterface)o1).getName().getLocalPart().compareTo( ((WSInterface)o2).getName().getLocalPart() );
        }
      }
    });
    for (int i = 0; i < result.length; i++) {
      WSInterface anInterface = result[i];
      out.println( anInterface.getName() );
    }
    out.println( );
    out.println( "listed "+result.length+" interfaces" );
    if ( maxCount ) {
      out.println( );
      out.println( "Result too large, listing first "+count+" interfaces" );
    }
  }

  /**
   * The command word under which this command is invoked in the shell.
   */
  public String getName() {
      return "query";
  }

  /**
   * Group name reported for this command alongside getName.
   */
  public String getGroup() {
      return "ESPX";
  }

  /**
   * Shell provider names this command reports supporting.
   */
  public String[] getSupportedShellProviderNames() {
      return new String[] {"InQMyShell"};
  }

  /**
   * Each line mirrors a branch in exec. Three-argument forms take namespace before name, and
   * "-clearDIICache" is only recognised as a lone argument.
   */
  public String getHelpMessage() {
    return
"\r\nWSQuery shell command"+
"\r\nParameters:"+
"\r\n  (none)                       - lists all destinations"+
"\r\n  destinationName              - lists 5 ws interfaces under a specific destination"+
"\r\n  destinationName -A           - lists all ws interfaces under a specific destination"+
"\r\n  destinationName iterfaceName - lists all endpoints for this interface"+
"\r\n  destinationName iterfaceNamespace iterfaceName - lists all endpoints for this interface"+
"\r\n  -local \t\t\t\t\t\t\t\t\t\t\t- list 5 ws interfaces for the local destination"+
"\r\n  -local -A\t\t\t\t\t\t\t\t\t\t- lists all ws interfaces for the local destination"+
"\r\n  -local interfaceName         - lists all endpoints for this interface, using the local destination"+
"\r\n  -local interfaceNamespace interfaceName - lists all endpoints for this interface, using the local destination"+
"\r\n"+
"\r\n  -clearDIICache               - clears all DII caches"+
"\r\n";
  }

  /**
   * Shared by exec and both static helpers to trace caught exceptions at debug severity.
   */
  protected static final Location location =
      Location.getLocation(WSQueryCommand.class);

}
