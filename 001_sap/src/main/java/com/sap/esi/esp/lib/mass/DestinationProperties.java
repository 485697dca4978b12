package com.sap.esi.esp.lib.mass;

import com.sap.engine.services.webservices.proxy.ctc;
import com.sap.esi.esp.lib.esb.ConnectivityConfigurationManager;
import com.sap.esi.esp.lib.mass.entity.xml.SOATransportHelper;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is used to keep all destinations properties
 * for creating/updating a destination in the ABAP layer.
 * 
 */

public class DestinationProperties {
    
    //For common properties in feature flag
    private final String DESTINATION_FEATURE = "http://www.sap.com/webas/720/soap/features/destination";
    /**
     * Local parts of the common property QNames, all in the DESTINATION_FEATURE namespace.
     */
    private final String DESTINATION_FEATURE_SID = "SID";
    private final String DESTINATION_FEATURE_SYSTEM = "System";
    private final String DESTINATION_FEATURE_HOSTNAME = "Hostname";
    private final String DESTINATION_FEATURE_CLIENT = "Client";
    private final String DESTINATION_FEATURE_INSTALLATION = "Installation";
    //Possible values for System attribute in common set of properties
    public static final String SYSTEM_TYPE_JAVA = "Java";
    public static final String SYSTEM_TYPE_ABAP = "ABAP";
    public static final String SYSTEM_TYPE_IS = "Integration Server";
    public static final String SYSTEM_TYPE_NON_SAP = "Non SAP";

    /**
     * Getters return "" until a setter runs. The common list gets an entry only when a setter is
     * called.
     */
    private String sid = "";
    private String hostname = "";
    private String client = "";
    private String instalationNumber = "";
    private String systemType = "";
    //keys of the array list below are the connectivity types
    private final HashMap<String, ArrayList<Property>> connectivityMap;
    //Common map is with special name COMMON_PROPERTIES in it
    public static final String COMMON_PROPERTIES = "COMMON_PROPERTIES";
    //counter for the ids of the common properties
    private int id = 0;

    /**
     * Constructor
     */
    @ctc
    public DestinationProperties() {
        // The common list exists from construction, so getList(COMMON_PROPERTIES) never returns
        // null and the common setters can add to it directly.
        connectivityMap = new HashMap<String, ArrayList<Property>>();
        ArrayList<Property> list = new ArrayList<Property>();
        //initialize the common map
        connectivityMap.put(COMMON_PROPERTIES, list);
    }

    /**
     * Return all (or common) properties from DestinationProperties
     * 
     * @param connectivityType
     * @return
     */
    @ctc
    public Property[] getProperties(String connectivityType) {
        // connectivityType must already be a key in the map; otherwise getList returns null and
        // size() throws. Every element must be a PropertyImpl, or toArray throws
        // ArrayStoreException.
        ArrayList<Property> list = getList(connectivityType);
        return list.toArray(new PropertyImpl[list.size()]);
    }

    /**
     * Returns sid attribute. Default is an empty string.
     * 
     * @return String
     */
    @ctc
    public String getSid() {
        return sid;
    }

    /**
     * Sets the sid attribute
     * @param sid
     */
    @ctc
    public void setSid(String sid) {
        // Every call appends a new entry, so calling setSid twice leaves two SID properties while
        // the getter returns only the latest value. All common setters share the pre-incremented
        // counter: setSid then setHostname gives ids 1 and 2.
        this.sid = sid;
        //put it inside the common list
        getList(COMMON_PROPERTIES).add(new PropertyImpl(new javax.xml.namespace.QName(DESTINATION_FEATURE, DESTINATION_FEATURE_SID),"","D",this.sid,++id));
    }

    /**
     * Returns the hostname. Default is an empty string.
     * 
     * @return String
     */
    @ctc
    public String getHostname() {
        return hostname;
    }

    /**
     * Sets the hostname.
     */
    @ctc
    public void setHostname(String hostname) {
        // Same as setSid: appends a Hostname entry with the next common id.
        this.hostname = hostname;
        //put it inside the common list
        getList(COMMON_PROPERTIES).add(new PropertyImpl(new javax.xml.namespace.QName(DESTINATION_FEATURE, DESTINATION_FEATURE_HOSTNAME),"","D",this.hostname,++id));
    }

    /**
     * Returns client attribute. Default is an empty string.
     * 
     * @return String
     */
    @ctc
    public String getClient() {
        return client;
    }

    /**
     * Sets the client attribute.
     */
    @ctc
    public void setClient(String client) {
        // Same as setSid: appends a Client entry with the next common id.
        this.client = client;
        //put it inside the common list
        getList(COMMON_PROPERTIES).add(new PropertyImpl(new javax.xml.namespace.QName(DESTINATION_FEATURE, DESTINATION_FEATURE_CLIENT),"","D",this.client,++id));
    }

    /**
     * Returns instalationNumber attribute. Default is an empty string.
     * 
     * @return String
     */
    @ctc
    public String getInstalationNumber() {
        return instalationNumber;
    }

