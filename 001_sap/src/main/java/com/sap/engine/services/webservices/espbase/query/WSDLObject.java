package com.sap.engine.services.webservices.espbase.query;

import com.sap.engine.services.webservices.espbase.query.exceptions.ObjectNotExistsException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;
import com.sap.engine.services.webservices.espbase.wsdl.Definitions;
import com.sap.engine.services.webservices.espbase.wsdl.WSDLLoader;
import com.sap.engine.services.webservices.wsdl.WSDLBinding;
import com.sap.engine.services.webservices.wsdl.WSDLDOMLoader;
import com.sap.engine.services.webservices.wsdl.WSDLDefinitions;
import com.sap.engine.services.webservices.wsdl.WSDLException;
import com.sap.engine.services.webservices.wsdl.WSDLPort;
import com.sap.engine.services.webservices.wsdl.WSDLPortType;
import com.sap.engine.services.webservices.wsdl.WSDLService;
import com.sap.tc.logging.Location;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.xml.sax.EntityResolver;

/**
 * Represents a web service described through a WSDL document - WSDL-object. Through this object
 * clients could access the web service definitions and perform some browsing/analysis
 * actions. The WSDL document is parsed lazily on first access.
 */
public class WSDLObject {

    /**
     * Shared logger for this class; debug output below is built only when debug tracing is on.
     */
    public static Location LOCATION = Location.getLocation(WSDLObject.class);

    /**
     * URL of the web service wsdl
     */
    private String wsdlURL;

    /**
     * WSDLEntityResolver, responsible for WSDL document
     */
    private EntityResolver metaDataResolver;

    /**
     * Detailed container of WSDL document.
     */
    private WSDLDefinitions definitions;

    /**
     * List of service endpoints.
     */
    private List<WSEndpoint> endpoints = new ArrayList<WSEndpoint>();

    /**
     * Definitions are not parsed here; the first accessor that needs them loads the document from
     * wsdlURL.
     */
    public WSDLObject(String wsdlURL,
                      EntityResolver metaDataResolver) {
        if (LOCATION.beDebug()) {
            LOCATION.debugT("wsdlURL = " + wsdlURL);
            LOCATION.debugT("metaDataResolver = " + metaDataResolver);
        }
        this.wsdlURL = wsdlURL;
        this.metaDataResolver = metaDataResolver;
    }

    /**
     * A non-null parsedWSDL is used as is and the document is never loaded. A null one leaves
     * parsing to the first accessor.
     */
    public WSDLObject(String wsdlURL,
                      WSDLDefinitions parsedWSDL,
                      EntityResolver metaDataResolver) {
        if (LOCATION.beDebug()) {
            LOCATION.debugT("wsdlURL = " + wsdlURL);
            LOCATION.debugT("parsedWSDL = " + parsedWSDL);
            LOCATION.debugT("metaDataResolver = " + metaDataResolver);
        }
        this.wsdlURL = wsdlURL;
        this.definitions = parsedWSDL;
        this.metaDataResolver = metaDataResolver;
    }

    public EntityResolver getMetaDataResolver() {
        return metaDataResolver;
    }

    /**
     * Returns WSDL document location;
     *
     * @return location of WSDL document from wich this object has been retrieved.
     */
    public String getURL() {
        return wsdlURL;
    }

    /**
     * Synchronized so concurrent first callers parse the document once. If parsing fails,
     * definitions stays null and the next call tries again.
     */
    public synchronized WSDLDefinitions getWSDLDefinitions()
            throws TechnicalException {
        LOCATION.entering("getWSDLDefinitions");
        if (definitions == null) {
            if (LOCATION.beDebug()) {
                LOCATION.debugT("parsing wsdl definitions from " + wsdlURL + " resolver " + metaDataResolver);
            }
            try {
                definitions = getWSDLObject(wsdlURL, metaDataResolver);
            } catch (WSDLException e) {
                // The WSDLException is wrapped, so callers see only TechnicalException.
                throw new TechnicalException(e);
            }
        }
        return definitions;
    }

    /**
     * Return provider independent definitions of the WSDL according to its interface to the
     * looked-up web service.
     *
     * @return provider independent object, containing information about the wsdl.
     */
    public Definitions getDefinitions()
            throws com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException {
        WSDLLoader loader = new WSDLLoader();
        // The resolver is passed even when it is null, unlike getWSDLObject, which skips a null
        // resolver.
        loader.setWSDLResolver(metaDataResolver);
        return loader.load(wsdlURL);
    }


    /**
     * Returns the parsed WSDL definitions, parsing the document on first access.
     *
     * @return the parsed WSDL definitions
     * @throws java.io.IOException
     * @throws TechnicalException if the WSDL document cannot be parsed
     */
    public synchronized Object getParsedWSDL()
            throws IOException, TechnicalException {
        LOCATION.entering("getParsedWSDL");
        if (definitions == null) {
            if (LOCATION.beDebug()) {
                LOCATION.debugT("parsing wsdl definitions from " + wsdlURL + " resolver " + metaDataResolver);
            }
            try {
                definitions = getWSDLObject(wsdlURL, metaDataResolver);
            } catch (WSDLException e) {
                throw new TechnicalException(e);
            }
        }
        return definitions;
    }

    /**
     * Always does a fresh parse. Callers store the result themselves, so this method holds no
     * state.
     */
    private static WSDLDefinitions getWSDLObject(String wsdlURL, EntityResolver wsdlResolver) throws WSDLException {
        LOCATION.entering("getWSDLObject");
        if (LOCATION.beDebug()) {
            LOCATION.debugT("parsing wsdl definitions from " + wsdlURL + " resolver " + wsdlResolver);
        }
        WSDLDOMLoader loader = new WSDLDOMLoader();
        // A null resolver is not set, so the loader keeps its own default resolution.
        if (wsdlResolver != null) loader.setWSDLResolver(wsdlResolver);
        return loader.loadWSDLDocument(wsdlURL);
    }

