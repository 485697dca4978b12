package com.sap.esi.esp.lib.mm.config;

import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

/**
 * Callback contract for application and web service lifecycle events. Failures are reported by
 * throwing TechnicalException from receive. Because params is varargs, it may be an empty array.
 */
public interface ESPServiceListener {

    /**
     * Enumerates the event type
     */
    public enum EVENT_TYPE {
        CREATED, 
        DELETED, 
        UPDATED,
        UNDEPLOYED, 
        DEPLOYED,
        REDEPLOYED
    }

    /**
     * Enumerates the object types for which an event has been generated.
     */
    public enum OBJECT_TYPE {
        APPLICATION, 
        WS_SERVICE
    }

    /**
     * Gets the identification of the listener
     * 
     * @return listener id
     */
    public String getListenerId();

    /**
     * Receives a callback from the espbase whenever an event occurs for one of the object types.
     * 
     * @param eventType
     *            one of created, deleted, updated, undeployed, deployed, redeployed.
     * @param objectType
     *            one of application or web service.
     * @param id
     *            object identification.
     * @param params
     *            additional parameters
     */
    public void receive(EVENT_TYPE eventType, OBJECT_TYPE objectType, Object id, Object... params)
            throws TechnicalException;
}
