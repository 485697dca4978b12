package com.sap.esi.esp.lib.esb;

import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Main interface for the ESB ESi API for configurations of destination with different type.
 * Main functionality includes:
 *  - registering of configuration plugins
 *  - reading the configurations from the cache
 *  - deleting configurations
 *  - generating connectivity descriptor and profile descriptors
 *
 */
public interface ConnectivityConfigurationManager {

    /** RFC Connectivity type **/
    public static final String RFC_TYPE = "RFC";
    /** Web Service Connectivity type **/
    public static final String WS_TYPE = "WS";
    /** XI Connectivity type **/
    public static final String XI_TYPE = "XI";
    /** SCA Connectivity type **/
    public static final String SCA_TYPE = "Local";

    /**
     * Reads all ESB configuration objects, which are associated to the specified
     * destination name.
     *
     * If no configuration are found for this destination name, an empty set is provided
     *
     * @param destinationName - the name of the destination which owns the configurations
     * @param connectivityType - type of connectivity
     * @return {@link Set<ESBConfigurationObject>} - set of LM destinations
     * @throws ObjectNotExistsException - reference destination does not exists in LM
     * @throws TechnicalException - got technical exception
     */
    public Set<ESBConfigurationObject> readConfiguration(String destinationName, String connectivityType) throws ObjectNotExistsException,
        TechnicalException;

    /**
     * Reads the LM ESBConfigurationObject, defined as the argument in the method.
     * Second argument is used to precisely define which configuration should be read
     *
     * @param destinationName - the name of the destination which owns the configuration
     * @param serviceQName - service qualified name for search
     * @param bindingName - binding name for search
     * @param namespaceURI - namespace URI for search
     * @param version - version number for search
     * @return {@link ESBConfigurationObject} - ESB LM configuration object
     * @throws ObjectNotExistsException - reference destination does not exists in LM
     * @throws TechnicalException - got technical exception
     */
    public ESBConfigurationObject readConfiguration(String destinationName,
        QName serviceQName, String bindingName, String namespaceURI, String version) throws
        ObjectNotExistsException, TechnicalException;

    /**
     *  Checks if a connectivity with given type is registered in the cache
     *
     * @param type - the connectivity type which should be checked
     * @return - true if the connectivity type is already registered, and false otherwise
     * @throws TechnicalException - got technical exception
     */
    public boolean isConnectivityRegistered(String type) throws TechnicalException;

    /**
     * Returns all registered (in the cache) connectivity types
     * @return {@link String[]} - an array of all registered connectivity types
     * @throws TechnicalException - got technical exception
     */
    public String[] getConnectivityTypes() throws TechnicalException;

    /**
     * Registeres a new plugin for a connectivity type, so all information about
     * the Connectivity Plugins are putted in the cache.
     *
     * @param plugin - the ConnectivityPlugin to be registered
     * @throws ObjectExistsException - specified connectivity plugin already exists in the cache
     * @throws TechnicalException - got technical exception
     */
    public void registerConnectivityPlugin(ConnectivityConfigurationPlugin plugin) throws TechnicalException, ObjectExistsException;

    /**
     * Unregister the ConnectivityPlugin with the given type.
     * If the connectivity plugin cannot be found, regardless the return false
     *
     * @param type - connectivity type for a plugin, which should be unregistered
     * @return {@code true} - if the plugin was unregistered, {@code false} - otherwise
     * @throws TechnicalException - got technical exception
     */
    public boolean unregisterConnectivityPlugin(String type) throws TechnicalException;

    /**
     * Returns the ConnectivityPlugin with a given connectivity type
     *
     * @param type - the connectivity type of the plugin which should be read
     * @return {@link ConnectivityConfigurationPlugin} - the whole ConnectivityPlugin
     * object for the given connectivity type.
     * @throws ObjectNotExistsException - specified connectivity plugin doesn't exist
     * @throws TechnicalException - got technical exception
     */
    public ConnectivityConfigurationPlugin getConnectivityPlugin(String type) throws TechnicalException,
        ObjectNotExistsException;

    /**
     * Generates a Connectivity descriptor for a given type of connectivity.
     *
     * @param type - connectivity type
     * @param soaObjectType - SOA object type
     * @return connectivity descriptor
     * @throws ObjectNotExistsException - specified connectivity plugin doesn't exist
     * @throws TechnicalException - got technical exception
     */
    public String getConnectivityDescriptor(String type, SOAObjectType soaObjectType) throws TechnicalException,
        ObjectNotExistsException;

    /**
     * Given the set of LM objects and destination name create new destination in LM.
     *
     * @param destinationName - the name of the destination
     * @param connectivityType - type of the destination (WS,XI or RFC)
     * @param configurations - the set of LM objects
     * @throws ObjectExistsException - destination already exists in the destination tables
     * @throws TechnicalException - got technical exception
     */
    public void storeConfiguration(String destinationName, String connectivityType, Set<ESBConfigurationObject> configurations) throws
        ObjectExistsException, TechnicalException;

    /**
     * Delete all configurations which are related to the specified destination name.
     *
     * @param destinationName - the name of the destination whose configurations should be deleted
     * @param connectivityType - type of connectivity (XI or WS)
     * @throws ObjectNotExistsException - referenced destination does not exist in the LM
     * @throws TechnicalException - got technical exception
     */
    public void deleteConfiguration(String destinationName, String connectivityType) throws ObjectNotExistsException,
        TechnicalException;

    /**
     * Delete all configurations which are appended to the given set with ESBConfigurationObject(s).
     *
     * @param configs - set with ESBConfigurationObject(s), which should be deleted
     * @throws ObjectNotExistsException - referenced destination does not exist in the LM
     * @throws TechnicalException - got technical exception
     */
    public void deleteConfiguration(Set<ESBConfigurationObject> configs) throws ObjectNotExistsException,
        TechnicalException;

    /**
     * Lists information about all configurations, which are currently created in the ESB cache
     *
     * @return - string with listing information of all configurations from LM
     * @throws TechnicalException - got technical exception
     */
    public String listConfigurations() throws TechnicalException;

    /**
     * Lists names of all destinations, which are currently created in the LM
     *
     * @return - list with destination names
     * @throws TechnicalException - got technical exception
     */
    public List<String> listDestinationNames() throws TechnicalException;

    /**
     * The method is used cache table to be updated in all servers in the cluster
     * Used after storing destination or deleting it
     * @throws TechnicalException
     */
    public void updateTableClusterCall() throws TechnicalException;

}
