/*
 * Read-only view of a physical system: name, mapped type code, system, host, installation, client.
 */
package com.sap.engine.services.webservices.espbase.query;

public interface WSPhysicalSystem {

  public String getName();

  public int getMappedPhysicalSystemType();

  public String getSystem();

  public String getHost();

  public String getInstallation();

  public String getAbapClient();

}
