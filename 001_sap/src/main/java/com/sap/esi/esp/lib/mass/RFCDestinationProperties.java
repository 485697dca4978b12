/*
 * Collects RFC destination settings as strings and also records each setter call as a Property
 * entry in an internal list, which getProperties hands out as an array. Every setter stores its
 * value in the matching field, which the paired getter returns. It then appends a PropertyImpl
 * built from a QName (one of two namespace constants plus a fixed local name), an empty string,
 * "D", the value and the next id. The list only grows, so the getters show the last value set,
 * while getProperties returns every value ever set, in call order.
 */
package com.sap.esi.esp.lib.mass;

import com.sap.engine.services.webservices.proxy.ctc;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;

import java.util.ArrayList;

import javax.xml.namespace.QName;

public class RFCDestinationProperties {
    private final String RFC_CONNECTIVITY_FEATURE_NS = "http://www.sap.com/712/soap/features/rfcConnectivity/";
    private final String LOAD_BALANCING = "LoadBalancing";
    private final String SERVER_HOSTNAME = "ServerHostName";
    private final String MSSERV = "MSServ";
    private final String LOGON_GROUP = "LogonGroup";
    private final String GATEWAY_SERVICE = "GatewayService";
    private final String POOLED_CONNECTION_MODE = "PooledConnectionMode";
    private final String MAX_CONNECTIONS = "MaxConnections";
    private final String MAX_POOL_SIZE = "MaxPoolSize";
    private final String MAX_WAIT_TIME = "MaxWaitTime";
    private final String EXPIRATION_TIME = "ExpirationTime";
    private final String SYSTEM_NUMBER = "SystemNumber";
    private final String TARGET_HOST = "TargetHost";
    private final String REPOSITORY_DESTINATION_NAME = "RepositoryDestinationName";
    private final String REPOSITORY_USER = "RepositoryUser";
    private final String REPOSITORY_PASSWORD = "RepositoryPwd";
    private final String GATEWAY_HOST = "GatewayHost";
    /**
     * Second namespace, used by exactly four setters: SAP router string, RFC trace, CPIC trace and
     * client code page; every other setter builds its QName in the first namespace.
     */
    private final String RFC_CONNECTIVITY_POOL_FEATURE_NS =
        "http://www.sap.com/712/soap/features/rfcConnectivityPool/";
    private final String SAP_ROUTER_STRING = "SAPRouterString";
    private final String RFC_TRACE = "RFCTrace";
    private final String CPIC_TRACE = "CPICTrace";
    private final String CLIENT_CODE_PAGE = "ClientCodepage";
    
    /**
     * Every setting starts as the empty string, so the getter for a setting never set returns ""
     * rather than null, and that setting adds no entry to getProperties.
     */
    private String loadBalancing = "";
    private String messageServer = "";
    private String messageServerService = "";
    private String logonGroup = "";
    private String gatewayHost = "";
    private String gatewayService = "";
    private String pooledConnectionMode = "";
    private String maxConnections = "";
    private String maxPoolSize = "";
    private String maxWaitTime = "";
    private String expirationTime = "";
    private String sapRouterString = "";
    private String rfcTrace = "";
    private String cpicTrace = "";
    private String clientCodePage = "";
    private String systemNumber = "";
    private String targetHost = "";
    private String repositoryDestinationName = "";
    private String repositoryUser = "";
    private String repositoryPassword = "";
    
    /**
     * Sequence counter for property ids; it starts at 0 and is pre-incremented, so the first
     * recorded property gets id 1, the second id 2, and so on across all setters together.
     */
    private int id;
    
    /**
     * Append-only record of setter calls; nothing removes or replaces entries, so setting the same
     * setting twice yields two properties with the same QName and different ids.
     */
    private ArrayList <Property> propertyList = new ArrayList <Property>();
    

