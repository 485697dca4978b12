package com.sap.engine.services.webservices.wsnavigator.wsrm;

/**
 * The enum describing the transport of the WSRM message as the
 * same is set in side WSRM table in the DB.
 */
public enum WSRMTransport {

    /**
     * Adding or reordering constants shifts the ordinal() values of those after the change.
     */
    HTTP, HTTPS, SONIC_MQ, INTERNAL, HTTP_PP, LOOPBACK;

}
