package com.sap.esi.esp.lib.mm.config;

import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationsMetaData;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

/**
 * Lookups are keyed by the fully qualified name of a service definition. The deploy variant also
 * takes the application name.
 */
public interface SRConfigurationManager {

    public SrPublicationData getSrPublicationData(String fqn) throws TechnicalException;
    
    /**
     * Retrieve SrPublicationData on deployment.
     * 
     * @return srPublicationData.
     */
    public SrPublicationData getSrPublicationDataOnDeploy(String fqn, String appName) throws TechnicalException;

    /**
     * Retrieve all classification items which have a metadata entry for the given service definition.
     * 
     * @param fqn
     *            the fully qualified name of the service definition from which we want to derive all possible
     *            classification metadata.
     * @return an array of {@link ClassificationsMetaData} objects.
     * @throws TechnicalException
     *             in case of I/O and internal errors.
     */
    public ClassificationsMetaData[] getClassificationsMetaData(String fqn) throws TechnicalException;

}
