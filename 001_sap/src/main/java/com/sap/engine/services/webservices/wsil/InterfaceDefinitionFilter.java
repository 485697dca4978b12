/*
 * Contract for narrowing a list of interface definitions to a selected subset.
 */
package com.sap.engine.services.webservices.wsil;

import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;

import java.util.List;

public interface InterfaceDefinitionFilter {
  public List<InterfaceDefinition> filter(List<InterfaceDefinition> interfaces);
}
