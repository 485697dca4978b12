package com.sap.esi.esp.service.server.esb;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.ConnectivityConfigurationPlugin;
import com.sap.esi.esp.lib.esb.exception.GenerationException;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.mass.SOAObjectAccessor;

/**
 * Abstract connectivity plugin. An abstract class with common methods for all
 * plugin implementations in ESP.
 */
public abstract class AbstractConnectivityConfigurationPlugin implements ConnectivityConfigurationPlugin
{
   /**
    * Service handed in by subclasses. Each provider system lookup builds a new SOAObjectAccessor
    * on it.
    */
   protected ESPServiceInterface espService;

   protected AbstractConnectivityConfigurationPlugin(ESPServiceInterface espService)
   {
      this.espService = espService;
   }

   /**
    * For a given Assignment and connectivity type check if the
    * connectivity type is supported by the Destination Template.
    * 
    * @param assignment
    *           the assignment
    * @param connectivityType
    *           connectivity type
    * @return true, if supported
    * @throws GenerationException
    *            generation exception if any error occurs
    */
   protected boolean checkProviderSystemForConnectivityType(ConfigurationElement assignment, String connectivityType) throws GenerationException
   {
      // check if the provider system of the assignment supports the given
      // connectivity type
      SOAObjectId providerSystemId = new SOAObjectId(assignment.getDestinationObject().getKeyNamespace(), assignment.getDestinationObject().getKey(), SOAObjectType.DESTINATION_TEMPLATE);
      // The assignment's destination object is read as a DESTINATION_TEMPLATE id by namespace and
      // key, so the assignment must have a destination object.
      DestinationTemplate providerSystem;
      try
      {
         providerSystem = new SOAObjectAccessor(espService).readProviderSystem(providerSystemId);
      }
      catch (TechnicalException e)
      {
         // Storage failures come out as GenerationException with the original message and cause,
         // so callers only handle the plugin's own exception type.
         throw new GenerationException(e.getMessage(), e);
      }

      return providerSystem.isConnectivityTypeSupported(connectivityType);
   }

}
