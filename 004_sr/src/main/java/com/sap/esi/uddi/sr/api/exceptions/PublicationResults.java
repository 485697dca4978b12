package com.sap.esi.uddi.sr.api.exceptions;

import java.net.URI;

/**
 * Result of publishing a single entity to the Service Registry. An instance
 * either contains the UDDI key of the published entity or an SRException in
 * case the publication has failed
 */
public class PublicationResults {
    /**
     * Each constructor sets only one of these two fields and leaves the other null, so a caller
     * tells success from failure by which getter returns non-null.
     */
    private SRException error;
    private URI uddi_key;

    public PublicationResults(SRException error) {
        this.error = error;
    }

    public PublicationResults(URI uddi_key) {
        this.uddi_key = uddi_key;
    }

    /**
     * @return non-null value if the entity was successfully published or null
     *         otherwise
     */
    public URI getPublishedEntityKey() {
        return uddi_key;
    }

    /**
     * @return non-null value in case of error upon publication or null
     *         otherwise
     */
    public SRException getExceptionUponPublishing() {
        return error;
    }
}
