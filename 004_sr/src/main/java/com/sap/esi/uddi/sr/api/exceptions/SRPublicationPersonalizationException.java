/*
 * Publication subtype of SRPersonalizationException adding no state; each constructor forwards to
 * its parent counterpart, so detail message and toString behave as there.
 */
package com.sap.esi.uddi.sr.api.exceptions;

public class SRPublicationPersonalizationException extends SRPersonalizationException {

    private static final long serialVersionUID = 8309L;

    public SRPublicationPersonalizationException() {
        super();
    }

    public SRPublicationPersonalizationException(Throwable cause) {
        super(cause);
    }

    public SRPublicationPersonalizationException(String message, Throwable cause) {
        super(message, cause);
    }

    public SRPublicationPersonalizationException(String detailMessage) {
        super(detailMessage);
    }

}
