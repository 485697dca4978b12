package com.sap.engine.services.webservices.wsnavigator.wsrm;

/**
 * The enum describing the priority of the WSRM message as the 
 * same is set in side WSRM table in the DB.
 */
public enum WSRMMessagePriority {

    /**
     * Renaming a constant changes its name() and the string valueOf() accepts.
     */
    HIGH, NORMAL, LOW

}