    /**
     * Sets the instalation number attribute.
     */
    @ctc
    public void setInstalationNumber(String instalationNumber) {
        // Same as setSid: appends an Installation entry with the next common id.
        this.instalationNumber = instalationNumber;
        //put it inside the common list
        getList(COMMON_PROPERTIES).add(new PropertyImpl(new javax.xml.namespace.QName(DESTINATION_FEATURE, DESTINATION_FEATURE_INSTALLATION),"","D",this.instalationNumber,++id));
    }

    /**
     * Returns the system type attribute. Default is an empty string.
     * Possible values are defined as constants and are following:
     *  - SYSTEM_TYPE_JAVA which is "Java"
     *  - SYSTEM_TYPE_ABAP which is "ABAP"
     *  - SYSTEM_TYPE_IS which is "Integration Server"
     *  - SYSTEM_TYPE_NON_SAP which is "Non SAP"
     * 
     * @return String
     */
    @ctc
    public String getSystemType() {
        return systemType;
    }

    /**
     * Sets the system type attribute.
     * Possible values are defined as constants and are following:
     *  - SYSTEM_TYPE_JAVA which is "Java"
     *  - SYSTEM_TYPE_ABAP which is "ABAP"
     *  - SYSTEM_TYPE_IS which is "Integration Server"
     *  - SYSTEM_TYPE_NON_SAP which is "Non SAP"
     */
    @ctc
    public void setSystemType(String systemType) {
        // Same as setSid: appends a System entry with the next common id. The value is stored as
        // given and not checked against the SYSTEM_TYPE constants.
        this.systemType = systemType;
        //put it inside the common list
        getList(COMMON_PROPERTIES).add(new PropertyImpl(new javax.xml.namespace.QName(DESTINATION_FEATURE, DESTINATION_FEATURE_SYSTEM),"","D",this.systemType,++id));
    }

    /**
     * Method add generic properties to this destination properties
     * 
     * @param connectivity
     * @param propertyName
     * @param value
     * @param encoded
     */
    @ctc
    public void addGenericProperty(String connectivity, QName propertyName, String value, boolean encoded) {
        //translate encoded value: "D" for default, "E" for encoded
        String encodedValue = "D";
        if (encoded) {
            encodedValue = "E";
        }
        //get current list of properties for this connectivity
        if (connectivityMap.get(connectivity) == null){
        	//put a list in the map
        	connectivityMap.put(connectivity, new ArrayList<Property>());
        }
        //get the count of the current properties for the connectivity type
        int size = connectivityMap.get(connectivity).size();
        //put the generic property
        Property property = new PropertyImpl(SOATransportHelper.convertToQName(propertyName), "", encodedValue, value, ++size);
        // propertyName is this package's QName bean and is converted before use. The id is the
        // list size plus one, so each type's ids run 1, 2, 3 independently of the common counter.
        connectivityMap.get(connectivity).add(property);
    }

    /**
     * Sets the WSDestinationProperties
     * 
     * @param wsProperties WSDestinationProperties
     */
    @ctc
    public void setWSDestinationProperties(WSDestinationProperties wsProperties) {
        // Replaces the whole WS list, which drops generic WS properties added earlier; add them
        // afterwards instead. A null argument leaves the map unchanged.
        if (wsProperties != null) {
            ArrayList<Property> list = new ArrayList<Property>();
            for (Property wsProperty : wsProperties.getProperties()) {
                list.add(wsProperty);
            }
            //put it in the connectivity map
            connectivityMap.put(ConnectivityConfigurationManager.WS_TYPE, list);
        }
    }

    /**
     * Sets the RFCDestinationProperties
     * 
     * @param rfcProperties
     */
    @ctc
    public void setRFCDestinationProperties(RFCDestinationProperties rfcProperties) {
        // Replaces the whole RFC list, which drops generic RFC properties added earlier. A null
        // argument leaves the map unchanged.
        if (rfcProperties != null) {
            ArrayList<Property> list = new ArrayList<Property>();
            for (Property rfcProperty : rfcProperties.getProperties()) {
                list.add(rfcProperty);
            }
            //put it in the connectivity map
            connectivityMap.put(ConnectivityConfigurationManager.RFC_TYPE, list);
        }
    }

    /**
     * Returns all registered connectivity types
     * 
     * @return {@code String[]}
     */
    public String[] getConnectivityTypes() {
        // Always includes COMMON_PROPERTIES, because the constructor adds it. Order follows
        // HashMap iteration and is unspecified.
        return connectivityMap.keySet().toArray(new String[connectivityMap.keySet().size()]);
    }

    /**
     * Returns all common properties.
     * @return
     */
    public Property[] getCommonProperties() {
        // Same result as getProperties(COMMON_PROPERTIES), with the same PropertyImpl requirement.
        ArrayList<Property> commonList = getList(COMMON_PROPERTIES);
        return commonList.toArray(new PropertyImpl[commonList.size()]);
    }

    /**
     * Returns the map's list for the given key, or null if there is none.
     * @param connectivityType
     * @return {@link ArrayList<Property>}
     */
    private ArrayList<Property> getList(String connectivityType) {
        return connectivityMap.get(connectivityType);
    }
}
