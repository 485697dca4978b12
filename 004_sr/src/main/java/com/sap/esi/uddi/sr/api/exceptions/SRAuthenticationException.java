/*
 * Checked exception for authentication failures that derives directly from SRBaseException rather
 * than SRException. Its constructors only forward message and cause, leaving error code and detail
 * message null.
 */
package com.sap.esi.uddi.sr.api.exceptions;

public class SRAuthenticationException extends SRBaseException {

    private static final long serialVersionUID = -3409700514768655308L;

    public SRAuthenticationException() {
    }

    public SRAuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }

    public SRAuthenticationException(String message) {
        super(message);
    }

    public SRAuthenticationException(Throwable cause) {
        super(cause);
    }

}
