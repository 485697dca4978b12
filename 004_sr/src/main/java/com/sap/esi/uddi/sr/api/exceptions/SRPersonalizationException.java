/*
 * Personalization error whose toString prints the class name and localized message without an
 * error code. Its detail message getter and setter work on a private field that hides the
 * inherited one.
 */
package com.sap.esi.uddi.sr.api.exceptions;

public class SRPersonalizationException extends SRException {

    private static final long serialVersionUID = 83L;

    // Hides the inherited detailMessage field; only set by the String constructor and the setter
    private String detailMessage;

    @Override
    public String getDetailMessage() {
        return detailMessage;
    }

    @Override
    public void setDetailMessage(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    @Override
    public String toString() {

        String s = this.getClass().getName();
        String message = this.getLocalizedMessage();
        return s + " detail message: " + message;
    }

    public SRPersonalizationException() {
        super();
    }

    public SRPersonalizationException(Throwable cause) {
        super(cause);
    }

    public SRPersonalizationException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Also copies the text into this class's own field, because super sets only the inherited one,
     * which the overridden getter ignores.
     */
    public SRPersonalizationException(String detailMessage) {
        super(detailMessage);
        this.detailMessage = detailMessage;
    }

}
