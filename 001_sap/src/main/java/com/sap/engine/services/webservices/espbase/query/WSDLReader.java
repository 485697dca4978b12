/*
 * Parses one WSDL document as a Runnable and hands the result back through objects shared with the
 * WSQueryImpl that created it. run loads the document with a WSDLDOMLoader and the given resolver,
 * from the URL or, when the URL is null, from the input stream. On success it puts the definitions
 * into the shared map, keyed by the URL, and adds the service type to the shared list. Whether or
 * not parsing succeeded, it then calls the caller's notifyMain, after which checkForException lets
 * the caller turn a recorded parse failure into an IOException.
 */
package com.sap.engine.services.webservices.espbase.query;

import com.sap.engine.services.webservices.wsdl.WSDLDOMLoader;
import com.sap.engine.services.webservices.wsdl.WSDLDefinitions;
import com.sap.engine.services.webservices.wsdl.WSDLException;
import com.sap.engine.services.webservices.wsil.descriptors.ServiceType;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.EntityResolver;

/**
 * Parses a WSDL document (from a URL or a stream) and, on success, stores the result
 * into the shared definitions map; always notifies the caller when done.
 */
class WSDLReader implements Runnable {
      
    private static Location location = Location.getLocation(WSDLReader.class);

    private final String wsdlServiceURL;

    private final EntityResolver metaDataResolver;

    private final HashMap newWsdlDefinitions;

    private final ArrayList serviceTypes;

    private final ServiceType serviceType;

    private final WSQueryImpl caller;

    private final InputStream in;

    /**
     * Parse failure recorded by run; it stays null after a successful parse and is what
     * checkForException reports.
     */
    private WSDLException exc;


    public WSDLReader(String wsdlServiceURL,  InputStream in ,EntityResolver metaDataResolver, HashMap newWsdlDefinitions,
                      ArrayList serviceTypes, ServiceType serviceType, WSQueryImpl caller) {
        this.wsdlServiceURL = wsdlServiceURL;
        this.metaDataResolver = metaDataResolver;
        this.newWsdlDefinitions = newWsdlDefinitions;
        this.serviceType = serviceType;
        this.serviceTypes = serviceTypes;
        this.caller = caller;
        this.in = in;
    }

    public void run() {
        boolean parsedOk = false;
        Object wsdl = null;
        try {
            // A non-null URL takes precedence; the stream is read only when no URL was given, and
            // in that case the map key used below is null.
            if (wsdlServiceURL != null) {
                wsdl = getWSDLObject(wsdlServiceURL, metaDataResolver);
            } else {
                wsdl = getWSDLObject(in, metaDataResolver);
            }
            parsedOk = true;
        } catch (WSDLException e) {
        	// The exception is traced at DEBUG level and stored rather than rethrown, so the
        	// thread ends normally and the failure surfaces only through checkForException.
        	location.traceThrowableT(Severity.DEBUG, wsdlServiceURL, e.getMessage(), e);
            exc = e;
        } finally {
            // Running in finally means the caller is woken even when parsing fails. The map and
            // the list are updated together while holding the map's lock, so code that locks the
            // map sees either both entries or neither.
            if (parsedOk) {
                synchronized (newWsdlDefinitions) {
                    newWsdlDefinitions.put(wsdlServiceURL, wsdl);
                    serviceTypes.add(serviceType);
                }
            }
            caller.notifyMain();
        }
    }

    private static WSDLDefinitions getWSDLObject(String wsdlURL, EntityResolver wsdlResolver) throws WSDLException {
        WSDLDOMLoader loader = new WSDLDOMLoader();
        loader.setWSDLResolver(wsdlResolver);
        return loader.loadWSDLDocument(wsdlURL);
    }

    private static WSDLDefinitions getWSDLObject(InputStream  inputStream, EntityResolver wsdlResolver) throws WSDLException {
        WSDLDOMLoader loader = new WSDLDOMLoader();
        loader.setWSDLResolver(wsdlResolver);
        return loader.loadWSDLDocument(inputStream);
    }


    /**
     * Call only after run has finished. It rethrows the stored WSDLException as an IOException
     * that keeps only the exception's toString text, not the original as its cause.
     */
    protected void checkForException() throws IOException {
        if (exc != null) {
            throw new IOException(exc.toString());
        }
    }

    public String toString() {
        return "WSDLReader{" +
                "wsdlServiceURL='" + wsdlServiceURL + '\'' +
                ", metaDataResolver=" + metaDataResolver +
                ", newWsdlDefinitions=" + newWsdlDefinitions +
                ", serviceTypes=" + serviceTypes +
                ", serviceType=" + serviceType +
                ", caller=" + caller +
                ", in=" + in +
                ", exc=" + exc +
                '}';
    }


}
