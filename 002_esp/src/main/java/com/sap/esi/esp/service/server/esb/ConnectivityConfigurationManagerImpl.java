package com.sap.esi.esp.service.server.esb;

import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;
import com.sap.engine.interfaces.sca.config.exception.ESBConfigurationException;
import com.sap.esi.esp.lib.esb.ConnectivityConfigurationManager;
import com.sap.esi.esp.lib.esb.ConnectivityConfigurationPlugin;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mm.config.BinaryPersistentUtil;
import com.sap.esi.esp.lib.mm.config.Utility;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;
import com.sap.esi.esp.service.server.storage.BinaryPersistentHelperImpl;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Implementation of {@link ConnectivityConfigurationManager}. Responsible for
 * storage and retrieval of connectivity extension points, and creation and
 * retrieval of configurations.
 */
public class ConnectivityConfigurationManagerImpl implements ConnectivityConfigurationManager
{
   /**
    * Name of the single storage entry holding the whole serialized cache. Every store or delete
    * rewrites this one entry.
    */
   private static final String TABLE_NAME = "ESB_CACHE";

   /**
    * Used when generating service reference ID key when initial composite
    * and/or component names are not provided.
    */
   public static final String NO_COMPOSITE = "null_";

   private static final Location LOCATION = Location.getLocation(ConnectivityConfigurationManagerImpl.class);

   /**
    * This is a Hashtable, so neither type keys nor plugins may be null.
    */
   private Map<String, ConnectivityConfigurationPlugin> configurationPlugins;

   private ESPServiceInterfaceImpl espService;

   /**
    * Cache keyed by appName + serviceRefId with no separator, e.g. "app" and "ref1" give
    * "appref1". Null means not loaded yet; getConfigurations fills it.
    */
   private Map<String, Set<ESBConfigurationObject>> refIdToConfigurationsMap = null;

   /**
    * receive refreshes the cache only for this exact operation id.
    */
   private static final String UPDATE_TABLE_NOTIFICATION = "UPDATE_TABLE_NOTIFICATION";

   /**
    * Class constructor.<br>
    * Creates the map holding the connectivity plugins by type and registers
    * the WS, RFC and SCA connectivity plugins.
    * 
    * @param espService
    *           the esp service
    */
   public ConnectivityConfigurationManagerImpl(ESPServiceInterfaceImpl espService)
   {
      this.espService = espService;
      this.configurationPlugins = new Hashtable<String, ConnectivityConfigurationPlugin>();

      // Each plugin is registered in its own try. A failure to create or register one is only
      // logged, and the remaining plugins are still registered.
      try
      {
         registerConnectivityPlugin(new WSConnectivityConfigurationPlugin(espService));
      }
      catch (TechnicalException e)
      {
         LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }

      try
      {
         registerConnectivityPlugin(new RFCConnectivityConfigurationPlugin(espService));
      }
      catch (TechnicalException e)
      {
         LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }

      try
      {
         registerConnectivityPlugin(new SCAConnectivityConfigurationPlugin(espService));
      }
      catch (TechnicalException e)
      {
         LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }

   }

   /**
    * Registers connectivity by connectivity type.
    * 
    * @param configurationPlugin
    *           the configuration plugin which describes a connectivity type
    * @throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
    * @throws com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException
    *            if connectivity with such type already exists
    */
   public void registerConnectivityPlugin(ConnectivityConfigurationPlugin configurationPlugin) throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException, ObjectExistsException
   {
      if (configurationPlugin == null)
      {
         throw new NullPointerException("Cannot register null connectivity.");
      }

      // Checked here so the caller gets this message rather than the Hashtable's own
      // NullPointerException.
      if (configurationPlugin.getType() == null)
      {
         throw new NullPointerException("Cannot register connectivity with no type.");
      }
      // A type can be registered only once. Replacing a plugin requires
      // unregisterConnectivityPlugin first.
      if (this.configurationPlugins.containsKey(configurationPlugin.getType()))
      {
         throw new ObjectExistsException("Connectivity with such type already exists, you have to unregister it first.");
      }
      this.configurationPlugins.put(configurationPlugin.getType(), configurationPlugin);
   }

