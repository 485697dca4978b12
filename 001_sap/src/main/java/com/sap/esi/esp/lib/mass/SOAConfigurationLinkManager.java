/*
 * Declares lookups that return logical port or service endpoint info arrays, either from the
 * string parameters ls, bs, hp and cs or from a ConfigurationElement plus a boolean; each throws
 * TechnicalException.
 */
package com.sap.esi.esp.lib.mass;

import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

public interface SOAConfigurationLinkManager {

  public LogicalPortInfo[] getLogicalPorts(String ls, String bs, String hp) throws TechnicalException;

  public ServiceEndpointInfo[] getServiceEndpoints(String bs, String hp, String cs) throws TechnicalException;

  public ServiceEndpointInfo[] getServiceEndpoints(String bs, String hp) throws TechnicalException;

  public ServiceEndpointInfo[] getServiceEndpoints(ConfigurationElement ce, boolean set) throws TechnicalException;

}
