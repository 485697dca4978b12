/*
 * A ServiceException whose getCause returns the linked cause, so a cause given to a constructor
 * also appears in the standard cause chain.
 */
package com.sap.esi.esp.service.server.query.discovery;

import javax.xml.rpc.ServiceException;

public class ExtendedServiceException extends ServiceException {

    public ExtendedServiceException() {
        super();
    }

    public ExtendedServiceException(String message) {
        super(message);
    }

    public ExtendedServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public ExtendedServiceException(Throwable cause) {
        super(cause);
    }

    @Override
    public Throwable getCause() {
        return getLinkedCause();
    }

}
