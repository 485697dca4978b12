/*
 * Declares the operations of a service-registry publisher: version and initialization checks,
 * search, reading and publishing of physical systems, and listing, searching, publishing and
 * hiding of service definitions. It also covers saving classification systems, endpoint lookup,
 * publishing, finding and hiding consumer groups, and two key generators. Most methods declare
 * SRTechnicalException; republishAllPublicationRules and publishConsumerGroups declare
 * TechnicalException, and the two key generators declare no checked exception.
 */
package com.sap.esi.esp.lib.mass;

import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationSystemMetaData;
import com.sap.esi.esp.esregistry.types.Classifications;
import com.sap.esi.esp.esregistry.types.ServiceDefinitionKey;
import com.sap.esi.esp.esregistry.types.ServiceDefinitionsList;
import com.sap.esi.esp.esregistry.types.TechnicalSearchAttributes;
import com.sap.esi.esp.esregistry.types.UddiServiceDefinition;
import com.sap.esi.esp.esregistry.types.UddiServiceEndpoint;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.ServiceDefinition;
import com.sap.esi.esp.lib.mass.sr.ClassificationDisplay;
import com.sap.esi.esp.lib.mass.sr.PhysicalSystem;
import com.sap.esi.esp.lib.mm.config.exceptions.SRTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.util.List;

public interface SOACentralSRPublisher {

    public String getVersion() throws SRTechnicalException;

    public boolean isInitialized(boolean checkVersion) throws SRTechnicalException;

    public boolean isInitialized() throws SRTechnicalException;


    /**
     * Physical systems can be searched by name with a search type and hit limit, fetched by id
     * with or without a hit limit, or published either as an object or by id alone.
     */
    public PhysicalSystem[] findPhysicalSystems(String name,String searchType,int maxHits, SrPublicationData srPublicationData) throws SRTechnicalException;
    public PhysicalSystem findPhysicalSystem(String id, int maxHits) throws SRTechnicalException;
    public PhysicalSystem getPhysicalSystem(String id) throws SRTechnicalException;
    public void publishPhysicalSystem(PhysicalSystem physicalSystem)throws SRTechnicalException;
    public void publishPhysicalSystem(String physicalSystemID)throws SRTechnicalException;
    public String getPhysicalSystemId() throws SRTechnicalException;

    /**
     * Hiding comes in five forms: one name, many names, one id, many ids and many old ids.
     */
    public void hideServiceDefinition(String name) throws SRTechnicalException;

    public void hideServiceDefinitions(String[] names)throws SRTechnicalException;

    public void hideServiceDefinitionById(String id) throws SRTechnicalException;

    public void hideServiceDefinitionsById(String[] ids)throws SRTechnicalException;

    public void hideServiceDefinitionsByOldId(String[] ids)throws SRTechnicalException;


    /**
     * Listing by name returns an array of key strings, while listing one definition by name or by
     * id returns a single String.
     */
    public String[] listServiceDefinitionKeys(String name)throws SRTechnicalException;
    public String listServiceDefinition(String name)throws SRTechnicalException;
    public String listServiceDefinitionById(String id)throws SRTechnicalException;
    public void publishServiceDefinition(String System, ServiceDefinition serviceDefinition,String Provider, String Version, SrPublicationData srPublicationData)throws SRTechnicalException;
    /**
     * Batch form of the call above: the definitions array comes with separate provider, version
     * and publication data arrays, one array for each of the single form's per-definition
     * arguments.
     */
    public void publishServiceDefinitions(String System, ServiceDefinition[] serviceDefinition,String[] Provider, String[] Version, SrPublicationData[] srPublicationData)throws SRTechnicalException;
    public void saveClassificationSystem(ClassificationSystemMetaData[] classificationSystemMetaData)throws SRTechnicalException;
    public void saveClassificationSystemValues(ClassificationSystemMetaData[] classificationSystemMetaData)throws SRTechnicalException;
    public ServiceDefinitionsList findServiceDefinitionsByName(String name, Classifications classifications, TechnicalSearchAttributes technicalSearchAttributes,int maxResults, int startIndex)throws SRTechnicalException;
    /**
     * Second search overload; it differs from the one above only by the added int matchType, and
     * both take maxResults and startIndex after the criteria.
     */
    public ServiceDefinitionsList findServiceDefinitionsByName(String name, int matchType, Classifications classifications, TechnicalSearchAttributes technicalSearchAttributes,int maxResults, int startIndex)throws SRTechnicalException;
    public UddiServiceDefinition[] getServiceDefinitions(String[] keys) throws SRTechnicalException;
    public UddiServiceEndpoint[] findWSEndpoints(ServiceDefinitionKey[] serviceDefinitionkeys) throws SRTechnicalException;
    public List<PhysicalSystem> getProviderSystemsFromSR(List<ClassificationDisplay> clCodes)throws SRTechnicalException;
    public void hidePhysicalSystem(String[] physicalSystemIDs)throws SRTechnicalException;

    public void republishAllPublicationRules() throws TechnicalException;

    public void publishConsumerGroups(ConsumerGroup[] cgs) throws TechnicalException;

    public String findConsumerGroups(String querySequence) throws SRTechnicalException;

    public void hideConsumerGroups(String[] qNames) throws SRTechnicalException;

    public String generateServiceDefinitionLogicalKey(String logicalId);

    /**
     * The service group key is generated from an SOAObjectId, while the service definition key
     * above is generated from a plain logical id string.
     */
    public String generateServiceGroupLogicalKey(SOAObjectId id);
}
