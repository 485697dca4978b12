/*
 * Keeps a WSConfigurationsMap of web service endpoint keys for each application name, and returns
 * the keys removed when a web service or a whole application goes away. Every method is
 * synchronized on the holder. getServiceEndpointKeys creates an empty entry when none exists,
 * while registerServiceEndpointKeys replaces any existing entry.
 */
package com.sap.esi.esp.service.server.mex.provider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class BuiltInEndpointsDataHolder {
    private HashMap<String, WSConfigurationsMap> applicationMap = null;

    public BuiltInEndpointsDataHolder() {
        applicationMap = new HashMap<String, WSConfigurationsMap>();
    }

    /**
     * Returns an empty list for an unknown application; otherwise it collects the keys of every
     * web service and then drops the entry.
     */
    public synchronized List removeApplication(String applicationName) {
        List keys = new ArrayList();
        if (applicationMap.containsKey(applicationName)) {
            WSConfigurationsMap configs = applicationMap.get(applicationName);
            Set<String> configsSet = configs.getWebservices();
            synchronized (configsSet) {
                configsSet.iterator();
                // Loops over a copy of the set, so changes that removeEndpointKeys makes to the
                // live set do not disturb the loop.
                for(String wsName : new ArrayList<String>(configsSet)){
                    List keyList = configs.removeEndpointKeys(wsName);
                    keys.addAll(keyList);
                }
            }
            applicationMap.remove(applicationName);
        }
        return keys;
    }

    public synchronized void registerServiceEndpointKeys(String applicationName, WSConfigurationsMap configsMap) {
        applicationMap.put(applicationName, configsMap);
    }

    /**
     * The keys held for the application, in a map created on first use; keys added to it stay held.
     */
    public synchronized WSConfigurationsMap getServiceEndpointKeys(String applicationName) {
        if (!applicationMap.containsKey(applicationName)) {
            applicationMap.put(applicationName, new WSConfigurationsMap());
        }
        return applicationMap.get(applicationName);
    }

    /**
     * Returns an empty list if the application is unknown.
     */
    public synchronized List removeServiceEndpointKeys(String applicationName, String wsName) {
        List keys = new ArrayList();
        if (applicationMap.containsKey(applicationName)) {
            WSConfigurationsMap configsMap = applicationMap.get(applicationName);
            List keysList = configsMap.removeEndpointKeys(wsName);

            if (keysList.size() > 0)
                keys.addAll(keysList);

            // drop the application once its last web service is gone
            if (configsMap.getWebservices().size() == 0)
                applicationMap.remove(applicationName);
        }
        return keys;
    }
}
