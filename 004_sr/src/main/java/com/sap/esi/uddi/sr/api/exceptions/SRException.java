package com.sap.esi.uddi.sr.api.exceptions;

/**
 * Base class for "well-known" ER exceptions. ({@link SRValidationException}
 * inherits from this class)
 *
 */
public class SRException extends SRBaseException {

    private static final long serialVersionUID = -8127320628163172035L;

    public SRException() {
        super();
    }

    /**
     * The Throwable and (message, cause) constructors leave both errorCode and detailMessage null.
     */
    public SRException(Throwable cause) {
        super(cause);
    }

    /**
     * @param detailMessage
     *            used both as the exception message and as the detail message
     */
    public SRException(String detailMessage) {
        super(detailMessage);
        this.detailMessage = detailMessage;
    }

    public SRException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
        this.detailMessage = detailMessage;
    }

    /**
     * @param errorCode
     *            stored in its decimal string form
     * @param detailMessage
     *            used both as the exception message and as the detail message
     */
    public SRException(int errorCode, String detailMessage) {
        super(detailMessage);
        // Example: 19000 is stored as "19000".
        this.errorCode = errorCode + "";
        this.detailMessage = detailMessage;
    }

    /**
     * Allow to specify detailed error message
     *
     * @param message
     * @param cause
     */
    public SRException(String message, Throwable cause) {
        // Only the Throwable message is set, so getDetailMessage returns null.
        super(message, cause);
    }

}
