package com.sap.esi.uddi.sr.api.exceptions;

/**
 * Signals that a connection to the SR or UDDI cannot be opened
 */
public class SRConnectionException extends SRBaseException {

    private static final long serialVersionUID = 6247175511942020233L;

    /**
     * As a direct SRBaseException subclass, its error code and detail message stay null unless the
     * setters are called.
     */
    public SRConnectionException() {
    }

    public SRConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    public SRConnectionException(String message) {
        super(message);
    }

    public SRConnectionException(Throwable cause) {
        super(cause);
    }

}
