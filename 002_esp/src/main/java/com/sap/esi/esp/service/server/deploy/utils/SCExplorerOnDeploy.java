package com.sap.esi.esp.service.server.deploy.utils;

import com.sap.engine.services.deploy.container.DeploymentException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.Hashtable;
import java.util.Properties;

/**
 * The purpose of this class is to keep the properties from the deploy service for different applications
 */
public class SCExplorerOnDeploy implements ISCExplorerOnDeploy {
	  /** Location object used for tracing */
	  private static final Location LOCATION =
	    Location.getLocation(SCExplorerOnDeploy.class);

	  /** A Map object containing the SCA vendors for each application */
	  private Hashtable<String, String> scaVendorsMap;

	  /** A Map object containing the SCA names for each application */
	  private Hashtable<String, String> scaNamesMap = new Hashtable<String, String>();

	  /** Default constructor */
	  public SCExplorerOnDeploy() {
	    // Both maps are Hashtables: each call is synchronized on its own, and null keys or values
	    // are rejected.
	    scaVendorsMap = new Hashtable<String, String>();
	  }

	  /**
	   * Gets the SCA name for the specified application
	   * @param applicationName the full application name
	   * @return the SCA name for the given application
	   */
	  public String getSCName(String applicationName) {
	    // Null for an application never set or already removed; ServiceUtils then asks the next
	    // explorer.
	    return scaNamesMap.get(applicationName);
	  }

	  /**
	   * Gets the SCA vendor for the specified application
	   * @param applicationName the full application name
	   * @return the SCA vendor for the given application
	   */
	  public String getSCVendor(String applicationName) {
	    return scaVendorsMap.get(applicationName);
	  }

	  /**
	   * Sets the properties received from the deploy service
	   * for the appName application: SCA name and SCA vendor
	   *
	   * @param appName an application name
	   */
	  public void setSCProperties(String appName, Properties props) throws DeploymentException {
	    if (props == null)
	      throw new DeploymentException
	        ("The properties received from the deploy service are null.");

	    String scaName = props.getProperty("scaName");
	    
	    if (LOCATION.beDebug()) {
	        LOCATION.traceThrowableT(Severity.DEBUG,"scaName: " + scaName + " appName: " + appName,null);
	    }

	    // Example: "vendor.com/app" gives vendor "vendor.com" and name "app". The split is at the
	    // first "/"; without one, the whole appName is the name and no vendor is stored.
	    if ( scaName == null ) {
	    	//without an scaName, take vendor and name from the "vendor/name" application name
			int index = appName.indexOf("/");
	      scaNamesMap.put(appName, appName.substring(index + 1,appName.length()));
	      if (index >= 0) {
	        scaVendorsMap.put(appName, appName.substring(0,index));
	      } else {
	        scaVendorsMap.remove(appName);
	      }
	      return;
	    }
	    
	    scaNamesMap.put(appName, scaName);
	    
	    if (LOCATION.beDebug()) {
	        LOCATION.traceThrowableT(Severity.DEBUG,"scaVendor: " + props.getProperty("scaVendor") + " appName: " + appName,null);
	    }

	    // Hashtable rejects null values, so a missing scaVendor leaves no vendor entry.
	    String scaVendor = props.getProperty("scaVendor");
	    if (scaVendor != null) {
	      scaVendorsMap.put(appName, scaVendor);
	    } else {
	      scaVendorsMap.remove(appName);
	    }
	  }

	  /**
	   * Removes the SCA properties for the speified application
	   * @param appName an application name
	   */
	  public void removeSCProperties(String appName) {
	    // Both entries go together so neither lookup answers for a removed application.
	    scaNamesMap.remove(appName);
	    scaVendorsMap.remove(appName);
	  }
}
