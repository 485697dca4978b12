/*
 * Serves XML entities and URI references from the WSDL storage singleton instead of the network.
 * resolveEntity reads the document stored under the system id and wraps it as a UTF-8 InputSource.
 * resolve first combines href with base through WSDLStorageImpl.resolveSource and then reads the
 * resulting address. Both paths log each failure at error severity and rethrow it wrapped in the
 * one exception type their interface allows.
 */
package com.sap.esi.esp.service.server.query.discovery.resolver;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.esi.esp.lib.mm.config.storage.WSDLStorage;
import com.sap.esi.esp.service.server.storage.WSDLStorageImpl;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * WSDL storage resolver.
 */
public class WSDLStorageResolver implements EntityResolver, URIResolver {

    private static final Location LOCATION = Location.getLocation(WSDLStorageResolver.class);

    /**
     * EntityResolver member function.
     */
    public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {

        WSDLStorage wsdlStorage = WSDLStorage.getInstance();
        try {
            InputStream is = wsdlStorage.readWSDL(systemId);
            InputSource result = new InputSource(is);
            result.setSystemId(systemId);
            // The encoding is fixed to UTF-8 rather than left to the parser's own detection from
            // the bytes.
            result.setEncoding("UTF-8");
            return result;
        } catch (ConfigurationException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new SAXException(e);
        }
    }

    /**
     * URIResolver member function.
     */
    public Source resolve(String href, String base) throws TransformerException {
        WSDLStorage wsdlStorage = WSDLStorage.getInstance();
        try {
            String newUrl = WSDLStorageImpl.resolveSource(href, base);
            // The combined address also becomes the source's system id, so relative references
            // inside the loaded document resolve against it rather than against the original base.
            return new StreamSource(wsdlStorage.readWSDL(newUrl), newUrl);
        } catch (MalformedURLException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new TransformerException(e);
        } catch (ConfigurationException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new TransformerException(e);
        } catch (FileNotFoundException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new TransformerException(e);
        } catch (IOException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new TransformerException(e);
        }
    }
}
