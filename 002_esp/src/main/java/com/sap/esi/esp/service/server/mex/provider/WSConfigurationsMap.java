/*
 * Keeps the keys of each endpoint of each web service and hands them back when one endpoint or a
 * whole service is removed. The add method and both remove methods are synchronized on the
 * instance. A service entry is dropped as soon as its last endpoint is removed, so a registered
 * service always has at least one endpoint.
 */
package com.sap.esi.esp.service.server.mex.provider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Two-level registry: web service name to endpoint name to that endpoint's key list. Adding keys
 * for an endpoint that already exists appends them to its list (the metadata-exchange and the
 * transfer keys of one binding are added one after the other).
 */
public class WSConfigurationsMap {
 
    /**
     * The outer key is the web service name and the inner key is the endpoint name. Each inner
     * list is an ArrayList created here, so the caller's list is copied in rather than kept.
     */
    private HashMap<String,HashMap<String,List>> map = new HashMap<String,HashMap<String,List>>();
    
    /**
     * A null keys list throws NullPointerException, both in the ArrayList copy constructor and in
     * addAll.
     */
    public synchronized void addEndpointKeys(String wsName, String endpointName, List keys) {        
        HashMap<String,List> endpointMap = null;
        if (map.containsKey(wsName)) {
            endpointMap = map.get(wsName);
        } else {
            endpointMap = new HashMap<String,List>();
            map.put(wsName, endpointMap);
        }
        if (endpointMap.containsKey(endpointName)) {
            endpointMap.get(endpointName).addAll(keys);
        } else {
            endpointMap.put(endpointName, new ArrayList(keys));
        }
    }

    /**
     * Returns the map's live key-set view rather than a copy, so later adds and removes show
     * through it.
     */
    public synchronized Set<String> getWebservices() {
        return map.keySet();
    }
    
    /**
     * The result holds the endpoint's key list as its single element, not the keys themselves; for
     * example, keys [a, b] come back as [[a, b]]. An unknown service or endpoint gives an empty
     * list.
     */
    public synchronized List removeEndpointKeys(String wsName, String endpointName) {
        List keys = new ArrayList();
        if (map.containsKey(wsName)) {
            HashMap<String,List> endpointMap = map.get(wsName);
            if (endpointMap.containsKey(endpointName)) {
                keys.add(endpointMap.get(endpointName));
                endpointMap.remove(endpointName);
                // Dropping the emptied service entry makes isRegistered return false once a
                // service has no endpoints left.
                if (endpointMap.isEmpty()) {
                    map.remove(wsName);
                }
            }
        }
        return keys;
    }
    
    /**
     * Returns the keys of every endpoint of the service as one flat list, in the inner map's
     * iteration order. An unknown service gives an empty list.
     */
    public synchronized List removeEndpointKeys(String wsName) {
        List keys = new ArrayList();
        if (map.containsKey(wsName)) {
            HashMap<String,List> endpointMap = map.get(wsName);
            Iterator<String> endpointIterator = endpointMap.keySet().iterator();
            while (endpointIterator.hasNext()) {
                String endpoint = endpointIterator.next();
                List keyList = endpointMap.get(endpoint);
                keys.addAll(keyList);
                // Removing through the iterator clears each entry without a
                // ConcurrentModificationException while the key set is being walked.
                endpointIterator.remove();
            }
            map.remove(wsName);
        }
        return keys;
    }
    
    public boolean isRegistered(String wsName) {
        return map.containsKey(wsName);
    }
    
}
