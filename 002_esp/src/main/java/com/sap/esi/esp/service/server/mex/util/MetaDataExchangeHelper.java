/*
 * Answers WS-MetadataExchange requests with the metadata the web service runtime publishes. On the
 * first getInstance it looks up the application context and runtime environment through
 * ContextLookup and stores them in static fields, which getProviderContextHelper and
 * getMetadataSections then read. getMetadataSections takes the WS-Addressing To address of the
 * current request and asks the runtime's WSDL visualizer for the metadata at that address.
 * createMetadata and createMetadataSection turn typed Metadata objects into SOAP elements in the
 * WS-Transfer 2004/09 namespace. Code reading the public static WS_APPLICATION_CTX sees null until
 * getInstance has succeeded once.
 */
package com.sap.esi.esp.service.server.mex.util;

import com.sap.engine.interfaces.webservices.esp.ApplicationWebServiceContextExt;
import com.sap.engine.interfaces.webservices.esp.RuntimeEnvironment;
import com.sap.engine.interfaces.webservices.runtime.RuntimeProcessException;
import com.sap.engine.services.webservices.espbase.server.ProviderContextHelper;
import com.sap.engine.services.webservices.espbase.server.additions.wsa.ProviderAddressingProtocol;
import com.sap.engine.services.webservices.espbase.server.additions.wsa.WSAddressingException;
import com.sap.engine.services.webservices.espbase.server.runtime.RuntimeProcessingEnvironment;
import com.sap.engine.services.webservices.espbase.server.runtime.WSDLVisualizer;
import com.sap.esi.esp.service.server.mex.builtin.ns200409.MetadataExchangeBuiltInEndpoint200409;
import com.sap.esi.esp.service.server.mex.builtin.ns200409.types.Metadata;
import com.sap.esi.esp.service.server.mex.builtin.ns200409.types.MetadataSection;
import com.sap.esi.esp.service.server.mex.builtin.transfer.Resource_Binding_Stub;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.naming.NamingException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class MetaDataExchangeHelper {

    /**
     * Both built-in instances are created when the class loads, independent of getInstance.
     */
    public static MetadataExchangeBuiltInEndpoint200409 BUILTIN_WS_METADATA_EXCHANGE_200409 = new MetadataExchangeBuiltInEndpoint200409();
    public static Resource_Binding_Stub BUILTIN_WS_TRANSFER_200409 = new Resource_Binding_Stub();
        
    private static final Location LOCATION = Location.getLocation(MetaDataExchangeHelper.class);
    /**
     * Assigned only by the constructor, so it stays null until the first getInstance call
     * succeeds.
     */
    public static ApplicationWebServiceContextExt WS_APPLICATION_CTX = null;
    private static RuntimeEnvironment WS_RUNTIME_ENVIRONMENT_CTX = null;
    /**
     * This holds the same object as WS_RUNTIME_ENVIRONMENT_CTX, cast to
     * RuntimeProcessingEnvironment. The cast throws ClassCastException if the looked-up object is
     * not one.
     */
    private static RuntimeProcessingEnvironment WS_RUNTIME_PROCESSING_ENV = null;
    
    /**
     * Created lazily under the class lock. If the constructor throws NamingException, instance
     * stays null and the next call repeats the lookups.
     */
    private static MetaDataExchangeHelper instance = null;
    
    /**
     * Maps a dialect namespace URI to the identifier expression for it. The constructor fills it
     * with exactly two entries.
     */
    private static HashMap<String, String>  identifierMap = null;
    
    public static synchronized MetaDataExchangeHelper getInstance() throws NamingException {
        if(instance == null) {
            instance = new MetaDataExchangeHelper();
        }
        return instance;
    }
    
    private MetaDataExchangeHelper() throws NamingException {
        // Both lookups go through the shared ContextLookup, so the first of them creates the JNDI
        // context.
        WS_APPLICATION_CTX = (ApplicationWebServiceContextExt)ContextLookup.getInstance().lookup("wsContext/ApplicationWebServiceContext");
        WS_RUNTIME_ENVIRONMENT_CTX =  (RuntimeEnvironment)ContextLookup.getInstance().lookup("wsContext/RuntimeEnvironment");
        WS_RUNTIME_PROCESSING_ENV = (RuntimeProcessingEnvironment) WS_RUNTIME_ENVIRONMENT_CTX;
        
        identifierMap = new HashMap<String, String>();
        identifierMap.put("http://schemas.xmlsoap.org/wsdl/", "wsdl:definition/@targetNamespace");
        identifierMap.put("http://www.w3.org/2001/XMLSchema", "xs:schema/@targetNamespace");        
    }
    
    public URI getIdentifierForDialect(String dialect) throws URISyntaxException {
        return new URI(identifierMap.get(dialect));
    }

    public HashMap<String, Element[]> getMetadataSections() throws SAXException, IOException, ParserConfigurationException {

        // The visualizer comes from the processing environment captured at construction.
        WSDLVisualizer wsdlVisualizer = WS_RUNTIME_PROCESSING_ENV.getWSDLVisualizer();
        String url = "";
        HashMap metadataMap = null;
        //hardcoded WS-Addressing support for this specific case
        ProviderContextHelper providerContext = getProviderContextHelper();
        // The address used for the lookup is the To value from the WS-Addressing protocol
        // registered as "AddressingProtocol" in the current provider context.
        ProviderAddressingProtocol wsaProtocol = (ProviderAddressingProtocol)providerContext.getProtocol("AddressingProtocol");
        try {
            url = wsaProtocol.getRequestTo(providerContext);
        } catch (WSAddressingException e) {
            LOCATION.traceThrowableT(Severity.ERROR,e.getMessage(),e);
            // RemoteException is a subclass of IOException, so the declared throws clause covers
            // it.
            throw new RemoteException("Unable to extract ws-addressing information",e);
        }                    

        // Any failure of getMEXData is logged with the URL and rethrown as a RemoteException
        // without the cause attached. RuntimeProcessException is caught on its own but handled the
        // same way as every other exception.
        try {
        metadataMap = (HashMap)wsdlVisualizer.getMEXData(url, "http://schemas.xmlsoap.org/wsdl/");
        } catch(RuntimeProcessException ex) {
            LOCATION.warningT("No metadata exchange information is available at url: " + url);
            LOCATION.traceThrowableT(Severity.WARNING,ex.getMessage(),ex);
            throw new RemoteException("No metadata exchange information is available at url: " + url);    
        }catch(Exception ex) {
            LOCATION.warningT("No metadata exchange information is available at url: " + url);
            LOCATION.traceThrowableT(Severity.WARNING,ex.getMessage(),ex);            
            throw new RemoteException("No metadata exchange information is available at url: " + url);
        }
        // A null result means nothing is published at that address and is reported like a failed
        // lookup.
        if(metadataMap == null) {
            throw new RemoteException("No metadata exchange information is available at url: " + url);
        }
        traceDebugInformation(metadataMap); //only for debug traces
        return metadataMap;
    }
    
    /**
     * Returns null when the application's configuration context is not a ProviderContextHelper,
     * including when it is null, because instanceof is false for null.
     */
    public ProviderContextHelper getProviderContextHelper() {
        ProviderContextHelper helper = null;
        if(WS_APPLICATION_CTX.getConfigurationContext() instanceof ProviderContextHelper) {
            helper = (ProviderContextHelper)WS_APPLICATION_CTX.getConfigurationContext();
        }
        return helper;
    }
    
    public SOAPElement createMetadataSection(MetadataSection metadataSection) throws SOAPException {
        SOAPFactory soapFactory = SOAPFactory.newInstance();  
        SOAPElement metadataSectionElement = soapFactory.createElement("MetadataSection","wxf", "http://schemas.xmlsoap.org/ws/2004/09/transfer");
        Name dialectAttributeName = soapFactory.createName("Dialect");
        metadataSectionElement.addAttribute(dialectAttributeName, metadataSection.getDialect().toString());
        Name identifierAttributeName = soapFactory.createName("Identifier");
        metadataSectionElement.addAttribute(identifierAttributeName, metadataSection.getIdentifier().toString());        
        metadataSectionElement.addChildElement(metadataSection.get_any());
        return metadataSectionElement;
    }
    
    /**
     * Converts each section in order and adds it under a new wxf:Metadata element. A Metadata with
     * no sections gives an empty element.
     */
    public SOAPElement createMetadata(Metadata metadata) throws SOAPException {
        SOAPFactory soapFactory = SOAPFactory.newInstance();  
        SOAPElement metadataElement = soapFactory.createElement("Metadata","wxf","http://schemas.xmlsoap.org/ws/2004/09/transfer");
        for(MetadataSection metadataSection : metadata.getMetadataSection()) {
            SOAPElement metadataSectionElement = createMetadataSection(metadataSection);
            metadataElement.addChildElement(metadataSectionElement);
        }
        return metadataElement;
    }
    
    /**
     * Runs only when debug tracing is on. It serializes every WSDL section and then every XML
     * Schema section with an identity Transformer, since newTransformer with no stylesheet copies
     * the tree, and writes each one as a debug line. A TransformerException on one element is
     * logged and the loop continues with the next.
     */
    private void traceDebugInformation(HashMap metadataMap) {
        if (LOCATION.beDebug()) {
            if (metadataMap != null) {
                LOCATION.debugT("WS-MetadataExchange Provider:");
                Element[] wsdlMetadataSections = (Element[]) metadataMap.get("http://schemas.xmlsoap.org/wsdl/");
                Element[] xsdMetadataSections = (Element[]) metadataMap.get("http://www.w3.org/2001/XMLSchema");
                DOMSource source;
                StringWriter writer;
                StreamResult result;
                for (int i=0; i < wsdlMetadataSections.length; i++) {
                    Element el = wsdlMetadataSections[i];
                    source = new DOMSource(el);
                    writer = new StringWriter();
                    result = new StreamResult(writer);
                    // The context class loader is saved before getTransformerFactoryInstance
                    // replaces it and is restored in finally. The thread therefore leaves with its
                    // own loader even when the transform fails.
                    ClassLoader originalContextClassloader = Thread.currentThread().getContextClassLoader();
                    try {
                        TransformerFactory factory = getTransformerFactoryInstance();
                        Transformer xformer = factory.newTransformer();
                        xformer.transform(source, result);
                        LOCATION.debugT(result.getWriter().toString());
                    } catch (TransformerException e) {
                        LOCATION.traceThrowableT(Severity.ERROR, "Error occurred while tracing WS-Metadata Exchange output", e);
                    } finally {
                        Thread.currentThread().setContextClassLoader(originalContextClassloader);
                    }
                }
                // Repeats the same steps as the WSDL loop for the XML Schema sections.
                for (int i=0; i < xsdMetadataSections.length; i++) {
                    Element el = xsdMetadataSections[i];
                    source = new DOMSource(el);
                    writer = new StringWriter();
                    result = new StreamResult(writer);
                    ClassLoader originalContextClassloader = Thread.currentThread().getContextClassLoader();
                    try {
                        TransformerFactory factory = getTransformerFactoryInstance();
                        Transformer xformer = factory.newTransformer();
                        xformer.transform(source, result);
                        LOCATION.debugT(result.getWriter().toString());
                    } catch (TransformerException e) {
                        LOCATION.traceThrowableT(Severity.ERROR, "Error occurred while tracing WS-Metadata Exchange output", e);
                    } finally {
                        Thread.currentThread().setContextClassLoader(originalContextClassloader);
                    }
                }
            }
        }
    }

    /**
     * Sets the thread's context class loader to this class's loader so that
     * TransformerFactory.newInstance finds its implementation through that loader. It does not
     * restore the previous loader, so callers must do so. newInstance throws
     * TransformerFactoryConfigurationError, an Error, when no factory can be created; the caller's
     * finally still restores the loader in that case.
     */
    private TransformerFactory getTransformerFactoryInstance()
        throws TransformerFactoryConfigurationError {

        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        return TransformerFactory.newInstance();
   }
}
