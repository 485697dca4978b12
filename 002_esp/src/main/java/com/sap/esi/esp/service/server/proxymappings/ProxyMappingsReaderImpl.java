package com.sap.esi.esp.service.server.proxymappings;

import com.sap.engine.services.webservices.espbase.proxymappings.ProxyMappings;
import com.sap.engine.services.webservices.espbase.proxymappings.ProxyMappingsReader;
import com.sap.esi.esp.service.server.EspServiceFrame;
import com.sap.tc.logging.Location;

import java.util.HashMap;

import javax.xml.rpc.ServiceException;

/**
 * Parses the "ProxyMappings" property of the http service into one ProxyMappings per port. It also
 * registers itself as the global ProxyMappingsReader.
 */
public class ProxyMappingsReaderImpl extends ProxyMappingsReader {
    private static final Location LOCATION = Location.getLocation(EspServiceFrame.class);
    
    private static final String ERROR_PREFIX = "The specified mapping is not correct. The error is: ";
    private static final String ERROR_PREFIX2 = "Could not parse property ProxyMappings: ";
    private static final String ERROR_SUFIX = " Please correct the ProxyMapping property.";
    
    /**
     * The host property through which the original server address obtained from HTTP header is replaced.
     */
    protected static final String HOST_PROPERTY = "Host";
    
    /**
     * The scheme property through which the original scheme obtained from HTTP header is replaced.
     */
    protected static final String SCHEME_PROPERTY = "Scheme";
    
    /**
     * The port property through which the original port obtained from HTTP header is replaced.
     */
    protected static final String PORT_PROPERTY = "Port";
    
    /**
     * The override property, indicating if the substitution values for host or port should generally override the
     * value obtained from the HTTP header.
     */
    protected static final String OVERRIDE_PROPERTY = "Override";
    
    /**
     * A regex for ")," between entries. Splitting strips the closing parenthesis from every entry
     * except the last. Example: "80=(Host:a,Port:81),443=(Port:444)" becomes "80=(Host:a,Port:81"
     * and "443=(Port:444)".
     */
    protected static final String MAPPINGS_DELIMITER = "\\),";


    /**
     * The proxy mappings property and its value.
     */
    protected String proxyMappings;

    /**
     * EspServiceFrame object through which the proxy mappings property is read.
     */
    private static EspServiceFrame espServiceFrame;

    /**
     * Map we will use for storing / retrieve ProxyMappings
     * Keys: value of the port property.
     * Values: ProxyMappings parsed object of the mapping information.
     */
    protected HashMap<Integer, ProxyMappings> proxyMappingsMap  = null;

    /**
     * The frame is kept in a static field, so the most recently constructed instance decides which
     * frame every instance reads from.
     */
    public ProxyMappingsReaderImpl(EspServiceFrame espServiceFrame) {
        this.espServiceFrame = espServiceFrame;
        this.proxyMappingsMap = new HashMap<Integer, ProxyMappings>();
        ProxyMappingsReader.instance = this;        
    }

    /**
     * Find a key 'key' in a given '<key1>:<value1>,...,<keyN>:<valueN>' token and return the value
     *  of the first occurrence of the key.
     * @return value String for the key requested
     *          null - no such key
     *
     */
    private String getValue(String data, String key) {
        int i = 0;
        int j = 0;
       // j moves forward by key length plus one from the previous start, not from the match. For
       // "XPort:1,Port:2" with key "Port", the match at 1 is skipped because it follows 'X', and
       // the match at 8 is taken.
       for ( j = 0; (i = data.indexOf(key + ":", j)) > -1; j += (key.length()+1) ) {
           //    A whitespace, a comma or the start of the string must precede the key,
           //    otherwise it is a part of another key
           if ( i == 0 || Character.isWhitespace(data.charAt(i-1)) || data.charAt(i-1) == ',' ) {
               break;
           }
       }
       // i is -1 only when no occurrence had a valid predecessor.
       if ( i > -1  ) {
           i += key.length()+1;
           // The value runs to the next comma or to the end of the string and is trimmed.
           if ( (j=data.indexOf(',', i)) == -1 ) {
               j = data.length();
           }
           return data.substring(i, j).trim();
       }
       return null;

    }


