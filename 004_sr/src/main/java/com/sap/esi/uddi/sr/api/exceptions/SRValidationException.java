package com.sap.esi.uddi.sr.api.exceptions;

/**
 *
 * Thrown when number of parameters provided to an API method are wrong.
 *
 */
public class SRValidationException extends SRException {

    private static final long serialVersionUID = 8738139246087428513L;

    public SRValidationException() {
        super();
    }

    /**
     * The only String constructor that takes a code other than 27000.
     */
    public SRValidationException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }

    /**
     * Allow to specify detailed error message
     *
     * @param message
     * @param cause
     */
    public SRValidationException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param detailMessage
     *            appended to the standard bad-parameters message
     */
    public SRValidationException(String detailMessage) {
        // Always uses code 27000. Example: "x" gives the standard bad-parameters text with x
        // appended right after "provided.".
        this(ERROR_CODE_BAD_PARAMETERS_PROVIDED, DETAILED_MESSAGE_BAD_PARAMETERS_PROVIDED + detailMessage);
    }

    public SRValidationException(Throwable cause) {
        super(cause);
    }

}
