package com.sap.esi.esp.lib.esb;

import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

/**
 * Main interface for the ESB plugins(multiple connectivity types).
 * Main functionality includes:
 *  - storing the manually added configurations
 *  - generating configurations based on SOAManager information
 *  - intercepting and rerecting the errors during the configuration generation
 *
 */
public interface ConnectivityConfigurationPlugin {

    /**
     * Returns the type of the ConnectivityPlugin (e.g. WS, XI)
     *
     * @return - the type of the connectivity type
     */
    public String getType();

    /**
     * Returns a description for the ConnectivityPlugin
     *
     * @return - a description for the ConnectivityPlugin
     */
    public String getDescription();

    /**
     * Get the implementation class for object configuration generation
     * This object (generator) is responsible for generating all needed configurations
     * (destination, configuration archive, lm objects) for a consumption of the given service.
     *
     * @return {@link ConfigurationGenerator} - the object which will generate the needed configurations for the plugin
     */
    public ConfigurationGenerator getConfigurationGenerator();

    /**
     * Get the connectivity type specific descriptor, which is added to the standard physical connection descriptor.
     * Physical connection descriptor includes many properties, which are common for all destinations, but there
     * are also many specific settings which are related only to the plugin, so plugins can override this method,
     * in order to include their specific information.
     *
     * @return - the connectivity specific descriptor for PhysicalConnectionDescriptor
     * @throws TechnicalException - got technical exception
     */
    public String getPhysicalConnectionDescriptor() throws TechnicalException;

    /**
     * Get the connectivity type specific descriptor, which is added to the standard profile descriptor.
     * Profile descriptor includes many properties, which are common for all profiles, but there
     * are also many specific values/ which are related only to the plugin, so plugins can override this method,
     * in order to include their specific information.
     *
     * @return - the connectivity specific descriptor for Profile
     * @throws TechnicalException - got technical exception
     */
    public String getProfileDescriptor() throws TechnicalException;
}