    /**
     * Check the syntax of one <key1>:<value1>,...,<keyN>:<valueN> token according to the following rules:
     *  1. String must have at least 13 characters
     *  2. The symbol at the edge must not be neither ':' nor ','
     *  3. Each pair <keyN>:<valueN> should be one of 4 correct tokens:
     *         "Scheme", "Host", "Port", "Override"
     *  4. Each pair <keyN>:<valueN> should have UNIQUE key
     *  5. The valueN part could be skipped
     *
     *  If rule 1 or 2 is broken false is returned; breaking the other rules is only logged.
     *
     * @return boolean true - syntax od the token is correct, false - syntax is wrong
     */
    private boolean isProxyMappingsSyntaxCorrect(String proxyMappings) {
        int sLen = proxyMappings.length();
        if ( sLen < 13 ) {
            return false;
        }

        char first = proxyMappings.charAt(0);
        char last = proxyMappings.charAt(sLen-1);
        if ( first == ':' || last == ':' || first == ',' || last == ',') {
            if(LOCATION.beDebug()) {
                LOCATION.debugT(ERROR_PREFIX
                        + "Separator symbol (':' or ',') at string edge. The mapping for this port will be ignored." + ERROR_SUFIX);
            }
            return false;
        }

        boolean foundHost = false;
        boolean foundPort = false;
        boolean foundScheme = false;
        boolean foundOverride = false;
        int i = 0;
        // Walks the comma-separated tokens. i = j+1 skips the comma, and past the end it stops the
        // loop.
        while (i < sLen) {
            int j = proxyMappings.indexOf(',', i);
            if (j == -1) {
                j=sLen;
            }
            String keyValuePair = proxyMappings.substring(i, j);
            int keyValueSplit = keyValuePair.indexOf(':');

            if (keyValueSplit == -1) {
                if (LOCATION.beDebug()) {
                    LOCATION.debugT(ERROR_PREFIX
                            + "Not a key-value token==\"" + keyValuePair + "\", token ignored." + ERROR_SUFIX);
                }
            } else { //it is a key-value token
                String key = keyValuePair.substring(0, keyValueSplit).trim();
                if(key.equals(HOST_PROPERTY)) {
                    if(foundHost) {
                        if(LOCATION.beDebug()) {
                            LOCATION.debugT(ERROR_PREFIX
                                + "Duplicate key \"" + HOST_PROPERTY + "\" found, the first value is used." + ERROR_SUFIX);
                        }
                        i = j+1;
                        continue;
                    }
                    foundHost = true;
                } else if (key.equals(PORT_PROPERTY)) {
                    if(foundPort) {
                        if(LOCATION.beDebug()) {
                            LOCATION.debugT(ERROR_PREFIX
                                + "Duplicate key \"" + PORT_PROPERTY + "\" found, the first value is used." + ERROR_SUFIX);
                        }
                        i = j+1;
                        continue;
                    }
                    foundPort = true;
                } else if (key.equals(SCHEME_PROPERTY)) {
                    if(foundScheme) {
                        if(LOCATION.beDebug()) {
                            LOCATION.debugT(ERROR_PREFIX
                                + "Duplicate key \"" + SCHEME_PROPERTY + "\" found, the first value is used." + ERROR_SUFIX);
                        }
                        i = j+1;
                        continue;
                    }
                    foundScheme = true;
                } else if (key.equals(OVERRIDE_PROPERTY)) {
                    if(foundOverride) {
                        if(LOCATION.beDebug()) {
                            LOCATION.debugT(ERROR_PREFIX
                                + "Duplicate key \"" + OVERRIDE_PROPERTY + "\" found, the first value is used." + ERROR_SUFIX);
                        }
                        i = j+1;
                        continue;
                    }
                    foundOverride = true;
                } else {
                    if (LOCATION.beDebug()) {
                        LOCATION.debugT(ERROR_PREFIX
                                + "Unknown key==\"" +key + "\", key is ignored." + ERROR_SUFIX);
                    }
                    i = j+1;
                    continue;
                }

                // A value counts as missing both when the colon is the last character and when
                // only whitespace follows it.
                if (keyValueSplit == keyValuePair.length()-1) { //missing value for the key
                    if (LOCATION.beDebug()) {
                        LOCATION.debugT(ERROR_PREFIX
                                + "Missing value for \"" + key + "\", error ignored." + ERROR_SUFIX);
                    }
                } else { // VALUE exists
                    String value = keyValuePair.substring(keyValueSplit + 1).trim();
                    if (value.length() == 0) {
                        if (LOCATION.beDebug()) {
                            LOCATION.debugT(ERROR_PREFIX
                                    + "Missing value for \"" + key + "\", error ignored." + ERROR_SUFIX);
                        }
                    }
                }
            }
            i = j+1;
        }
        return true;
    }

    /**
     * The mappings given replace all cached ones.
     */
    protected void setProxyMappings(String mappings) {
        this.proxyMappings = mappings;
        proxyMappingsMap.clear();
        cacheProxyMappings();
    }

    /**
     * Converts the specified string representation of mappings
     * into an object in which the appropriate properties have
     * values set according to the those mappings.
     *
     * @param proxyMappings The string representation of mappings.
     * @return The parsed mappings.
     */
    protected ProxyMappings parseProxyMappings(String proxyMappings) {
        // Host and scheme are null when absent. A missing or non-numeric port makes parseInt throw
        // NumberFormatException. A missing Override parses to false.
        String host = getValue(proxyMappings, HOST_PROPERTY);
        String scheme = getValue(proxyMappings, SCHEME_PROPERTY);
        String portValue = getValue(proxyMappings, PORT_PROPERTY);
        String overrideValue = getValue(proxyMappings, OVERRIDE_PROPERTY);
        
        int port = Integer.parseInt(portValue);

        boolean override = Boolean.parseBoolean(overrideValue);
        return new ProxyMappings(host, port, scheme, override);
    }    
    
