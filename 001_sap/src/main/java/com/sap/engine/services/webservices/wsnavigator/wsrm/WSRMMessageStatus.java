package com.sap.engine.services.webservices.wsnavigator.wsrm;

/**
 * The enum describing the status of the WSRM message as the
 * same is set in side WSRM table in the DB.
 */
public enum WSRMMessageStatus {

    /**
     * Declaration order fixes ordinal(), so keep it wherever ordinals are compared or stored.
     */
    TO_BE_DELIVERED,

    NON_DELIVERED,

    DELIVERING,

    HOLDING,

    DELIVERED,

    FAILED,

    WAITING
}