    /**
     * Returns collection of references to abstract web service interface descriptions,
     * e.g. a set of references to a <code>wsdl:portType</code> elements.
     *
     * @return array with all referred web service interface descriptions
     * @throws TechnicalException
     */
    public synchronized WSInterface[] getWSInterfaces() throws TechnicalException {
        if (definitions == null) {
            try {
                definitions = getWSDLObject(wsdlURL, metaDataResolver);
            } catch (WSDLException e) {
                throw new TechnicalException(e);
            }
        }
        ArrayList<WSDLPortType> list = definitions.getPortTypes();
        // A missing port type list is an error here, carrying the WSDL URL. getPortTypes returns
        // an empty array in the same case.
        if (list == null) {
            throw new ObjectNotExistsException(wsdlURL);
        }
        WSInterface[] res = new WSInterface[list.size()];
        int i = 0;
        for (WSDLPortType portType : list) {
            // Each interface gets this object and the same resolver, so it refers back to this
            // WSDL rather than a copy.
            res[i++] = new WSInterfaceImpl(new QName(portType.getNamespace(), portType.getName()), this, metaDataResolver);
        }
        return res;
    }

    /**
     * Returns collection of qualified names of the port types held in the wsdl.
     *
     * @return array of portTypes qnames
     */
    public synchronized QName[] getPortTypes() throws TechnicalException {
        if (definitions == null) {
            try {
                definitions = getWSDLObject(wsdlURL, metaDataResolver);
            } catch (WSDLException e) {
                throw new TechnicalException(e);
            }
        }
        ArrayList<WSDLPortType> list = definitions.getPortTypes();
        // No port types gives an empty array, never null.
        if (list == null) return new QName[0];
        QName[] res = new QName[list.size()];
        int i = 0;
        for (WSDLPortType portType : list) {
            res[i++] = new QName(portType.getNamespace(), portType.getName());
        }
        return res;
    }

    /**
     * Returns collection of qualified names of the bindings held in the wsdl.
     *
     * @return array of bindings qnames held in the underlying wsdl
     */
    public synchronized QName[] getBindings() throws TechnicalException {
        if (definitions == null) {
            try {
                definitions = getWSDLObject(wsdlURL, metaDataResolver);
            } catch (WSDLException e) {
                throw new TechnicalException(e);
            }
        }
        ArrayList<WSDLBinding> list = definitions.getBindings();
        // No bindings gives an empty array, never null.
        if (list == null) return new QName[0];
        QName[] res = new QName[list.size()];
        int i = 0;
        for (WSDLBinding binding : list) {
            res[i++] = new QName(binding.getNamespace(), binding.getName());
        }
        return res;
    }

    /**
     * Returns collection of ports, contained in the WSDL document;
     *
     * @return service and port qnames of all ports in the wsdl
     * @throws TechnicalException
     */
    public synchronized WSDLPortName[] getPorts() throws TechnicalException {
        if (definitions == null) {
            try {
                definitions = getWSDLObject(wsdlURL, metaDataResolver);
            } catch (WSDLException e) {
                throw new TechnicalException(e);
            }
        }
        ArrayList<WSDLService> list = definitions.getServices();
        // No services gives an empty array, never null.
        if (list == null) return new WSDLPortName[0];

        ArrayList<WSDLPortName> portNames = new ArrayList<WSDLPortName>();
        for (WSDLService service : list) {
            int n = service.getPortCount();
            for (int i = 0; i < n; i++) {
                WSDLPort port = service.getPort(i);
                portNames.add(new WSDLPortName(
                        new QName(service.getNamespace(), service.getName()),
                        new QName(port.getNamespace(), port.getName())
                ));
            }
        }
        // The typed array is sized exactly, so toArray fills it instead of allocating a new one.
        return portNames.toArray(new WSDLPortName[portNames.size()]);
    }

    /**
     * Returns collection of qualified names of all services, defined in the wsdl.
     *
     * @return QNames of the <code>wsdl:service</code>s.
     */
    public synchronized QName[] getServices() throws TechnicalException {
        if (definitions == null) {
            try {
                definitions = getWSDLObject(wsdlURL, metaDataResolver);
            } catch (WSDLException e) {
                throw new TechnicalException(e);
            }
        }
        ArrayList<WSDLService> list = definitions.getServices();
        // No services gives an empty array, never null.
        if (list == null) return new QName[0];
        QName[] res = new QName[list.size()];
        int i = 0;
        for (WSDLService service : list) {
            res[i++] = new QName(service.getNamespace(), service.getName());
        }
        return res;
    }

    public String toString() {
        return "WSDLObject{" +
                "wsdlURL='" + wsdlURL + '\'' +
                ", metaDataResolver=" + metaDataResolver +
                ", definitions=" + definitions +
                '}';
    }

    /**
     * Equality rests on the URL alone. Objects with different resolvers or parsed definitions are
     * equal if their URLs match, and two null URLs are equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WSDLObject that = (WSDLObject) o;

        if (wsdlURL != null ? !wsdlURL.equals(that.wsdlURL) : that.wsdlURL != null) return false;

        return true;
    }

    /**
     * Kept consistent with equals: hashes only the URL, with 0 for a null URL.
     */
    public int hashCode() {
        return wsdlURL != null ? wsdlURL.hashCode() : 0;
    }
}
