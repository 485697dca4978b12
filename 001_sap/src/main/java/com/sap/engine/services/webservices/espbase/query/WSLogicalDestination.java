package com.sap.engine.services.webservices.espbase.query;

/**
 * A logical destination as listed by EngineWSFactory.getLogicalDestinations. The mapped type
 * reads as for WSPhysicalSystem: 0 WSIL, 1 WSDL, 2 registry.
 */
public interface WSLogicalDestination {

  public String getName();

  public String getMetaDataDestName();

  public int getMappedPhysicalSystemType();

}
