package com.sap.esi.esp.lib.mm.config;

import com.sap.engine.interfaces.webservices.runtime.WSDLInfo;
import com.sap.engine.services.webservices.espbase.query.WSQuery;
import com.sap.esi.esp.lib.esb.ConnectivityConfigurationManager;
import com.sap.esi.esp.lib.mass.SOACentralSRPublisher;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOASmartConfigurator;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.util.Map;

import org.xml.sax.EntityResolver;

/**
 * Service facade, obtained through ESPServiceSingletonInstance.getInstance. Some getters declare
 * TechnicalException and others declare none, so callers handle each method's own throws clause.
 */
public interface ESPServiceProxy {
    /**
     * An interface constant is implicitly static final and is inlined into callers at compile
     * time, so changing it requires recompiling them.
     */
    public static final String PROTOCOL_VERSION = "711";

    /**
     * Get the WSDL for an interface from the SRT.
     * 
     * @param qualifiedName
     *            qualified name of the interface
     * @return array of WSDLInfo objects, where the first is for the provider, and the second (if provided by the SRT)
     *         for the sender type.
     * @throws TechnicalException
     *             in case of I/O or internal errors.
     * @throws ObjectNotExistsException
     *             in case the the interface with the given name does not exist.
     */
    public WSDLInfo[] getInterfaceWSDL(String qualifiedName) throws ObjectNotExistsException, TechnicalException;

    /**
     * Get the WSDL for a runtime configuration.
     * 
     * @param qualifiedName
     *            qualified name of the interface.
     * @param rtConfigName
     *            logical name of the runtime configuration.
     * @return an array of WSDLInfo objects pertaining to sender and receiver, if such exist.
     * @throws ObjectNotExistsException
     *             in case the interface with the given name does not exist.
     */
    public WSDLInfo[] getRTConfigWSDL(String qualifiedName, String rtConfigName) throws ObjectNotExistsException, TechnicalException;
    
    /**
	 * Retrieves the Service Registry Publisher
	 *
	 * @return the Service Registry Publisher
	 */
	public SOACentralSRPublisher getSOACentralSRPublisher() throws TechnicalException;

    /**
     * Throws the TechnicalException from the espbase query package, not the one in this package,
     * so callers must catch that type separately.
     */
    public WSQuery getLocalWSQuery() throws
            com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;

    /**
     * Retrieves the publish manager
     * 
     * @return the SOA Configuration Manager
     */
    public SOAConfigurationManager getSoaConfigurationManager();
    
    /**
     * Retrieves the Smart Configurator
     * 
     * @return the SOA Smart Configurator
     */
    public SOASmartConfigurator getSoaSmartConfigurator() throws TechnicalException;

    /**
     * Reports information about defined interfaces and registered bussineess systems.
     * 
     * @param includeWSDL
     *            if <code>true</code> a link to the WSDL document is provided.
     * @return rows
     */
    public InterfaceDefinition[] getInterfaceDefinitions(boolean includeWSDL, Map<String, String> properties)
            throws TechnicalException;
    
    /**
     * Create a reusable webservice CONNECTOR helper to set the endpoint trough a connector stub
     */
    WebserviceHttpProxyHelper getWebserviceHttpProxyHelper() throws TechnicalException;
    
    /**
     * Get a local Connectivity Configuration manager to retrieve Destination Objects in order to create additional informations
     * for Webservice providers
     * 
     * @return ConnectivityConfigurationManager
     */
    ConnectivityConfigurationManager getConnectivityConfigurationManager() throws TechnicalException;
    
    /**
     * The Web Services deployment descriptor parser.
     *
     * @return the ws deployment descriptor reader object.
     */
    WSDeploymentDescriptionReader getWSDeploymentDescriptorReader();
    
    /**
     * To resolve the SRTDestination Url
     */
    public EntityResolver getEntityResolverForDestination(Destination destination);
}
