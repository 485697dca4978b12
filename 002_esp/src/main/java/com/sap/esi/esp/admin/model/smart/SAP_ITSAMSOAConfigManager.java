/*
 * Declares the management operations for configuration objects: creating, reading, updating,
 * activating, deactivating, deleting and searching scenarios, profiles, provider systems, user
 * accounts, assignments, destinations, publish rules and the reverse proxy. Each operation returns
 * a response object rather than the bare value, so callers check its result code and error message
 * before using its result. Most objects are addressed by an object id, while destinations go by
 * name and keystore aliases by keystore. The first group of methods exposes descriptive attributes
 * of the manager itself.
 */
package com.sap.esi.esp.admin.model.smart;

import java.util.Date;

public interface SAP_ITSAMSOAConfigManager{
    public Date getInstallDate();
    public String getName();
    public String getStatus();
    public short[] getOperationalStatus();
    public String[] getStatusDescriptions();
    public String getCaption();
    public String getDescription();
    public String getElementName();
    
    /**
     * Create methods return the untyped response, whereas each update method below returns the
     * same typed response as the matching read method.
     */
    public SAP_ITSAMSOAResponse createConfigurationScenario(SAP_ITSAMSOAConfigurationScenario configurationScenario);
    public SAP_ITSAMSOAResponse createProfile(SAP_ITSAMSOAProfileVersion profile);
    public SAP_ITSAMSOAResponse createProviderSystem(SAP_ITSAMSOAProviderSystem providerSystem);
    public SAP_ITSAMSOAResponse createUserAccount(SAP_ITSAMSOAUserAccount userAccount);
    public SAP_ITSAMSOAResponse createUserAccountAssignment(SAP_ITSAMSOAUserAccountAssignment userAccountAssignment);
    public SAP_ITSAMSOAConfigurationScenarioResponse readConfigurationScenario(SAP_ITSAMSOAObjectId objectId);
    public SAP_ITSAMSOAServiceGroupResponse readServiceGroup(SAP_ITSAMSOAObjectId objectId);
    public SAP_ITSAMSOAProfileVersionResponse readProfileVersion(SAP_ITSAMSOAObjectId objectId);
    public SAP_ITSAMSOAProviderSystemResponse readProviderSystem(SAP_ITSAMSOAObjectId objectId);
    public SAP_ITSAMSOAServiceDefinitionResponse readServiceDefinition(SAP_ITSAMSOAObjectId objectId);
    public SAP_ITSAMSOAUserAccountResponse readUserAccount(SAP_ITSAMSOAObjectId objectId);
    public SAP_ITSAMSOAUserAccountAssignmentResponse readUserAccountAssignment(SAP_ITSAMSOAObjectId objectId);

    public SAP_ITSAMSOAConfigurationScenarioResponse updateConfigurationScenario(SAP_ITSAMSOAConfigurationScenario configurationScenario);
    public SAP_ITSAMSOAProfileVersionResponse updateProfileVersion(SAP_ITSAMSOAProfileVersion profile);
    public SAP_ITSAMSOAProviderSystemResponse updateProviderSystem(SAP_ITSAMSOAProviderSystem providerSystem);
    public SAP_ITSAMSOAUserAccountResponse updateUserAccount(SAP_ITSAMSOAUserAccount userAccount);
    public SAP_ITSAMSOAUserAccountAssignmentResponse updateUserAccountAssignment(SAP_ITSAMSOAUserAccountAssignment userAccountAssignment);
    
    /**
     * Unlike the typed create, read and update methods, these take only an object id and are not
     * split by object type.
     */
    public SAP_ITSAMSOAResponse activate(SAP_ITSAMSOAObjectId objectId);
    public SAP_ITSAMSOAResponse deactivate(SAP_ITSAMSOAObjectId objectId);
    public SAP_ITSAMSOAResponse delete(SAP_ITSAMSOAObjectId objectId);    
    public SAP_ITSAMSOABooleanResponse exists(SAP_ITSAMSOAObjectId objectId);
    public SAP_ITSAMSOAStringArrayResponse readKeystoreAliases(String keystore);
    public SAP_ITSAMSOAStringArrayResponse readKeystoreViews();
    public SAP_ITSAMSOAResponse autoAssignServiceGroup(SAP_ITSAMSOAObjectId objectId);
    public SAP_ITSAMSOAStringArrayResponse readConnectivityTypes();
    public SAP_ITSAMSOAStringResponse readWhiteListConfiguration();
    /**
     * The name is spelled as it stands, so implementers and callers must use exactly this name. It
     * pairs with readWhiteListConfiguration, which returns the configuration wrapped in a string
     * response.
     */
    public SAP_ITSAMSOAResponse saveWhtieListConfiguration(String configuration);
    public SAP_ITSAMSOAESBConfigurationObjectResponse readConfiguration(String appName, String serviceRef);
    
    /**
     * Destinations are looked up and deleted by a plain name string rather than an object id, and
     * this interface has no update method for them.
     */
    public SAP_ITSAMSOADestinationResponse readDestination(String name);
    public SAP_ITSAMSOAResponse createDestination(SAP_ITSAMSOADestination destination);
    public SAP_ITSAMSOAResponse deleteDestination(String sName);
    public SAP_ITSAMSOAStringArrayResponse readDestinationNames();

    public SAP_ITSAMSOAPublishRuleResponse readPublishRule(SAP_ITSAMSOAObjectId objectId);
    public SAP_ITSAMSOAResponse createPublishRule(SAP_ITSAMSOAPublishRule publishRule);
    public SAP_ITSAMSOAResponse updatePublishRule(SAP_ITSAMSOAPublishRule publishRule);
    
    /**
     * The reverse proxy is read and saved without any id, so the interface treats it as a single
     * setting.
     */
    public SAP_ITSAMSOAReverseProxyResponse readReverseProxy();
    public SAP_ITSAMSOAResponse saveReverseProxy(SAP_ITSAMSOAReverseProxy reverseProxy);
    public SAP_ITSAMSOAReferenceObjectResponse findSOAReference(String serviceGroupId);
    public SAP_ITSAMSOAServiceDefinitionInfoArrayResponse findServiceDefinitions(String[] query);
    public SAP_ITSAMSOAServiceGroupInfoArrayResponse findServiceGroups(String[] query);
    public SAP_ITSAMSOAObjectIdArrayResponse findObjects(SAP_ITSAMSOAObjectQuery query);
}
