package com.sap.engine.services.webservices.espbase.query;

import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;

import org.xml.sax.EntityResolver;

/**
 * Factory for web service query instances.
 */
public class WSFactory {
    /**
     * Protected so the static methods are the normal entry points, while subclasses can still be
     * made.
     */
    protected WSFactory() {
    }

    /**
     * Factory method for {@link com.sap.engine.services.webservices.espbase.query.WSQuery} instances,
     * with a provider-specific initialization.
     *
     * @param wsilURL        URL of the WSIL document.
     * @param metaDataResolver resolver used to access the metadata documents.
     * @return specific implementation of WSQuery initialized with given data, allowing invocation of query operations.
     *         on the specified set of web services advertisements files (WSIL document)
     * @see {@link com.sap.engine.services.webservices.espbase.query.WSQuery}
     */
    public static WSQuery getWSQuery(String wsilURL, EntityResolver metaDataResolver) {
        return new WSQueryImpl(wsilURL, metaDataResolver);
    }

    /**
     * No-argument overload that returns a UDDI-based query. It differs from the WSIL overload only
     * by its parameter list.
     */
    public static UDDIWSQuery getWSQuery() throws TechnicalException {
        return new UDDIWSQuery();
    }
}
