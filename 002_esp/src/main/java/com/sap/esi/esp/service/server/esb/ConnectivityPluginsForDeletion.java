package com.sap.esi.esp.service.server.esb;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.ConnectivityConfigurationPlugin;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;

/**
 * This class is used for deletion. It provides the connectivity plugins
 * used to delete configurations.
 */
public class ConnectivityPluginsForDeletion
{

   private ESPServiceInterface espService;

   /**
    * Undeployment mode. It selects the path for WS and is passed on to the WS plugin built here.
    */
   private int mode;

   /**
    * Class constructor.
    * 
    * @param espService
    *           the ESPServiceInterface
    * @param mode
    *           the undeployment mode
    */
   public ConnectivityPluginsForDeletion(ESPServiceInterface espService, int mode)
   {
      this.espService = espService;
      this.mode = mode;
   }

   /**
    * Get {@link ConnectivityConfigurationPlugin} for a connectivity type.
    * 
    * @param type
    *           connectivity type
    * @return plugin for connectivity type
    * @throws ObjectNotExistsException
    *            if an error occurs
    * @throws TechnicalException
    *            if an error occurs
    */
   public ConnectivityConfigurationPlugin getConnectivityPlugin(String type) throws ObjectNotExistsException,
      TechnicalException
   {
      // mode 1 uses the registered plugin
      if ("WS".equals(type) && mode != 1)
      {
         // Every mode other than 1 gets a new WS plugin on each call, carrying the mode. Nothing
         // is cached.
         return new WSConnectivityConfigurationPlugin((ESPServiceInterfaceImpl) espService, mode);
      }
      else
      {
         // Other types, and WS in mode 1, come from the manager's registry, which throws
         // ObjectNotExistsException for an unregistered type.
         return espService.getConnectivityConfigurationManager().getConnectivityPlugin(type);
      }
   }

}
