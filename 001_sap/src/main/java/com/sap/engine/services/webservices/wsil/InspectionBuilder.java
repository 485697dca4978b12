/*
 * Contract for writing a filtered inspection document to a stream, with a lookup name.
 */
package com.sap.engine.services.webservices.wsil;

import java.io.OutputStream;

public interface InspectionBuilder {
  
  public static final String JNDI_NAME = "wsil";
  
  public void writeFilteredInspection(InterfaceDefinitionFilter filter, InspectionBuilderProperties properties, OutputStream output) throws Exception;
}
