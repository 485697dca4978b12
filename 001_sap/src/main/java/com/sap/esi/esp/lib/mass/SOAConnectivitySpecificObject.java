/*
 * Declares property sets that are read, set and removed per connectivity type string, with queries
 * for the available types, type support and a descriptor for each type.
 */
package com.sap.esi.esp.lib.mass;

import com.sap.esi.esp.lib.mm.config.types.Property;

public interface SOAConnectivitySpecificObject {

  public Property[] getProperties(String connectivityType);

  public void setProperties(String connectivityType, Property[] properties);

  public void removeProperties(String connectivityType);

  public String[] getConnectivityTypes();

  public boolean isConnectivityTypeSupported(String connectivityType);

  public String getConnectivityDescriptor(String connectivityType);

}
