/*
 * Implements the configuration manager interface by passing every create, read, update, lifecycle
 * and search call to the inner object given to the constructor. It returns that object's response
 * unchanged. No checking, caching or translation happens here, so parameter validation and error
 * reporting through result codes and messages are left to the inner object. The eight descriptive
 * getters do not consult the inner object and return null.
 */
package com.sap.esi.esp.admin.model.smart;

import java.util.Date;

public class SAP_ITSAMSOAConfigManager_Impl implements SAP_ITSAMSOAConfigManager {
    private Date InstallDate = null;
    private String Name = null;
    private String Status = null;
    private short[] OperationalStatus = null;
    private String[] StatusDescriptions = null;
    private String Caption = null;
    private String Description = null;
    private String ElementName = null;
    /**
     * This is the delegate behind every operation method. It is set once in the constructor and
     * has no setter, so an instance stays bound to one delegate for its life.
     */
    private SAP_ITSAMSOAConfigManager_Inner inner;

    /**
     * No null check is made here, so passing null lets construction succeed but makes the first
     * delegated call throw a NullPointerException.
     */
    public SAP_ITSAMSOAConfigManager_Impl(SAP_ITSAMSOAConfigManager_Inner inner){
        this.inner = inner;
    }

    /**
     * Returns null regardless of the inner object, and so do the seven getters that follow.
     */
    public Date getInstallDate(){
        return null;
    }

    public String getName(){
        return null;
    }

    public String getStatus(){
        return null;
    }

    public short[] getOperationalStatus(){
        return null;
    }

    public String[] getStatusDescriptions(){
        return null;
    }

    public String getCaption(){
        return null;
    }

    public String getDescription(){
        return null;
    }

    public String getElementName(){
        return null;
    }

    /**
     * Each create method forwards its argument unchanged, including null, and the inner object
     * decides how a missing or duplicate object is reported in the response.
     */
    public SAP_ITSAMSOAResponse createConfigurationScenario(SAP_ITSAMSOAConfigurationScenario configurationScenario) {
        return inner.createConfigurationScenario(configurationScenario);
    }

    public SAP_ITSAMSOAResponse createProfile(SAP_ITSAMSOAProfileVersion profile) {
        return inner.createProfile(profile);
    }

    public SAP_ITSAMSOAResponse createProviderSystem(SAP_ITSAMSOAProviderSystem providerSystem) {
        return inner.createProviderSystem(providerSystem);
    }

    public SAP_ITSAMSOAResponse createUserAccount(SAP_ITSAMSOAUserAccount userAccount) {
        return inner.createUserAccount(userAccount);
    }

    public SAP_ITSAMSOAResponse createUserAccountAssignment(SAP_ITSAMSOAUserAccountAssignment userAccountAssignment) {
        return inner.createUserAccountAssignment(userAccountAssignment);
    }

    /**
     * Reads pass the object id through as given; whether an unknown id yields a null result, an
     * error code or an exception depends on the inner object.
     */
    public SAP_ITSAMSOAConfigurationScenarioResponse readConfigurationScenario(SAP_ITSAMSOAObjectId objectId) {
        return inner.readConfigurationScenario(objectId);
    }

    public SAP_ITSAMSOAServiceGroupResponse readServiceGroup(SAP_ITSAMSOAObjectId objectId) {
        return inner.readServiceGroup(objectId);
    }

    public SAP_ITSAMSOAProfileVersionResponse readProfileVersion(SAP_ITSAMSOAObjectId objectId) {
        return inner.readProfileVersion(objectId);
    }

    public SAP_ITSAMSOAProviderSystemResponse readProviderSystem(SAP_ITSAMSOAObjectId objectId) {
        return inner.readProviderSystem(objectId);
    }

    public SAP_ITSAMSOAServiceDefinitionResponse readServiceDefinition(SAP_ITSAMSOAObjectId objectId) {
        return inner.readServiceDefinition(objectId);
    }

    public SAP_ITSAMSOAUserAccountResponse readUserAccount(SAP_ITSAMSOAObjectId objectId) {
        return inner.readUserAccount(objectId);
    }

    public SAP_ITSAMSOAUserAccountAssignmentResponse readUserAccountAssignment(SAP_ITSAMSOAObjectId objectId) {
        return inner.readUserAccountAssignment(objectId);
    }

    /**
     * Update calls, like the rest, return the inner object's response by reference, so any change
     * a caller makes to it also changes the object the inner side handed out.
     */
    public SAP_ITSAMSOAConfigurationScenarioResponse updateConfigurationScenario(SAP_ITSAMSOAConfigurationScenario configurationScenario) {
        return inner.updateConfigurationScenario(configurationScenario);
    }

    public SAP_ITSAMSOAProfileVersionResponse updateProfileVersion(SAP_ITSAMSOAProfileVersion profile) {
        return inner.updateProfileVersion(profile);
    }