    protected void cacheProxyMappings() {
        // Limit 0 drops trailing empty strings. An empty property still yields one empty entry,
        // which the length check then rejects.
        String[] mappingsArray = proxyMappings.split(MAPPINGS_DELIMITER, 0);

        if(mappingsArray.length > 0) {

           for(int i = 0; i < mappingsArray.length; i++) {

                //check the syntax of the mapping before parsing it
                if (isProxyMappingsSyntaxCorrect(mappingsArray[i]+ ")")) {
                    // The port is the trimmed text before the first '='. Non-numeric text makes
                    // the Integer constructor throw NumberFormatException.
                    String portValue = mappingsArray[i].substring(0,mappingsArray[i].indexOf('=')).trim();
                    Integer port = new Integer(portValue);
                    // When a port appears more than once, the first entry wins.
                    if(!proxyMappingsMap.containsKey(port)) {
                        // The mapping body is everything after the first '('.
                        String proxyMappingsValue = mappingsArray[i].substring(mappingsArray[i].indexOf('(',0)+1, mappingsArray[i].length());
                        if (i == mappingsArray.length - 1 && proxyMappingsValue.endsWith(")")) {
                            proxyMappingsValue = proxyMappingsValue.substring(0, proxyMappingsValue.length() - 1);
                        }
                        try {
                            ProxyMappings proxyMappings = parseProxyMappings(proxyMappingsValue);
                            proxyMappingsMap.put(port,proxyMappings);
                        } catch (NumberFormatException e) {
                            if (LOCATION.beDebug()) {
                                LOCATION.debugT(ERROR_PREFIX2
                                        + "Invalid or missing port in mapping==\"" + proxyMappingsValue + "\", mapping ignored." + ERROR_SUFIX);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * @see com.sap.engine.services.webservices.espbase.proxymappings.ProxyMappingsReader#getAllProxyMappings()
     */
    @Override
    public ProxyMappings[] getAllProxyMappings() {
        initialize();
        // Returns a new array, but its elements are the cached objects.
        return proxyMappingsMap.values().toArray(new ProxyMappings[proxyMappingsMap.values().size()]);
    }
    /**
     * Avoid array copy if we must iterate till not find a given scheme
     * @return same as getAllPropxyMappings() but a HashMap
     */
    public HashMap<Integer, ProxyMappings> getAllProxyMappingsHashMap() {
        // Returns the internal map itself, so changes to it affect every later lookup.
        initialize();
        return proxyMappingsMap;
    }

    /**
     * @see com.sap.engine.services.webservices.espbase.proxymappings.ProxyMappingsReader#getProxyMappingsForPort(int)
     */
    @Override
    public ProxyMappings getProxyMappingsForPort(int port) {
        initialize();
        Integer portKey = new Integer(port);
        return proxyMappingsMap.get(portKey);
    }

    /**
     * Loads the property only once. Afterwards proxyMappings is non-null, an empty string when the
     * property is absent, so only setProxyMappings can change the cache.
     */
    private synchronized void initialize() {
        if(proxyMappings == null) {
            proxyMappings = espServiceFrame.getServiceProperty("http",
                    "ProxyMappings");
            if(proxyMappings != null) {
                cacheProxyMappings();
            } else {
                proxyMappings = "";
            }
        }
    }

    @Override
    public ProxyMappings getEndpointMapping(int requestedPort, String schemeForResponse) throws ServiceException {
        ProxyMappingsReader reader = ProxyMappingsReader.getInstance();
        ProxyMappings proxyMappings = reader.getProxyMappingsForPort(requestedPort);
        if (proxyMappings == null) {
            return null;
        }
        
        /*
         * The mapping for the received port is used if its scheme
         * is the desired one. Otherwise the first mapping with
         * the desired scheme is used, or no mapping at all.
         */
        if (proxyMappings.getScheme() != null && proxyMappings.getScheme().equals(schemeForResponse)) {
            return proxyMappings;
        }
        
        // The "first" mapping with the scheme follows HashMap iteration order, not the order in
        // the property.
        ProxyMappings[] all = reader.getAllProxyMappings();
        for (int i=0; i<all.length; i++) {
            ProxyMappings next = all[i];
            if(next.getScheme() != null && next.getScheme().equals(schemeForResponse)) {
                return next;
            }
        }
        
        return null;
    }

    @Override
    public ProxyMappings getWSDLMapping(int requestedPort) throws ServiceException {
        ProxyMappingsReader reader = ProxyMappingsReader.getInstance();
        ProxyMappings proxyMappings = reader.getProxyMappingsForPort(requestedPort);
        if (proxyMappings == null) {
            return null;
        }
        
        return proxyMappings;
    }
}
