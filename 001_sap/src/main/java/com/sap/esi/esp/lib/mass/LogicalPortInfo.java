package com.sap.esi.esp.lib.mass;

import com.sap.esi.esp.lib.esb.ConnectivityConfigurationManager;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.DynamicBindingData;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The Class LogicalPortInfo.
 */
public class LogicalPortInfo {
    /** The Constant SUPPORTED_TYPES of supported LogicalPorts for this class. */
    public final static Set<String> SUPPORTED_TYPES;

    /** Overloaded interface names - for dynamic service endpoints. */
    public static String DII;
    
    static {
        // Only WS and XI are accepted; RFC and Local are rejected by the checking constructor. The
        // set cannot be modified.
        Set<String> result = new HashSet<String>();
        result.add(ConnectivityConfigurationManager.WS_TYPE);
        result.add(ConnectivityConfigurationManager.XI_TYPE);
        SUPPORTED_TYPES = Collections.unmodifiableSet(result);
        
        // DII is public and not final. Reassigning it changes what setDII writes and what isDII
        // compares for every instance.
        DII = "DII";
    }
    
    /** Interface Name part of Logical Port. */
    private String ifName;
    
    /** Resource Type name part of Logical Port. */
    private String rtName;
    
    /** Service Endpoint name part of Logical Port. */
    private String seName;

    /** The connectivity type. */
    private String connectivityType;
    
    /** The application name. */
    private String applicationName;
    
    /** The binding data. */
    private BindingData bd;
    
    /**
     * A default constructor which doesn't initialize the connectivityType. This
     * can be useful in case when I want to use the setter from a ctc.
     */
    public LogicalPortInfo() {        
    }

    /**
     * Instantiates a new logical port info.
     * 
     * @param connectivityType the only supported current connectivity type.
     */
    public LogicalPortInfo(String connectivityType) {
        // A null type is not in the set, so it also throws, with "null" in the message.
        if (!SUPPORTED_TYPES.contains(connectivityType)) {
            throw new IllegalArgumentException(MessageFormat.format(
                "Connectivity {0} not supported for LogicalPortInfo", connectivityType));
        }
        this.connectivityType = connectivityType;
    }

    /**
     * Gets the interface name.
     * 
     * @return the interface name
     */
    public String getIfName() {
        return ifName;
    }

    /**
     * Sets the interface name.
     * 
     * @param ifName the new interface name
     */
    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    /**
     * Gets the resource type name.
     * 
     * @return the resource type name
     */
    public String getRtName() {
        return rtName;
    }

    /**
     * Sets the resource type name.
     * 
     * @param rtName the new resource type name
     */
    public void setRtName(String rtName) {
        this.rtName = rtName;
    }

    /**
     * Gets the service endpoint name.
     * 
     * @return the service endpoint name
     */
    public String getSeName() {
        return seName;
    }

    /**
     * Sets the service endpoint name.
     * 
     * @param seName the new service endpoint name
     */
    public void setSeName(String seName) {
        this.seName = seName;
    }


    /**
     * Gets the application name.
     * 
     * @return the application name
     */
    public String getApplicationName() {
        return applicationName;
    }

    /**
     * Sets the application name.
     * 
     * @param applicationName the new application name
     */
    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }



    /**
     * Sets the binding data.
     * 
     * @param bd the new binding data
     */
    public void setBindingData(BindingData bd) {
        this.bd = bd;
        // Dynamic binding data overwrites any earlier ifName and rtName with DII. Calling
        // setIfName afterwards replaces the marker, and isDII then returns false.
        if (bd instanceof DynamicBindingData) {
            setDII();
        }
    }

    /**
     * Gets the binding data.
     * 
     * @return the binding data
     */
    public BindingData getBindingData() {
        return bd;
    }

    /**
     * Checks if the actual service endpoint is DII.
     * 
     * @return true, if is called interface name for the endpoint is DII
     */
    public boolean isDII() {
        // Only ifName is compared; rtName is ignored. A null ifName gives false.
        return DII.equals(ifName);
    }

    /**
     * Set the actual service endpoint to DII.
     */
    public void setDII() {
        // seName and applicationName are left unchanged.
        ifName = DII;
        rtName = DII;
        
    }

    /**
     * Gets the connectivity type.
     * 
     * @return the connectivity type
     */
    public String getConnectivityType() {
        // Null when the no-arg constructor was used, since there is no setter.
        return connectivityType;
    }

    /** {@inheritDoc} **/
    @Override
    public String toString() {
        // connectivityType is not printed, and the binding data appears under the label
        // logicalPort.
        return "LogicalPortInfo{" + 
               "ifName='"+ ifName + '\'' + 
               ", rtName='"+ rtName + '\'' + 
               ", seName='"+ seName + '\'' + 
               ", applicationName='"+ applicationName + '\'' + 
               ", logicalPort='"+ bd + '\'' + 
               '}';
    }
}
