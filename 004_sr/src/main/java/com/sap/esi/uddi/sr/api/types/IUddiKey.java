package com.sap.esi.uddi.sr.api.types;

import java.net.URI;

/**
 * Interface implemented by Service Registry entities that have a UDDI key
 */
public interface IUddiKey {


    /**'
     * Get UDDI key. If not call setUddiKey was never invoked the UDDI key is a null reference.
     */
    URI getUddiKey();

    /**
     * Set UDDI key
     */
    void setUddiKey(URI uddiKey);
}
