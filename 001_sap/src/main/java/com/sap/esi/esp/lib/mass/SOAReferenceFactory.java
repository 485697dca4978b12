/*
 * Contract for finding an SOAReference by application name or by service definition, declaring
 * ObjectNotExistsException and TechnicalException, and for deriving a logical key from an
 * application name, a logical key and a force flag.
 */
package com.sap.esi.esp.lib.mass;

import com.sap.esi.esp.lib.mass.entity.SOAReference;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.uddi.sr.api.types.ServiceDefinition;

public interface SOAReferenceFactory
{
  public SOAReference findReference(String appName) throws ObjectNotExistsException, TechnicalException;

  public SOAReference findReference(ServiceDefinition serviceDefinition) throws ObjectNotExistsException, TechnicalException;

  public String generateLogicalKeyByAppNameAndLogicalKey(String applicationName, String logicalKey, boolean isLogicalKeyValidForce) throws TechnicalException;
}
