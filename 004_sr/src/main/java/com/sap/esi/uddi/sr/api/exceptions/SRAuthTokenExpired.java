package com.sap.esi.uddi.sr.api.exceptions;

/**
 * Authentication token for a UDDI registry has expired.
 *
 */
public class SRAuthTokenExpired extends SRException {

    private static final long serialVersionUID = -7501179065721924873L;

    /**
     * Created on the first getInstance call and then reused. Every caller shares one instance,
     * including the stack trace recorded when it was first created.
     */
    private static SRAuthTokenExpired singleton;

    public SRAuthTokenExpired(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }

    public SRAuthTokenExpired(String message, Throwable cause) {
        super(message, cause);
    }

    public SRAuthTokenExpired(String detailMessage) {
        super(detailMessage);
    }

    public SRAuthTokenExpired(Throwable cause) {
        super(cause);
    }

    /**
     * Used only by getInstance. The empty string becomes both the message and the detail message,
     * and no error code is set.
     */
    private SRAuthTokenExpired() {
        super("");
    }

    /**
     * @return a shared instance with an empty message, created on first use
     */
    public static SRAuthTokenExpired getInstance() {
        if (singleton == null) {
            singleton = new SRAuthTokenExpired();
        }
        return singleton;
    }
}
