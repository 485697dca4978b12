package com.sap.esi.esp.service.server.esb;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.ConnectivityConfigurationPlugin;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is used while creating a configuration for a System Destination. It creates the connectivity
 * configuration plugins, which are needed for creating a configuration. <br>
 * The SCA, RFC and WS connectivity plugins are created here for the given assignment.
 */
public class ConnectivityPluginsForCreation
{
   /**
    * Plugins are created on first request and cached per type, so every plugin held here is built
    * for the same assignment.
    */
   private Map<String, ConnectivityConfigurationPlugin> connectivityHandler;

   private ESPServiceInterface espService;

   private ConfigurationElement assignment;

   /**
    * Class constructor.
    * 
    * @param assignment
    *           the assignment
    * @param espService
    *           ESP service interface instance
    */
   public ConnectivityPluginsForCreation(ConfigurationElement assignment, ESPServiceInterface espService)
   {
      this.espService = espService;
      this.assignment = assignment;
      connectivityHandler = new HashMap<String, ConnectivityConfigurationPlugin>();
   }

   /**
    * The Assignment and its type determines the Connectivity plugin used. See description for more information.
    * 
    * @param type
    *           connectivity type
    * @return connectivity configuration plugin
    * @throws ObjectNotExistsException
    *            exception - if no plugin exists for the type
    * @throws TechnicalException
    *            exception if any error occurs
    */
   public synchronized ConnectivityConfigurationPlugin getConnectivityPlugin(String type) throws ObjectNotExistsException,
      TechnicalException
   {
      // Synchronized so concurrent callers share one plugin per type. Type names match exactly and
      // case-sensitively: "WS", "Local" and "RFC".
      if (type == null)
      {
         throw new IllegalArgumentException("Argument [type] is NULL");
      }
      ConnectivityConfigurationPlugin result = connectivityHandler.get(type);
      if (result == null)
      {
         if (type.equals("WS"))
         {
            // The WS, Local and RFC branches all require the service to be an
            // ESPServiceInterfaceImpl, or the cast throws ClassCastException.
            result = new WSConnectivityConfigurationPlugin((ESPServiceInterfaceImpl) espService, assignment);
         }
         else if (type.equals("Local"))
         {
            result = new SCAConnectivityConfigurationPlugin((ESPServiceInterfaceImpl) espService, assignment);
         }

         if (type.equals("RFC"))
         {
            result = new RFCConnectivityConfigurationPlugin((ESPServiceInterfaceImpl) espService, assignment);
         }
         // An unknown type is stored as null. Every later request for it creates nothing and
         // reaches the exception again.
         connectivityHandler.put(type, result);
      }
      if (result != null)
      {
         return result;
      }
      else
      {
         throw new ObjectNotExistsException("Connectivity with type : " + type + " is not registered");
      }
   }
}