   /**
    * {@inheritDoc}
    */
   public boolean unregisterConnectivityPlugin(String type) throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      if (type == null)
      {
         throw new NullPointerException();
      }
      // True only if a plugin was registered under the type.
      return (this.configurationPlugins.remove(type) != null);
   }

   /**
    * Returns ConnectivityConfigurationPlugin for the specified connectivity
    * type.
    * 
    * @param type
    *           the type, which must not be null
    * @return a ConnectivityConfigurationPlugin for the specified connectivity
    *         type
    * @throws ObjectNotExistsException
    *            if no plugin is registered for the type
    * @throws NullPointerException
    *            if the type is null
    * @throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
    */
   public ConnectivityConfigurationPlugin getConnectivityPlugin(String type) throws ObjectNotExistsException, com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      if (type == null)
      {
         throw new NullPointerException();
      }
      ConnectivityConfigurationPlugin result = configurationPlugins.get(type);
      if (result != null)
      {
         return result;
      }
      else
      {
         throw new ObjectNotExistsException("Connectivity with type : " + type + " is not registered");
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getConnectivityDescriptor(String type, SOAObjectType descriptorType) throws ObjectNotExistsException, com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      ConnectivityConfigurationPlugin plugin = getConnectivityPlugin(type);
      // Only destination templates and profiles have connectivity descriptors. Any other
      // descriptor type, including null, throws.
      if (descriptorType == SOAObjectType.DESTINATION_TEMPLATE)
      {
         return plugin.getPhysicalConnectionDescriptor();
      }
      else if (descriptorType == SOAObjectType.PROFILE)
      {
         return plugin.getProfileDescriptor();
      }
      else
      {
         throw new ObjectNotExistsException(descriptorType + " does not support connectivity descriptors");
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[] getConnectivityTypes() throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      List<String> result = new ArrayList<String>(this.configurationPlugins.size());
      for (String curentConnectivity : this.configurationPlugins.keySet())
      {
         // "Local" is registered but left out of the reported types.
         if (!curentConnectivity.equals("Local"))
         {
            result.add(curentConnectivity);
         }
      }

      return result.toArray(new String[result.size()]);
   }

   /**
    * Returns true if the connectivity is register for the given type, false
    * otherwise
    * 
    * @param type
    *           the connectivity type
    * @return true if the connectivity is registered, false otherwise
    * @throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
    */
   public boolean isConnectivityRegistered(String type) throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      // A null type throws NullPointerException from the Hashtable.
      return this.configurationPlugins.containsKey(type);
   }

   /**
    * {@inheritDoc}
    */
   public synchronized void storeConfiguration(String appName, String serviceRefId, Set<ESBConfigurationObject> configurationObjects) throws ObjectExistsException, com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      // Uses the same key format as every lookup and delete. A duplicate is rejected rather than
      // overwritten.
      String key = appName + serviceRefId;
      Map<String, Set<ESBConfigurationObject>> table = getConfigurations();
      if (table.containsKey(key))
      {
         throw new ObjectExistsException("application name : " + appName + ", service ref id : " + serviceRefId);
      }
      // Objects are checked and copied before they enter the cache. One failing check aborts the
      // store, and nothing is written.
      table.put(key, clone(configurationObjects, true));
      // The whole table is persisted, and the cluster is notified on every change.
      writeTable(table);
   }

   /**
    * {@inheritDoc}
    */
   public synchronized void deleteConfiguration(String appName, String serviceRefId) throws ObjectNotExistsException, com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      Map<String, Set<ESBConfigurationObject>> table = getConfigurations();
      // A missing configuration is only logged at debug level. Storage is rewritten only when an
      // entry was removed.
      if (checkForExistanceOfConfigurationAndDeleteFromMemory(appName, serviceRefId, table))
      {
         writeTable(table);
      }
   }

   /**
    * Deletes all configurations from memory and writes the table one, at the
    * end only when all configurations are deleted.
    * 
    * @param configurationObjects
    *           the configurations to be deleted
    * @throws ObjectNotExistsException
    *            if any configuration does not exists
    * @throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
    *            if an error occurs
    */
   public synchronized void deleteConfiguration(Set<ESBConfigurationObject> configurationObjects) throws ObjectNotExistsException, com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      // Null or empty input returns before the cache is loaded.
      if (configurationObjects == null || configurationObjects.size() == 0)
      {
         return;
      }

      Map<String, Set<ESBConfigurationObject>> table = getConfigurations();
      boolean updateTable = false;
      // Removals accumulate in memory, and the table is written once, only if at least one entry
      // was removed. Entries not found are skipped.
      for (ESBConfigurationObject configurationObject : configurationObjects)
      {

         String appName = configurationObject.getAppName();
         String serviceRefId = configurationObject.getServiceReferenceId();

         if (checkForExistanceOfConfigurationAndDeleteFromMemory(appName, serviceRefId, table))
         {
            updateTable = true;
         }
      }

      if (updateTable)
      {
         writeTable(table);
      }
   }

   /**
    * Checks if a configuration exists in memory. If exists, deletes it.
    * 
    * @param appName
    *           the application name
    * @param serviceRefId
    *           the service reference id
    * @param table
    *           the map, which must not be null
    * @return true if configuration has been deleted, false otherwise
    */
   private boolean checkForExistanceOfConfigurationAndDeleteFromMemory(String appName, String serviceRefId, Map<String, Set<ESBConfigurationObject>> table)
   {
      boolean updateTable = false;
      String key = appName + serviceRefId;
      if (!table.containsKey(key))
      {
         if (LOCATION.beDebug())
         {
            LOCATION.debugT("Configuration not found for application name : " + appName + ", service ref id : " + serviceRefId);
         }
      }
      else
      {
         updateTable = true;
         table.remove(key);
      }
      return updateTable;
   }

   /**
    * @return configuration objects
    * @throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
    */
   public String listConfigurations() throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      Map<String, Set<ESBConfigurationObject>> map = getConfigurations();
      StringBuffer buffer = new StringBuffer();
      Iterator<String> iter = map.keySet().iterator();
      while (iter.hasNext())
      {
         buffer.append("[");
         String key = iter.next();
         buffer.append(key);
         // Values are listed only with debug tracing on; otherwise only the keys are listed.
         if (LOCATION.beDebug())
         {
            buffer.append("=").append(map.get(key));
         }
         buffer.append("]\r\n");
      }
      return buffer.toString();
   }

   /**
    * Returns the destination names of all ESBConfigurationObject-s which are
    * stored in the cache.
    * 
    * @return list of destination names
    * @throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
    *            if any exception occurs
    */
   public synchronized List<String> listDestinationNames() throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      Set<ESBConfigurationObject> tempObjects;
      ESBConfigurationObject configurationObject;
      Map<String, Set<ESBConfigurationObject>> map = getConfigurations();
      List<String> result = new ArrayList<String>();

      Iterator<String> iter = map.keySet().iterator();
      while (iter.hasNext())
      {
         String key = iter.next();
         // One name is added per stored object across all entries, and duplicate names are kept.
         tempObjects = map.get(key);

         for (Iterator iterator = tempObjects.iterator(); iterator.hasNext();)
         {
            configurationObject = (ESBConfigurationObject) iterator.next();
            result.add(configurationObject.getDestinationName());
         }
      }

      return result;
   }

   /**
    * Read configuration from db cache.
    * 
    * @param appName
    *           the application name
    * @param composite
    *           name of the composite
    * @param component
    *           name of the component
    * @param reference
    *           name of the reference
    * @param bindingType
    *           binding type
    * @return the configuration for the given properties
    * @throws ObjectNotExistsException
    *            if the configuration does not exists
    * @throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
    *            if an errors occurs
    */
   public ESBConfigurationObject readConfiguration(String appName, QName composite, String component, String reference, String bindingType) throws ObjectNotExistsException, com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      if (LOCATION.beDebug())
      {
         LOCATION.entering("readConfiguration", new Object[] {appName, composite, component, reference, bindingType});
      }
      // The id must come out the same as the one used when storing, because it is part of the
      // lookup key.
      String serviceRefId = Utility.generateServiceReferenceId(composite, component, reference, bindingType);
      if (LOCATION.beDebug())
      {
         LOCATION.debugT("constructed service reference id : " + serviceRefId);
      }

      Set<ESBConfigurationObject> resultSet = null;
      ObjectNotExistsException onfe = null;
      try
      {
         resultSet = readConfiguration(appName, serviceRefId);
      }
      catch (ObjectNotExistsException e)
      {
         StringBuffer buffer = new StringBuffer("Configuration not found for application: ");
         buffer.append(appName);
         buffer.append(",composite:");
         buffer.append(composite);
         buffer.append(",component:");
         buffer.append(component);
         buffer.append(",reference:");
         buffer.append(reference);
         buffer.append(",bindingType:");
         buffer.append(bindingType);

         onfe = new ObjectNotExistsException(buffer.toString());
         onfe.initCause(e);
         // For the Local binding type, a missing configuration returns null instead of throwing.
         if ("Local".equals(bindingType))
         {// SCA connectivity, no configurations expected
            if (LOCATION.beDebug())
            {
               LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
            }
            return null;
         }
         else
         {
            throw onfe;
         }
      }

      ESBConfigurationObject result = null;
      // The highest priority wins. On equal priority the first object met is kept, and a HashSet's
      // iteration order is not fixed.
      for (ESBConfigurationObject configurationObject : resultSet)
      {
         if (result == null)
         {
            result = configurationObject;
         }
         else if (result.getPriority() < configurationObject.getPriority())
         {
            result = configurationObject;
         }
      }
      // These objects come from clone, not directly from the cached set. The caller then receives
      // a further cloneObject copy.
      result.setAppName(appName);
      result.setBindingType(bindingType);
      result.setComponent(component);
      result.setComposite(composite);
      result.setReference(reference);
      if (LOCATION.beDebug())
      {
         LOCATION.exiting(result);
      }
      return result.cloneObject();
   }

   /**
    * Read configuration from db cache.
    * 
    * @param appName
    *           the app name
    * @param serviceRefId
    *           the service ref id
    * @return the configuration for the given properties
    * @throws ObjectNotExistsException
    *            if the configuration does not exists
    * @throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
    *            if an errors occurs
    */
   public synchronized Set<ESBConfigurationObject> readConfiguration(String appName, String serviceRefId) throws ObjectNotExistsException, com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      if (LOCATION.beDebug())
      {
         LOCATION.entering("readConfiguration", new Object[] {appName, serviceRefId});
      }
      Map<String, Set<ESBConfigurationObject>> table = getConfigurations();
      // Ids starting with "null_" may resolve to a different stored key.
      String key = getESBConfigurationObjectKeyFromTable(appName, serviceRefId, table);
      Set<ESBConfigurationObject> cfgObjects = table.get(key);
      if (cfgObjects == null)
      {
         StringBuffer buffer = new StringBuffer("Configuration not found for application: ");
         buffer.append(appName);
         buffer.append(",serviceRefId:");
         buffer.append(serviceRefId);
         buffer.append(". Please check the configuration details from the NWA. You may have not assigned the Service Group to a Provider System, or the generation of the configuration has failed.");
         // Listing every key happens only under debug tracing, because it walks the whole cache.
         if (LOCATION.beDebug())
         {
            String availableConfigurations = listConfigurations();
            buffer.append(" Your configuration key is:").append(key).append(", available configurations: ").append(availableConfigurations);
         }
         ObjectNotExistsException onfe = new ObjectNotExistsException(buffer.toString());
         throw onfe;
      }
      if (LOCATION.beDebug())
      {
         LOCATION.exiting(cfgObjects);
      }
      // Returns a new set, so adding or removing elements leaves the cache as it is. No check runs
      // on read.
      return clone(cfgObjects, false);
   }

   /**
    * NO COMPOSITE The key retrieved from the table is the same as the key
    * passed as parameter to this method if the service reference id does not
    * start with the "null_" part (like in a normal case). The complicated case
    * is when the service reference id starts with "null_". In that case this
    * method searches the table for a matching key and returns it to the
    * caller.
    * 
    * @param appName
    *           the app name
    * @param serviceRefId
    *           the service ref id
    * @param table
    *           the table where to search for the key
    * @return the actual key, which is present in the table and can be used to
    *         retrieve the esbConfigurationObjects inside the method
    *         readConfiguration(String appName, String serviceRefId) which is
    *         calling this method
    */
   public String getESBConfigurationObjectKeyFromTable(String appName, String serviceRefId, Map<String, Set<ESBConfigurationObject>> table) throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      // The plain concatenation is the default. It is also returned when no table key matches.
      String key = appName + serviceRefId;
      if (serviceRefId.startsWith(NO_COMPOSITE))
      {// in case of serviceRefId starting with "null_", the key will not be
       // present in the table. Search within the table for the key
         String ref = serviceRefId.substring(NO_COMPOSITE.length() + 1);
         // ref drops the five characters of "null_" plus one more, e.g. "null_abcd" gives "bcd".
         // The first key that starts with appName and ends with ref wins, in Hashtable iteration
         // order.
         for (String tableKey : table.keySet())
         {
            if (tableKey.startsWith(appName) && tableKey.endsWith(ref))
            {
               return tableKey;
            }
         }
      }
      return key;
   }

   /**
    * Used only on cluster after receiving synchronization message to refresh
    * the in memory cache.
    * 
    * @throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
    */
   public synchronized void updateTableClusterCall() throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      // Replaces the cache with what storage holds. If the entry is absent, the field becomes
      // null, and getConfigurations starts an empty table on next use.
      this.refIdToConfigurationsMap = readConfigurationsMapFromDB();
   }

   /**
    * Reads configurations map from DB. If null, initializes an empty one.
    * 
    * @return map with configuration objects
    * @throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
    */
   @SuppressWarnings("all")
   private Map<String, Set<ESBConfigurationObject>> getConfigurations() throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      // Storage is read only while the cache is unset. Later calls use memory until a cluster
      // update reloads it.
      if (refIdToConfigurationsMap == null)
      {
         refIdToConfigurationsMap = readConfigurationsMapFromDB();
      }
      // Never returns null. When no entry is stored, an empty Hashtable is started.
      if (refIdToConfigurationsMap == null)
      {
         refIdToConfigurationsMap = new Hashtable<String, Set<ESBConfigurationObject>>();
      }
      return refIdToConfigurationsMap;
   }

   /**
    * Reads configuration set from DB.
    * 
    * @return the configuration set
    * @throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
    *            if an errors occurs
    */
   @SuppressWarnings("all")
   private Map<String, Set<ESBConfigurationObject>> readConfigurationsMapFromDB() throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      ObjectInputStream oin = null;
      InputStream in = null;
      try
      {
         in = binaryPersistentUtil().readEntry(TABLE_NAME);
         if (in == null)
         {
            // No entry has been stored yet; the caller treats null as an empty table.
            return null;
         }
         oin = new ObjectInputStream(in);
         // The stored object must be a Hashtable. writeTable is only ever given the Hashtable held
         // in the cache field.
         return (Hashtable<String, Set<ESBConfigurationObject>>) oin.readObject();
      }
      catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e)
      {
         LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
         throw new com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException(e);
      }
      catch (IOException e)
      {
         LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
         throw new com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException(e);
      }
      catch (ClassNotFoundException e)
      {
         LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
         throw new com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException(e);
      }
      finally
      {
         // Both streams are closed whether reading succeeded or not. Either may still be null
         // here.
         this.binaryPersistentUtil().closeStream(oin);
         this.binaryPersistentUtil().closeStream(in);
      }
   }

   /**
    * Writes the table to the binary storage and notifies the cluster about
    * the update.
    * 
    * @param table
    *           to be written
    * @throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
    *            if an error occurs
    */
   private void writeTable(Map<String, Set<ESBConfigurationObject>> table) throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      try
      {
         // Storage is written before the cluster is notified, since receive reloads from storage
         // and ignores the message objects.
         binaryPersistentUtil().writeSerializationEntry(TABLE_NAME, table, false);
         espService.getClusterComunicatorHelper().sendESBConfugurationObjectsUpdate();
      }
      catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e)
      {
         LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
         throw new com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException(e);
      }
   }

   /**
    * @return the class name.
    */
   public String getName()
   {
      return getClass().getName();
   }

   /**
    * Refreshes the in memory cache when an update notification is received.
    */
   public void receive(String operationId, Serializable[] objects)
   {
      // Null and all other operation ids are ignored.
      if (operationId == null || !operationId.equals(UPDATE_TABLE_NOTIFICATION))
      {
         return;
      }

      try
      {
         // A failed reload is only logged, and the previous cache stays in place.
         updateTableClusterCall();
      }
      catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e)
      {
         LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }
   }

   /**
    * Clones a set of ESBConfigurationObject objects.
    * 
    * @param configurationObjects
    *           the object to clone
    * @param check
    *           if true check configuration objects, i.e. call the
    *           ESBConfigurationObject.check method.
    * @throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
    *            if an error occurs
    * @throws NullPointerException
    *            if the parameter is null
    */
   private Set<ESBConfigurationObject> clone(Set<ESBConfigurationObject> configurationObjects, boolean check) throws com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException
   {
      try
      {
         // A null set throws NullPointerException here.
         Set<ESBConfigurationObject> result = new HashSet<ESBConfigurationObject>(configurationObjects.size());
         ESBConfigurationObject next;
         for (Iterator<ESBConfigurationObject> iter = configurationObjects.iterator(); iter.hasNext();)
         {
            next = iter.next();
            if (check)
            {
               // check runs on the original object before copying. One failure stops the whole
               // clone.
               next.check();
            }
            result.add(next.cloneObject());
         }
         return result;
      }
      catch (ESBConfigurationException e)
      {
         throw new com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException(e);
      }
   }

   /**
    * Get utility to access binary storage
    * 
    * @return instance of the binary persistent utility
    */
   private BinaryPersistentUtil binaryPersistentUtil()
   {
      // The service's helper must be a BinaryPersistentHelperImpl, or this cast throws
      // ClassCastException.
      BinaryPersistentHelperImpl binaryPersistentHelper = (BinaryPersistentHelperImpl) espService.getBinaryPersistentHelper();
      return binaryPersistentHelper.getBinaryPersistentUtil();
   }
}