    /**
     * Example: on a new object, setLoadBalancing("1") then setLoadBalancing("0") leaves
     * getLoadBalancing() returning "0", while getProperties() returns two LoadBalancing entries,
     * "1" with id 1 and "0" with id 2.
     */
    @ctc
    public void setLoadBalancing(String value) {
        loadBalancing = value;
        // The empty string and "D" are passed unchanged by every setter; only the QName, the value
        // and the id differ between entries.
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_FEATURE_NS,LOAD_BALANCING),"","D",loadBalancing,++id));
    }

    @ctc
    public String getLoadBalancing() {
        return loadBalancing;
    }

    @ctc
    public void setMessageServer(String value) {
        messageServer = value;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_FEATURE_NS,SERVER_HOSTNAME),"","D",messageServer,++id));
    }

    @ctc
    public String getMessageServer() {
        return messageServer;
    }

    @ctc
    public void setMessageServerService(String value) {
        messageServerService = value;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_FEATURE_NS,MSSERV),"","D",messageServerService,++id));
    }

    @ctc
    public String getMessageServerService() {
        return messageServerService;
    }

    @ctc
    public void setLogonGroup(String value) {
        logonGroup = value;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_FEATURE_NS,LOGON_GROUP),"","D",logonGroup,++id));
    }

    @ctc
    public String getLogonGroup() {
        return logonGroup;
    }

    @ctc
    public void setGatewayHost(String gatewayHost) {
        // The parameter shadows the field, so the assignment needs this.; the add below reads the
        // parameter, which holds the same value.
        this.gatewayHost = gatewayHost;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_FEATURE_NS,GATEWAY_HOST),"","D",gatewayHost,++id));
    }

    @ctc
    public String getGatewayHost() {
        return gatewayHost;
    }

    @ctc
    public void setGatewayService(String gatewayService) {
        this.gatewayService = gatewayService;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_FEATURE_NS,GATEWAY_SERVICE),"","D",gatewayService,++id));
    }

    @ctc
    public String getGatewayService() {
        return gatewayService;
    }

    @ctc
    public void setPooledConnectionMode(String pooledConnectionMode) {
        this.pooledConnectionMode = pooledConnectionMode;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_FEATURE_NS,POOLED_CONNECTION_MODE),"","D",pooledConnectionMode,++id));
    }

    @ctc
    public String getPooledConnectionMode() {
        return pooledConnectionMode;
    }

    /**
     * No parsing or range check happens here: a non-numeric string is stored and recorded as
     * given, and this setting, like pool size, wait time and expiration time, goes under the first
     * namespace.
     */
    @ctc
    public void setMaxConnections(String maxConnections) {
        this.maxConnections = maxConnections;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_FEATURE_NS,MAX_CONNECTIONS),"","D",maxConnections,++id));
    }

    @ctc
    public String getMaxConnections() {
        return maxConnections;
    }

    @ctc
    public void setMaxPoolSize(String maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_FEATURE_NS,MAX_POOL_SIZE),"","D",maxPoolSize,++id));
    }

    @ctc
    public String getMaxPoolSize() {
        return maxPoolSize;
    }

    @ctc
    public void setMaxWaitTime(String maxWaitTime) {
        this.maxWaitTime = maxWaitTime;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_FEATURE_NS,MAX_WAIT_TIME),"","D",maxWaitTime,++id));
    }

    @ctc
    public String getMaxWaitTime() {
        return maxWaitTime;
    }

    @ctc
    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_FEATURE_NS,EXPIRATION_TIME),"","D",expirationTime,++id));
    }

    @ctc
    public String getExpirationTime() {
        return expirationTime;
    }

    @ctc
    public void setSAPRouterString(String sapRouterString) {
        this.sapRouterString = sapRouterString;
        // Uses the pool namespace constant, unlike the gateway and message server setters above.
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_POOL_FEATURE_NS,SAP_ROUTER_STRING),"","D",sapRouterString,++id));
    }

    @ctc
    public String getSAPRouterString() {
        return sapRouterString;
    }

    @ctc
    public void setRFCTrace(String rfcTrace) {
        this.rfcTrace = rfcTrace;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_POOL_FEATURE_NS,RFC_TRACE),"","D",rfcTrace,++id));
    }

    @ctc
    public String getRFCTrace() {
        return rfcTrace;
    }

    @ctc
    public void setCPICTrace(String cpicTrace) {
        this.cpicTrace = cpicTrace;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_POOL_FEATURE_NS,CPIC_TRACE),"","D",cpicTrace,++id));
    }

    @ctc
    public String getCPICTrace() {
        return cpicTrace;
    }

    @ctc
    public void setClientCodePage(String clientCodePage) {
        this.clientCodePage = clientCodePage;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_POOL_FEATURE_NS,CLIENT_CODE_PAGE),"","D",clientCodePage,++id));
    }

    @ctc
    public String getClientCodePage() {
        return clientCodePage;
    }

    /**
     * Kept as a string, so a value with leading zeros such as "00" is stored and recorded
     * unchanged.
     */
    @ctc
    public void setSystemNumber(String systemNumber) {
        this.systemNumber = systemNumber;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_FEATURE_NS,SYSTEM_NUMBER),"","D",systemNumber,++id));
    }

    @ctc
    public String getSystemNumber() {
        return systemNumber;
    }

    @ctc
    public void setTargetHost(String targetHost) {
        this.targetHost = targetHost;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_FEATURE_NS,TARGET_HOST),"","D",targetHost,++id));
    }

    @ctc
    public String getTargetHost() {
        return targetHost;
    }

    /**
     * Here the getter comes before its setter; the order in the class has no effect.
     */
    @ctc
    public String getRepositoryDestinationName() {
        return repositoryDestinationName;
    }

    @ctc
    public void setRepositoryDestinationName(String repositoryDestinationName) {
        this.repositoryDestinationName = repositoryDestinationName;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_FEATURE_NS,REPOSITORY_DESTINATION_NAME),"","D",repositoryDestinationName,++id));
    }

    @ctc
    public String getRepositoryUser() {
        return repositoryUser;
    }

    @ctc
    public void setRepositoryUser(String repositoryUser) {
        this.repositoryUser = repositoryUser;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_FEATURE_NS,REPOSITORY_USER),"","D",repositoryUser,++id));
    }

    @ctc
    public String getRepositoryPassword() {
        return repositoryPassword;
    }

    /**
     * Recorded in the property list like every other setting, so the password value appears in the
     * array returned by getProperties.
     */
    @ctc
    public void setRepositoryPassword(String repositoryPassword) {
        this.repositoryPassword = repositoryPassword;
        propertyList.add(new PropertyImpl(new QName(RFC_CONNECTIVITY_FEATURE_NS,REPOSITORY_PASSWORD),"","D",repositoryPassword,++id));
    }
    
    /**
     * Copies the list into a new array of exactly its size on each call, so callers can reorder or
     * null out slots without touching the list, though the Property objects are shared. With no
     * setter calls it returns an empty array.
     */
    public Property[] getProperties(){
        return  propertyList.toArray(new Property[propertyList.size()]);
    }
}
