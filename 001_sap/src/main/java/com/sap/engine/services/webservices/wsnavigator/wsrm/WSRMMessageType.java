package com.sap.engine.services.webservices.wsnavigator.wsrm;

/**
 * The enum describing the type of the WSRM message as the
 * same is set in side WSRM table in the DB.
 */
public enum WSRMMessageType {

    /**
     * name() and valueOf() use these exact constant names, so rename with care.
     */
    SEND, CALL, RETURN, RECEIVE, REQUEST, RESPONSE, DISPATCHER;

}