    public SAP_ITSAMSOAProviderSystemResponse updateProviderSystem(SAP_ITSAMSOAProviderSystem providerSystem) {
        return inner.updateProviderSystem(providerSystem);
    }

    public SAP_ITSAMSOAUserAccountResponse updateUserAccount(SAP_ITSAMSOAUserAccount userAccount) {
        return inner.updateUserAccount(userAccount);
    }

    public SAP_ITSAMSOAUserAccountAssignmentResponse updateUserAccountAssignment(SAP_ITSAMSOAUserAccountAssignment userAccountAssignment) {
        return inner.updateUserAccountAssignment(userAccountAssignment);
    }

    /**
     * No state is kept between calls, so any required order, such as deactivating before deleting,
     * must be enforced by the caller or by the inner object.
     */
    public SAP_ITSAMSOAResponse activate(SAP_ITSAMSOAObjectId objectId) {
        return inner.activate(objectId);
    }

    public SAP_ITSAMSOAResponse deactivate(SAP_ITSAMSOAObjectId objectId) {
        return inner.deactivate(objectId);
    }

    public SAP_ITSAMSOAResponse delete(SAP_ITSAMSOAObjectId objectId) {
        return inner.delete(objectId);
    }

    public SAP_ITSAMSOABooleanResponse exists(SAP_ITSAMSOAObjectId objectId) {
        return inner.exists(objectId);
    }

    public SAP_ITSAMSOAStringArrayResponse readKeystoreAliases(String keystore) {
        return inner.readKeystoreAliases(keystore);
    }

    public SAP_ITSAMSOAStringArrayResponse readKeystoreViews() {
        return inner.readKeystoreViews();
    }

    public SAP_ITSAMSOAResponse autoAssignServiceGroup(SAP_ITSAMSOAObjectId objectId) {
        return inner.autoAssignServiceGroup(objectId);
    }

    public SAP_ITSAMSOAStringArrayResponse readConnectivityTypes() {
        return inner.readConnectivityTypes();
    }

    public SAP_ITSAMSOAStringResponse readWhiteListConfiguration() {
        return inner.readWhiteListConfiguration();
    }

    /**
     * Keeps the interface's spelling of the method name, which the inner type must also declare
     * for this call to compile.
     */
    public SAP_ITSAMSOAResponse saveWhtieListConfiguration(String configuration) {
        return inner.saveWhtieListConfiguration(configuration);
    }

    /**
     * Both strings are passed in the order they arrive, so the inner method's first parameter gets
     * the application name and its second the service reference.
     */
    public SAP_ITSAMSOAESBConfigurationObjectResponse readConfiguration(String appName, String serviceRef) {
        return inner.readConfiguration(appName, serviceRef);
    }

    public SAP_ITSAMSOADestinationResponse readDestination(String name) {
        return inner.readDestination(name);
    }

    public SAP_ITSAMSOAResponse createDestination(SAP_ITSAMSOADestination destination) {
        return inner.createDestination(destination);
    }

    public SAP_ITSAMSOAResponse deleteDestination(String sName) {
        return inner.deleteDestination(sName);
    }

    public SAP_ITSAMSOAStringArrayResponse readDestinationNames() {
        return inner.readDestinationNames();
    }

    public SAP_ITSAMSOAPublishRuleResponse readPublishRule(SAP_ITSAMSOAObjectId objectId) {
        return inner.readPublishRule(objectId);
    }

    public SAP_ITSAMSOAResponse createPublishRule(SAP_ITSAMSOAPublishRule publishRule) {
        return inner.createPublishRule(publishRule);
    }

    public SAP_ITSAMSOAResponse updatePublishRule(SAP_ITSAMSOAPublishRule publishRule) {
        return inner.updatePublishRule(publishRule);
    }

    public SAP_ITSAMSOAReverseProxyResponse readReverseProxy() {
        return inner.readReverseProxy();
    }

    public SAP_ITSAMSOAResponse saveReverseProxy(SAP_ITSAMSOAReverseProxy reverseProxy) {
        return inner.saveReverseProxy(reverseProxy);
    }

    public SAP_ITSAMSOAReferenceObjectResponse findSOAReference(String serviceGroupId) {
        return inner.findSOAReference(serviceGroupId);
    }

    /**
     * The query array is passed by reference without copying, so the inner object sees, and could
     * change, the caller's array.
     */
    public SAP_ITSAMSOAServiceDefinitionInfoArrayResponse findServiceDefinitions(String[] query) {
        return inner.findServiceDefinitions(query);
    }

    public SAP_ITSAMSOAServiceGroupInfoArrayResponse findServiceGroups(String[] query) {
        return inner.findServiceGroups(query);
    }

    /**
     * This ends the delegation list. Every operation method of the interface has a matching inner
     * call here, so adding an interface method needs a new forwarding method in this class.
     */
    public SAP_ITSAMSOAObjectIdArrayResponse findObjects(SAP_ITSAMSOAObjectQuery query) {
        return inner.findObjects(query);
    }
}
